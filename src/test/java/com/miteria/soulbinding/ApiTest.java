/*
 * Drives the public Soulbinding calls and the SoulbindingEvents hooks the same way another mod
 * would. Each test starts its own server through Host.start, which deletes the config file first,
 * so every option begins at its default. Listeners test for a particular item or player name
 * before they act, so each one affects only what its own test creates. ownership covers how a
 * stored owner combines with the OWNER_LOOKUP answer and with creative bypass. binding covers
 * bind, auto-bind and their events, and delivery covers returning stacks to online and offline
 * owners and partial inserts.
 */
package com.miteria.soulbinding;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/**
 * The static calls of Soulbinding and the events of SoulbindingEvents, as other mods use them.
 */
class ApiTest {

    @Test
    void ownership() throws Exception {
        MinecraftServer server = Host.start();
        class_3222 owner = server.join("Owner");
        class_3222 other = server.join("Other");
        class_1792 claimed = Host.item("claimed");
        // This listener names other as owner only for the claimed item and returns null for every
        // other item.
        SoulbindingEvents.OWNER_LOOKUP.register(stack -> stack.method_7909() == claimed ? other.method_5667() : null);

        class_1799 sword = Host.stack(Host.SWORD, 1);
        assertNull(Soulbinding.getOwner(sword));
        // An unbound stack has no owner, and any player may interact with it.
        assertTrue(Soulbinding.canInteract(sword, other));
        Soulbinding.setOwner(sword, owner.method_5667());
        assertEquals(owner.method_5667(), Soulbinding.getOwner(sword), "a listener's null leaves the stored owner");
        assertTrue(Soulbinding.isBoundTo(sword, owner));
        assertFalse(Soulbinding.isBoundTo(sword, other));
        assertFalse(Soulbinding.canInteract(sword, other));
        assertTrue(Soulbinding.canInteract(sword, owner));

        // The stored owner of this stack is owner, while the listener answers other.
        class_1799 stored = Host.boundTo(claimed, owner);
        assertEquals(other.method_5667(), Soulbinding.getOwner(stored), "the listener's answer wins");
        // With both a stored owner and a listener answer, isBoundTo is true for each of the two
        // players.
        assertTrue(Soulbinding.isBoundTo(stored, owner) && Soulbinding.isBoundTo(stored, other));
        // The listener alone is enough for isBound, even though no owner is written to this stack.
        assertTrue(Soulbinding.isBound(Host.stack(claimed, 1)));

        assertFalse(Soulbinding.bypasses(other));
        // Under the default creative_bypass option, creative mode makes bypasses true, and that
        // outweighs the binding in canInteract.
        other.field_13974.setCreative(true);
        assertTrue(Soulbinding.bypasses(other) && Soulbinding.canInteract(sword, other));

        class_1542 display = Host.drop(server, sword);
        assertTrue(Soulbinding.isProtected(display));
        // A pickup delay of 32767 marks the entity as a display copy, and a display copy loses the
        // protection a bound stack on the ground otherwise has.
        display.setPickupDelay(32767);
        assertFalse(Soulbinding.isProtected(display));
    }

