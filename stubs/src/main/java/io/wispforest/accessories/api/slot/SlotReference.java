// Stand-in for Accessories' SlotReference: one accessory slot.
package io.wispforest.accessories.api.slot;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

public record SlotReference(class_1263 container, int index) {
    public void setStack(class_1799 stack) {
        container.method_5447(index, stack);
    }
}
