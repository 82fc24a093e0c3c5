// Stand-in for Minecraft's ChatHud: prints what it would show.
package net.minecraft;

public class class_338 {
    public void method_44811(class_2561 message, class_7469 signature, class_7591 indicator) {
        System.out.println("[chat hud] " + message.getString());
    }

    public void method_1803(String message) {
        System.out.println("[chat history] " + message);
    }
}
