// Stand-in for Minecraft's FilterMask: the hidden characters show as '#'.
package net.minecraft;

import java.util.BitSet;

public record class_7649(BitSet hidden) {
    public boolean method_45087() {
        return hidden.isEmpty();
    }

    public class_2561 method_46256(String text) {
        if (hidden.nextClearBit(0) >= text.length()) return null;
        StringBuilder filtered = new StringBuilder(text);
        hidden.stream().filter(i -> i < text.length()).forEach(i -> filtered.setCharAt(i, '#'));
        return class_2561.method_43470(filtered.toString());
    }
}
