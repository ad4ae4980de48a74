package com.miteria.soulbinding.logic;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2653;
import net.minecraft.class_3222;

/**
 * Resends the real contents of the selected hotbar slot to the client, so a stack the client
 * predicted away is shown again when the server kept it.
 */
public final class SelectedSlotSync {

    private SelectedSlotSync() {}

    /**
     * Does nothing when the open handler has no slot for the selected hotbar index.
     */
    public static void resend(class_3222 player) {
        class_1661 inventory = player.method_31548();
        class_1703 handler = player.field_7512;
        handler.method_37418(inventory, inventory.field_7545).ifPresent(slot -> send(player, handler, slot));
    }

    /**
     * Uses the server's stack for that slot, so the client's display matches what the server kept.
     */
    private static void send(class_3222 player, class_1703 handler, int slot) {
        class_1799 actual = handler.method_7611(slot).method_7677();
        handler.method_34245(slot, actual);
        player.field_13987.method_14364(new class_2653(handler.field_7763, handler.method_37422(), slot, actual));
    }
}
