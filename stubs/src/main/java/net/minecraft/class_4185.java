// Stand-in for Minecraft's ButtonWidget.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_2561 message;
    private final class_4241 onPress;

    public class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height);
        this.message = message;
        this.onPress = onPress;
    }

    @Override
    protected void onClick() {
        onPress.onPress(this);
    }

    @Override
    protected void renderWidget(class_332 context, boolean hovered) {
        // Draws only the label, without the background Minecraft's button draws.
        context.method_51439(class_310.method_1551().field_1772, message, x + 2, y + 6, hovered ? 0xFFFFFFA0 : 0xFFFFFFFF, true);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
