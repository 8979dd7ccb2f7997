// Stand-in for Minecraft 1.20.1, not the game: only members the mod calls.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128365_(String key, Tag value) { values.put(key, value); }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** getList: the stand-in keeps lists of any element type, so the type is not checked. */
    public ListTag m_128437_(String key, int elementType) {
        return values.get(key) instanceof ListTag l ? l : new ListTag();
    }
}
