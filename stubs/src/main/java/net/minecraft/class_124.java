// Stand-in for Minecraft's Formatting.
package net.minecraft;

public enum class_124 {
    field_1080(0xFFAAAAAA);

    final int color;

    class_124(int color) {
        this.color = color;
    }
}
