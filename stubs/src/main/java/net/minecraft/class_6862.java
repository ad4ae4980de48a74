// Stand-in for Minecraft's TagKey (intermediary class_6862). The tag's members are the ids listed in every
// data/<namespace>/tags/<registry>s/<path>.json on the class path, as data packs and mods merge them.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class class_6862<T> {
    private final class_5321<T> registry;
    private final class_2960 id;
    private Set<String> members;

    private class_6862(class_5321<T> registry, class_2960 id) {
        this.registry = registry;
        this.id = id;
    }

    public static <T> class_6862<T> method_40092(class_5321<T> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    synchronized boolean contains(class_2960 entry) {
        if (members == null) {
            members = new HashSet<>();
            String file = "data/" + id.namespace + "/tags/" + registry.id.path + "s/" + id.path + ".json";
            try {
                for (URL url : Collections.list(ClassLoader.getSystemResources(file))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        // Unlike Minecraft's tag loading, members are read once and kept. An entry
                        // naming another tag (#...) is stored as text and never matches, an
                        // optional-entry object makes getAsString throw, and replace is ignored.
                        for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                            members.add(value.getAsString());
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return members.contains(entry.toString());
    }
}
