// Stand-in for Minecraft's Slot (intermediary class_1735): one index of an inventory, shown in a screen.
package net.minecraft;

public class class_1735 {
    final class_1263 inventory;
    final int index;

    public class_1735(class_1263 inventory, int index) {
        this.inventory = inventory;
        this.index = index;
    }

    public class_1799 method_7677() {
        return inventory.method_5438(index);
    }

    public void setStack(class_1799 stack) {
        inventory.method_5447(index, stack);
    }
}
