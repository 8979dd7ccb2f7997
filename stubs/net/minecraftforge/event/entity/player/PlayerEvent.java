// Stand-in for Forge 1.20.1, not Forge: only members the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    public PlayerEvent(Player player) {
        super(player);
    }

    @Override
    public Player getEntity() { return (Player) super.getEntity(); }

    public static class SaveToFile extends PlayerEvent {
        /**
         * Forge's also carries the save folder and UUID.
         */
        public SaveToFile(Player player) {
            super(player);
        }
    }
}
