// Stand-in for Minecraft's EditBoxWidget: typed text up to its maximum length, Backspace, and
// the placeholder while empty and unfocused.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_7529 extends class_339 {
    private final class_327 textRenderer;
    private final class_2561 placeholder;
    private String text = "";
    private int maxLength = Integer.MAX_VALUE;

    protected class_7529(class_327 textRenderer, int x, int y, int width, int height, class_2561 placeholder, class_2561 message) {
        super(x, y, width, height);
        this.textRenderer = textRenderer;
        this.placeholder = placeholder;
    }

    public void method_44402(int maxLength) {
        this.maxLength = maxLength;
    }

    public String method_44405() {
        return text;
    }

    public void method_44400(String text) {
        this.text = text;
    }

    @Override
    public void charTyped(char character) {
        if (field_22763 && text.length() < maxLength) text += character;
    }

    @Override
    public boolean keyPressed(class_11908 input) {
        // Only Backspace at the end of the text is handled; the game's box also moves a cursor,
        // selects, pastes and starts new lines on Enter.
        if (input.key() != GLFW.GLFW_KEY_BACKSPACE || text.isEmpty()) return false;
        text = text.substring(0, text.length() - 1);
        return true;
    }

    @Override
    protected void renderWidget(class_332 context, boolean hovered) {
        if (text.isEmpty()) {
            if (!method_25370()) context.method_51439(textRenderer, placeholder, x + 4, y + 4, 0xFFFFFFFF, false);
            return;
        }
        int lineY = y + 4;
        for (class_5481 line : textRenderer.method_1728(class_2561.method_43470(text), width - 8)) {
            context.method_51430(textRenderer, line, x + 4, lineY, 0xFFE0E0E0, false);
            lineY += 9;
        }
    }
}
