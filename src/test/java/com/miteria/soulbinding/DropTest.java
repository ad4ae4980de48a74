/*
 * Checks that a bound stack stays with its player whichever way a drop is tried. The cases are a
 * throw click on a slot, a click outside the window with a stack on the cursor, the
 * drop-selected-item packet, closing a screen that holds a crafting grid, creative drop packets
 * past the throttle, and the same clicks and drop call on the client. Most cases place an unbound
 * stack beside the bound one, which shows that ordinary drops still work while only the bound
 * stack is held back.
 */
package com.miteria.soulbinding;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1714;
import net.minecraft.class_1937;
import net.minecraft.class_2653;
import net.minecraft.class_2846;
import net.minecraft.class_2873;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_465;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/**
 * Bound stacks that a player tries to drop, on the server and on the client.
 */
class DropTest {

    @Test
    void boundStacksAreNotThrownFromASlotNorFromTheCursorOutsideTheWindow() throws Exception {
        MinecraftServer server = Host.start();
        class_3222 player = server.join("Player");
        class_1703 handler = player.field_7512;
        player.method_31548().method_5447(9, Host.boundTo(Host.SWORD, player));
        player.method_31548().method_5447(10, Host.stack(Host.SWORD, 1));

        // The click that throws the unbound sword from slot 10 is then tried on the bound sword in
        // slot 9.
        handler.method_7593(10, 1, class_1713.field_7795, player);
        assertEquals(1, Host.onGround(server), "an unbound stack is thrown");

        handler.method_7593(9, 1, class_1713.field_7795, player);
        handler.method_34254(Host.boundTo(Host.GEM, player));
        // Slot -999 is a click outside the window with the bound gem on the cursor. The gem stays
        // on the cursor, and the ground still holds only the one unbound sword.
        handler.method_7593(-999, 0, class_1713.field_7790, player);
        assertEquals(1, Host.onGround(server));
        assertEquals(1, Host.count(player.method_31548(), Host.SWORD));
        assertFalse(handler.method_34255().method_7960());
    }

    @Test
    void theSelectedBoundStackIsNotDroppedAndItsSlotIsResent() throws Exception {
        MinecraftServer server = Host.start();
        class_3222 player = server.join("Player");
        player.method_31548().method_5447(0, Host.boundTo(Host.SWORD, player));

        // The drop packet for the selected slot, which is slot 0 and holds the bound sword, spawns
        // nothing.
        player.field_13987.method_12066(new class_2846(true));

        assertEquals(0, Host.onGround(server));
        assertEquals(1, Host.count(player.method_31548(), Host.SWORD));
        // The first packet sent back is a slot update for slot 0 carrying the still-bound sword,
        // so the client shows the item in place again.
        class_2653 resent = (class_2653) player.field_13987.sent.get(0);
        assertEquals(0, resent.slot);
        assertTrue(Soulbinding.isBoundTo(resent.stack, player));
    }

    @Test
    void closingAScreenHandsBoundStacksBackInsteadOfDroppingThem() throws Exception {
        MinecraftServer server = Host.start();
        class_3222 player = server.join("Player");
        class_3222 owner = server.join("Owner");
        // A crafting handler becomes the open screen. Its cursor holds the player's own bound gem,
        // and its grid holds a sword bound to another player plus an unbound sword.
        class_1714 crafting = new class_1714(1, player.method_31548());
        player.field_7512 = crafting;
        crafting.method_34254(Host.boundTo(Host.GEM, player));
        crafting.input.method_5447(0, Host.boundTo(Host.SWORD, owner));
        crafting.input.method_5447(1, Host.stack(Host.SWORD, 1));

        // On close, the gem goes into the player's inventory, the foreign sword goes to its owner,
        // and only the unbound sword is dropped.
        player.closeHandledScreen();

        assertEquals(1, Host.count(player.method_31548(), Host.GEM));
        assertEquals(1, Host.count(owner.method_31548(), Host.SWORD));
        assertEquals(1, Host.onGround(server), "the unbound sword drops");
    }

    @Test
    void aThrottledCreativeDropOfAProtectedStackComesBack() throws Exception {
        MinecraftServer server = Host.start();
        class_3222 player = server.join("Player");
        player.field_13974.setCreative(true);
        // Within this test the throttle lets exactly ten creative drops through. After that, the
        // throttled unbound sword is gone (count 0), while the throttled bound gem is put back in
        // the inventory.
        for (int drop = 0; drop < 10; drop++) player.field_13987.method_12070(new class_2873(-1, Host.stack(Host.SWORD, 1)));
        assertEquals(10, Host.onGround(server));

        player.field_13987.method_12070(new class_2873(-1, Host.stack(Host.SWORD, 1)));
        player.field_13987.method_12070(new class_2873(-1, Host.boundTo(Host.GEM, player)));

        assertEquals(10, Host.onGround(server));
        assertEquals(0, Host.count(player.method_31548(), Host.SWORD));
        assertEquals(1, Host.count(player.method_31548(), Host.GEM));
    }

    @Test
    void theClientDoesNotDropBoundStacks() {
        class_746 player = new class_746(new class_1937(true), "Client");
        // Setting the client's current player lets the screen and drop code on the client see this
        // player.
        class_310.method_1551().field_1724 = player;
        player.method_31548().method_5447(0, Host.boundTo(Host.SWORD, player));
        player.method_31548().method_5447(5, Host.boundTo(Host.SWORD, player));
        player.method_31548().method_5447(6, Host.stack(Host.SWORD, 1));
        class_465 screen = new class_465(player.field_7512);

        // A throw click on the unbound slot 6 removes that sword on the client, leaving the 2
        // bound swords.
        screen.method_2383(player.field_7512.method_7611(6), 6, 1, class_1713.field_7795);
        assertEquals(2, Host.count(player.method_31548(), Host.SWORD), "an unbound stack is thrown");

        // Dropping the selected stack returns false because slot 0 holds a bound sword.
        assertFalse(player.method_7290(true));
        screen.method_2383(player.field_7512.method_7611(5), 5, 1, class_1713.field_7795);
        player.field_7512.method_34254(Host.boundTo(Host.GEM, player));
        // With a null slot and index -999, this is a click outside the window while the bound gem
        // is on the cursor.
        screen.method_2383(null, -999, 0, class_1713.field_7790);
        assertEquals(2, Host.count(player.method_31548(), Host.SWORD));
        assertFalse(player.field_7512.method_34255().method_7960());
    }
}
