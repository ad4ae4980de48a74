// Stand-in for Necronomicon's config API. registerConfig reads the class's JSON5 file (from its static getFile())
// when there is one, else keeps the field defaults, writes the file back with each option's comments, and sets
// the class's static @NecConfig field.
package elocindev.necronomicon.api.config.v1;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import elocindev.necronomicon.config.Comment;
import elocindev.necronomicon.config.Comments;
import elocindev.necronomicon.config.NecConfig;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class NecConfigAPI {
    private static final Gson GSON = new Gson();

    private NecConfigAPI() {}

    public static String getFile(String name) {
        return FabricLoader.getInstance().getConfigDir().resolve(name).toString();
    }

    public static void registerConfig(Class<?> type) {
        try {
            Path file = Paths.get((String) type.getMethod("getFile").invoke(null));
            Object config = type.getDeclaredConstructor().newInstance();
            List<Field> options = new ArrayList<>();
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) options.add(field);
            }
            if (Files.exists(file)) {
                // Lenient parsing takes JSON5's // comments.
                try (Reader reader = Files.newBufferedReader(file)) {
                    JsonObject values = JsonParser.parseReader(reader).getAsJsonObject();
                    for (Field field : options) {
                        if (values.has(field.getName())) field.set(config, GSON.fromJson(values.get(field.getName()), field.getGenericType()));
                    }
                }
            }
            StringBuilder out = new StringBuilder("{\n");
            for (int i = 0; i < options.size(); i++) {
                Field field = options.get(i);
                List<Comment> comments = new ArrayList<>();
                if (field.isAnnotationPresent(Comment.class)) comments.add(field.getAnnotation(Comment.class));
                if (field.isAnnotationPresent(Comments.class)) comments.addAll(List.of(field.getAnnotation(Comments.class).value()));
                comments.forEach(comment -> out.append("  // ").append(comment.value()).append('\n'));
                out.append("  \"").append(field.getName()).append("\": ").append(GSON.toJson(field.get(config)));
                out.append(i < options.size() - 1 ? ",\n" : "\n");
            }
            Files.createDirectories(file.getParent());
            Files.writeString(file, out.append("}\n"));
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(NecConfig.class)) field.set(null, config);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not register config " + type.getName(), e);
        }
    }
}
