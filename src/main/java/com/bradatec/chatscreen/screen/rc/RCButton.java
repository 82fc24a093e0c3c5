/*
 * Pairs a label with an optional click action; buttons built without an action are marked inactive
 * and report their clicks as unhandled.
 */
package com.bradatec.chatscreen.screen.rc;

import net.minecraft.class_2561;

public class RCButton {
    private final class_2561 name;
    private final Runnable action;
    public final boolean active;

    public RCButton(class_2561 name, Runnable action) {
        this.name = name;
        this.action = action;
        this.active = true;
    }
    public RCButton(class_2561 name) {
        this.name = name;
        this.action = null;
        this.active = false;
    }

    /**
     * Reports whether the click was handled: true after running the action, false when there is no
     * action.
     */
    public boolean onClick() {
        if (this.action != null) {
            this.action.run();
            return true;
        }
        return false;
    }

    public class_2561 getNameText() {
        return this.name;
    }
}
