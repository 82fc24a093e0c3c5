/*
 * Owns one session's chats: a server group chat that always exists, an optional team chat, and
 * person chats. Person chats are kept both in a list sorted by lastMessageTime, newest first, and
 * in a map for lookup by Person. It tracks the selected chat, clearing a chat's unread count when
 * selected and incrementing it for messages that arrive elsewhere. submitMessage sends typed text
 * through the player's connection in a form chosen by the selected chat.
 */
package com.bradatec.chatscreen.chat;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;

import net.minecraft.class_310;

public class ChatManager {

    private static final ToLongFunction<? super PersonChat> LAST_MESSAGE_TIME = personChat -> personChat.lastMessageTime;

    public final GroupChat serverChat;
    public GroupChat teamChat = null;
    public final List<PersonChat> personChats;
    /**
     * Person defines hashCode but not equals, so lookups match the same instance, which Person.of
     * returns per UUID while its cache lasts.
     */
    private final Map<Person, PersonChat> personChatMap;

    private Chat selectedChat = null;

    public ChatManager() {
        serverChat = GroupChat.server();
        personChats = new ArrayList<>();
        personChatMap = new HashMap<>();
    }

    public GroupChat addTeamChat() {
        // Any existing team chat is replaced by a new empty one, which then becomes selected.
        teamChat = GroupChat.team();
        selectChat(teamChat);
        return teamChat;
    }

    public void removeTeamChat() {
        // Dropping the selection first keeps it from pointing at a chat that no longer exists.
        if (selectedChat == teamChat) selectedChat = null;
        teamChat = null;
    }

    public PersonChat addPersonChat(Person person, boolean select) {
        PersonChat chat = personChatMap.get(person);
        if (chat == null) {
            chat = new PersonChat(person);
            // A new chat is stamped with the current time in epoch milliseconds, as messages are,
            // so it sorts to the top before it has any message.
            chat.lastMessageTime = Instant.now().toEpochMilli();
            personChatMap.put(person, chat);
            personChats.add(chat);

            // Not re-sorted when the chat already exists; newPersonMessage sorts after each
            // message.
            sortPersonChats();
        }
        if (select) {
            selectChat(chat);
        }
        return chat;
    }

    public void removePersonChat(PersonChat chat) {
        // Going through selectChat(null) leaves nothing selected.
        if (chat == selectedChat) selectChat(null);
        personChats.remove(chat);
        personChatMap.remove(chat.person);
    }

    public void selectChat(Chat chat) {
        selectedChat = chat;
        if (selectedChat != null) {
            selectedChat.unreadMessages = 0;
        }
    }

    public boolean hasTeamChat() {
        return teamChat != null;
    }

    public Chat getSelectedChat() {
        return selectedChat;
    }

    public void newServerMessage(Message message) {
        serverChat.newMessage(message);
        if (selectedChat != serverChat) serverChat.unreadMessages++;
    }

    public void newTeamMessage(Message message) {
        // Team messages are dropped while there is no team chat.
        if (teamChat == null) return;
        teamChat.newMessage(message);
        if (selectedChat != teamChat) teamChat.unreadMessages++;
    }

    public void newPersonMessage(Person person, Message message) {
        PersonChat chat = personChatMap.get(person);
        // A first message from an unknown sender creates the chat without selecting it, so its
        // unread count becomes 1.
        if (chat == null) chat = addPersonChat(person, false);
        chat.newMessage(message);
        if (selectedChat != chat) chat.unreadMessages++;

        sortPersonChats();
    }

    private void sortPersonChats() {
        // 排序上次交流时间
        personChats.sort((c1, c2) -> Long.compare(LAST_MESSAGE_TIME.applyAsLong(c2), LAST_MESSAGE_TIME.applyAsLong(c1)));
    }

    public boolean submitMessage(String content) {
        class_310 client = class_310.method_1551();

        Chat chat = selectedChat;
        if (chat == null) return false;

        // Only an empty string is rejected; whitespace-only text is sent.
        if (content.isEmpty()) return false;

        client.field_1705.method_1743().method_1803(content);

        if (chat == serverChat) {
            // 公共频道
            client.field_1724.field_3944.method_45729(content);
        } else if (chat == teamChat) {
            // 队伍频道
            client.field_1724.field_3944.method_45730("teammsg " + content);
        } else if (chat instanceof PersonChat personChat) {
            // 私聊频道
            client.field_1724.field_3944.method_45730("msg " + personChat.person.getCachedName().getString() + " " + content);
        } else {
            // Any other Chat subclass is not sent.
            return false;
        }

        return true;
    }

    public List<Chat> getAllChats() {
        // A new list each call, ordered as server, team if present, then person chats in sorted
        // order.
        List<Chat> chats = new ArrayList<>();
        chats.add(serverChat);
        if (teamChat != null) chats.add(teamChat);
        chats.addAll(personChats);
        return chats;
    }

}
