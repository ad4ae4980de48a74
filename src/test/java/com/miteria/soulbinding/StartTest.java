/*
 * Covers start-up and mixin wiring. The first start writes the config with every option's default
 * and comment, a later start reads edited values, and a bad value stops the server from being
 * built. The second test compares the mixins listed in soulbinding.mixins.json with the mixins
 * whose merged methods are found on the target classes.
 */
package com.miteria.soulbinding;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miteria.soulbinding.config.SoulbindingConfig;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1542;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_465;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

class StartTest {

    @Test
    void firstStartWritesTheConfigAndLaterStartsReadIt() throws Exception {
        Host.start();
        Path file = Path.of(SoulbindingConfig.getFile());
        String written = Files.readString(file);
        // Each option must appear with its default value, together with at least two of the
        // comment lines.
        for (String option : new String[] {"\"sweep_interval\": 20", "\"sweep_ender_chest\": true", "\"creative_bypass\": true",
                "\"bind_message\": true", "\"protect_bound_items\": true", "\"bound_item_despawn_ticks\": -1",
                "// Also check the ender chest", "// 0 or less keeps it there forever"}) {
            assertTrue(written.contains(option), option);
        }

        Files.writeString(file, written.replace("\"sweep_ender_chest\": true", "\"sweep_ender_chest\": false"));
        // Building the server directly, without Host.start, keeps the edited file, so
        // sweep_ender_chest is read as false.
        MinecraftServer server = new MinecraftServer();
        assertFalse(SoulbindingConfig.get().sweep_ender_chest);
        class_3222 owner = server.join("Owner");
        class_3222 holder = server.join("Holder");
        // With that option off, a foreign bound sword in the holder's ender chest is still there
        // after a full sweep.
        holder.method_7274().method_5447(0, Host.boundTo(Host.SWORD, owner));
        Host.sweep(server);
        assertEquals(1, Host.count(holder.method_7274(), Host.SWORD), "the ender chest is no longer swept");

        Files.writeString(file, written.replace("\"sweep_interval\": 20", "\"sweep_interval\": 0"));
        // A sweep_interval of 0 makes the constructor throw IllegalStateException, whose message
        // names the file and the rejected value as "got 0".
        IllegalStateException stop = assertThrows(IllegalStateException.class, MinecraftServer::new);
        assertTrue(stop.getMessage().contains("soulbinding.json5") && stop.getMessage().contains("got 0"), stop.getMessage());
    }

    @Test
    void everyListedMixinIsAppliedWhenItsTargetLoads() throws Exception {
        JsonObject json = JsonParser.parseReader(new InputStreamReader(ClassLoader.getSystemResourceAsStream("soulbinding.mixins.json"))).getAsJsonObject();
        Set<String> listed = new HashSet<>();
        // Names from both the common "mixins" array and the "client" array get the mixin package
        // as prefix, to match the fully qualified names kept in MixinMerged.
        json.getAsJsonArray("mixins").forEach(name -> listed.add("com.miteria.soulbinding.mixin." + name.getAsString()));
        json.getAsJsonArray("client").forEach(name -> listed.add("com.miteria.soulbinding.mixin." + name.getAsString()));

        // A mixin's members are merged into its target with the mixin's name on them.
        Set<String> applied = new HashSet<>();
        // Only these seven targets are scanned. A listed mixin aimed at any other class would
        // break the equality, as would a merged mixin that is not listed.
        for (Class<?> target : List.of(class_1542.class, class_1792.class, class_1703.class, class_3244.class, class_3222.class, class_746.class, class_465.class)) {
            for (Method method : target.getDeclaredMethods()) {
                if (method.isAnnotationPresent(MixinMerged.class)) applied.add(method.getAnnotation(MixinMerged.class).mixin());
            }
        }
        assertEquals(listed, applied);
    }
}
