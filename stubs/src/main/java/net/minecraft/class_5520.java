// Stand-in for Minecraft's SocialInteractionsManager: told when players come and go.
package net.minecraft;

import java.util.UUID;

public class class_5520 {
    public void method_31337(class_640 player) {
    }

    public void method_31341(UUID uuid) {
    }
}
