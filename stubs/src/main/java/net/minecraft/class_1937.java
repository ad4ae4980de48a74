// Stand-in for Minecraft's World (intermediary class_1937): a client or a server world with its time.
package net.minecraft;

public class class_1937 {
    private final boolean client;
    long time;

    public class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public long method_8510() {
        return time;
    }
}
