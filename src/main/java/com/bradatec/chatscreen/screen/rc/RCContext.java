/*
 * Collects name and action pairs in a builder, then draws them as a dark box of 12 px rows from
 * (x, y) and maps clicks back to rows. render must run before clicks are tested, because it sets
 * the width that rowAt checks; until then width is 0 and every click misses. An empty menu has
 * zero height and width, so no point hits it.
 */
package com.bradatec.chatscreen.screen.rc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * A right-click menu: a box at (x, y) with one row per button, as wide as its widest name.
 */
public class RCContext {

    private static final int ROW_HEIGHT = 12;

    private final int x;
    private final int y;
    private final List<RCButton> buttons;

    /**
     * Measured on each render, so a click hits what was drawn.
     */
    private int width = 0;

    private RCContext(int x, int y, List<RCButton> buttons) {
        this.x = x;
        this.y = y;
        this.buttons = buttons;
    }

    public static Builder builder(int x, int y) {
        return new Builder(x, y);
    }

    public void render(class_332 context, int mouseX, int mouseY, class_327 textRenderer) {
        width = 0;
        for (RCButton button : buttons) {
            // The extra 8 px gives 4 px either side of the text drawn at x + 4; a name 18 px wide
            // makes a 26 px menu.
            width = Math.max(width, textRenderer.method_27525(button.getNameText()) + 8);
        }
        context.method_25294(x, y, x + width, y + buttons.size() * ROW_HEIGHT, 0xFF202020);
        int hovered = rowAt(mouseX, mouseY);
        for (int i = 0; i < buttons.size(); i++) {
            RCButton button = buttons.get(i);
            int top = y + i * ROW_HEIGHT;
            // rowAt gives -1 off the menu, so then no row is highlighted.
            if (i == hovered) {
                context.method_25294(x, top, x + width, top + ROW_HEIGHT, 0x44FFFFFF);
            }
            context.method_51439(textRenderer, button.getNameText(), x + 4, top + 2, button.active ? 0xFFFFFFFF : 0xFF808080, false);
        }
    }

    /**
     * Returns whether the click hit the menu. A click on a row runs that row's button.
     */
    public boolean onMouseClicked(int mouseX, int mouseY) {
        int row = rowAt(mouseX, mouseY);
        if (row < 0) return false;
        buttons.get(row).onClick();
        return true;
    }

    private int rowAt(int mouseX, int mouseY) {
        if (mouseX < x || mouseX >= x + width || mouseY < y || mouseY >= y + buttons.size() * ROW_HEIGHT) return -1;
        // Right and bottom edges are exclusive; with y = 10, a click at y 25 gives (25 - 10) / 12
        // = 1, the second row.
        return (mouseY - y) / ROW_HEIGHT;
    }

    public static class Builder {
        private final int x;
        private final int y;
        private final List<RCButton> buttons = new ArrayList<>();

        private Builder(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public Builder addButton(class_2561 name, Runnable action) {
            buttons.add(new RCButton(name, action));
            return this;
        }

        public RCContext build() {
            return new RCContext(x, y, buttons);
        }
    }
}
