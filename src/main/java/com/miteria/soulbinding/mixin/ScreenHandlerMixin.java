/*
 * Routes three screen handler events into the mod's guards, each injected at the start of its
 * method. A slot click is skipped whenever DropGuard rejects it, and the two close paths let
 * ScreenCloseGuard pull bound stacks out before the original code handles them.
 */
package com.miteria.soulbinding.mixin;

import com.miteria.soulbinding.logic.DropGuard;
import com.miteria.soulbinding.logic.ScreenCloseGuard;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels slot clicks the drop guard forbids and keeps bound stacks from being dropped when a
 * screen closes.
 */
@Mixin(class_1703.class)
public abstract class ScreenHandlerMixin {

    @Inject(method = "method_7593(IILnet/minecraft/class_1713;Lnet/minecraft/class_1657;)V", at = @At("HEAD"), cancellable = true)
    private void soulbinding$blockInventoryDrop(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        if (DropGuard.blocksServerSlotClick((class_1703) (Object) this, slotIndex, actionType, player)) {
            ci.cancel();
        }
    }

    /**
     * This runs before the original close code, so that code finds an empty cursor wherever
     * ScreenCloseGuard handed the stack back.
     */
    @Inject(method = "method_7595(Lnet/minecraft/class_1657;)V", at = @At("HEAD"))
    private void soulbinding$keepCursorOnClose(class_1657 player, CallbackInfo ci) {
        ScreenCloseGuard.keepCursor((class_1703) (Object) this, player);
    }

    /**
     * Kept slots are emptied first, so the original method only sees stacks that keep() declined,
     * such as unbound ones or those of a bypassing player.
     */
    @Inject(method = "method_7607(Lnet/minecraft/class_1657;Lnet/minecraft/class_1263;)V", at = @At("HEAD"))
    private void soulbinding$keepContentsOnClose(class_1657 player, class_1263 inventory, CallbackInfo ci) {
        ScreenCloseGuard.keepContents(player, inventory);
    }
}
