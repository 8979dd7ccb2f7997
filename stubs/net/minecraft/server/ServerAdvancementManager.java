// Stand-in for Minecraft 1.20.1, not the game: only members the mod calls.
package net.minecraft.server;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<String, Advancement> loaded = new HashMap<>();

    /** getAdvancement: read from data/<namespace>/advancements/<path>.json on the classpath, or null. */
    public Advancement m_136041_(ResourceLocation id) {
        return loaded.computeIfAbsent(id.toString(), key -> read(id));
    }

    private static Advancement read(ResourceLocation id) {
        String file = "/data/" + id.toString().replace(":", "/advancements/") + ".json";
        InputStream in = ServerAdvancementManager.class.getResourceAsStream(file);
        if (in == null) return null;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // Only the criteria names are kept, and each file is read on first request, whereas
            // the game parses whole advancements when data packs load.
            return new Advancement(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("criteria").keySet());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
