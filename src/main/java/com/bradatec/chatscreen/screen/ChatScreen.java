/*
 * Draws a fixed 322 by 202 chat window centred on the screen. The left side holds a list of chats
 * showing six rows at a time; the right side holds the selected chat's header, its clipped
 * messages and an input box. Render works out the hovered chat, hovered message and button hover
 * flags on every frame, and the click and scroll handlers act on those flags from the last frame.
 * While a right-click RCContext menu is open, it swallows clicks and scrolls and turns off all
 * other hovering. Typed text is normalized and submitted through the ChatManager.
 */
package com.bradatec.chatscreen.screen;

import com.bradatec.chatscreen.ChatScreenMain;
import com.bradatec.chatscreen.chat.Chat;
import com.bradatec.chatscreen.chat.ChatManager;
import com.bradatec.chatscreen.chat.Message;
import com.bradatec.chatscreen.chat.Person;
import com.bradatec.chatscreen.chat.PersonChat;
import com.bradatec.chatscreen.screen.rc.RCContext;
import com.bradatec.chatscreen.screen.social.MySocialInteractionsScreen;

import java.util.List;

import net.minecraft.class_10799;
import net.minecraft.class_11876;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3544;
import net.minecraft.class_437;

import org.apache.commons.lang3.StringUtils;

public class ChatScreen extends class_437 {
    private static final class_2960 GUI_TEXTURE = ChatScreenMain.modIdentifier("textures/gui/chat_screen.png");

    private static final class_2561 NO_CHAT = class_2561.method_43471("chat_screen.no_chat");
    private static final class_2561 INPUT_EMPTY = class_2561.method_43471("chat_screen.input_empty")
            .method_27692(class_124.field_1080);
    private static final class_2561 DELETE_PERSON = class_2561.method_43471("rc.delete_person");
    private static final class_2561 ADD_PERSON = class_2561.method_43471("chat_screen.add_person");
    private static final class_2561 SCROLL_TO_BOTTOM = class_2561.method_43471("chat_screen.scroll_to_bottom");
    private static final class_2561 OFFLINE = class_2561.method_43471("chat_screen.offline");
    private static final class_2561 COPY_AS_TEXT = class_2561.method_43471("rc.copy_as_text");

    /**
     * The window's size, equal to the region drawn from the 512 by 512 GUI texture.
     */
    private final int screenWidth = 322;
    private final int screenHeight = 202;

    /**
     * Top-left corner of the window, centred in method_25426. Every other position is an offset
     * from it; for example, a 480-wide screen gives bx = (480 - 322) / 2 = 79.
     */
    private int bx;
    private int by;

    /**
     * Taken once in the constructor, so this screen keeps using that manager even if the current
     * one changes later.
     */
    public final ChatManager chatManager;

    /**
     * A double, so fractional wheel amounts build up. fixScrollAmount clamps it every frame, and
     * getCSA truncates it to the index of the first visible chat.
     */
    private double contactsScrollAmount = 0;

    private MyEditBoxWidget inputBox;

    /**
     * Set during render and read in method_25402, so clicks act on whatever was under the mouse in
     * the last frame drawn.
     */
    private Chat hoveredChat = null;
    private Message hoveredMessage = null;

    /**
     * The open right-click menu, or null. While set, it takes every click and scroll and
     * suppresses all hover highlighting.
     */
    private RCContext rcContext;

    private boolean addPersonHovered = false, toBottomHovered = false;

    public ChatScreen() {
        super(class_2561.method_43473());
        this.chatManager = ChatScreenMain.getCurrentManager();
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        method_57735(context);
        context.method_25290(class_10799.field_56883, GUI_TEXTURE, bx, by, 0, 0, screenWidth, screenHeight, 512, 512);
    }

