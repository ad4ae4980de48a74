package com.miteria.soulbinding.logic;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Keeps bound stacks from being dropped when a screen closes.
 *
 * <p>Bound stacks left on the cursor or in a closing screen's inventory are handed back
 * instead: to the player when bound to them, otherwise to their owner.
 */
public final class ScreenCloseGuard {

    private ScreenCloseGuard() {}

    /** Hands back a bound cursor stack and empties the cursor. */
    public static void keepCursor(class_1703 handler, class_1657 player) {
        // The cursor is cleared only after its copy went out, so an unbound cursor stack is left
        // for the normal close handling.
        if (keep(player, handler.method_34255())) {
            handler.method_34254(class_1799.field_8037);
        }
    }

    /** Hands back every bound stack in the inventory and empties those slots. */
    public static void keepContents(class_1657 player, class_1263 inventory) {
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (keep(player, inventory.method_5438(slot))) {
                inventory.method_5441(slot);
            }
        }
    }

    /**
     * Only non-empty bound stacks held by a living server player without bypass are handed back. A
     * copy is sent, so true tells the caller to clear the original, or the item would exist twice.
     */
    private static boolean keep(class_1657 player, class_1799 stack) {
        if (!(player instanceof class_3222 holder) || player.method_29504() || stack.method_7960() || Ownership.bypasses(player)) {
            return false;
        }
        if (!Ownership.isBound(stack)) return false;
        if (Ownership.isBoundTo(stack, player)) {
            OwnerDelivery.give(holder, stack.method_7972());
        } else {
            OwnerDelivery.returnToOwner(holder, stack.method_7972());
        }
        return true;
    }
}
