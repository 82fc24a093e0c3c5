/*
 * Group chat used for the server and team channels, created only through server() and team(), each
 * of which returns a new instance with a fixed translatable name. It reports isGroup as true,
 * which makes messages show sender names and use taller layouts. Every instance draws the same
 * 16x16 avatar texture from the mod's resources.
 */
package com.bradatec.chatscreen.chat;

import com.bradatec.chatscreen.ChatScreenMain;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public class GroupChat extends Chat {

    private static final class_2561 NAME_SERVER = class_2561.method_43471("chat.server");
    private static final class_2561 NAME_TEAM = class_2561.method_43471("chat.team");

    private static final class_2960 GROUP_AVATAR = ChatScreenMain.modIdentifier("textures/gui/group_avatar.png");

    public static GroupChat server() {
        return new GroupChat(NAME_SERVER);
    }

    public static GroupChat team() {
        return new GroupChat(NAME_TEAM);
    }

    private GroupChat(class_2561 name) {
        super(name);
    }

    @Override
    public boolean isGroup() {
        return true;
    }

    @Override
    public void renderAvatar(class_332 context, int x, int y) {
        context.method_25290(class_10799.field_56883, GROUP_AVATAR, x, y, 0, 0, 16, 16, 16, 16);
    }
}
