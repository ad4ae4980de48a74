package com.miteria.soulbinding.logic;

import com.miteria.soulbinding.SoulbindingEvents;
import com.miteria.soulbinding.compat.AccessoriesCompat;
import com.miteria.soulbinding.config.SoulbindingConfig;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * The periodic sweep: checks the player's inventory, optionally the ender chest, equipped
 * accessories and the cursor stack, and returns anything bound to somebody else to its owner.
 */
public class Sweep {

    /**
     * Checked once at class load, so accessory slots are swept only when that mod is present.
     */
    private static final boolean ACCESSORIES = FabricLoader.getInstance().isModLoaded("accessories");

    private final class_3222 player;
    /**
     * Read once per pass, so a change to bypass takes effect on the next sweep.
     */
    private final boolean bypass;
    /**
     * These collect the stacks that stayed in place during this pass. The ender chest gets its own
     * list for the sweep-end event.
     */
    private final List<class_1799> carried = new ArrayList<>();
    private final List<class_1799> enderChest = new ArrayList<>();

    private Sweep(class_3222 player) {
        this.player = player;
        this.bypass = Ownership.bypasses(player);
    }

    /**
     * Runs the sweep on its staggered cadence, delivering pending returns to the player first.
     */
    public static void tick(class_3222 player) {
        if (!SweepSchedule.isDue(player.method_37908().method_8510(), player.method_5628(), SoulbindingConfig.get().sweep_interval)) {
            return;
        }
        // Returns are delivered before the checks, so anything just handed to this player is swept
        // in the same pass.
        PendingReturns.get(player.field_13995).deliver(player);
        new Sweep(player).run();
    }

    private void run() {
        check(player.method_31548(), carried);
        if (SoulbindingConfig.get().sweep_ender_chest) {
            check(player.method_7274(), enderChest);
        }
        if (ACCESSORIES) {
            AccessoriesCompat.removeEquippedIf(player, stack -> takeAway(stack, carried));
        }

        class_1799 cursor = player.field_7512.method_34255();
        if (takeAway(cursor, carried)) {
            player.field_7512.method_34254(class_1799.field_8037);
        }
        SoulbindingEvents.SWEEP_END.invoker().onSweepEnd(player, carried, enderChest);
    }

    private void check(class_1263 inventory, List<class_1799> kept) {
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (takeAway(inventory.method_5438(slot), kept)) {
                // The copy already went to its owner, so the slot must be emptied and marked
                // dirty, or the item would exist twice.
                inventory.method_5447(slot, class_1799.field_8037);
                inventory.method_5431();
            }
        }
    }

    /**
     * Auto-binds the stack, then returns it to its owner if it is bound to somebody else, in
     * which case {@code true} reports that its slot should be emptied.
     *
     * <p>Kept items accumulate into {@link SoulbindingEvents.SweepEnd} so other mods can do
     * whatever batch work they need over everything that survived a pass.
     */
    private boolean takeAway(class_1799 stack, List<class_1799> kept) {
        if (stack.method_7960()) {
            return false;
        }
        // Binding comes before the ownership check, so a stack this player just auto-bound is
        // kept.
        Binding.autoBind(stack, player);
        if (!bypass && Ownership.isBound(stack) && !Ownership.isBoundTo(stack, player)) {
            OwnerDelivery.returnToOwner(player, stack.method_7972());
            return true;
        }
        kept.add(stack);
        return false;
    }
}
