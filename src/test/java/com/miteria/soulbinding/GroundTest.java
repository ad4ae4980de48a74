/*
 * Covers bound stacks lying as item entities. It checks who may pick them up, and how guarding
 * blocks damage and fire unless the entity is a display copy or protection is turned off. It also
 * checks how the despawn timer continues from the age saved with the entity. The last test checks
 * that an item which binds on its own is bound to whoever crafts it.
 */
package com.miteria.soulbinding;

import static org.junit.jupiter.api.Assertions.*;

import com.miteria.soulbinding.config.SoulbindingConfig;

import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/**
 * Bound items on the ground, and bound items made at a crafting table.
 */
class GroundTest {

    @Test
    void onlyTheOwnerOrACreativePlayerPicksUpABoundItem() throws Exception {
        MinecraftServer server = Host.start();
        class_3222 owner = server.join("Owner");
        class_3222 other = server.join("Other");

        class_1542 item = Host.drop(server, Host.boundTo(Host.SWORD, owner));
        // A survival non-owner's pickup leaves the entity in the world and his inventory empty,
        // while the owner's pickup takes it.
        item.method_5694(other);
        assertFalse(item.method_31481());
        assertEquals(0, Host.count(other.method_31548(), Host.SWORD));
        item.method_5694(owner);
        assertEquals(1, Host.count(owner.method_31548(), Host.SWORD));

        other.field_13974.setCreative(true);
        // Once in creative mode, the same non-owner can take a sword bound to someone else.
        Host.drop(server, Host.boundTo(Host.SWORD, owner)).method_5694(other);
        assertEquals(1, Host.count(other.method_31548(), Host.SWORD));
    }

    @Test
    void aGuardedItemTakesNoDamageAndDoesNotBurnButADisplayCopyIsNotGuarded() throws Exception {
        class_1792 shielded = Host.item("shielded");
        // PROTECT guards the shielded item even though it has no owner.
        SoulbindingEvents.PROTECT.register(stack -> stack.method_7909() == shielded);
        MinecraftServer server = Host.start();
        class_3222 owner = server.join("Owner");

        class_1542 bound = Host.drop(server, Host.boundTo(Host.SWORD, owner));
        // On a guarded entity, 100 damage returns false and leaves it in the world, and the
        // fire-immunity check reports true.
        assertFalse(bound.method_5643(new class_1282(), 100));
        assertTrue(bound.method_5753());
        assertFalse(bound.method_31481());
        assertFalse(Host.drop(server, Host.stack(shielded, 1)).method_5643(new class_1282(), 100));

        class_1542 display = Host.drop(server, Host.boundTo(Host.SWORD, owner));
        // A pickup delay of 32767 marks a display copy. It gets no fire immunity and is destroyed
        // by the same 100 damage.
        display.setPickupDelay(32767);
        assertFalse(display.method_5753());
        assertTrue(display.method_5643(new class_1282(), 100));
        assertTrue(display.method_31481());

        // Turning protect_bound_items off takes effect on the next hit, even for an entity spawned
        // while it was on.
        SoulbindingConfig.get().protect_bound_items = false;
        assertTrue(bound.method_5643(new class_1282(), 100));
    }

    @Test
    void aGuardedItemDespawnsOnlyAfterTheConfiguredTicksCountingItsSavedAge() throws Exception {
        MinecraftServer server = Host.start();
        class_3222 owner = server.join("Owner");
        class_1542 kept = Host.drop(server, Host.boundTo(Host.SWORD, owner));
        class_1542 unbound = Host.drop(server, Host.stack(Host.SWORD, 1));
        // After 6000 ticks the unbound sword has despawned. The bound one remains under the
        // default despawn setting of -1, since 0 or less keeps it forever.
        for (int tick = 0; tick < 6000; tick++) server.tick();
        assertTrue(unbound.method_31481());
        assertFalse(kept.method_31481());

        // With a limit of 5, three ticks save SoulbindingAge as 3. The loaded copy survives its
        // fourth tick and is gone after the fifth, so its age continues from the saved value
        // instead of restarting.
        SoulbindingConfig.get().bound_item_despawn_ticks = 5;
        class_1542 item = Host.drop(server, Host.boundTo(Host.SWORD, owner));
        for (int tick = 0; tick < 3; tick++) server.tick();
        class_2487 saved = new class_2487();
        item.method_5652(saved);
        assertEquals(3, saved.method_10550("SoulbindingAge"));
        item.method_31472();

        class_1542 loaded = new class_1542(server.method_30002(), Host.stack(Host.SWORD, 1));
        loaded.method_5749(saved);
        server.method_30002().spawn(loaded);
        server.tick();
        assertFalse(loaded.method_31481());
        server.tick();
        assertTrue(loaded.method_31481());
    }

    @Test
    void craftingAnItemThatBindsOnItsOwnBindsItToTheCrafter() throws Exception {
        MinecraftServer server = Host.start();
        class_3222 crafter = server.join("Crafter");
        class_1799 gem = Host.stack(Host.GEM, 1);
        class_1799 sword = Host.stack(Host.SWORD, 1);

        // Running the crafting hook on each item binds the GEM, a Soulbindable, to the crafter and
        // leaves the SWORD unbound.
        Host.GEM.method_7843(gem, server.method_30002(), crafter);
        Host.SWORD.method_7843(sword, server.method_30002(), crafter);

        assertTrue(Soulbinding.isBoundTo(gem, crafter));
        assertFalse(Soulbinding.isBound(sword));
    }
}
