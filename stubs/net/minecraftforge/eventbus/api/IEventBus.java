// Stand-in for Forge 1.20.1, not Forge: only members the mod calls.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    void register(Object target);

    boolean post(Event event);
}
