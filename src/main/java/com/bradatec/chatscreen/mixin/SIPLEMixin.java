/*
 * Adds a start-chat image button to each class_5519 entry whose parent is
 * MySocialInteractionsScreen. The constructor hook creates the button and appends it to
 * field_26855, but only when that list already holds widgets. The render hook then positions and
 * draws the button every frame. Clicking it calls startChatAndClose on the parent with the entry's
 * UUID. Under any other parent, startChatButton stays null and the entry is left unchanged.
 */
package com.bradatec.chatscreen.mixin;

import com.bradatec.chatscreen.ChatScreenMain;
import com.bradatec.chatscreen.screen.social.MySocialInteractionsScreen;

import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_344;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_5519;
import net.minecraft.class_5522;
import net.minecraft.class_7919;
import net.minecraft.class_8666;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5519.class)
public abstract class SIPLEMixin extends class_4265.class_4266<class_5519> {
    @Unique
    private static final class_8666 START_CHAT_BUTTON_TEXTURES = new class_8666(
            ChatScreenMain.modIdentifier("social_interactions/start_chat_button"),
            ChatScreenMain.modIdentifier("social_interactions/start_chat_button_highlighted")
    );
    @Unique
    private static final Duration TOOLTIP_DELAY = Duration.ofMillis(500L);
    @Unique
    private static final class_2561 START_CHAT = class_2561.method_43471("gui.socialInteractions.start_chat");

    /**
     * The entry's widget list, shadowed so the new button can be appended. Whether it is empty
     * also decides whether any button is made.
     */
    @Shadow @Final private List<class_339> field_26855;

    /**
     * Stays null unless the constructor hook added a button, which is how injectRender knows to
     * skip drawing.
     */
    @Unique
    private class_4185 startChatButton = null;

    @Inject(method = "<init>(Lnet/minecraft/class_310;Lnet/minecraft/class_5522;Ljava/util/UUID;Ljava/lang/String;Ljava/util/function/Supplier;Z)V",
            at = @At("RETURN"))
    private void injectInit(class_310 client, class_5522 parent, UUID uuid, String name, Supplier<class_8685> skinTexture, boolean reportable, CallbackInfo ci) {
        if (parent instanceof MySocialInteractionsScreen myParent) {
            if (!field_26855.isEmpty()) {
                // Created at 0,0 with a size of 20 by 20. The real position is set on every render
                // from the entry's current bounds.
                this.startChatButton = new class_344(
                        0, 0, 20, 20, START_CHAT_BUTTON_TEXTURES, (button) -> {
                    myParent.startChatAndClose(uuid);
                }, START_CHAT
                );
                // The label text doubles as the tooltip, which appears after the 500 ms delay set
                // next.
                this.startChatButton.method_47400(class_7919.method_47407(START_CHAT));
                this.startChatButton.method_47402(TOOLTIP_DELAY);
                this.field_26855.add(this.startChatButton);
            }
        }
    }

    @Inject(method = "method_25343(Lnet/minecraft/class_332;IIZF)V", at = @At("RETURN"))
    private void injectRender(class_332 context, int mouseX, int mouseY, boolean hovered, float deltaTicks, CallbackInfo ci) {
        if (startChatButton != null) {
            // Right-aligned, 4 pixels in from the far edge and then moved 48 further left. With
            // method_73380 at 100, method_73387 at 220 and a 20-wide button: 100 + (220 - 20 - 4)
            // - 48 = 248.
            startChatButton.method_46421(method_73380() + (method_73387() - startChatButton.method_25368() - 4) - 48);
            // Centred vertically. With method_73382 at 50 and method_73384 at 24: 50 + (24 - 20) /
            // 2 = 52. Integer division drops half a pixel when the difference is odd.
            startChatButton.method_46419(method_73382() + (method_73384() - startChatButton.method_25364()) / 2);
            startChatButton.method_25394(context, mouseX, mouseY, deltaTicks);
        }
    }
}
