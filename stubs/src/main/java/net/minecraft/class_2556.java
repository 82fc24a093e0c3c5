// Stand-in for Minecraft's MessageType.
package net.minecraft;

import java.util.Optional;

public class class_2556 {
    public static final class_5321<class_2556> field_11737 = new class_5321<>("chat");
    public static final class_5321<class_2556> field_39799 = new class_5321<>("msg_command_incoming");
    public static final class_5321<class_2556> field_39800 = new class_5321<>("msg_command_outgoing");
    public static final class_5321<class_2556> field_39881 = new class_5321<>("team_msg_command_incoming");
    public static final class_5321<class_2556> field_39882 = new class_5321<>("team_msg_command_outgoing");

    /**
     * Unlike Minecraft's, these parameters carry no sender name.
     */
    public record class_7602(class_6880<class_2556> comp_919, Optional<class_2561> comp_921) {
    }
}
