// Stand-in for Forge 1.20.1, not Forge: only members the mod calls.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
}
