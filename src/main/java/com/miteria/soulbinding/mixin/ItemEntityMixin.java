package com.miteria.soulbinding.mixin;

import com.miteria.soulbinding.logic.BoundItemLifetime;
import com.miteria.soulbinding.logic.ItemProtection;
import com.miteria.soulbinding.logic.Ownership;

import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Guards dropped bound items: blocks pickup by players who may not interact with them, tracks
 * their time on the ground, and shields protected items from damage and fire.
 */
@Mixin(class_1542.class)
public abstract class ItemEntityMixin {

    // Ticks this item has spent on the ground, saved with the entity.
    @Unique
    private int soulbinding$groundAge;

    /**
     * Cancels before any pickup logic runs, so a player who may not interact with the stack never
     * takes it.
     */
    @Inject(method = "method_5694(Lnet/minecraft/class_1657;)V", at = @At("HEAD"), cancellable = true)
    private void soulbinding$blockForeignPickup(class_1657 player, CallbackInfo ci) {
        if (!Ownership.canInteract(((class_1542) (Object) this).method_6983(), player)) {
            ci.cancel();
        }
    }

    // Advances the ground age; if that removed the entity, the rest of the tick is skipped.
    @Inject(method = "method_5773()V", at = @At("HEAD"), cancellable = true)
    private void soulbinding$ageOnGround(CallbackInfo ci) {
        class_1542 entity = (class_1542) (Object) this;
        soulbinding$groundAge = BoundItemLifetime.tick(entity, soulbinding$groundAge);
        if (entity.method_31481()) {
            ci.cancel();
        }
    }

    /**
     * Returning false reports that no damage was taken, whatever the source.
     */
    @Inject(method = "method_5643(Lnet/minecraft/class_1282;F)Z", at = @At("HEAD"), cancellable = true)
    private void soulbinding$shieldFromDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (ItemProtection.shields((class_1542) (Object) this)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Reporting fire immunity keeps protected items from burning.
     */
    @Inject(method = "method_5753()Z", at = @At("HEAD"), cancellable = true)
    private void soulbinding$shieldFromFire(CallbackInfoReturnable<Boolean> cir) {
        if (ItemProtection.shields((class_1542) (Object) this)) {
            cir.setReturnValue(true);
        }
    }

    // Persisted so the ground age survives a reload.
    @Inject(method = "method_5652(Lnet/minecraft/class_2487;)V", at = @At("TAIL"))
    private void soulbinding$saveGroundAge(class_2487 nbt, CallbackInfo ci) {
        BoundItemLifetime.write(nbt, soulbinding$groundAge);
    }

    /**
     * Injected at the tail, so the entity's own data is read first.
     */
    @Inject(method = "method_5749(Lnet/minecraft/class_2487;)V", at = @At("TAIL"))
    private void soulbinding$loadGroundAge(class_2487 nbt, CallbackInfo ci) {
        soulbinding$groundAge = BoundItemLifetime.read(nbt);
    }
}
