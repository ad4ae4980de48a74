// Stand-in for Accessories' SlotEntryReference: an equipped slot and its stack.
package io.wispforest.accessories.api.slot;

import net.minecraft.class_1799;

public record SlotEntryReference(SlotReference reference, class_1799 stack) {
}
