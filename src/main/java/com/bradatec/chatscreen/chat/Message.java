/*
 * One message: time, sender and content, all fixed at construction. outgoing comes from
 * sender.isMe() and decides which side the message is drawn on. render draws the message upward
 * from a given bottom edge and returns its height, so Chat.renderMessages can stack messages from
 * the newest upward.
 */
package com.bradatec.chatscreen.chat;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5481;

public class Message {

    public final long time;
    public final Person sender;
    public final boolean outgoing;
    public final class_2561 content;

    public Message(long time, Person sender, class_2561 content) {
        this.time = time;
        this.sender = sender;
        this.outgoing = sender.isMe();
        this.content = content;
    }

    public String getTempMessage() {
        return content.getString();
    }

    public int render(class_332 context, int left, int bottom, int screenBottom, int right, class_327 textRenderer, boolean group) {
        // Wraps 40px narrower than the area to leave room for an avatar at either side.
        int contentMaxWidth = right - left - 40;
        List<class_5481> lines = textRenderer.method_1728(content, contentMaxWidth);

        int contentHeight = lines.size() * 10;
        // 10px per line plus 18 in groups, for the name row, or 4 otherwise, with a 20px minimum
        // for the avatar: one line in a person chat gives max(14, 20) = 20, and two lines in a
        // group give 38.
        int fullHeight = Math.max(contentHeight + (group ? 18 : 4), 20);

        int top = bottom - fullHeight;

        // Entirely below the visible bottom, so it is not drawn, but the height is still returned
        // so the messages above stay in place.
        if (top > screenBottom) return fullHeight;

        top += 3;

        // 绘制头像
        sender.drawAvatar(context, outgoing ? (right - 17) : (left + 1), top);

        // 绘制名称
        if (group) {
            class_2561 name = sender.getCachedName();
            int x = outgoing ? (right - 20 - textRenderer.method_27525(name)) : (left + 20);
            context.method_51439(textRenderer, name, x, top, 0xff000000, false);
        }

        // Content starts below the name row.
        if (group) top += 11;

        // 绘制消息内容
        for (class_5481 line : lines) {
            // Outgoing lines end 20px from the right edge; others start 20px from the left.
            int x0 = outgoing ? (right - 20 - textRenderer.method_30880(line)) : (left + 20);
            context.method_51430(textRenderer, line, x0, top, 0xffffffff, true);
            top += 10;
        }

        return fullHeight;
    }
}
