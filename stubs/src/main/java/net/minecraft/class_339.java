// Stand-in for Minecraft's ClickableWidget: bounds, state, focus and a delayed tooltip.
package net.minecraft;

import java.time.Duration;

public abstract class class_339 {
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    protected int x;
    protected int y;
    protected final int width;
    protected final int height;
    private boolean focused;
    private class_7919 tooltip;
    private Duration tooltipDelay = Duration.ZERO;
    private long hoveredSince = -1;

    protected class_339(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public boolean method_25370() {
        return focused;
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public void method_47402(Duration delay) {
        this.tooltipDelay = delay;
    }

    private boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        // Hover ignores the scissor here, whereas Minecraft also needs the point inside the
        // current scissor box.
        boolean hovered = contains(mouseX, mouseY);
        renderWidget(context, hovered);
        long now = System.currentTimeMillis();
        if (!hovered) {
            hoveredSince = -1;
        } else if (hoveredSince < 0) {
            hoveredSince = now;
        }
        if (tooltip != null && hovered && now - hoveredSince >= tooltipDelay.toMillis()) {
            context.method_51438(class_310.method_1551().field_1772, tooltip.message(), mouseX, mouseY);
        }
    }

    protected abstract void renderWidget(class_332 context, boolean hovered);

    public boolean mouseClicked(class_11909 click) {
        // No click sound plays here, unlike Minecraft's widget.
        if (!field_22763 || !field_22764 || click.method_74245() != 0 || !contains(click.comp_4798(), click.comp_4799())) return false;
        onClick();
        return true;
    }

    protected void onClick() {
    }

    public boolean keyPressed(class_11908 input) {
        return false;
    }

    public void charTyped(char character) {
    }
}
