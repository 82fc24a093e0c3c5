// Stand-in for Minecraft's IntegratedServer: the singleplayer server, opened to LAN or not.
package net.minecraft;

public class class_1132 {
    private final boolean openToLan;

    public class_1132(boolean openToLan) {
        this.openToLan = openToLan;
    }

    public boolean method_3860() {
        return openToLan;
    }
}
