/*
 * Exercises the periodic sweep. Foreign bound stacks are taken from the main inventory, ender
 * chest, accessory slots and cursor and delivered to an online owner. Items that bind on their own
 * bind to their holder with one chat line each, and a creative holder keeps what it holds. Stacks
 * for an offline owner are kept in the world's saved data across a restart, and stacks that do not
 * fit wait for later sweeps. SWEEP_END listeners receive the carried stacks when a sweep ends.
 */
package com.miteria.soulbinding;

import static org.junit.jupiter.api.Assertions.*;

import io.wispforest.accessories.api.AccessoriesCapability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/**
 * The sweep at the end of a player's tick, and the items it holds for their owners.
 */
class SweepTest {

    @Test
    void foreignItemsGoFromEveryPlaceToTheirOnlineOwner() throws Exception {
        MinecraftServer server = Host.start();
        class_3222 owner = server.join("Owner");
        class_3222 holder = server.join("Holder");
        holder.method_31548().method_5447(3, Host.boundTo(Host.SWORD, owner));
        holder.method_31548().method_5447(4, Host.stack(Host.SWORD, 1));
        holder.method_7274().method_5447(0, Host.boundTo(Host.SWORD, owner));
        // Accessory slots are attached to the holder, and slot 1 of them gets a foreign sword.
        AccessoriesCapability.attach(holder, 2).slots.method_5447(1, Host.boundTo(Host.SWORD, owner));
        holder.field_7512.method_34254(Host.boundTo(Host.SWORD, owner));

        Host.sweep(server);

        assertEquals(1, Host.count(holder.method_31548(), Host.SWORD), "the unbound sword stays");
        assertEquals(0, Host.count(holder.method_7274(), Host.SWORD));
        assertEquals(0, Host.count(AccessoriesCapability.get(holder).slots, Host.SWORD));
        assertTrue(holder.field_7512.method_34255().method_7960());
        // The owner ends up with four swords, one each from the inventory, ender chest, accessory
        // slot and cursor, while the unbound sword stays with the holder.
        assertEquals(4, Host.count(owner.method_31548(), Host.SWORD));
    }

    @Test
    void itemsThatBindOnTheirOwnBindToWhoeverHoldsThem() throws Exception {
        class_1792 accepted = Host.item("accepted");
        // An AUTO_BIND listener is a third route to binding on its own, beside Soulbindable and
        // the tag.
        SoulbindingEvents.AUTO_BIND.register(stack -> stack.method_7909() == accepted);
        List<class_1799> kept = new ArrayList<>();
        SoulbindingEvents.SWEEP_END.register((player, carried, enderChest) -> {
            // Only Binder's sweeps are collected.
            if (player.name.equals("Binder")) kept.addAll(carried);
        });
        MinecraftServer server = Host.start();
        class_3222 player = server.join("Binder");
        class_1792[] items = {Host.GEM, Host.RELIC, accepted, Host.SWORD};
        for (int slot = 0; slot < items.length; slot++) player.method_31548().method_5447(slot, Host.stack(items[slot], 1));

        Host.sweep(server);

        for (int slot = 0; slot < 3; slot++) assertTrue(Soulbinding.isBoundTo(player.method_31548().method_5438(slot), player));
        assertFalse(Soulbinding.isBound(player.method_31548().method_5438(3)));
        // Bind messages follow slot order 0, 1, 2, and the sword in slot 3 adds none.
        assertEquals("item.test.gem is now soulbound to you\nitem.test.relic is now soulbound to you\nitem.test.accepted is now soulbound to you", Host.chat(player));
        // The listener receives the four non-empty carried stacks, the unbound sword included.
        assertEquals(4, kept.size());
    }

    @Test
    void aCreativeHolderKeepsForeignItems() throws Exception {
        MinecraftServer server = Host.start();
        class_3222 owner = server.join("Owner");
        class_3222 holder = server.join("Holder");
        // Under the default creative_bypass option, the creative holder keeps the foreign sword
        // and nothing is sent.
        holder.field_13974.setCreative(true);
        holder.method_31548().method_5447(0, Host.boundTo(Host.SWORD, owner));

        Host.sweep(server);

        assertEquals(1, Host.count(holder.method_31548(), Host.SWORD));
        assertEquals(0, Host.count(owner.method_31548(), Host.SWORD));
    }

    @Test
    void itemsHeldForAnOfflineOwnerOutliveARestartAndArriveWhenTheyJoin() throws Exception {
        // The same world map backs both servers, so the second server, built on it, delivers the
        // held sword when the owner joins and posts a "returned" line.
        Map<String, class_2487> world = new HashMap<>();
        MinecraftServer server = Host.start(world);
        class_3222 owner = server.join("Owner");
        server.leave(owner);
        class_3222 holder = server.join("Holder");
        holder.method_31548().method_5447(0, Host.boundTo(Host.SWORD, owner));
        Host.sweep(server);
        // The sword leaves the holder even though its owner is offline.
        assertEquals(0, Host.count(holder.method_31548(), Host.SWORD));
        server.stop();

        class_3222 back = new MinecraftServer(world).join("Owner");

        assertEquals(1, Host.count(back.method_31548(), Host.SWORD));
        assertEquals("item.test.sword was returned to you", Host.chat(back));
    }

    @Test
    void whatDoesNotFitStaysHeldUntilTheOwnersNextSweep() throws Exception {
        MinecraftServer server = Host.start();
        class_3222 owner = server.join("Owner");
        class_3222 holder = server.join("Holder");
        // All 36 slots filled with 64 swords leave the owner no room. The gem leaves the holder
        // yet does not appear with the owner, so it is being held.
        for (int slot = 0; slot < 36; slot++) owner.method_31548().method_5447(slot, Host.stack(Host.SWORD, 64));
        holder.method_31548().method_5447(0, Host.boundTo(Host.GEM, owner));
        Host.sweep(server);
        assertEquals(0, Host.count(holder.method_31548(), Host.GEM));
        assertEquals(0, Host.count(owner.method_31548(), Host.GEM));

        // Once slot 0 is cleared, the owner's own next sweep delivers the gem with a "returned"
        // line.
        owner.method_31548().method_5441(0);
        Host.sweep(server);

        assertEquals(1, Host.count(owner.method_31548(), Host.GEM));
        assertEquals("item.test.gem was returned to you", Host.chat(owner));
    }
}
