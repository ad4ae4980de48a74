package com.miteria.soulbinding.mixin;

import com.miteria.soulbinding.logic.DropGuard;
import com.miteria.soulbinding.logic.Sweep;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {

    /**
     * Drives the staggered {@link Sweep#tick} at the end of every player tick.
     */
    @Inject(method = "method_5773()V", at = @At("TAIL"))
    private void soulbinding$sweep(CallbackInfo ci) {
        Sweep.tick((class_3222) (Object) this);
    }

    // Cancels dropping the selected hotbar stack when the drop guard forbids it.
    @Inject(method = "method_37413(Z)Z", at = @At("HEAD"), cancellable = true)
    private void soulbinding$blockHotbarDrop(boolean entireStack, CallbackInfoReturnable<Boolean> cir) {
        if (DropGuard.blocksHotbarDrop((class_3222) (Object) this)) {
            cir.setReturnValue(false);
        }
    }
}
