/*
 * Binds a stack to a player whenever the item's method_7843 hook runs with that stack and player,
 * which the class comment ties to crafting.
 */
package com.miteria.soulbinding.mixin;

import com.miteria.soulbinding.logic.Binding;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Auto-binds crafted stacks to the player who crafts them.
 */
@Mixin(class_1792.class)
public abstract class ItemMixin {

    /**
     * Injected at HEAD and never cancelled, so the stack is already bound when the item's own code
     * runs, and that code still runs as usual.
     */
    @Inject(method = "method_7843(Lnet/minecraft/class_1799;Lnet/minecraft/class_1937;Lnet/minecraft/class_1657;)V", at = @At("HEAD"))
    private void soulbinding$bindOnCraft(class_1799 stack, class_1937 world, class_1657 player, CallbackInfo ci) {
        Binding.autoBind(stack, player);
    }
}
