/*
 * Walks every stack the player has equipped through the Accessories capability and replaces each
 * one the predicate accepts with class_1799.field_8037, written back through the entry's slot
 * reference.
 */
package com.miteria.soulbinding.compat;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.slot.SlotEntryReference;

import java.util.function.Predicate;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Clears every equipped Accessories slot whose stack matches the given predicate.
 */
public class AccessoriesCompat {

    public static void removeEquippedIf(class_3222 player, Predicate<class_1799> shouldRemove) {
        AccessoriesCapability caps = AccessoriesCapability.get(player);
        // A player with no Accessories capability is left untouched, making the call a no-op.
        if (caps == null) return;

        for (SlotEntryReference entry : caps.getAllEquipped()) {
            if (shouldRemove.test(entry.stack())) {
                entry.reference().setStack(class_1799.field_8037);
            }
        }
    }
}
