// Stand-in client: reads one host event a line, ticks the client after each and renders a frame,
// printing what the player sees (the frame's draw calls only for "render"). Events are listed in
// the README.
package standin.client;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1132;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_5522;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_7649;

import org.lwjgl.glfw.GLFW;

public final class Host {
    private final class_310 client = new class_310();
    private Map<String, class_268> teams = new HashMap<>();
    private BitSet hidden = new BitSet();
    private int mouseX;
    private int mouseY;

    public static void run(BufferedReader events, List<String> entrypoints, String modId) throws Exception {
        ClassLoader loader = Host.class.getClassLoader();
        var language = loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json");
        JsonParser.parseReader(new InputStreamReader(language, StandardCharsets.UTF_8)).getAsJsonObject()
                .entrySet().forEach(entry -> class_5250.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        Host host = new Host();
        host.client.method_1507(new TitleScreen());
        for (String entrypoint : entrypoints) {
            ((ClientModInitializer) Class.forName(entrypoint, true, loader).getConstructor().newInstance()).onInitializeClient();
        }
        for (String line; (line = events.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            host.handle(line);
            // The client ticks once per event line, not twenty times a second as in the game, so
            // wait lets time pass without any ticks.
            host.client.tick();
            host.frame(line.equals("render"));
        }
    }

    private void handle(String line) throws InterruptedException {
        String[] words = line.split(" ");
        String[] parts = line.split(" ", 3);
        String text = parts.length > 2 ? parts[2] : "";
        class_437 screen = client.field_1755;
        // With no screen open, typing, clicks and the wheel go to the world, which is not stood in for.
        if (screen == null && List.of("type", "click", "scroll").contains(words[0])) return;
        switch (words[0]) {
            case "join" -> connect(words[1], Arrays.asList(words).subList(2, words.length), null);
            case "world" -> connect(words[1], List.of(), new class_1132(line.endsWith(" lan")));
            case "leave" -> {
                client.field_1724 = null;
                client.server = null;
                client.method_1507(new TitleScreen());
            }
            case "joins" -> addPlayer(client.field_1724.field_3944, words[1]);
            case "leaves" -> {
                UUID uuid = profile(words[1]).id();
                client.field_1724.field_3944.players.remove(uuid);
                client.socialInteractionsManager.method_31341(uuid);
            }
            case "team" -> client.field_1724.team = words.length > 1 ? teams.computeIfAbsent(words[1], name -> new class_268()) : null;
            case "filter" -> {
                String[] range = (words[1].equals("all") ? "0-255" : words[1]).split("-");
                hidden = new BitSet();
                hidden.set(Integer.parseInt(range[0]), Integer.parseInt(range[1]) + 1);
            }
            case "public" -> receive(class_2556.field_11737, words[1], null, text);
            case "private" -> receive(class_2556.field_39799, words[1], null, text);
            case "private-sent" -> receive(class_2556.field_39800, client.field_1724.profile.name(), words[1], text);
            case "team-msg" -> receive(class_2556.field_39881, words[1], null, text);
            case "key" -> press(switch (words[1]) {
                case "Enter" -> GLFW.GLFW_KEY_ENTER;
                case "Escape" -> GLFW.GLFW_KEY_ESCAPE;
                case "Backspace" -> GLFW.GLFW_KEY_BACKSPACE;
                default -> Character.toUpperCase(words[1].charAt(0));
            });
            case "type" -> line.substring(Math.min(line.length(), 5)).chars().forEach(character -> screen.charTyped((char) character));
            case "move" -> moveMouse(words);
            case "click" -> {
                moveMouse(words);
                screen.method_25402(new class_11909(mouseX, mouseY, line.endsWith(" right") ? 1 : 0), false);
            }
            case "scroll" -> {
                moveMouse(words);
                screen.method_25401(mouseX, mouseY, 0, Double.parseDouble(words[3]));
            }
            case "wait" -> Thread.sleep(Long.parseLong(words[1]));
            case "render" -> { }
            default -> System.out.println("[error] unknown event");
        }
    }

    private static GameProfile profile(String name) {
        // IDs come from the name alone; the game uses account IDs, or in offline mode hashes the
        // name prefixed with OfflinePlayer:.
        return new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
    }

    private void connect(String me, List<String> others, class_1132 server) {
        client.server = server;
        class_634 networkHandler = new class_634(client);
        client.field_1724 = new class_746(profile(me), networkHandler);
        teams = new HashMap<>();
        addPlayer(networkHandler, me);
        others.forEach(name -> addPlayer(networkHandler, name));
        client.method_1507(null);
    }

    private void addPlayer(class_634 networkHandler, String name) {
        class_640 entry = new class_640(profile(name));
        networkHandler.players.put(entry.method_2966().id(), entry);
        client.socialInteractionsManager.method_31337(entry);
    }

    private void receive(class_5321<class_2556> type, String sender, String target, String text) {
        if (client.field_1724.field_3944.method_2874(sender) == null) {
            System.out.println("[error] no player " + sender);
            return;
        }
        client.field_1724.field_3944.receive(type, sender, text, target, new class_7649(hidden));
        hidden = new BitSet();
    }

    private void press(int key) {
        if (client.field_1755 != null) {
            client.field_1755.method_25404(new class_11908(key));
        } else if (key == GLFW.GLFW_KEY_P) {
            client.method_1507(new class_5522(null));
        } else {
            class_304.onKeyPressed(key);
        }
    }

    /**
     * The game draws a frame with the mouse at its new place before a click or the wheel acts.
     */
    private void moveMouse(String[] words) {
        mouseX = Integer.parseInt(words[1]);
        mouseY = Integer.parseInt(words[2]);
        frame(false);
    }

    private void frame(boolean print) {
        // Only an open screen is drawn; the world and HUD that the game also draws each frame are
        // left out.
        if (client.field_1755 != null) client.field_1755.method_25394(new class_332(print), mouseX, mouseY, 0);
    }

    private static final class TitleScreen extends class_437 {
        TitleScreen() {
            super(class_2561.method_43470("Title"));
        }

        @Override
        public boolean method_25421() {
            return false;
        }

        @Override
        public void method_25419() {
        }
    }
}
