package com.miteria.soulbinding.logic;

import com.miteria.soulbinding.Soulbinding;
import com.miteria.soulbinding.SoulbindingEvents;
import com.miteria.soulbinding.config.SoulbindingConfig;

import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

import org.jetbrains.annotations.Nullable;

/**
 * The rules for who owns an item and who may handle it.
 */
public final class Ownership
{
    private Ownership() {}

    /**
     * The owner's uuid, or null when the item is unbound.
     */
    @Nullable
    public static UUID getOwner(class_1799 stack)
    {
        if(stack.method_7960())
            return null;

        // Listeners answer before the stored tag
        UUID lookedUp = SoulbindingEvents.OWNER_LOOKUP.invoker().lookup(stack);

        // A listener's answer overrides the stored tag, so the reported owner can differ from the
        // tag.
        return (lookedUp != null) ? lookedUp : storedOwner(stack);
    }


    /**
     * True when any owner is set on the item.
     */
    public static boolean isBound(class_1799 stack)
    {
        return (getOwner(stack) != null);
    }

    /**
     * True when the player owns the item, by the stored tag or by an OWNER_LOOKUP listener.
     */
    public static boolean isBoundTo(class_1799 stack, class_1657 player)
    {
        if(stack.method_7960())
            return false;

        UUID owner = player.method_5667();

        // Either source counts. A player named in the stored tag is still the owner even when a
        // listener names someone else, unlike in getOwner.
        return (owner.equals(storedOwner(stack)) || owner.equals(SoulbindingEvents.OWNER_LOOKUP.invoker().lookup(stack)));
    }


    /**
     * True if the player may handle the item: empty or unbound stacks, players who bypass, and
     * the owner.
     */
    public static boolean canInteract(class_1799 stack, class_1657 player)
    {
        // The cheap checks run first, and a bypassing player never triggers an ownership lookup.
        return (stack.method_7960() || bypasses(player) || !isBound(stack) || isBoundTo(stack, player));
    }

    /**
     * True for creative players when creative_bypass is on.
     */
    public static boolean bypasses(class_1657 player)
    {
        return (SoulbindingConfig.get().creative_bypass && player.method_7337());
    }


    /**
     * Stores the owner on the stack without firing any events.
     */
    public static void setOwner(class_1799 stack, UUID owner)
    {
        // Overwrites any earlier owner stored under OWNER_KEY.
        stack.method_7948().method_25927(Soulbinding.OWNER_KEY, owner);
    }


    @Nullable
    private static UUID storedOwner(class_1799 stack)
    {

        class_2487 nbt = stack.method_7969();

        // Stacks with no NBT, or without the key, read as having no stored owner.
        return (nbt != null && nbt.method_25928(Soulbinding.OWNER_KEY)) ? nbt.method_25926(Soulbinding.OWNER_KEY) : null;
    }
}
