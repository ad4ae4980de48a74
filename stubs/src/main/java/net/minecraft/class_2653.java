// Stand-in for Minecraft's ScreenHandlerSlotUpdateS2CPacket (intermediary class_2653): tells the client what a
// slot of a screen holds.
package net.minecraft;

public class class_2653 implements class_2596<class_2547> {
    public final int syncId;
    public final int revision;
    public final int slot;
    public final class_1799 stack;

    public class_2653(int syncId, int revision, int slot, class_1799 stack) {
        this.syncId = syncId;
        this.revision = revision;
        this.slot = slot;
        this.stack = stack.method_7972();
    }
}
