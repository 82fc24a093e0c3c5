/*
 * Registers a key binding and a client end-of-tick handler that keeps one shared ChatManager alive
 * only while canUseChatScreen holds. The manager is created on the tick that condition turns true,
 * and it is dropped together with the remembered team and the Person cache on the tick it turns
 * false. The same handler opens ChatScreen when the key binding fires with no screen open, or
 * passes CHAT_SCREEN_NOT_AVAILABLE to the player while unavailable. It also adds or removes the
 * team chat whenever the player's team changes. Other code reaches the manager through
 * getCurrentManager, which is null while unavailable.
 */
package com.bradatec.chatscreen;

import com.bradatec.chatscreen.chat.ChatManager;
import com.bradatec.chatscreen.chat.Person;
import com.bradatec.chatscreen.screen.ChatScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_270;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatScreenMain implements ClientModInitializer {

    public static final String MOD_ID = "chatscreen";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static final class_304 OPEN_CHAT_SCREEN = new class_304(
            "key.chatscreen.open_chat_screen",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_C,
            class_304.class_11900.field_62557
    );

    private static final class_2561 CHAT_SCREEN_NOT_AVAILABLE = class_2561.method_43471("multiplayer.chatscreen.not_available");

    private static ChatManager currentManager;
    /**
     * Previous tick's team, compared by reference, so a switch from one team object to another
     * counts as a change even if both are non-null.
     */
    private static class_270 lastTeam;
    /**
     * Starts false, so the first tick with canUseChatScreen true creates the manager.
     */
    private static boolean lastConnected;

    public static class_2960 modIdentifier(String id) {
        return class_2960.method_60655(MOD_ID, id);
    }

    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(OPEN_CHAT_SCREEN);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // 检查是否启用界面
            boolean connected = canUseChatScreen(client);

            // 卸载/加载管理器
            if (connected != lastConnected) {
                if (connected) {
                    loadChatManager();
                } else {
                    unloadChatManager();
                }
                lastConnected = connected;
            }

            class_746 player = client.field_1724;

            // 检查快捷键
            if (OPEN_CHAT_SCREEN.method_1436() && client.field_1755 == null) {
                if (!connected) {
                    player.method_7353(CHAT_SCREEN_NOT_AVAILABLE, true);
                } else {
                    client.method_1507(new ChatScreen());
                }
            }

            // 检查队伍更改

            if (!connected || player == null) return;

            // Runs only when connected, which guarantees currentManager was created by
            // loadChatManager on this or an earlier tick.
            class_268 newTeam = player.method_5781();
            if (newTeam != lastTeam) {
                if (newTeam == null) {
                    currentManager.removeTeamChat();
                } else {
                    // Also runs when moving between two teams, and addTeamChat then replaces the
                    // team chat with a new empty one and selects it.
                    currentManager.addTeamChat();
                }
                lastTeam = newTeam;
            }

        });

        LOGGER.info("Chat Screen Initialized!");
    }

    private static boolean canUseChatScreen(class_310 client) {
        // && binds tighter than ||, so this needs field_1724 set and either method_1496 false, or
        // method_1576 non-null with method_3860 true.
        return client.field_1724 != null && (!client.method_1496() || client.method_1576() != null && client.method_1576().method_3860());
    }

    public static void loadChatManager() {
        currentManager = new ChatManager();
    }

    public static void unloadChatManager() {
        currentManager = null;
        // Cleared so that, after reconnecting, a player already in a team differs from null and
        // the new manager gets its team chat.
        lastTeam = null;
        // Person instances hold entries from the old session, so the cache is emptied with the
        // manager that used them.
        Person.clearCached();
    }

    public static ChatManager getCurrentManager() {
        return currentManager;
    }

}
