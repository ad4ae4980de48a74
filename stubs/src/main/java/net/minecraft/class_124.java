// Stand-in for Minecraft's Formatting (intermediary class_124): a chat colour.
package net.minecraft;

public enum class_124 {
    field_1065
}
