// Stand-in for Minecraft's MessageIndicator.
package net.minecraft;

public final class class_7591 {
}
