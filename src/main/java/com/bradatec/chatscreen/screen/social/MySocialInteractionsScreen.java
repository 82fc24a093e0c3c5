/*
 * Extends class_5522 and keeps the ChatScreen it was opened from, so that a chosen UUID can start
 * a chat there.
 */
package com.bradatec.chatscreen.screen.social;

import com.bradatec.chatscreen.chat.Person;
import com.bradatec.chatscreen.screen.ChatScreen;

import java.util.UUID;

import net.minecraft.class_5522;

public class MySocialInteractionsScreen extends class_5522 {

    /**
     * Kept typed as ChatScreen so that startChatAndClose can reach its chatManager.
     */
    private final ChatScreen parent;

    public MySocialInteractionsScreen(ChatScreen parent) {
        super(parent);
        this.parent = parent;
    }

    public void startChatAndClose(UUID uuid) {
        parent.chatManager.addPersonChat(Person.of(uuid), true);
        method_25419();
    }
}
