// Stand-in for Minecraft's PlayerSkinDrawer.
package net.minecraft;

public class class_7532 {
    public static void method_52722(class_332 context, class_8685 skin, int x, int y, int size) {
        // Logs a draw call rather than drawing the skin's face.
        context.draw(x, y, size, "skin " + skin.player() + " " + size + "x" + size);
    }
}
