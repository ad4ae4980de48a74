/*
 * Hooks two packet handlers of the server play network handler. After the selected-slot drop call
 * in method_12066, it resends that slot to the client. After the thread handoff in method_12070,
 * it passes the player, the packet and a shadowed counter to CreativeDropRescue.
 */
package com.miteria.soulbinding.mixin;

import com.miteria.soulbinding.logic.CreativeDropRescue;
import com.miteria.soulbinding.logic.SelectedSlotSync;

import net.minecraft.class_2846;
import net.minecraft.class_2873;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public abstract class ServerPlayNetworkHandlerMixin {

    /**
     * Shadowed so the injector can read the handler's private counter directly; the name must
     * match the target field exactly or the mixin does not apply.
     */
    @Shadow
    private int field_14133;

    /**
     * Shift AFTER places the resend after the drop attempt, including when ServerPlayerEntityMixin
     * cancels it, so the client gets the slot as the server now holds it.
     */
    @Inject(
            method = "method_12066(Lnet/minecraft/class_2846;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_37413(Z)Z", shift = At.Shift.AFTER)
    )
    private void soulbinding$resendSelectedSlot(class_2846 packet, CallbackInfo ci) {
        SelectedSlotSync.resend(((class_3244) (Object) this).field_14140);
    }

    // Hands the creative drop throttle counter to the drop rescue once the packet runs on the server thread.
    @Inject(
            method = "method_12070(Lnet/minecraft/class_2873;)V",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_2600;method_11073(Lnet/minecraft/class_2596;Lnet/minecraft/class_2547;Lnet/minecraft/class_3218;)V",
                     shift = At.Shift.AFTER)
    )
    private void soulbinding$keepThrottledDrop(class_2873 packet, CallbackInfo ci) {
        CreativeDropRescue.keepThrottledDrop(((class_3244) (Object) this).field_14140, packet, field_14133);
    }
}
