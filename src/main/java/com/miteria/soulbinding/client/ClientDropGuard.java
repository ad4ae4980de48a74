package com.miteria.soulbinding.client;

import com.miteria.soulbinding.logic.DropGuard;

import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

/**
 * Asks the shared DropGuard on the client, before a click is sent to the server.
 */
public final class ClientDropGuard
{
    private ClientDropGuard() {}

    /**
     * True when this click would drop a bound stack the player can't bypass.
     */
    public static boolean blocksClick(@Nullable class_1735 slot, int slotId, class_1713 actionType)
    {
        // There is no client player outside a world, and then no click is blocked.
        class_746 player = class_310.method_1551().field_1724;

        if(player == null)
            return false;

        // A null slot counts as an empty clicked stack, so only the cursor can cause a block.
        class_1799 clicked = (slot == null) ? class_1799.field_8037 : slot.method_7677();

        return DropGuard.blocksSlotClick(player, actionType, slotId, player.field_7512.method_34255(), clicked);
    }
}
