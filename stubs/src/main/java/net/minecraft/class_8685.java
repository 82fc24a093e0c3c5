// Stand-in for Minecraft's SkinTextures: the skin of the named player.
package net.minecraft;

public record class_8685(String player) {
}
