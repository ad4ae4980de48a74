// Stand-in for Minecraft's PlayerScreenHandler (intermediary class_1723): the player's own inventory screen,
// open whenever no other screen is.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        super(0);
        for (int index = 0; index < inventory.method_5439(); index++) {
            addSlot(new class_1735(inventory, index));
        }
    }
}
