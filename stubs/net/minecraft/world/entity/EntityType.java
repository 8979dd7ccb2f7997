// Stand-in for Minecraft 1.20.1, not the game: only members the mod calls.
package net.minecraft.world.entity;

public class EntityType {
    private final String id;

    public EntityType(String id) {
        this.id = id;
    }

    public String m_147048_() { return id; }
}
