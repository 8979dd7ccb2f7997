// Stand-in for Minecraft 1.20.1, not the game: only members the mod calls.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123779_ = new ParticleOptions();
    public static final ParticleOptions f_123811_ = new ParticleOptions();
}
