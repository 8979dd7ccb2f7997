// Stand-in for Minecraft 1.20.1, not the game: only members the mod calls.
package net.minecraft.nbt;

public interface Tag {
}
