// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): 36 main slots, 0 to 8 the hotbar.
package net.minecraft;

public class class_1661 extends class_1277 {
    public int field_7545;

    public class_1661() {
        // Only the 36 main slots; Minecraft's PlayerInventory also holds armor and offhand, 41
        // slots in all.
        super(36);
    }

    public int method_7390(class_1799 stack) {
        // Scans from slot 0, while Minecraft checks the selected hotbar slot and the offhand
        // first.
        for (int slot = 0; slot < method_5439(); slot++) {
            class_1799 there = method_5438(slot);
            if (!there.method_7960() && there.canCombine(stack) && there.method_7947() < Math.min(there.method_7914(), method_5444())) return slot;
        }
        return -1;
    }

    public int method_7376() {
        for (int slot = 0; slot < method_5439(); slot++) {
            if (method_5438(slot).method_7960()) return slot;
        }
        return -1;
    }

    /** Moves what fits of the stack into the slot, shrinking the stack. */
    public boolean method_7367(int slot, class_1799 stack) {
        if (slot < 0 || stack.method_7960()) return false;
        class_1799 there = method_5438(slot);
        if (there.method_7960()) {
            int moved = Math.min(stack.method_7947(), Math.min(stack.method_7914(), method_5444()));
            method_5447(slot, stack.method_7971(moved));
            return moved > 0;
        }
        if (!there.canCombine(stack)) return false;
        int moved = Math.min(stack.method_7947(), Math.min(there.method_7914(), method_5444()) - there.method_7947());
        if (moved <= 0) return false;
        there.count += moved;
        stack.count -= moved;
        return true;
    }

    /** Moves what fits of the stack anywhere, stacking onto matching slots first. */
    public boolean method_7394(class_1799 stack) {
        boolean moved = false;
        while (!stack.method_7960()) {
            int slot = method_7390(stack);
            if (slot == -1) slot = method_7376();
            if (slot == -1 || !method_7367(slot, stack)) break;
            moved = true;
        }
        return moved;
    }
}
