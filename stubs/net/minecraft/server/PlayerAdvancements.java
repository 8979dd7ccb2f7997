// Stand-in for Minecraft 1.20.1, not the game: only members the mod calls.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.advancements.Advancement;

public class PlayerAdvancements {
    private final Map<Advancement, Set<String>> awarded = new HashMap<>();

    /** award: records the criterion where the advancement has it and it is not yet awarded. */
    public boolean m_135988_(Advancement advancement, String criterion) {
        if (!advancement.criteria.contains(criterion)) return false;
        return awarded.computeIfAbsent(advancement, a -> new HashSet<>()).add(criterion);
    }
}
