// Stand-in for Minecraft's Identifier (intermediary class_2960): namespace:path.
package net.minecraft;

/**
 * Unlike Minecraft's Identifier, this stub checks no characters and has no value equality.
 */
public final class class_2960 {
    final String namespace;
    final String path;

    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
