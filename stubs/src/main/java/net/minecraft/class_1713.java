// Stand-in for Minecraft's SlotActionType (intermediary class_1713): PICKUP, QUICK_MOVE and THROW.
package net.minecraft;

public enum class_1713 {
    field_7790,
    field_7794,
    field_7795
}
