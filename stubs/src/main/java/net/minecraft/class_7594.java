// Stand-in for Minecraft's MessageHandler: shows a received chat message in the chat HUD.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.time.Instant;

public class class_7594 {
    private final class_310 client;

    public class_7594(class_310 client) {
        this.client = client;
    }

    public boolean method_44943(class_2556.class_7602 params, class_7471 message, class_2561 decorated, GameProfile sender, boolean onlyShowSecureChat, Instant receptionTimestamp) {
        class_7649 filterMask = message.filterMask();
        // Shows each message at once, skipping the game's hidden-sender checks and chat delay.
        client.field_1705.method_1743().method_44811(filterMask.method_45087() ? decorated : filtered(filterMask, message, sender), null, null);
        return true;
    }

    private static class_2561 filtered(class_7649 filterMask, class_7471 message, GameProfile sender) {
        class_2561 content = filterMask.method_46256(message.method_44862());
        return class_2561.method_43470("<" + sender.name() + "> " + (content == null ? "" : content.getString()));
    }
}
