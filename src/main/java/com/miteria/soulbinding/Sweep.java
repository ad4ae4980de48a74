package com.miteria.soulbinding;

import com.miteria.soulbinding.compat.AccessoriesCompat;
import com.miteria.soulbinding.config.SoulbindingConfig;
import com.miteria.soulbinding.logic.PendingReturns;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * A single inspection of a player's inventory, the ender chest, equipped accessories and the cursor.
 * Opted-in stacks that are unbound get bound to the player, and anything bound to someone else is
 * taken away and sent back by way of {@link Soulbinding#returnToOwner}.
 */
public class Sweep {

    /**
     * Evaluated once, when the class loads. Accessory slots are swept only when that mod is
     * present.
     */
    private static final boolean ACCESSORIES = FabricLoader.getInstance().isModLoaded("accessories");

    private final class_3222 player;
    private final boolean bypass;

    private final List<class_1799> carried = new ArrayList<>();
    private final List<class_1799> enderChest = new ArrayList<>();

    private boolean changed;

    private Sweep(class_3222 player) {
        this.player = player;
        // Bypass is read once, so a mode or config change partway through does not affect this
        // sweep.
        this.bypass = Soulbinding.bypasses(player);
    }

    public static void run(class_3222 player) {
        // Pending returns are delivered first, so items coming back to this player are inspected
        // along with the rest.
        PendingReturns.get(player.field_13995).deliver(player);
        new Sweep(player).run();
    }

    private void run() {
        check(this.player.method_31548(), this.carried);
        if (SoulbindingConfig.get().sweep_ender_chest) {
            check(this.player.method_7274(), this.enderChest);
        }

        if (ACCESSORIES) {
            AccessoriesCompat.removeEquippedIf(this.player, stack -> takeAway(stack, this.carried));
        }

        // The cursor is in no inventory slot, so it is checked separately and cleared by hand.
        class_1799 cursor = this.player.field_7512.method_34255();
        if (takeAway(cursor, this.carried)) {
            this.player.field_7512.method_34254(class_1799.field_8037);
        }

        // Screens are resynced once at the end instead of once per slot.
        if (this.changed) {
            this.player.field_7512.method_7623();
            this.player.field_7498.method_7623();
        }

        SoulbindingEvents.SWEEP_END.invoker().onSweepEnd(this.player, this.carried, this.enderChest);
    }

    private void check(class_1263 inventory, List<class_1799> kept) {
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (takeAway(inventory.method_5438(slot), kept)) {
                inventory.method_5447(slot, class_1799.field_8037);
                inventory.method_5431();
            }
        }
    }

    /**
     * Binds what is unbound and gives back what belongs to someone else.
     *
     * @return whether the stack of the inspected slot is to be removed
     */
    private boolean takeAway(class_1799 stack, List<class_1799> kept) {
        if (stack.method_7960()) return false;

        // Binding comes before the ownership check, so an unbound opted-in stack binds to this
        // player and is then kept.
        if (Soulbinding.autoBind(stack, this.player)) {
            this.changed = true;
        }

        // With bypass on, stacks owned by others are kept and still listed.
        if (this.bypass || !Soulbinding.isBound(stack) || Soulbinding.isBoundTo(stack, this.player)) {
            kept.add(stack);
            return false;
        }

        // A copy is sent because the caller clears the slot right after this returns true.
        Soulbinding.returnToOwner(this.player, stack.method_7972());
        this.changed = true;

        return true;
    }
}
