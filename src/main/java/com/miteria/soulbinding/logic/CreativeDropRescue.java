package com.miteria.soulbinding.logic;

import net.minecraft.class_1799;
import net.minecraft.class_2873;
import net.minecraft.class_3222;

/**
 * Gives back protected stacks that a creative player drops while their drops are throttled.
 */
public final class CreativeDropRescue
{
    private CreativeDropRescue() {}

    /**
     * Drop threshold at or above which a creative drop counts as throttled.
     */
    public static final int VANILLA_DROP_LIMIT = 200;


    /**
     * True when the drop threshold has reached the limit above.
     */
    public static boolean isThrottled(int dropThreshold)
    {
        // 199 gives false and 200 gives true.
        return (dropThreshold >= VANILLA_DROP_LIMIT);
    }


    /**
     * For a throttled creative drop outside the inventory, gives a copy of a protected stack back
     * to the player.
     */
    public static void keepThrottledDrop(class_3222 player, class_2873 packet, int dropThreshold)
    {
        // A negative slot in the packet marks a drop outside the inventory. Any other slot, or a
        // count below the limit, leaves the drop alone.
        if(!player.field_13974.method_14268() || packet.method_12481() >= 0 || !isThrottled(dropThreshold))
            return;

        class_1799 stack = packet.method_12479();

        if(!stack.method_7960() && ItemProtection.protects(stack))
            OwnerDelivery.give(player, stack.method_7972());
    }
}
