package com.miteria.soulbinding.logic;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Decides whether a click or key press would drop a bound item, for the client and the server
 * alike.
 */
public final class DropGuard
{
    /**
     * These two actions drop the cursor stack when the click lands outside the window. They are
     * checked only there.
     */
    private static final Set<class_1713> DROPS_CURSOR_OUTSIDE = EnumSet.of(
        class_1713.field_7790, class_1713.field_7794
    );

    private DropGuard() {}

    /**
     * True when the click drops a bound stack: one of the actions above outside the window with a
     * bound cursor, or a throw from a bound slot.
     */
    public static boolean dropsBoundStack(class_1713 actionType, int slotId, boolean cursorBound, boolean slotBound)
    {
        // -999 is the slot index of a click outside the window
        if(slotId == -999)
            return (cursorBound && DROPS_CURSOR_OUTSIDE.contains(actionType));

        // Inside the window, only the throw action drops anything. Other actions on bound stacks
        // pass.
        return (actionType == class_1713.field_7795 && slotBound);
    }


    /**
     * Blocks clicks that drop a bound stack, unless the player bypasses ownership.
     */
    public static boolean blocksSlotClick(class_1657 player, class_1713 actionType, int slotId, class_1799 cursor, class_1799 clicked)
    {
        // Bypass is checked first, so for bypassing players no ownership lookup or OWNER_LOOKUP
        // listener runs.
        if(Ownership.bypasses(player))
            return false;

        return dropsBoundStack(actionType, slotId, Ownership.isBound(cursor), Ownership.isBound(clicked));
    }


    /**
     * The same check on the server, reading the cursor and the clicked slot from the handler.
     * Only server players are checked.
     */
    public static boolean blocksServerSlotClick(class_1703 handler, int slotId, class_1713 actionType, class_1657 player)
    {
        // Only server players are blocked here. The client makes its own check through
        // ClientDropGuard.
        if(!(player instanceof class_3222))
            return false;

        // Slot ids outside 0 to size-1, such as -999, read as an empty clicked stack. This avoids
        // an index error and leaves only the cursor to block.
        boolean inWindow = (slotId >= 0 && slotId < handler.field_7761.size());
        class_1799 clicked = inWindow ? handler.field_7761.get(slotId).method_7677() : class_1799.field_8037;

        return blocksSlotClick(player, actionType, slotId, handler.method_34255(), clicked);
    }


    /**
     * True when dropping the held item would drop a bound stack the player can't bypass.
     */
    public static boolean blocksHotbarDrop(class_1657 player)
    {
        return (!Ownership.bypasses(player) && Ownership.isBound(player.method_6047()));
    }
}
