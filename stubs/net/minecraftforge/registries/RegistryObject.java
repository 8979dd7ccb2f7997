// Stand-in for Forge 1.20.1, not Forge: only members the mod calls.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

public class RegistryObject<T> {
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    void create() { value = supplier.get(); }

    public T get() { return Objects.requireNonNull(value, "not registered yet"); }
}
