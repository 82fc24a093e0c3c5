/*
 * Holds one conversation's messages and scroll state, and draws both its entry in the chat list
 * and its message history. Messages are kept newest first. While the view is scrolled up, incoming
 * messages wait in newMessages so the visible content does not shift. They move over all at once
 * in scrollToBottom, or a few at a time in renderMessages as scrolling goes below zero.
 * renderMessages also clamps scrollAmount at the oldest message and recomputes scrolled on every
 * frame. Subclasses supply isGroup and the avatar.
 */
package com.bradatec.chatscreen.chat;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5481;

public abstract class Chat {

    public class_2561 name;

    /**
     * Newest first, because newMessage and both drains use addFirst; renderMessages relies on this
     * to draw upward from the bottom.
     */
    private final Deque<Message> messages;
    /**
     * Oldest first, because newMessage uses addLast and poll takes from the head, so messages move
     * into messages in arrival order.
     */
    private final Deque<Message> newMessages;
    private boolean scrolled = false;

    public long lastMessageTime;
    private String tempMessage = null;

    public int unreadMessages = 0;

    /**
     * Pixel offset added to the bottom edge: 0 shows the newest message, larger values push the
     * history down to reveal older ones, and negative values are a pending scroll past the bottom.
     */
    private double scrollAmount = 0;
    private boolean lastScrollDown = false;

    public Chat(class_2561 name) {
        this.name = name;

        this.messages = new ArrayDeque<>();
        this.newMessages = new ArrayDeque<>();
    }

    public void newMessage(Message message) {
        lastMessageTime = message.time;
        if (scrolled) {
            // 如果之前被向上滚动过，不改变scrollAmount，而是把信息储存起来，等到向下滚动到底时再接受
            newMessages.addLast(message);
        } else {
            // scrollAmount没有变化，信息可以直接接受
            messages.addFirst(message);
        }

        // Updated even when the message is held back, so the list preview always shows the latest
        // text.
        tempMessage = message.getTempMessage();
    }

    public abstract boolean isGroup();

    public boolean isScrolled() {
        return scrolled;
    }

    public void scroll(double scrollAmount) {
        // Scrolling down while already at the bottom is ignored, so scrollAmount only goes
        // negative while scrolled.
        if (!scrolled && scrollAmount < 0) {
            lastScrollDown = false;
            return;
        }
        this.scrollAmount += scrollAmount;
        if (scrollAmount < 0) {
            lastScrollDown = true;
        } else if (scrollAmount > 0) {
            lastScrollDown = false;
        }
    }

    public boolean isLastScrollDown() {
        return lastScrollDown;
    }

    public int newMessagesCount() {
        return newMessages.size();
    }

    protected int getNameColor() {
        return 0xffffffff;
    }

    public void render(class_332 context, int x, int y, class_327 textRenderer) {
        // 绘制名称
        context.method_51439(textRenderer, name, x + 24, y + 5, getNameColor(), false);

        // 绘制临时信息
        if (tempMessage != null) {
            class_2561 temp = class_2561.method_43470(textRenderer.method_27523(tempMessage, 66));
            context.method_51439(textRenderer, temp, x + 24, y + 17, 0xffe3d4d1, false);
        }

        // 绘制头像
        renderAvatar(context, x + 4, y + 8);
        if (unreadMessages > 0) {
            // Counts of 100 or more are shown as "99+".
            String unread = unreadMessages < 100 ? String.valueOf(unreadMessages) : "99+";
            int width = textRenderer.method_1727(unread);
            // Subtracting the text width right-aligns the count so it ends at x + 20.
            context.method_51433(textRenderer, unread, x + 20 - width, y + 3, 0xffff0000, true);
        }
    }

    public void scrollToBottom() {
        scrolled = false;
        while (true) {
            Message message = newMessages.poll();
            // Once every pending message has moved, the view rests exactly at the bottom.
            if (message == null) {
                scrollAmount = 0;
                lastScrollDown = false;
                return;
            }
            messages.addFirst(message);
        }
    }

    public Message renderMessages(class_332 context, int left, int top, int right, int bottom, class_327 textRenderer, boolean mouseIn, int mouseY) {
        int width = right - left;

        // 调整滚动偏移量
        if (scrollAmount < 0) {
            if (scrolled) {
                // 滚动到底部，获取所有信息直到上边界充满
                while (true) {
                    Message message = newMessages.poll();
                    if (message == null) break;
                    int h = estimateMessageHeight(message, textRenderer, width);
                    scrollAmount += h;
                    messages.addFirst(message);
                    if (scrollAmount >= 0) break;
                }
                // Stays at the bottom when all pending messages together were shorter than the
                // scroll.
                if (scrollAmount < 0) scrollAmount = 0;
            } else {
                // 无消息可显示，直接归零偏移量
                scrollAmount = 0;
            }
        }

        // 判断滚动状态
        scrolled = !newMessages.isEmpty() || scrollAmount != 0;
        if (!scrolled) lastScrollDown = false;

        Message hoveredMessage = null;

        // Bottom edge of the newest message; each message is drawn above the previous one.
        int yb = bottom + (int) scrollAmount;

        for (Message message : messages) {
            // 绘制消息
            int h = message.render(context, left, yb, bottom, right, textRenderer, isGroup());

            yb -= h;

            if (mouseIn && mouseY >= yb && mouseY < yb + h) {
                hoveredMessage = message;
            }

            // Messages above the top edge are not visited.
            if (yb < top) break;
        }

        // 输出并检查是否符合剪裁边界
        yb -= 2;

        // A gap above the oldest message means the view went past it; for example, yb ending at
        // top + 30 takes 30 off scrollAmount for the next frame.
        if (yb > top) {
            scrollAmount -= (yb - top);
        }

        return hoveredMessage;

    }

    /**
     * Wraps at width - 28 with 10px per line, plus 17 in groups or 5 otherwise; three lines in a
     * group give 47.
     */
    public int estimateMessageHeight(Message message, class_327 textRenderer, int width) {
        int contentMaxWidth = width - 28;
        List<class_5481> lines = textRenderer.method_1728(message.content, contentMaxWidth);
        int contentHeight = lines.size() * 10;
        return contentHeight + (isGroup() ? 17 : 5);
    }

    public abstract void renderAvatar(class_332 context, int x, int y);

}
