package com.miteria.soulbinding.logic;

import com.miteria.soulbinding.SoulbindingEvents;

import java.util.UUID;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Delivers bound items to their owners, or holds them until the owner can take them.
 */
public final class OwnerDelivery
{
    private OwnerDelivery() {}


    /**
     * Sends a copy of a stack to its owner when someone else holds it. A RETURN listener may take
     * over; otherwise an online owner gets it, and an offline owner's copy waits in PendingReturns.
     */
    public static void returnToOwner(class_3222 holder, class_1799 stack)
    {
        if(stack.method_7960())
            return;

        UUID owner = Ownership.getOwner(stack);

        // Unbound stacks and stacks held by their own owner are never sent.
        if(owner == null || owner.equals(holder.method_5667()))
            return;

        // The holder's stack is never changed in this method, and only copies travel. Removing the
        // original is up to the caller.
        if(SoulbindingEvents.RETURN.invoker().returnToOwner(holder, stack, owner))
            return;

        MinecraftServer server = holder.field_13995;
        class_3222 online = server.method_3760().method_14602(owner);

        if(online == null)
            PendingReturns.get(server).hold(owner, stack.method_7972());

        else
            give(online, stack.method_7972());
    }


    /**
     * Gives the owner what fits and holds the rest for later.
     */
    public static void give(class_3222 owner, class_1799 stack)
    {
        // A player who cannot receive gets nothing here, and the whole stack is held.
        OwnerDelivery.giveWhatFits(owner, stack);

        // insert has shrunk the stack. The remainder object itself is held, not a copy, so the
        // caller must not reuse it.
        if(!stack.method_7960())
            PendingReturns.get(owner.field_13995).hold(owner.method_5667(), stack);
    }


    /**
     * Puts as much of the stack as fits into the player's inventory, shrinking the stack.
     * Returns whether anything was inserted.
     */
    public static boolean giveWhatFits(class_3222 player, class_1799 stack)
    {
        return (!cannotReceive(player) && insert(player.method_31548(), stack));
    }


    /**
     * True for players who can't receive items right now.
     */
    public static boolean cannotReceive(class_3222 player)
    {
        return (player.method_29504() || player.method_31481() || player.method_14239());
    }


    /**
     * Fills slots that already hold the item first and empty slots after, until the stack is used
     * up or no slot has room. Whatever is left stays in the stack.
     */
    public static boolean insert(class_1661 inventory, class_1799 stack)
    {
        boolean moved = false;

        // Each pass moves up to `room` items into one slot. The loop ends when the stack is used
        // up or no slot has room.
        while(!stack.method_7960())
        {
            int slot = slotWithRoom(inventory, stack);

            if(slot == NO_SLOT)
                break;

            // With an item limit of 64, an inventory limit of 64 and a slot holding 40, 24 items
            // move. An empty slot takes 64.
            int room = roomInSlot(stack.method_7914(), inventory.method_5444(), inventory.method_5438(slot).method_7947());

            // Once any insert succeeds, moved stays true.
            moved |= inventory.method_7367(slot, stack.method_7971(room));
        }

        return moved;
    }


    /**
     * True when some slot has room for at least part of the stack.
     */
    public static boolean hasRoomFor(class_1661 inventory, class_1799 stack)
    {
        return (slotWithRoom(inventory, stack) != NO_SLOT);
    }


    /**
     * How many more items a slot can take, given the item's and the inventory's stack limits and
     * the slot's current count.
     */
    public static int roomInSlot(int stackLimit, int slotLimit, int slotCount)
    {
        return (Math.min(stackLimit, slotLimit) - slotCount);
    }


    /**
     * Returned when no slot has room.
     */
    private static final int NO_SLOT = -1;

    // A slot already holding the item with room left, else an empty slot, else NO_SLOT
    private static int slotWithRoom(class_1661 inventory, class_1799 stack)
    {
        // Stacking onto a slot that already holds the item is tried before any empty slot.
        int slot = inventory.method_7390(stack);

        return (slot != NO_SLOT) ? slot : inventory.method_7376();
    }
}
