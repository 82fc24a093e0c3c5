// Stand-in for Minecraft's SignedMessage: the sent text and the mask the server's filter set.
package net.minecraft;

public record class_7471(String text, class_7649 filterMask) {
    public class_2561 method_46291() {
        return class_2561.method_43470(text);
    }

    public String method_44862() {
        return text;
    }
}
