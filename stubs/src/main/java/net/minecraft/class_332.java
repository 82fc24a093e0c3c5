// Stand-in for Minecraft's DrawContext: prints each draw call of a printed frame, clipped to the
// scissor; a texture missing from the assets is an error.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_332 {
    private final boolean print;
    private int[] scissor;

    public class_332(boolean print) {
        this.print = print;
    }

    void draw(int x, int y, int height, String what) {
        // Unlike Minecraft's scissor, clipping here tests only y; anything horizontally outside
        // the box still prints.
        if (print && (scissor == null || y + height > scissor[1] && y < scissor[3])) {
            System.out.println("  " + what + " @" + x + "," + y);
        }
    }

    void drawSprite(class_2960 sprite, int x, int y, int width, int height) {
        require(new class_2960(sprite.namespace(), "textures/gui/sprites/" + sprite.path() + ".png"));
        draw(x, y, height, "sprite " + sprite + " " + width + "x" + height);
    }

    private static void require(class_2960 texture) {
        if (class_332.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        if (text instanceof class_5250 mutable && mutable.formatting != null) color = mutable.formatting.color;
        method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        draw(x, y, 9, String.format("text \"%s\" #%08x", text, color));
    }

    public void method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        method_51433(textRenderer, text.text(), x, y, color, shadow);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        draw(x1, y1, y2 - y1, String.format("fill %dx%d #%08x", x2 - x1, y2 - y1, color));
    }

    public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        require(texture);
        draw(x, y, height, "texture " + texture + " " + width + "x" + height + " from " + (int) u + "," + (int) v);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        // Replaces the single box, where Minecraft pushes it onto a stack intersected with the
        // current one; method_44380 then clears every box instead of popping one.
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void method_44380() {
        scissor = null;
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        if (print) System.out.println("  tooltip \"" + text.getString() + "\" @" + x + "," + y);
    }

    public void method_74037(class_11876 cursor) {
        if (print) System.out.println("  cursor " + cursor.name());
    }
}
