package com.miteria.soulbinding.logic;

import com.miteria.soulbinding.config.SoulbindingConfig;

import net.minecraft.class_1542;
import net.minecraft.class_2487;

/**
 * Counts how long a protected item has lain on the ground and discards it once
 * bound_item_despawn_ticks runs out.
 */
public final class BoundItemLifetime
{
    /**
     * NBT key for how long the item has lain on the ground.
     */
    private static final String GROUND_AGE_KEY = "SoulbindingAge";

    private BoundItemLifetime() {}


    /**
     * One tick of ground life for a protected item on the server. Returns the age to keep.
     */
    public static int tick(class_1542 entity, int groundAge)
    {
        // On the client, and for unguarded entities, the age is returned unchanged.
        if(entity.method_37908().method_8608() || !ItemProtection.guards(entity))
            return groundAge;

        // Runs for every guarded item on the server, before the lifetime check, so it applies even
        // to items kept forever.
        entity.method_35190();

        int lifetime = SoulbindingConfig.get().bound_item_despawn_ticks;

        if(keepsForever(lifetime))
            return groundAge;

        // The age grows only while the item is guarded and a lifetime is set. With a lifetime of
        // 100, the 100th counted tick discards the entity.
        groundAge++;

        if(hasExpired(lifetime, groundAge))
            entity.method_31472();

        return groundAge;
    }


    /**
     * True when a lifetime of zero or less keeps the item on the ground forever.
     */
    public static boolean keepsForever(int lifetime)
    {
        return (lifetime <= 0);
    }


    /**
     * True when an item lying groundAge ticks has used up a lifetime of ticks. Never true when
     * the lifetime keeps it forever.
     */
    public static boolean hasExpired(int lifetime, int groundAge)
    {
        // With a lifetime of 100, an age of 99 gives false and 100 gives true. A lifetime of 0
        // never expires.
        return (!keepsForever(lifetime) && groundAge >= lifetime);
    }


    /**
     * Saves the age, skipping zero.
     */
    public static void write(class_2487 nbt, int groundAge)
    {
        // Zero is not written, so read() returns 0 for a fresh item and for one that was saved at
        // age 0.
        if(groundAge > 0)
            nbt.method_10569(GROUND_AGE_KEY, groundAge);
    }


    /**
     * The saved age, or zero when none was saved.
     */
    public static int read(class_2487 nbt)
    {
        return nbt.method_10550(GROUND_AGE_KEY);
    }
}
