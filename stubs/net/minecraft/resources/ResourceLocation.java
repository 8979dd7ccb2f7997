// Stand-in for Minecraft 1.20.1, not the game: only members the mod calls.
package net.minecraft.resources;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }


    @Override
    public String toString() { return namespace + ":" + path; }
}