    public boolean checkCanChat() {
        var selectedChat = chatManager.getSelectedChat();
        // Chatting is blocked when no chat is selected, or when the selected chat is a PersonChat
        // whose person is offline.
        return selectedChat != null && !(selectedChat instanceof PersonChat personChat && personChat.person.offline);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        bx = (field_22789 - screenWidth) / 2;
        by = (field_22790 - screenHeight) / 2;

        inputBox = new MyEditBoxWidget(field_22787.field_1772, bx + 108, by + 161, 205, 32, INPUT_EMPTY, class_2561.method_43473());
        inputBox.method_44402(256);
        method_37063(inputBox);
        // Sets the starting state of the input box. Render repeats this check every frame, because
        // the selection or the person's online state can change while the screen is open.
        boolean canChat = checkCanChat();
        inputBox.field_22763 = canChat;
        inputBox.field_22764 = canChat;
        if (!canChat) {
            inputBox.method_25365(false);
        }

        // Initialising the screen again discards any open menu.
        rcContext = null;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        class_327 font = field_22787.field_1772;
        List<Chat> chats = chatManager.getAllChats();
        Chat selectedChat = chatManager.getSelectedChat();

        // Clamped every frame because the number of chats can shrink between frames.
        fixScrollAmount(chats.size());
        int csa = getCSA();
        int tx0 = bx + 7;
        int tx1 = bx + 100;
        int ty = by + 9;
        hoveredChat = null;
        // Shows at most six 30-pixel rows starting at csa. For example, with 10 chats and csa 4,
        // the rows show chats 4 through 9.
        for (int i = 0; i < 6 && (i + csa) < chats.size(); i++) {
            Chat chat = chats.get(i + csa);
            // A row counts as hovered only while no menu is open. The hover tint is drawn before
            // the selection tint, so a selected row under the mouse gets both.
            if (rcContext == null && mouseX >= tx0 && mouseX < tx1 && mouseY >= ty && mouseY < (ty + 30)) {
                context.method_25294(tx0, ty, tx1, ty + 30, 0x6BFFFFFF);
                hoveredChat = chat;
                context.method_74037(class_11876.field_62455);
            }
            if (selectedChat == chat) {
                context.method_25294(tx0, ty, tx1, ty + 30, 0x44FFFFFF);
            }
            chat.render(context, tx0, ty, font);
            ty += 30;
        }

        boolean offlineHovered = false;
        if (selectedChat == null) {
            context.method_51439(font, NO_CHAT, bx + 112, by + 10, 0xFF404040, false);
        } else {
            selectedChat.renderAvatar(context, bx + 107, by + 6);
            class_2561 text = selectedChat.name;
            int tx = bx + 128;
            int ty2 = by + 10;

            context.method_51439(font, text, tx, ty2, 0xFF404040, false);
            if (selectedChat instanceof PersonChat personChat && personChat.person.offline) {
                int width = font.method_27525(text);
                // The offline marker is a 5-pixel grey square placed 5 pixels after the end of the
                // name, and that same square is its hover area.
                int tox = tx + width + 5;
                int toy = ty2 + 2;

                context.method_25294(tox, toy, tox + 5, toy + 5, 0xFF555555);

                // The hover box is the square itself.
                if (mouseX >= tox && mouseX < (tox + 5) && mouseY >= toy && mouseY < (toy + 5)) {
                    offlineHovered = true;
                }
            }
        }

        // add person button
        addPersonHovered = false;
        int bux = bx + 299;
        int buy = by + 7;
        if (rcContext == null && mouseX >= bux && mouseX < (bux + 12) && mouseY >= buy && mouseY < (buy + 12)) {
            addPersonHovered = true;
            context.method_25294(bux, buy, bux + 12, buy + 12, 0x44FFFFFF);
            context.method_74037(class_11876.field_62455);
        }

        hoveredMessage = null;
        if (selectedChat != null) {
            int left = bx + 106;
            int right = bx + 315;
            int top = by + 26;
            int bottom = by + 158;

            // Clips message drawing to this rectangle; the clip is removed right after.
            context.method_44379(left, top, right, bottom);

            boolean mouseIn = (rcContext == null) && (mouseX >= left) && (mouseX < right);
            // mouseIn is false while a menu is open or the pointer is outside the area
            // horizontally. The returned message, possibly null, becomes the right-click target.
            hoveredMessage = selectedChat.renderMessages(context, left, top, right, bottom, font, mouseIn, mouseY);

            context.method_44380();
        }

        boolean canChat = checkCanChat();
        inputBox.field_22763 = canChat;
        inputBox.field_22764 = canChat;
        if (!canChat) {
            inputBox.method_25365(false);
        }

        toBottomHovered = false;
        // The jump-to-bottom button appears when there are unread messages or when
        // isLastScrollDown is true.
        if (selectedChat != null && (selectedChat.newMessagesCount() > 0 || selectedChat.isLastScrollDown())) {
            int tox = bx + 202;
            int toy = by + 148;
            int nmc = selectedChat.newMessagesCount();
            if (nmc > 0) {
                context.method_25290(class_10799.field_56883, GUI_TEXTURE, tox, toy, 349, 5, 17, 9, 512, 512);
                // Counts of 100 or more show as 99+. The text is centred by offsetting half its
                // width from x + 9 on the 17-wide badge.
                String count = nmc < 100 ? String.valueOf(nmc) : "99+";
                int width = font.method_1727(count);
                context.method_51433(font, count, tox + 9 - width / 2, toy + 1, 0xFFFFFFFF, false);
            } else {
                context.method_25290(class_10799.field_56883, GUI_TEXTURE, tox, toy, 327, 5, 17, 9, 512, 512);
            }

            if (rcContext == null && mouseX >= tox && mouseX < tox + 17 && mouseY >= toy && mouseY < (toy + 9)) {
                toBottomHovered = true;
                context.method_25294(tox, toy, tox + 17, toy + 9, 0x44FFFFFF);
                context.method_74037(class_11876.field_62455);
            }
        }

        // Tooltips are drawn after all widgets so they sit on top, and the menu is drawn after the
        // tooltips.
        if (addPersonHovered) {
            context.method_51438(font, ADD_PERSON, mouseX, mouseY);
        }
        if (toBottomHovered) {
            context.method_51438(font, SCROLL_TO_BOTTOM, mouseX, mouseY);
        }
        if (offlineHovered) {
            context.method_51438(font, OFFLINE, mouseX, mouseY);
        }

        if (rcContext != null) {
            rcContext.render(context, mouseX, mouseY, font);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Double clicks go straight to the default handling.
        if (doubled) return super.method_25402(click, true);
        double mouseX = click.comp_4798(), mouseY = click.comp_4799();
        int button = click.method_74245();
        if (rcContext != null) {
            // Every click is consumed while a menu is open. The menu closes only when
            // onMouseClicked returns true.
            boolean inside = rcContext.onMouseClicked((int)mouseX, (int)mouseY);
            if (inside) {
                rcContext = null;
            }
            return true;
        }
        // Left clicks are tested in order: scroll-to-bottom, then add person, then a chat row.
        // Clicking the chat that is already selected is consumed without reselecting it.
        if (button == 0) {
            Chat selectedChat = chatManager.getSelectedChat();
            if (toBottomHovered && selectedChat != null) {
                selectedChat.scrollToBottom();
                return true;
            }
            if (addPersonHovered) {
                field_22787.method_1507(new MySocialInteractionsScreen(this));
                return true;
            }
            if (hoveredChat != null) {
                if (hoveredChat != selectedChat) {
                    chatManager.selectChat(hoveredChat);
                }
                return true;
            }
        } else if (button == 1) {
            // Right-clicking a person chat row offers deletion. Otherwise, on a message, the menu
            // offers copying and, unless the sender's isMe is true, starting a chat with the
            // sender.
            if (hoveredChat instanceof PersonChat personChat) {
                rcContext = RCContext.builder((int) mouseX, (int) mouseY)
                        .addButton(DELETE_PERSON, () -> chatManager.removePersonChat(personChat)).build();
                return true;
            } else if (hoveredMessage != null) {
                // Copied into a local so the menu lambdas keep this message after render resets
                // the field.
                Message hoveredMessage = this.hoveredMessage;
                var builder = RCContext.builder((int)mouseX, (int)mouseY);
                Person person = hoveredMessage.sender;
                if (!person.isMe()) {
                    builder.addButton(class_2561.method_43469("rc.chat_with", person.getCachedName()), () -> chatManager.addPersonChat(person, true));
                }
                builder.addButton(COPY_AS_TEXT, () -> copyToClipboard(hoveredMessage.content));
                rcContext = builder.build();
                return true;
            }
        }

        return super.method_25402(click, false);
    }

    private void fixScrollAmount(int size) {
        // Keeps the last six chats filling the list; for example, with 8 chats an amount of 5
        // becomes 2. With fewer than six chats, size - 6 is negative and the next check raises it
        // to 0.
        if (contactsScrollAmount + 6 > size) {
            contactsScrollAmount = size - 6;
        }
        if (contactsScrollAmount < 0) {
            contactsScrollAmount = 0;
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (rcContext != null) return true;
        if (mouseX >= bx + 7 && mouseX < bx + 100 && mouseY >= by + 7 && mouseY < by + 195) {
            // A positive vertical amount lowers the first shown index. Any overshoot is clamped on
            // the next render.
            contactsScrollAmount -= verticalAmount;
            return true;
        }
        Chat selectedChat = chatManager.getSelectedChat();
        if (selectedChat != null && mouseX >= bx + 106 && mouseX < bx + 315 && mouseY >= by + 26 && mouseY < by + 158) {
            // Each wheel unit scrolls the messages by 8.
            selectedChat.scroll(verticalAmount * 8);
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // The box is cleared and the chat scrolled to the bottom only when submitMessage returns
        // true; otherwise the typed text stays in the box.
        if (inputBox.method_25370() && input.method_74230()) {
            Chat selectedChat = chatManager.getSelectedChat();
            if (selectedChat != null) {
                String content = normalize(inputBox.method_44405());
                if (chatManager.submitMessage(content)) {
                    inputBox.method_44400("");
                    selectedChat.scrollToBottom();
                    return true;
                }
            }
        }

        // The open-chat key closes the screen only while the input box is unfocused, so the same
        // key can still be typed into the box.
        if (!inputBox.method_25370() && ChatScreenMain.OPEN_CHAT_SCREEN.method_1417(input)) {
            field_22787.method_1507(null);
            return true;
        }
        return super.method_25404(input);
    }

    public static String normalize(String chatText) {
        // Trims the text and collapses runs of whitespace to single spaces before method_43681.
        // For example, "  hi   there " reaches that call as "hi there".
        return class_3544.method_43681(StringUtils.normalizeSpace(chatText.trim()));
    }

    private void copyToClipboard(class_2561 text) {
        field_22787.field_1774.method_1455(text.getString());
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private int getCSA() {
        // Truncates toward zero. After fixScrollAmount the value is not negative, so 2.7 gives
        // index 2.
        return (int)contactsScrollAmount;
    }
}
