// Stand-in for Minecraft's CreativeInventoryActionC2SPacket (intermediary class_2873): a creative client sets a
// slot, or with a negative slot drops the stack.
package net.minecraft;

public class class_2873 implements class_2596<class_3244> {
    private final int slot;
    private final class_1799 stack;

    public class_2873(int slot, class_1799 stack) {
        this.slot = slot;
        this.stack = stack;
    }

    public int method_12481() {
        return slot;
    }

    public class_1799 method_12479() {
        return stack;
    }
}
