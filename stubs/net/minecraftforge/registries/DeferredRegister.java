// Stand-in for Forge 1.20.1, not Forge: only members the mod calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final List<RegistryObject<? extends T>> entries = new ArrayList<>();

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        // Registry and modid are ignored here, unlike Forge.
        return new DeferredRegister<>();
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = new RegistryObject<>(supplier);
        entries.add(entry);
        return entry;
    }

    /** The stand-in's registry opens as soon as the register joins the mod bus, so it creates the entries now. */
    public void register(IEventBus bus) {
        entries.forEach(RegistryObject::create);
    }
}
