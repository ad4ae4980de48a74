package com.miteria.soulbinding.mixin.client;

import com.miteria.soulbinding.Soulbinding;

import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public abstract class HandledScreenMixin {

    @Inject(method = "method_2383(Lnet/minecraft/class_1735;IILnet/minecraft/class_1713;)V", at = @At("HEAD"), cancellable = true)
    private void soulbinding$blockDrop(class_1735 slot, int slotId, int button, class_1713 clickType, CallbackInfo ci) {
        // The same two drop gestures as the server mixin: Q over a slot, or a throw click at -999.
        boolean isDrop = clickType == class_1713.field_7795 || (clickType == class_1713.field_7790 && slotId == -999);
        if (!isDrop) return;

        class_310 client = class_310.method_1551();
        // Without a local player there is nothing to check, so the click goes through.
        if (client.field_1724 == null) return;
        if (Soulbinding.bypasses(client.field_1724)) return;

        // An outside click or a null slot falls back to the cursor stack of the player's open
        // handler.
        class_1799 stack = (slotId == -999 || slot == null)
                ? client.field_1724.field_7512.method_34255()
                : slot.method_7677();
        if (Soulbinding.isBound(stack)) ci.cancel();
    }
}
