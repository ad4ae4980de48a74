/*
 * Plays out a short scene on a started server and prints the results instead of asserting them.
 * Alice's unbound gem is bound by a sweep and then moved to Bob. Bob tries to pick up a sword
 * bound to Alice, and Bob's next sweep sends the gem back to her. print then lists each player's
 * non-empty slots with their owner and each chat line.
 */
package com.miteria.soulbinding;

import com.miteria.soulbinding.config.SoulbindingConfig;

import java.util.UUID;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The example run: plays the host's part on the stand-in server and prints what the mod did.
 */
public final class Example {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = Host.start();
        System.out.println("Config file: " + SoulbindingConfig.getFile());

        class_3222 alice = server.join("Alice");
        class_3222 bob = server.join("Bob");

        System.out.println("Alice gets a soul gem; her next sweep binds it to her.");
        alice.method_31548().method_5447(0, Host.stack(Host.GEM, 1));
        Host.sweep(server);

        System.out.println("Alice's gem turns up with Bob, and a sword of hers lies on the ground.");
        // The gem stack goes into Bob's slot 4 and Alice's slot 0 is set to the empty stack, so
        // the gem, still bound to Alice, now sits only with Bob.
        bob.method_31548().method_5447(4, alice.method_31548().method_5438(0).method_7972());
        alice.method_31548().method_5447(0, class_1799.field_8037);
        class_1542 onGround = Host.drop(server, Host.boundTo(Host.SWORD, alice));
        onGround.method_5694(bob);
        // method_31481 is true once the entity is gone from the world, which here means Bob took
        // it.
        System.out.println("Bob tries to pick up the sword: " + (onGround.method_31481() ? "picked up" : "it stays on the ground"));

        System.out.println("Bob's next sweep sends the gem back to Alice.");
        Host.sweep(server);

        print(alice);
        print(bob);
        server.stop();
    }

    private static void print(class_1657 player) {
        System.out.println(player.name + "'s inventory:");
        // Only non-empty slots are printed.
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            if (!player.method_31548().method_5438(slot).method_7960()) System.out.println("  slot " + slot + ": " + player.method_31548().method_5438(slot) + ", bound to " + owner(player, slot));
        }
        System.out.println(player.name + "'s chat:");
        for (class_2561 message : player.messages) System.out.println("  " + message.getString());
    }

    private static String owner(class_1657 player, int slot) {
        UUID owner = Soulbinding.getOwner(player.method_31548().method_5438(slot));
        // Gives "nobody" for an unbound slot, the player's own name when the player owns the slot,
        // and otherwise the owner's UUID as text.
        return owner == null ? "nobody" : owner.equals(player.method_5667()) ? player.name : owner.toString();
    }
}
