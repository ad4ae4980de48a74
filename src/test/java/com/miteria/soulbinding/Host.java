package com.miteria.soulbinding;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

/**
 * What the tests and the example share of the host: test items and a server started on the mod's default config.
 */
public final class Host {
    /** A Soulbindable item: it binds on its own. */
    public static final class_1792 GEM = new Gem();
    /** Listed in the test data's soulbinding:auto_bind tag. */
    public static final class_1792 RELIC = new class_1792(new class_2960("test", "relic"));
    /** An item that never binds on its own. */
    public static final class_1792 SWORD = new class_1792(new class_2960("test", "sword"));

    private static final class Gem extends class_1792 implements Soulbindable {
        Gem() {
            super(new class_2960("test", "gem"));
        }
    }

    private Host() {}

    /** Starts a server on a new world with the default config. */
    public static MinecraftServer start() throws Exception {
        Files.deleteIfExists(Path.of(com.miteria.soulbinding.config.SoulbindingConfig.getFile()));
        return new MinecraftServer();
    }

    /** One full sweep interval, so that every player is swept once. */
    public static void sweep(MinecraftServer server) {
        for (int tick = 0; tick < com.miteria.soulbinding.config.SoulbindingConfig.get().sweep_interval; tick++) server.tick();
    }

    public static class_1799 stack(class_1792 item, int count) {
        return new class_1799(item, count);
    }
}
