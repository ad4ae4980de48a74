// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): inventory, ender chest, screens and chat.
// An offline-mode player, whose UUID follows from the name.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    public final String name;
    private final class_1661 inventory = new class_1661();
    private final class_1277 enderChest = new class_1277(27);
    public final class_1703 field_7498 = new class_1723(inventory);
    public class_1703 field_7512 = field_7498;
    /** The chat messages this player has been sent. */
    public final List<class_2561> messages = new ArrayList<>();

    protected class_1657(class_1937 world, String name) {
        super(world);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1277 method_7274() {
        return enderChest;
    }

    @Override
    public class_1799 method_6047() {
        return inventory.method_5438(inventory.field_7545);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    public abstract boolean method_7337();

    /** Closes the open screen, as the player pressing Escape does. */
    public void closeHandledScreen() {
        field_7512.method_7595(this);
        field_7512 = field_7498;
    }

    /** Takes one item, or the entire selected hotbar stack, out of the inventory. */
    protected class_1799 removeSelectedStack(boolean entireStack) {
        class_1799 selected = method_6047();
        class_1799 removed = selected.method_7971(entireStack ? selected.method_7947() : 1);
        if (selected.method_7960()) inventory.method_5447(inventory.field_7545, class_1799.field_8037);
        return removed;
    }

    /** Throws the stack out into the world; only the server spawns the item entity. */
    public void dropItem(class_1799 stack) {
    }
}
