/*
 * Checks the rules behind the scenarios, mostly through JobsTest.run scripts: held-back messages
 * while scrolled up, contact order and unread counts, routing of sent text, normalization and list
 * clamping, which messages are mirrored, and the menu hit test, which drives RCContext directly
 * with a non-printing context.
 */
package com.bradatec.chatscreen;

import static com.bradatec.chatscreen.JobsTest.assertShows;
import static com.bradatec.chatscreen.JobsTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bradatec.chatscreen.screen.ChatScreen;
import com.bradatec.chatscreen.screen.rc.RCContext;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on, related cases grouped.
 */
class RulesTest {

    private static final String SERVER_CHAT = "join Steve Alex Bob\nkey C\nclick 120 50\n" + "public Alex m\n".repeat(14);

    @Test
    void chatHoldsBackMessagesWhileScrolledUp() throws Exception {
        // Scrolling down at the bottom does nothing; up 3 then down 1 leaves the view 2 up, so n1
        // and n2 stay behind a count of 2 until a scroll of -10 reaches the bottom, where they
        // land 28 px apart.
        String[] frames = run(SERVER_CHAT + "scroll 300 120 -1\nrender\nscroll 300 120 3\npublic Alex n1\npublic Alex n2\nrender\n"
                + "scroll 300 120 -1\nrender\nscroll 300 120 -10\nrender").split("> render");
        assertFalse(frames[1].contains("from 327,5"), frames[1]);
        assertShows(frames[2], "from 349,5", "text \"2\" #ffffffff @287,183");
        assertFalse(frames[2].contains("\"n1\" #ffffffff"), frames[2]);
        assertShows(frames[3], "text \"2\" #ffffffff @287,183");
        assertShows(frames[4], "text \"n2\" #ffffffff @205,178", "text \"n1\" #ffffffff @205,150");
        assertFalse(frames[4].contains("from 3"), frames[4]);
    }

    @Test
    void chatManagerSelectsCountsAndSorts() throws Exception {
        String[] frames = run("join Steve Alex Bob\nkey C\nprivate Alex a\nwait 2\nprivate Bob b\nrender\nclick 120 80\nprivate Bob c\nwait 2\n"
                + "private Alex d\nrender\nclick 120 110 right\nclick 125 115\nrender").split("> render");
        // The latest sender lists first under Server: Bob at 78, Alex at 108.
        assertShows(frames[1], "text \"Bob\" #ffffffff @110,78", "text \"Alex\" #ffffffff @110,108");
        // Alex's later message moves it up with 2 unread, while Bob's message to the open chat
        // leaves no badge.
        assertShows(frames[2], "text \"Alex\" #ffffffff @110,78", "text \"2\" #ffff0000 @100,76", "text \"Bob\" #ff404040 @207,44");
        assertFalse(frames[2].contains("@100,106"), frames[2]);
        assertShows(frames[3], "No chat selected");
        assertFalse(frames[3].contains("\"Bob\""), frames[3]);
    }

    @Test
    void submitRoutesByChatAndRefusesEmptyText() throws Exception {
        // The first send goes out as a team command and echoes to the chat HUD; after clicking row
        // one, hi goes as plain chat, and the last Enter on an empty box prints nothing.
        String out = run(SERVER_CHAT + "team red\nclick 300 210\ntype yo\nkey Enter\nclick 120 50\nclick 300 210\ntype hi\nkey Enter\nkey Enter");
        assertShows(out, "[send command] teammsg yo\n[chat hud] <Steve> yo");
        assertTrue(out.endsWith("[send chat] hi\n[chat hud] <Steve> hi\n> key Enter\n"), out);
    }

    @Test
    void normalizesTextAndClampsTheContactList() throws Exception {
        // Runs of whitespace, tabs and newlines included, become one space with the ends trimmed,
        // and length caps at 256.
        assertEquals("a b", ChatScreen.normalize(" a \t\n b "));
        assertEquals(256, ChatScreen.normalize("x".repeat(300)).length());
        StringBuilder events = new StringBuilder("join Steve P1 P2 P3 P4 P5 P6 P7 P8\nkey C\n");
        for (int i = 1; i <= 8; i++) events.append("private P").append(i).append(" m\n");
        // Scrolling the nine rows far down clamps with Server out of view; far up clamps back to
        // Server at 48.
        String[] frames = run(events + "scroll 120 50 -10\nrender\nscroll 120 50 20\nrender").split("> render");
        assertShows(frames[1], "@110,198");
        assertFalse(frames[1].contains("Server"), frames[1]);
        assertShows(frames[2], "text \"Server\" #ffffffff @110,48");
    }

    @Test
    void rightClickMenuHitTest() {
        List<String> clicked = new ArrayList<>();
        // Both names are 18 px with the 6 px-per-character renderer, so the menu spans x 10 to 35
        // and y 10 to 33: (20, 25) is row (25 - 10) / 12 = 1, while y 34, x 9 and x 36 miss.
        RCContext menu = RCContext.builder(10, 10).addButton(class_2561.method_43470("One"), () -> clicked.add("one"))
                .addButton(class_2561.method_43470("Two"), () -> clicked.add("two")).build();
        menu.render(new class_332(false), 0, 0, new class_327());
        assertTrue(menu.onMouseClicked(20, 25));
        assertFalse(menu.onMouseClicked(20, 34));
        assertFalse(menu.onMouseClicked(9, 12));
        assertFalse(menu.onMouseClicked(36, 12));
        assertEquals(List.of("two"), clicked);
    }

    @Test
    void mirrorRoutesByTypeTargetAndFilter() throws Exception {
        String[] frames = run("join Steve Alex Bob\nteam-msg Bob lost\nprivate-sent Nobody where\nfilter all\npublic Alex gone\n"
                + "filter 0-3\nprivate-sent Bob damn it\nteam red\nteam-msg Bob kept\nkey C\nrender").split("> render");
        // Dropped: a team message with no team, a sent message to an unknown player and a public
        // one under filter all; under filter 0-3, "damn it" shows as "#### it".
        assertShows(frames[1], "text \"kept\" #ffe3d4d1 @110,90", "text \"#### it\" #ffe3d4d1 @110,120");
        for (String dropped : new String[] {"lost", "where", "gone", "Nobody", "damn"}) assertFalse(frames[1].contains(dropped), frames[1]);
    }
}
