// Stand-in for Minecraft 1.20.1, not the game: only members the mod calls.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier,
                             boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        // Ignores ambient, visible and showIcon, which the game keeps.
        this.amplifier = amplifier;
    }

    public MobEffect m_19544_() { return effect; }
    /** tick: one tick of the duration passes; false once it has run out. */
    public boolean m_19552_() { return --duration > 0; }

    @Override
    public String toString() { return effect + " " + (amplifier + 1) + " (" + duration + " ticks)"; }
}
