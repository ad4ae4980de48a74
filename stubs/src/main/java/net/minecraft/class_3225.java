// Stand-in for Minecraft's ServerPlayerInteractionManager (intermediary class_3225): the player's game mode.
package net.minecraft;

public class class_3225 {
    private boolean creative;

    public boolean method_14268() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }
}
