package com.miteria.soulbinding;

import com.miteria.soulbinding.config.SoulbindingConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

/**
 * What the tests and the example share of the host: test items, a server started on the mod's default config,
 * and ways to look at what players hold.
 */
public final class Host {
    /** A Soulbindable item: it binds on its own. */
    public static final class_1792 GEM = new Gem();
    /** Listed in the test data's soulbinding:auto_bind tag. */
    public static final class_1792 RELIC = item("relic");
    /** An item that never binds on its own. */
    public static final class_1792 SWORD = item("sword");

    private static final class Gem extends class_1792 implements Soulbindable {
        Gem() {
            super(new class_2960("test", "gem"));
        }
    }

    private Host() {}

    public static class_1792 item(String name) {
        return new class_1792(new class_2960("test", name));
    }

    /** Starts a server on a new world with the default config. */
    public static MinecraftServer start() throws Exception {
        return start(new HashMap<>());
    }

    /** Starts a server on the world whose saved data is given, with the default config. */
    public static MinecraftServer start(Map<String, class_2487> world) throws Exception {
        Files.deleteIfExists(Path.of(SoulbindingConfig.getFile()));
        return new MinecraftServer(world);
    }

    /** Lays the stack on the ground. */
    public static class_1542 drop(MinecraftServer server, class_1799 stack) {
        class_1542 entity = new class_1542(server.method_30002(), stack);
        server.method_30002().spawn(entity);
        return entity;
    }

    /** How many item entities lie in the world. */
    public static long onGround(MinecraftServer server) {
        return server.method_30002().entities().stream().filter(entity -> entity instanceof class_1542).count();
    }

    /** One full sweep interval, so that every player is swept once. */
    public static void sweep(MinecraftServer server) {
        for (int tick = 0; tick < SoulbindingConfig.get().sweep_interval; tick++) server.tick();
    }

    public static class_1799 stack(class_1792 item, int count) {
        return new class_1799(item, count);
    }

    /** One item bound to the owner. */
    public static class_1799 boundTo(class_1792 item, class_1657 owner) {
        class_1799 stack = stack(item, 1);
        Soulbinding.setOwner(stack, owner.method_5667());
        return stack;
    }

    /** How many of the item the inventory holds. */
    public static int count(class_1263 inventory, class_1792 item) {
        int count = 0;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (inventory.method_5438(slot).method_7909() == item) count += inventory.method_5438(slot).method_7947();
        }
        return count;
    }

    /** The chat as the player reads it. */
    public static String chat(class_1657 player) {
        return String.join("\n", player.messages.stream().map(message -> message.getString()).toList());
    }
}
