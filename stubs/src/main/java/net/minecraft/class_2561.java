// Stand-in for Minecraft's Text and MutableText (intermediary class_2561): translatable or empty text with
// appended siblings. A translatable text reads its key in the loaded mods' assets/<id>/lang/en_us.json.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class class_2561 {
    private static Map<String, String> language;

    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 formatting;

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43473() {
        return new class_2561(null, new Object[0]);
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    /** The text as the player reads it. */
    public String getString() {
        StringBuilder out = new StringBuilder();
        if (key != null) {
            Object[] shown = args.clone();
            for (int i = 0; i < shown.length; i++) {
                if (shown[i] instanceof class_2561 text) shown[i] = text.getString();
            }
            // String.format throws on a pattern it rejects, such as %d with a text argument, where
            // Minecraft shows the key instead.
            out.append(String.format(translations().getOrDefault(key, key), shown));
        }
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    private static synchronized Map<String, String> translations() {
        if (language == null) {
            language = new HashMap<>();
            for (String mod : FabricLoader.getInstance().modIds()) {
                // Only en_us is read, once for the JVM's life, whatever language is chosen, unlike
                // Minecraft.
                try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + mod + "/lang/en_us.json")) {
                    if (in == null) continue;
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return language;
    }
}
