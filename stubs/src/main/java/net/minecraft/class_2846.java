// Stand-in for Minecraft's PlayerActionC2SPacket (intermediary class_2846), here only its two drop-item actions.
package net.minecraft;

public class class_2846 implements class_2596<class_3244> {
    final boolean entireStack;

    public class_2846(boolean entireStack) {
        this.entireStack = entireStack;
    }
}
