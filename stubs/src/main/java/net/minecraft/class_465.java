// Stand-in for Minecraft's HandledScreen (intermediary class_465): an open screen on the client, whose clicks go
// on to its handler.
package net.minecraft;

public class class_465 {
    private final class_1703 handler;

    public class_465(class_1703 handler) {
        this.handler = handler;
    }

    public void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        handler.method_7593(slotId, button, actionType, class_310.method_1551().field_1724);
    }
}
