/*
 * Keeps, for each owner UUID, a list of item stacks still waiting to go back to that owner, and
 * writes the whole map to NBT and reads it back. hold appends a stack to an owner's list. deliver
 * tries to put each of a player's stacks into their inventory, removes and announces each one that
 * fits completely, and drops the owner's entry once its list is empty. get returns the instance
 * the server keeps under "soulbinding_returns", built with fromNbt or the no-argument constructor.
 * Every path that changes the map calls method_80 afterwards.
 */
package com.miteria.soulbinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Items waiting to be handed back to an owner who was offline or had no room for them.
 * Persisted on the overworld, so they survive restarts until delivered.
 */
public class PendingReturns extends class_18 {

    /**
     * An owner key is only present while its list is non-empty, because hold, deliver and fromNbt
     * all keep it that way.
     */
    private final Map<UUID, List<class_1799>> held = new HashMap<>();

    public static PendingReturns get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(PendingReturns::fromNbt, PendingReturns::new, "soulbinding_returns");
    }

    public void hold(UUID owner, class_1799 stack) {
        // Empty stacks are ignored, so they never reach the list or the save.
        if (stack.method_7960()) return;
        held.computeIfAbsent(owner, id -> new ArrayList<>()).add(stack);
        method_80();
    }

    public void deliver(class_3222 player) {
        List<class_1799> stacks = this.held.get(player.method_5667());
        // If the owner has nothing held, the method returns without saving or resyncing anything.
        if (stacks == null) return;

        boolean added = false;
        for (Iterator<class_1799> iterator = stacks.iterator(); iterator.hasNext(); ) {
            class_1799 stack = iterator.next();
            // inserting empties the stack in place when everything fits, so keep
            // the name for the message before it disappears
            class_2561 name = stack.method_7964();
            // If insertion fails, the stack stays held and is tried again on the next call.
            if (!player.method_31548().method_7394(stack)) {
                continue;
            }

            added = true;
            // Only a stack that was inserted completely is removed and announced. If only part of
            // it fit, the rest stays held in the same list.
            if (stack.method_7960()) {
                iterator.remove();
                player.method_7353(class_2561.method_43473()
                    .method_10852(name)
                    .method_10852(class_2561.method_43471("message.soulbinding.returned").method_27692(class_124.field_1065)), false);
            }
        }
        // When nothing was inserted, the save call and the two handler updates are skipped.
        if (!added) return;

        if (stacks.isEmpty()) {
            this.held.remove(player.method_5667());
        }
        method_80();
        player.field_7512.method_7623();
        player.field_7498.method_7623();
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        // The layout is an "owners" list of compounds, each holding an "owner" UUID and an "items"
        // list with one compound per stack.
        class_2499 owners = new class_2499();
        this.held.forEach((owner, stacks) -> {
            class_2499 items = new class_2499();
            for (class_1799 stack : stacks) {
                items.add(stack.method_7953(new class_2487()));
            }
            class_2487 entry = new class_2487();
            entry.method_25927("owner", owner);
            entry.method_10566("items", items);
            owners.add(entry);
        });
        nbt.method_10566("owners", owners);
        return nbt;
    }

    private static PendingReturns fromNbt(class_2487 nbt) {
        PendingReturns returns = new PendingReturns();
        // Tag type 10 is the NBT compound type, so both lists are read as lists of compounds.
        class_2499 owners = nbt.method_10554("owners", 10);
        for (int i = 0; i < owners.size(); i++) {
            class_2487 entry = owners.method_10602(i);
            List<class_1799> stacks = new ArrayList<>();
            class_2499 items = entry.method_10554("items", 10);
            for (int j = 0; j < items.size(); j++) {
                class_1799 stack = class_1799.method_7915(items.method_10602(j));
                // Empty stacks are dropped, and owners left with no stacks are not added, which
                // keeps the rule that no owner has an empty list.
                if (!stack.method_7960()) stacks.add(stack);
            }
            if (!stacks.isEmpty()) {
                returns.held.put(entry.method_25926("owner"), stacks);
            }
        }
        return returns;
    }
}
