// Stand-in for Minecraft's PersistentStateManager (intermediary class_26). The world's saved data is a map of
// id to compound, which outlives the server that wrote it, as a world folder does.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> saved;

    class_26(Map<String, class_2487> saved) {
        this.saved = saved;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> read, Supplier<T> create, String id) {
        return (T) loaded.computeIfAbsent(id, key -> saved.containsKey(key) ? read.apply(saved.get(key).copy()) : create.get());
    }

    /** Writes every state marked dirty into the saved data. */
    public void save() {
        loaded.forEach((id, state) -> {
            if (state.dirty) {
                saved.put(id, state.method_75(new class_2487()));
                state.dirty = false;
            }
        });
    }
}
