// Stand-in for Minecraft's ServerPlayNetworkHandler (intermediary class_3244): a player's connection. It keeps
// the packets sent to the client, handles the drop packets, and throttles creative drops: each one outside the
// inventory adds 20, each tick takes 1 off, and at 200 or more they are ignored.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3244 implements class_2547 {
    public final class_3222 field_14140;
    private int field_14133;
    /** The packets sent to the client. */
    public final List<class_2596<?>> sent = new ArrayList<>();

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    public void method_14364(class_2596<?> packet) {
        sent.add(packet);
    }

    public void tick() {
        if (field_14133 > 0) field_14133--;
    }

    public void method_12066(class_2846 packet) {
        class_2600.method_11073(packet, this, (class_3218) field_14140.method_37908());
        field_14140.method_37413(packet.entireStack);
    }

    public void method_12070(class_2873 packet) {
        class_2600.method_11073(packet, this, (class_3218) field_14140.method_37908());
        if (!field_14140.field_13974.method_14268()) return;
        class_1799 stack = packet.method_12479();
        if (packet.method_12481() >= 0) {
            field_14140.field_7498.method_7611(packet.method_12481()).setStack(stack);
        } else if (!stack.method_7960() && field_14133 < 200) {
            field_14133 += 20;
            field_14140.dropItem(stack);
        }
    }
}
