// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the player on the client, who plays in
// survival here. Dropping the selected stack takes it from the hand at once; the server would spawn it.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_1937 world, String name) {
        super(world, name);
    }

    @Override
    public boolean method_7337() {
        return false;
    }

    public boolean method_7290(boolean entireStack) {
        return !removeSelectedStack(entireStack).method_7960();
    }
}
