// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named values, compared by content.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    void put(String key, Object value) {
        values.put(key, value);
    }

    Object get(String key) {
        return values.get(key);
    }

    public void method_25927(String key, UUID value) {
        put(key, value);
    }

    public UUID method_25926(String key) {
        return (UUID) get(key);
    }

    public boolean method_25928(String key) {
        return get(key) instanceof UUID;
    }

    public void method_10569(String key, int value) {
        put(key, value);
    }

    public int method_10550(String key) {
        // Only an int value counts here; Minecraft's getInt also converts other number types, such
        // as a byte.
        return get(key) instanceof Integer value ? value : 0;
    }

    public void method_10566(String key, class_2520 element) {
        put(key, element);
    }

    /** The list under the key, or an empty one; only lists of compounds (type 10) are written here. */
    public class_2499 method_10554(String key, int type) {
        // The type argument is ignored, unlike Minecraft.
        return get(key) instanceof class_2499 list ? list : new class_2499();
    }

    @Override
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.put(key, value instanceof class_2520 element ? element.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 compound && values.equals(compound.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
