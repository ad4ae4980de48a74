// Stand-in for Minecraft's CraftingScreenHandler (intermediary class_1714): a screen with its own 3x3 grid
// (slots 0 to 8) above the player's inventory (slots 9 on); closing it drops what the grid holds.
package net.minecraft;

public class class_1714 extends class_1703 {
    public final class_1277 input = new class_1277(9);

    public class_1714(int syncId, class_1661 inventory) {
        super(syncId);
        for (int index = 0; index < input.method_5439(); index++) {
            addSlot(new class_1735(input, index));
        }
        for (int index = 0; index < inventory.method_5439(); index++) {
            addSlot(new class_1735(inventory, index));
        }
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        method_7607(player, input);
    }
}
