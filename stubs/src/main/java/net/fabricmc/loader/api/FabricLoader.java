// Stand-in for Fabric Loader's FabricLoader. It reads every fabric.mod.json on the class path: a mod is loaded
// when one names it as its id or in provides; their mixin configs are woven by MixinAgent; their main
// entrypoints run when the stand-in server starts.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Set<String> modIds = new LinkedHashSet<>();
    private final List<String> mixinConfigs = new ArrayList<>();
    private final List<String> mainEntrypoints = new ArrayList<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    modIds.add(mod.get("id").getAsString());
                    strings(mod.get("provides"), "id", modIds);
                    strings(mod.get("mixins"), "config", mixinConfigs);
                    if (mod.has("entrypoints")) strings(mod.getAsJsonObject("entrypoints").get("main"), "value", mainEntrypoints);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Each entry of the array is a string, or an object that holds the string under the key. */
    private static void strings(JsonElement array, String key, Collection<String> into) {
        if (array == null) return;
        for (JsonElement entry : array.getAsJsonArray()) {
            into.add(entry.isJsonObject() ? entry.getAsJsonObject().get(key).getAsString() : entry.getAsString());
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return modIds.contains(id);
    }

    public Path getConfigDir() {
        return Paths.get("config").toAbsolutePath();
    }

    public Set<String> modIds() {
        return modIds;
    }

    public List<String> mixinConfigs() {
        return mixinConfigs;
    }

    /** Runs each mod's main entrypoint once; an exception that one throws stops the start. */
    public void invokeMainEntrypoints() {
        for (String name : mainEntrypoints) {
            ModInitializer initializer;
            try {
                initializer = (ModInitializer) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create entrypoint " + name, e);
            }
            initializer.onInitialize();
        }
    }
}
