// Stand-in for Minecraft's Item (intermediary class_1792). An item registers itself under its id, so that
// a saved stack can be read back.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 {
    static final Map<String, class_1792> REGISTRY = new HashMap<>();

    final class_2960 id;
    final int maxCount = 64;

    public class_1792(class_2960 id) {
        this.id = id;
        REGISTRY.put(id.toString(), this);
    }

    /** onCraft: called when a player crafts the stack. */
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
    }
}
