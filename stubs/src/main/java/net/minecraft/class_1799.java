// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item, a count and optional NBT.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    int count;
    private class_2487 nbt;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || count <= 0;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.copy();
        return copy;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public int method_7914() {
        // Every item stacks to 64 here, unlike Minecraft, where each item has its own maximum,
        // such as 16 or 1.
        return item == null ? 64 : item.maxCount;
    }

    public class_1799 method_7971(int amount) {
        class_1799 split = method_7972();
        int taken = Math.min(amount, method_7947());
        split.count = taken;
        count -= taken;
        return taken > 0 ? split : field_8037;
    }

    public class_1792 method_7909() {
        return method_7960() ? null : item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return !method_7960() && tag.contains(item.id);
    }

    public class_2561 method_7964() {
        // This stub ignores a custom name in the NBT and gives block items an item. key, unlike
        // Minecraft, which uses the custom name or the block's key.
        return class_2561.method_43471(method_7960() ? "block.minecraft.air" : "item." + item.id.namespace + "." + item.id.path);
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public class_2487 method_7953(class_2487 out) {
        out.put("id", item == null ? "minecraft:air" : item.id.toString());
        out.put("Count", count);
        if (nbt != null) out.put("tag", nbt.copy());
        return out;
    }

    /** Reads a stack back; EMPTY when its item is not registered. */
    public static class_1799 method_7915(class_2487 in) {
        class_1792 item = class_1792.REGISTRY.get(String.valueOf(in.get("id")));
        if (item == null) return field_8037;
        class_1799 stack = new class_1799(item, in.method_10550("Count"));
        if (in.get("tag") instanceof class_2487 tag) stack.nbt = tag.copy();
        return stack;
    }

    /** Same item and same NBT: the two can share a slot. */
    boolean canCombine(class_1799 other) {
        return item == other.item && java.util.Objects.equals(nbt, other.nbt);
    }

    @Override
    public String toString() {
        return method_7947() + " " + (item == null ? "air" : item.id);
    }
}
