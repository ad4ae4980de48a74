// Stand-in for Minecraft's ItemEntity (intermediary class_1542): a stack lying on the ground. It is picked up
// once its pickup delay runs out (32767 never does), takes damage until its health is gone, and despawns
// after 6000 ticks of age.
package net.minecraft;

public class class_1542 extends class_1297 {
    private static final int NEVER_DESPAWN_AGE = -32768;
    private static final int DESPAWN_AGE = 6000;

    private class_1799 stack;
    private int field_7202;
    private int age;
    private float health = 5;

    public class_1542(class_1937 world, class_1799 stack) {
        super(world);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    public void setPickupDelay(int ticks) {
        field_7202 = ticks;
    }

    public void method_35190() {
        age = NEVER_DESPAWN_AGE;
    }

    @Override
    public void method_5773() {
        if (field_7202 > 0 && field_7202 != 32767) field_7202--;
        if (age != NEVER_DESPAWN_AGE) age++;
        if (!world.method_8608() && age >= DESPAWN_AGE) method_31472();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (world.method_8608() || method_31481()) return false;
        health -= amount;
        if (health <= 0) method_31472();
        return true;
    }

    @Override
    public boolean method_5753() {
        // Fixed false, while Minecraft's ItemEntity is fire-immune when its item is fireproof.
        return false;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.method_10569("Age", age);
        nbt.method_10569("PickupDelay", field_7202);
        nbt.method_10566("Item", stack.method_7953(new class_2487()));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        age = nbt.method_10550("Age");
        field_7202 = nbt.method_10550("PickupDelay");
        stack = class_1799.method_7915((class_2487) nbt.get("Item"));
    }

    @Override
    public void method_5694(class_1657 player) {
        if (world.method_8608() || field_7202 != 0) return;
        if (player.method_31548().method_7394(stack) && stack.method_7960()) method_31472();
    }
}
