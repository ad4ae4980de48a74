package com.miteria.soulbinding.mixin.client;

import com.miteria.soulbinding.logic.DropGuard;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_746.class)
public abstract class ClientPlayerEntityMixin {

    // Cancels the hotbar drop and reports that nothing was dropped when DropGuard blocks it.
    @Inject(method = "method_7290(Z)Z", at = @At("HEAD"), cancellable = true)
    private void soulbinding$blockHotbarDrop(boolean entireStack, CallbackInfoReturnable<Boolean> cir) {
        // The double cast is needed because the mixin class does not extend class_746, though at
        // runtime this is that player instance. When not blocked, the callback stays untouched and
        // the normal drop runs.
        if (DropGuard.blocksHotbarDrop((class_746) (Object) this)) {
            cir.setReturnValue(false);
        }
    }
}
