/*
 * Runs at the head of class_465's method_2383, letting ClientDropGuard veto a slot click before
 * the screen handles it.
 */
package com.miteria.soulbinding.mixin.client;

import com.miteria.soulbinding.client.ClientDropGuard;

import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public abstract class HandledScreenMixin {

    @Inject(method = "method_2383(Lnet/minecraft/class_1735;IILnet/minecraft/class_1713;)V", at = @At("HEAD"), cancellable = true)
    private void soulbinding$blockDrop(class_1735 slot, int slotId, int button, class_1713 clickType, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole method body, so the click is dropped entirely; when
        // blocksClick returns false the original logic runs unchanged.
        if (ClientDropGuard.blocksClick(slot, slotId, clickType)) ci.cancel();
    }
}
