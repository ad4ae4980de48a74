/*
 * Stores stacks that are waiting for their offline or full-inventoried owners, keyed by owner
 * UUID, as world-saved state fetched through get. OwnerDelivery calls hold, and the player-join
 * hook calls deliver; both mark the state changed so it gets written. Saving turns the map into a
 * list of compounds, each with an owner UUID and its item list, and fromNbt rebuilds it, dropping
 * empty stacks and owners left with none.
 */
package com.miteria.soulbinding.logic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Bound items waiting for their owners, per owner, saved with the world until they can be
 * delivered.
 */
public class PendingReturns extends class_18
{
    /**
     * Name the state is saved and looked up under; a different value would not find stacks already
     * saved.
     */
    private static final String STATE_ID = "soulbinding_returns";
    private static final String OWNERS_KEY = "owners";
    private static final String OWNER_KEY = "owner";
    private static final String ITEMS_KEY = "items";


    /**
     * Held stacks are shrunk in place by deliver, so a list may hold partial stacks; lists emptied
     * by deliver are removed.
     */
    private final Map<UUID, List<class_1799>> held = new HashMap<>();


    public static PendingReturns get(MinecraftServer server)
    {
        return server.method_30002().method_17983().method_17924(
            PendingReturns::fromNbt, PendingReturns::new, STATE_ID
        );
    }


    /**
     * Holds a non-empty stack until its owner can take it.
     */
    public void hold(UUID owner, class_1799 stack)
    {
        if(stack.method_7960())
            return;

        // Stacks for the same owner are appended, never merged, so two returns of 32 arrows stay
        // as two entries.
        held.computeIfAbsent(owner, k -> new ArrayList<>()).add(stack);
        method_80();
    }


    /**
     * Gives a player what fits of everything held for them, with a chat message for each stack
     * delivered whole. Whatever doesn't fit stays held.
     */
    public void deliver(class_3222 player)
    {
        List<class_1799> stacks = held.get(player.method_5667());

        if(stacks == null || OwnerDelivery.cannotReceive(player))
            return;

        boolean delivered = false;

        for(Iterator<class_1799> it = stacks.iterator(); it.hasNext();)
        {
            class_1799 stack = it.next();

            // Skips stacks with no room at all, so only stacks that can move at least partly are
            // tried.
            if(!OwnerDelivery.hasRoomFor(player.method_31548(), stack))
                continue;

            // Built before insert, which shrinks the stack, so the message still names the full
            // stack being returned.
            class_2561 message = SoulboundMessages.returned(stack);

            if(OwnerDelivery.insert(player.method_31548(), stack))
            {
                delivered = true;

                // Only a stack moved whole is removed and announced; with 64 held and room for 40,
                // 24 stay held with no message.
                if(stack.method_7960())
                {
                    it.remove();
                    player.method_7353(message, false);
                }
            }
        }

        // Nothing moved means nothing changed, so the state is not marked for saving.
        if(!delivered)
            return;

        // Dropping the empty list lets the next deliver return early at the null check.
        if(stacks.isEmpty())
            held.remove(player.method_5667());

        method_80();
    }


    @Override
    public class_2487 method_75(class_2487 nbt)
    {
        class_2499 owners = new class_2499();
        this.held.forEach((owner, stacks) ->
        {
            class_2499 items = new class_2499();
            stacks.forEach(stack -> items.add(stack.method_7953(new class_2487())));

            class_2487 entry = new class_2487();
            entry.method_25927(OWNER_KEY, owner);
            entry.method_10566(ITEMS_KEY, items);
            owners.add(entry);
        });

        nbt.method_10566(OWNERS_KEY, owners);
        return nbt;
    }


    private static PendingReturns fromNbt(class_2487 nbt)
    {
        PendingReturns state = new PendingReturns();
        // 10 is the compound tag type
        class_2499 owners = nbt.method_10554(OWNERS_KEY, 10);

        for(int i = 0; i < owners.size(); i++)
        {
            class_2487 entry = owners.method_10602(i);
            List<class_1799> stacks = new ArrayList<>();

            class_2499 items = entry.method_10554(ITEMS_KEY, 10);

            for(int j = 0; j < items.size(); j++)
            {
                class_1799 stack = class_1799.method_7915(items.method_10602(j));

                if(!stack.method_7960())
                    stacks.add(stack);
            }

            // Owners whose saved items are all empty are left out of the map.
            if(!stacks.isEmpty())
                state.held.put(entry.method_25926(OWNER_KEY), stacks);
        }

        return state;
    }
}
