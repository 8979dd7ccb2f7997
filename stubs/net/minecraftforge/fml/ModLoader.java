// Stand-in for Forge 1.20.1, not Forge: only members the mod calls.
// The loader's part: constructs the @Mod class, registers the @Mod.EventBusSubscriber classes.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    private static final Set<Class<?>> LOADED = new HashSet<>();

    public static synchronized void load(Class<?>... classes) throws ReflectiveOperationException {
        for (Class<?> type : classes) {
            if (!LOADED.add(type)) continue;
            if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(type);
        }
    }
}
