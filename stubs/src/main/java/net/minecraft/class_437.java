// Stand-in for Minecraft's Screen: its widgets, focus, input and rendering.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
    }

    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        method_57735(context);
    }

    protected void method_57735(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0x80101010);
    }

    /**
     * A click focuses the widget it hits, and a click on no widget clears the focus.
     */
    public boolean method_25402(class_11909 click, boolean doubled) {
        class_339 hit = children.stream().filter(child -> child.mouseClicked(click)).findFirst().orElse(null);
        for (class_339 child : children) child.method_25365(child == hit);
        return hit != null;
    }

    /**
     * Scrolling always gives false here; the game passes it to the element under the mouse.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25404(class_11908 input) {
        // Escape closes the screen here even when method_25421 gives false, unlike the game, which
        // closes only when it gives true.
        if (input.key() == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return children.stream().anyMatch(child -> child.method_25370() && child.keyPressed(input));
    }

    public void charTyped(char character) {
        children.stream().filter(class_339::method_25370).forEach(child -> child.charTyped(character));
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
