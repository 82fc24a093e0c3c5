// Stand-in for Minecraft's TextRenderer: every character is 6 px wide.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    private static final int CHAR_WIDTH = 6;

    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    public int method_30880(class_5481 text) {
        return method_1727(text.text());
    }

    public String method_27523(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / CHAR_WIDTH));
    }

    public List<class_5481> method_1728(class_2561 text, int width) {
        int max = Math.max(1, width / CHAR_WIDTH);
        List<class_5481> lines = new ArrayList<>();
        String line = "";
        // Newlines are not line breaks here, unlike Minecraft's wrapping, which starts a new line
        // at each.
        for (String word : text.getString().split(" ")) {
            String joined = line.isEmpty() ? word : line + " " + word;
            if (joined.length() <= max) {
                line = joined;
                continue;
            }
            if (!line.isEmpty()) lines.add(ordered(line));
            for (line = word; line.length() > max; line = line.substring(max)) {
                lines.add(ordered(line.substring(0, max)));
            }
        }
        lines.add(ordered(line));
        return lines;
    }

    private static class_5481 ordered(String line) {
        return () -> line;
    }
}
