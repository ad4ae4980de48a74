package com.miteria.soulbinding.logic;

import com.miteria.soulbinding.SoulbindingEvents;
import com.miteria.soulbinding.config.SoulbindingConfig;
import com.miteria.soulbinding.mixin.ItemEntityAccessor;

import net.minecraft.class_1542;
import net.minecraft.class_1799;

/**
 * Decides which item entities on the ground are protected.
 */
public final class ItemProtection
{
    private ItemProtection() {}

    /**
     * The pickup delay of an item entity that can never be picked up.
     */
    public static final int NEVER_PICKUP_DELAY = 32767;


    /**
     * True for item entities that can never be picked up, such as display copies.
     */
    public static boolean isCosmeticCopy(int pickupDelay)
    {
        return (pickupDelay == NEVER_PICKUP_DELAY);
    }


    /**
     * True when the entity is not a cosmetic copy and its stack is protected.
     */
    public static boolean guards(class_1542 entity)
    {
        // The copy check comes first, so protects() and its listeners are never asked about
        // display copies. This ignores protect_bound_items.
        return (!isCosmeticCopy(((ItemEntityAccessor)entity).soulbinding$getPickupDelay()) && protects(entity.method_6983()));
    }


    /**
     * True when the stack is bound or a PROTECT listener asks for it.
     */
    public static boolean protects(class_1799 stack)
    {
        // PROTECT listeners are asked only when the stack is unbound. isBound itself may already
        // consult OWNER_LOOKUP listeners.
        return (Ownership.isBound(stack) || SoulbindingEvents.PROTECT.invoker().shouldProtect(stack));
    }


    /**
     * True when protection is on in the config and the entity is guarded.
     */
    public static boolean shields(class_1542 entity)
    {
        return (SoulbindingConfig.get().protect_bound_items && guards(entity));
    }
}
