// Stand-in for Minecraft 1.20.1, not the game: only members the mod calls.
package net.minecraft.world.level;

public class Level {
    public final boolean f_46443_;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }
}
