// Stand-in for Minecraft's NetworkThreadUtils (intermediary class_2600). The stand-in server handles every
// packet on its one thread, so there is never a packet to move to it.
package net.minecraft;

public final class class_2600 {
    private class_2600() {}

    public static <T extends class_2547> void method_11073(class_2596<T> packet, T listener, class_3218 world) {
    }
}
