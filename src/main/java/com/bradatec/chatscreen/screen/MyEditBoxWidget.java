/*
 * Adds no behaviour of its own: the constructor hands the renderer, position, size, placeholder
 * and message to the parent unchanged.
 */
package com.bradatec.chatscreen.screen;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_7529;

/**
 * The chat screen's input box.
 */
public class MyEditBoxWidget extends class_7529 {

    public MyEditBoxWidget(class_327 textRenderer, int x, int y, int width, int height, class_2561 placeholder, class_2561 message) {
        super(textRenderer, x, y, width, height, placeholder, message);
    }
}
