// Stand-in for Minecraft's MutableText: a literal or a translation from the loaded language.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final String literal;
    private final Object[] args;
    class_124 formatting;

    class_5250(String key, String literal, Object... args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public String getString() {
        if (key == null) return literal;
        Object[] strings = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        // A missing translation shows its key, as in the game.
        return String.format(LANGUAGE.getOrDefault(key, key), strings);
    }
}
