// Stand-in for Minecraft's MessageSignatureData.
package net.minecraft;

public final class class_7469 {
}
