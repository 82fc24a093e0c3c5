// Stand-in for Minecraft's TexturedButtonWidget: draws its sprite, highlighted when hovered or focused.
package net.minecraft;

public class class_344 extends class_4185 {
    private final class_8666 textures;

    public class_344(int x, int y, int width, int height, class_8666 textures, class_4185.class_4241 onPress, class_2561 message) {
        super(x, y, width, height, message, onPress);
        this.textures = textures;
    }

    @Override
    protected void renderWidget(class_332 context, boolean hovered) {
        // This ignores the inactive state, while Minecraft draws the disabled sprite.
        context.drawSprite(hovered || method_25370() ? textures.focused() : textures.enabled(), x, y, width, height);
    }
}
