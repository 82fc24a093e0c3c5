// Stand-in for Minecraft's SocialInteractionsScreen: one entry per listed player, 24 px rows;
// closing returns to the parent screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5522 extends class_437 {
    private final class_437 parent;
    private final List<class_5519> entries = new ArrayList<>();

    public class_5522(class_437 parent) {
        super(class_2561.method_43470("Social Interactions"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        entries.clear();
        for (class_640 player : field_22787.field_1724.field_3944.players.values()) {
            entries.add(new class_5519(field_22787, this, player.method_2966().id(), player.method_2966().name(), player::method_52810, true));
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Every listed player is drawn in one 220-pixel column from y 40, without the game's tabs,
        // search field or scrolling.
        int y = 40;
        for (class_5519 entry : entries) {
            entry.contentX = field_22789 / 2 - 110;
            entry.contentY = y;
            entry.contentWidth = 220;
            entry.contentHeight = 24;
            boolean hovered = mouseX >= entry.contentX && mouseX < entry.contentX + 220 && mouseY >= y && mouseY < y + 24;
            entry.method_25343(context, mouseX, mouseY, hovered, delta);
            y += 24;
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_5519 entry : entries) {
            for (class_339 button : entry.children()) {
                if (button.mouseClicked(click)) return true;
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
