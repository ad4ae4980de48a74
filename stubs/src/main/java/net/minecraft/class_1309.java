// Stand-in for Minecraft's LivingEntity (intermediary class_1309).
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    protected float health = 20;

    protected class_1309(class_1937 world) {
        super(world);
    }

    public boolean method_29504() {
        return health <= 0;
    }

    /**
     * Abstract here; Minecraft's LivingEntity reads it from the main-hand equipment slot.
     */
    public abstract class_1799 method_6047();
}