    @Test
    void binding() throws Exception {
        class_1792 custom = Host.item("custom");
        // A BIND listener that returns true takes over the binding, so bind then writes no owner
        // to the custom stack.
        SoulbindingEvents.BIND.register((stack, player) -> stack.method_7909() == custom);
        AtomicInteger afterBind = new AtomicInteger();
        // Two AFTER_BIND listeners each count only binds for Binder, and AFTER_BIND fires even
        // when BIND handled the binding. Two binds times two listeners gives the 4 checked below.
        for (int listener = 0; listener < 2; listener++) {
            SoulbindingEvents.AFTER_BIND.register((stack, player) -> {
                if (player.name.equals("Binder")) afterBind.incrementAndGet();
            });
        }
        MinecraftServer server = Host.start();
        class_3222 player = server.join("Binder");

        class_1799 sword = Host.stack(Host.SWORD, 1);
        Soulbinding.bind(sword, player);
        assertTrue(Soulbinding.isBoundTo(sword, player));
        class_1799 own = Host.stack(custom, 1);
        Soulbinding.bind(own, player);
        assertFalse(Soulbinding.isBound(own), "the BIND listener bound it, so no owner is stored");
        assertEquals(4, afterBind.get());

        // GEM binds on its own through Soulbindable and RELIC through the test data's auto_bind
        // tag, while SWORD and the empty stack do not.
        assertTrue(Soulbinding.shouldAutoBind(Host.stack(Host.GEM, 1)) && Soulbinding.shouldAutoBind(Host.stack(Host.RELIC, 1)));
        assertFalse(Soulbinding.shouldAutoBind(Host.stack(Host.SWORD, 1)) || Soulbinding.shouldAutoBind(class_1799.field_8037));

        // autoBind refuses, one check per line, a client player, a null player, a stack already
        // bound to another player, and an item that does not bind on its own.
        assertFalse(Soulbinding.autoBind(Host.stack(Host.GEM, 1), new class_746(new class_1937(true), "Client")));
        assertFalse(Soulbinding.autoBind(Host.stack(Host.GEM, 1), null));
        assertFalse(Soulbinding.autoBind(Host.boundTo(Host.GEM, server.join("Owner")), player));
        assertFalse(Soulbinding.autoBind(Host.stack(Host.SWORD, 1), player));
        class_1799 gem = Host.stack(Host.GEM, 1);
        // A successful autoBind binds the stack to the player and posts the bind message to chat.
        // nowOwnedMessage builds that same text: the item's translation key followed by the
        // phrase.
        assertTrue(Soulbinding.autoBind(gem, player));
        assertTrue(Soulbinding.isBoundTo(gem, player));
        assertEquals("item.test.gem is now soulbound to you", Host.chat(player));
        assertEquals(Host.chat(player), Soulbinding.nowOwnedMessage(gem).getString());
    }

    @Test
    void delivery() throws Exception {
        class_1792 handled = Host.item("handled");
        // A RETURN listener returning true claims the delivery, so the owner's inventory receives
        // nothing.
        SoulbindingEvents.RETURN.register((holder, stack, owner) -> stack.method_7909() == handled);
        MinecraftServer server = Host.start();
        class_3222 owner = server.join("Owner");
        class_3222 holder = server.join("Holder");

        Soulbinding.returnToOwner(holder, Host.boundTo(handled, owner));
        assertEquals(0, Host.count(owner.method_31548(), handled));
        class_1799 sword = Host.boundTo(Host.SWORD, owner);
        Soulbinding.returnToOwner(holder, sword);
        assertEquals(1, Host.count(owner.method_31548(), Host.SWORD));
        // The argument stack keeps its count of 1, so returnToOwner leaves removal from the holder
        // to the caller.
        assertEquals(1, sword.method_7947(), "only a copy travels");

        server.leave(owner);
        Soulbinding.returnToOwner(holder, Host.boundTo(Host.GEM, owner));
        // The count is read from a new player joined under the same name, who receives the gem
        // kept while the owner was away.
        assertEquals(1, Host.count(server.join("Owner").method_31548(), Host.GEM), "held while offline, given on join");

        // Slots 0 to 34 are filled with 64 swords each, leaving slot 35 free. The 70-sword stack
        // puts 64 there and keeps 6, so giveWhatFits returns true for a partial insert and false
        // once nothing more fits.
        for (int slot = 0; slot < 35; slot++) holder.method_31548().method_5447(slot, Host.stack(Host.SWORD, 64));
        class_1799 many = Host.stack(Host.SWORD, 70);
        assertTrue(Soulbinding.giveWhatFits(holder, many));
        assertEquals(6, many.method_7947());
        assertFalse(Soulbinding.giveWhatFits(holder, many));
    }
}
