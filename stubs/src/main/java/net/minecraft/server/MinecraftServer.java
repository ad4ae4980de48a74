// Stand-in for Minecraft's MinecraftServer: one overworld, its players and its saved data. Starting it runs the
// loaded mods' main entrypoints, as Fabric Loader does when a server starts; stopping it saves the world's data
// into the map it was given, from which a later server over the same map reads it back.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();

    /** Starts a server on a new world. */
    public MinecraftServer() {
        this(new HashMap<>());
    }

    /** Starts a server on the world whose saved data is given. */
    public MinecraftServer(Map<String, class_2487> savedData) {
        FabricLoader.getInstance().invokeMainEntrypoints();
        this.overworld = new class_3218(savedData);
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /** A player joins: they enter the world and the list of players, then the join event fires. */
    public class_3222 join(String name) {
        class_3222 player = new class_3222(this, overworld, name);
        player.field_13987 = new class_3244(player);
        overworld.spawn(player);
        playerManager.players.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, new PacketSender() {}, this);
        return player;
    }

    public void leave(class_3222 player) {
        playerManager.players.remove(player);
        player.disconnect();
    }

    /** One tick: the world's time moves on, its entities tick, then the connections. */
    public void tick() {
        overworld.tick();
        playerManager.players.forEach(player -> player.field_13987.tick());
    }

    /** Every player leaves and the world's data is saved. */
    public void stop() {
        playerManager.players.forEach(class_3222::disconnect);
        playerManager.players.clear();
        overworld.method_17983().save();
    }
}
