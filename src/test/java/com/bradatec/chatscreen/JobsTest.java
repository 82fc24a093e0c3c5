/*
 * Runs end-to-end scenarios: each test feeds a newline-separated event script to Launcher.launch,
 * captures what it prints and looks for expected lines such as screen changes, sent commands,
 * clipboard text and draw calls with colour and position. Output is often split on "> render", so
 * frames[i] holds what follows the i-th render up to the next one.
 */
package com.bradatec.chatscreen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import standin.Launcher;

/**
 * One test a job: the mod as the stand-in loader joins it, driven by host events. The chat
 * screen's panel is at 79,34: contact rows from y 43 every 30 px, the input box at 300,210.
 */
class JobsTest {

    static String run(String events) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Launcher.launch(new StringReader(events));
        } finally {
            // Restored in finally so a failing launch does not leave later tests printing into
            // this buffer.
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static void assertShows(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), () -> "missing <" + part + "> in\n" + out);
    }

    @Test
    void loadsWithMixinsAndKey() throws Exception {
        assertShows(run("join Steve\nkey C"),
                "class_7594 <- com.bradatec.chatscreen.mixin.MessageHandlerMixin",
                "class_5519 <- com.bradatec.chatscreen.mixin.SIPLEMixin",
                "class_5520 <- com.bradatec.chatscreen.mixin.SocialInteractionsManagerMixin",
                "Chat Screen Initialized!", "> key C\n[screen] ChatScreen\n");
    }

    @Test
    void followsTheSession() throws Exception {
        String out = run("join Steve Bob\nprivate Bob hi\nleave\njoin Steve Bob\nkey C\nrender");
        assertFalse(out.contains("text \"Bob\""), out);
        // A singleplayer world refuses the screen unless it is opened to LAN, as the next run
        // checks.
        assertShows(run("world Steve\nkey C"), "[action bar] The chat screen is only available in multiplayer");
        assertShows(run("world Steve lan\nkey C"), "[screen] ChatScreen");
    }

    @Test
    void opensAndCloses() throws Exception {
        // The third C reopens the screen; once the box at 300,210 is clicked, C no longer closes
        // it and only Escape does.
        String out = run("join Steve\nkey C\nkey C\nkey C\nclick 120 50\nclick 300 210\nkey C\nkey Escape");
        assertShows(out, "> key C\n[screen] ChatScreen\n> key C\n[screen] none\n",
                "> click 300 210\n> key C\n> key Escape\n[screen] none\n");
        assertFalse(out.contains("pauses"), out);
    }

    @Test
    void mirrorsReceivedChat() throws Exception {
        // Rows start at y 43 every 30 px, with names 5 px and previews 17 px below a row's top, so
        // Bob in row two has his name at 78, preview at 90 and a red unread count.
        assertShows(run("join Steve Alex Bob\npublic Alex hello\nprivate Bob psst\nkey C\nrender"),
                "text \"hello\" #ffe3d4d1 @110,60", "text \"Bob\" #ffffffff @110,78",
                "text \"psst\" #ffe3d4d1 @110,90", "text \"1\" #ffff0000 @100,76", "No chat selected");
    }

    @Test
    void teamChatFollowsTheTeam() throws Exception {
        String out = run("join Steve Bob\nteam red\nteam-msg Bob old\nkey C\nrender\nteam blue\nrender\nteam\nrender");
        String[] frames = out.split("> render");
        // Changing team keeps the Team chat but drops its messages; leaving every team removes it
        // and the selection.
        assertShows(frames[1], "text \"Team\" #ff404040 @207,44", "text \"old\"");
        assertShows(frames[2], "text \"Team\" #ff404040 @207,44");
        assertFalse(frames[2].contains("old"), frames[2]);
        assertShows(frames[3], "No chat selected");
        assertFalse(frames[3].contains("Team"), frames[3]);
    }

    @Test
    void browsesChats() throws Exception {
        String out = run("join Steve Bob\n" + "private Bob m\n".repeat(100) + "key C\nrender\nclick 120 80\nrender");
        String[] frames = out.split("> render");
        // The badge ends at x 106 either way: "1" is 6 px wide at 100, "99+" 18 px at 88, and 100
        // messages cap at 99+.
        assertShows(frames[1], "text \"99+\" #ffff0000 @88,76", "No chat selected");
        assertShows(frames[2], "fill 93x30 #44ffffff @86,73", "text \"Bob\" #ff404040 @207,44");
        assertFalse(frames[2].contains("99+"), frames[2]);
    }

    @Test
    void readsAndScrollsMessages() throws Exception {
        // Fourteen messages overflow the view, so m6 stays out of sight until a scroll of 10
        // brings it in.
        String out = run("join Steve Alex\nkey C\nclick 120 50\n" + IntStream.range(0, 14).mapToObj(i -> "public Alex m" + i + "\n").collect(Collectors.joining())
                + "render\nscroll 300 120 10\nrender\npublic Alex new\nrender\nclick 285 185\nrender");
        String[] frames = out.split("> render");
        assertShows(frames[1], "text \"m13\" #ffffffff @205,178");
        assertFalse(frames[1].contains("\"m6\""), frames[1]);
        assertShows(frames[2], "\"m6\"");
        // While scrolled up, a new message is held behind a count at 287,183; clicking it returns
        // to the bottom, where the newest sits at 205,178.
        assertShows(frames[3], "text \"1\" #ffffffff @287,183");
        assertFalse(frames[3].contains("\"new\" #ffffffff"), frames[3]);
        assertShows(frames[4], "text \"new\" #ffffffff @205,178");
    }

    @Test
    void sendsToTheSelectedChat() throws Exception {
        String out = run("join Steve Bob\nprivate Bob hi\nkey C\nclick 120 80\nclick 300 210\ntype   see   you \nkey Enter\nrender");
        // Runs of spaces collapse before the text enters the history and goes out as a msg command
        // to the selected contact.
        assertShows(out, "[chat history] see you\n[send command] msg Bob see you\n", "text \"see you\" #ffffffff @332,175");
        assertFalse(out.contains("@191,199"), out);
    }

    @Test
    void showsWhoIsOffline() throws Exception {
        String out = run("join Steve Bob\nprivate Bob hi\nkey C\nclick 120 80\nleaves Bob\nleaves Nobody\nmove 234 50\nrender\njoins Bob\nrender");
        String[] frames = out.split("> render");
        // Leaving greys the name, adds a grey dot with an Offline tooltip and hides the input box;
        // rejoining restores the name and the box.
        assertShows(frames[1], "text \"Bob\" #ffbbbbbb @110,78", "fill 5x5 #ff555555 @230,46", "tooltip \"Offline\" @234,50");
        assertFalse(frames[1].contains("Type a message"), frames[1]);
        assertShows(frames[2], "text \"Bob\" #ffffffff @110,78", "Type a message");
    }

    @Test
    void startsAChatFromTheSocialScreen() throws Exception {
        String out = run("join Steve Alex Bob\nprivate Bob hi\nkey C\nclick 380 45\nmove 285 70\nwait 600\nrender\nclick 285 70\nrender\nkey Escape\nkey P\nrender");
        String[] frames = out.split("> render");
        // Sprites sit 24 px apart with none on the first row; hovering 600 ms shows the tooltip,
        // and clicking opens the chat screen with Alex selected.
        assertShows(frames[1], "sprite chatscreen:social_interactions/start_chat_button_highlighted 20x20 @278,66",
                "sprite chatscreen:social_interactions/start_chat_button 20x20 @278,90", "tooltip \"Start Chat\" @285,70");
        assertFalse(frames[1].contains("@278,42"), frames[1]);
        assertShows(out, "> click 285 70\n[screen] ChatScreen");
        assertShows(frames[2], "text \"Alex\" #ffffffff @110,78", "text \"Alex\" #ff404040 @207,44");
        assertFalse(frames[3].contains("sprite"), frames[3]);
    }

    @Test
    void rightClickMenus() throws Exception {
        String out = run("join Steve Alex Bob\nprivate Bob hi\npublic Alex hello\nkey C\nclick 120 50\nclick 200 180 right\nclick 120 80\n"
                + "render\nclick 210 197\nclick 120 80 right\nclick 125 85\nrender");
        String[] frames = out.split("> render");
        // The menu from the right click at 200,180 has text at 182 and 194, 2 px into 12 px rows;
        // 210,197 hits row two and copies hello, and the click at 120,80 while it is open leaves
        // Server selected.
        assertShows(frames[1], "text \"Chat with Alex\" #ffffffff @204,182", "text \"Copy as text\" #ffffffff @204,194",
                "text \"Server\" #ff404040 @207,44", "[clipboard] hello");
        assertFalse(frames[2].contains("\"Bob\""), frames[2]);
    }
}
