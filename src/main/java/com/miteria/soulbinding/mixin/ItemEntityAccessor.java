/*
 * Gives other mod code read access to the item entity's private field_7202 counter.
 */
package com.miteria.soulbinding.mixin;

import net.minecraft.class_1542;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1542.class)
public interface ItemEntityAccessor {

    @Accessor("field_7202")
    int soulbinding$getPickupDelay();
}
