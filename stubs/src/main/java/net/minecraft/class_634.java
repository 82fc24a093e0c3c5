// Stand-in for Minecraft's ClientPlayNetworkHandler, with the answers the game's server sends back.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.time.Instant;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class class_634 {
    public final Map<UUID, class_640> players = new LinkedHashMap<>();
    private final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }

    public class_640 method_2871(UUID uuid) {
        return players.get(uuid);
    }

    public class_640 method_2874(String name) {
        return players.values().stream().filter(entry -> entry.method_2966().name().equals(name)).findFirst().orElse(null);
    }

    public void method_45729(String message) {
        System.out.println("[send chat] " + message);
        receive(class_2556.field_11737, client.field_1724.profile.name(), message, null, new class_7649(new BitSet()));
    }

    public void method_45730(String command) {
        System.out.println("[send command] " + command);
        String me = client.field_1724.profile.name();
        String[] words = command.split(" ", 3);
        // Only msg naming a listed player, and teammsg while on a team, are echoed back as chat;
        // any other command is just printed.
        if (words[0].equals("msg") && words.length == 3 && method_2874(words[1]) != null) {
            receive(class_2556.field_39800, me, words[2], words[1], new class_7649(new BitSet()));
        } else if (words[0].equals("teammsg") && client.field_1724.team != null) {
            receive(class_2556.field_39882, me, command.substring("teammsg ".length()), null, new class_7649(new BitSet()));
        }
    }

    /**
     * A chat message from the server, sent by a listed player; target is the other party of an
     * outgoing private message.
     */
    public void receive(class_5321<class_2556> type, String sender, String text, String target, class_7649 filterMask) {
        GameProfile profile = method_2874(sender).method_2966();
        class_2556.class_7602 params = new class_2556.class_7602(key -> key == type, Optional.ofNullable(target).map(class_2561::method_43470));
        client.messageHandler.method_44943(params, new class_7471(text, filterMask), class_2561.method_43470("<" + sender + "> " + text), profile, false, Instant.now());
    }
}
