// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): the slots of an open screen and the cursor.
// A click picks up or puts down a stack, throws one (THROW), or outside the window (slot -999) drops the
// cursor; closing drops the cursor.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    private final List<class_1799> previousTrackedStacks = new ArrayList<>();
    public final int field_7763;
    private class_1799 cursor = class_1799.field_8037;
    private int revision;

    protected class_1703(int syncId) {
        this.field_7763 = syncId;
    }

    protected void addSlot(class_1735 slot) {
        field_7761.add(slot);
        previousTrackedStacks.add(class_1799.field_8037);
    }

    public class_1799 method_34255() {
        return cursor;
    }

    public void method_34254(class_1799 stack) {
        cursor = stack;
    }

    /** Remembers what each slot holds now, as the client was last told. */
    public void method_7623() {
        for (int slot = 0; slot < field_7761.size(); slot++) {
            method_34245(slot, method_7611(slot).method_7677());
        }
        revision++;
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex == -999) {
            if (actionType != class_1713.field_7795 && !cursor.method_7960()) {
                player.dropItem(button == 0 ? cursor : cursor.method_7971(1));
                if (button == 0) cursor = class_1799.field_8037;
            }
            return;
        }
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = method_7611(slotIndex);
        class_1799 stack = slot.method_7677();
        // QUICK_MOVE matches neither branch and does nothing here, where Minecraft moves the stack
        // through quickMove.
        if (actionType == class_1713.field_7795) {
            if (!cursor.method_7960() || stack.method_7960()) return;
            player.dropItem(stack.method_7971(button == 0 ? 1 : stack.method_7947()));
            if (stack.method_7960()) slot.setStack(class_1799.field_8037);
        } else if (actionType == class_1713.field_7790) {
            slot.setStack(cursor);
            cursor = stack;
        }
    }

    public void method_7595(class_1657 player) {
        if (!cursor.method_7960()) player.dropItem(cursor);
        cursor = class_1799.field_8037;
    }

    public void method_7607(class_1657 player, class_1263 inventory) {
        // Drops every stack, where Minecraft returns them to a living, connected player's
        // inventory instead.
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5441(slot);
            if (!stack.method_7960()) player.dropItem(stack);
        }
    }

    public OptionalInt method_37418(class_1263 inventory, int index) {
        for (int slot = 0; slot < field_7761.size(); slot++) {
            if (field_7761.get(slot).inventory == inventory && field_7761.get(slot).index == index) return OptionalInt.of(slot);
        }
        return OptionalInt.empty();
    }

    public class_1735 method_7611(int slot) {
        return field_7761.get(slot);
    }

    public void method_34245(int slot, class_1799 stack) {
        previousTrackedStacks.set(slot, stack.method_7972());
    }

    public int method_37422() {
        return revision;
    }
}
