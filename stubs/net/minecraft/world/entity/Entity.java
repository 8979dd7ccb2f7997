// Stand-in for Minecraft 1.20.1, not the game: only members the mod calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    /**
     * Position has no setter here, so it stays at the origin.
     */
    private double x, y, z;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    // The stand-in has no physics: an entity stands on the ground until told otherwise.
    private boolean onGround = true;
    private boolean sprinting;
    public boolean f_19864_;

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() { return level; }
    public EntityType m_6095_() { return type; }
    public DamageSources m_269291_() { return new DamageSources(); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    /** Forge's per-entity data, saved with the entity. */
    public CompoundTag getPersistentData() { return persistentData; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
}
