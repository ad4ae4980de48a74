// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3225 field_13974 = new class_3225();
    public class_3244 field_13987;
    private boolean disconnected;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.field_13995 = server;
    }

    /**
     * Ticking a player does nothing in this stub, unlike Minecraft, where the player's tick runs
     * each server tick.
     */
    @Override
    public void method_5773() {
    }

    @Override
    public boolean method_7337() {
        return field_13974.method_14268();
    }

    public boolean method_14239() {
        return disconnected;
    }

    public void disconnect() {
        disconnected = true;
        method_31472();
    }

    /** Drops one item, or the entire selected hotbar stack; returns whether anything dropped. */
    public boolean method_37413(boolean entireStack) {
        class_1799 removed = removeSelectedStack(entireStack);
        if (removed.method_7960()) return false;
        dropItem(removed);
        return true;
    }

    @Override
    public void dropItem(class_1799 stack) {
        class_1542 entity = new class_1542(world, stack);
        entity.setPickupDelay(40);
        ((class_3218) world).spawn(entity);
    }
}
