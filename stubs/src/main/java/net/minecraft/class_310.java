// Stand-in for Minecraft's MinecraftClient: the player, the current screen and the tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    public static final int GUI_WIDTH = 480;
    public static final int GUI_HEIGHT = 270;

    private static class_310 instance;

    public class_746 field_1724;
    public class_437 field_1755;
    public final class_329 field_1705 = new class_329();
    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774 = new class_309();
    public final class_7594 messageHandler = new class_7594(this);
    public final class_5520 socialInteractionsManager = new class_5520();
    public class_1132 server;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Unlike Minecraft, never calls removed on the old screen, and sizes the new one to a fixed
     * 480 by 270.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        System.out.println("[screen] " + (screen == null ? "none" : screen.getClass().getSimpleName() + (screen.method_25421() ? " (pauses the game)" : "")));
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public boolean method_1496() {
        return server != null;
    }

    public class_1132 method_1576() {
        return server;
    }

    public void tick() {
        for (ClientTickEvents.EndTick handler : ClientTickEvents.END_CLIENT_TICK.handlers) handler.onEndTick(this);
    }
}
