// Stand-in for Minecraft's RegistryKey (intermediary class_5321): the id of a registry.
package net.minecraft;

public final class class_5321<T> {
    final class_2960 id;

    class_5321(class_2960 id) {
        this.id = id;
    }
}
