/*
 * Copies chat messages into the current ChatManager by hooking method_44943 just before it calls
 * method_44811. Each message becomes a Message built from its reception time, the sender's Person
 * and its body as left by the filter mask. The chat type then picks where it goes: field_11737
 * goes to the server chat, field_39799 goes to the sender's person chat, field_39800 goes to the
 * chat of the person named by comp_921 if that person is found, and field_39881 or field_39882
 * goes to the team chat. Any other type is not recorded.
 */
package com.bradatec.chatscreen.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.authlib.GameProfile;
import com.bradatec.chatscreen.ChatScreenMain;
import com.bradatec.chatscreen.chat.ChatManager;
import com.bradatec.chatscreen.chat.Message;
import com.bradatec.chatscreen.chat.Person;

import java.time.Instant;
import java.util.Optional;

import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_6880;
import net.minecraft.class_7471;
import net.minecraft.class_7594;
import net.minecraft.class_7649;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_7594.class)
public class MessageHandlerMixin {
    /**
     * Because the injection point is an INVOKE, the handler runs only on paths that reach that
     * call. cir is never used to cancel the call or change its result, so the original handling
     * goes on unchanged.
     */
    @Inject(method = "method_44943(Lnet/minecraft/class_2556$class_7602;Lnet/minecraft/class_7471;Lnet/minecraft/class_2561;Lcom/mojang/authlib/GameProfile;ZLjava/time/Instant;)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_338;method_44811(Lnet/minecraft/class_2561;Lnet/minecraft/class_7469;Lnet/minecraft/class_7591;)V"))
    private void injectProcessChatMessageInternal(class_2556.class_7602 params, class_7471 message, class_2561 decorated, GameProfile sender, boolean onlyShowSecureChat, Instant receptionTimestamp, CallbackInfoReturnable<Boolean> cir, @Local(ordinal = 0) class_7649 filterMask) {
        ChatManager chatManager = ChatScreenMain.getCurrentManager();
        // With no current manager the message is simply not recorded.
        if (chatManager == null) return;
        // The body as the filter mask leaves it, which is what the chat HUD shows: a message whose
        // mask hides it entirely yields null and is dropped.
        class_2561 content = filterMask.method_45087() ? message.method_46291() : filterMask.method_46256(message.method_44862());
        if (content == null) return;
        // Stored as epoch milliseconds, so an Instant 1.5 seconds after the epoch becomes 1500.
        long timestamp = receptionTimestamp.toEpochMilli();
        class_6880<class_2556> type = params.comp_919();
        // Persons are keyed by the profile id. For field_39799 this same object is also the chat
        // the message is filed under.
        Person senderPerson = Person.of(sender.id());
        Message chatMessage = new Message(timestamp, senderPerson, content);
        if (type.method_40225(class_2556.field_11737)) {
            chatManager.newServerMessage(chatMessage);
        } else if (type.method_40225(class_2556.field_39799)) {
            chatManager.newPersonMessage(senderPerson, chatMessage);
        } else if (type.method_40225(class_2556.field_39800)) {
            Optional<class_2561> targetName = params.comp_921();
            if (targetName.isPresent()) {
                String name = targetName.get().getString();
                // The target is looked up by its plain-text name. If tryFind returns null, the
                // message is recorded nowhere.
                Person receiver = Person.tryFind(name);
                if (receiver != null) {
                    chatManager.newPersonMessage(receiver, chatMessage);
                }
            }
        } else if (type.method_40225(class_2556.field_39881) || type.method_40225(class_2556.field_39882)) {
            chatManager.newTeamMessage(chatMessage);
        }
    }
}
