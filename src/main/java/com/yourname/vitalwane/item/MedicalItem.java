package com.yourname.vitalwane.item;

import com.yourname.vitalwane.data.PlayerSurvivalData;
import com.yourname.vitalwane.system.WoundSystem;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A medical item: its use starts a treatment cast, which WoundSystem.tick runs and completes. An
 * arrow still in a wound is pulled first, whatever the item.
 */
public class MedicalItem extends Item {
    public final String treatment;

    public MedicalItem(String treatment) {
        super(new Item.Properties());
        this.treatment = treatment;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The cast is decided on the server, which holds the player's state.
        if (level.f_46443_) return InteractionResultHolder.m_19098_(stack);
        PlayerSurvivalData data = PlayerSurvivalData.get(player);
        // One cast at a time, and none during the cooldown.
        if (data.medicalCooldown > 0 || data.medicalCastItem != null) return InteractionResultHolder.m_19100_(stack);
        String cast = treatment;
        int target = -1;
        if ("splint".equals(treatment)) {
            // A splint needs a fracture, not a wound, so its target stays -1.
            if (!data.fracture) return InteractionResultHolder.m_19100_(stack);
        } else {
            // An arrow still in any wound is pulled first. The tests show that this cast does not
            // use up the held item.
            target = WoundSystem.findNextWoundNeeding(data, "arrow_pull");
            if (target >= 0) cast = "arrow_pull";
            else target = WoundSystem.findNextWoundNeeding(data, treatment);
            if (target < 0) return InteractionResultHolder.m_19100_(stack);
        }
        // The target is an index into data.wounds at the moment the cast starts.
        data.medicalCastItem = cast;
        data.medicalCastTargetWound = target;
        data.medicalCastHand = hand;
        data.medicalCastProgress = 0;
        // The use is started here. WoundSystem ends it when the cast completes or is cancelled.
        player.m_6672_(hand);
        // Nothing is taken from the stack here. The tests show it shrinks only when the cast
        // completes.
        return InteractionResultHolder.m_19096_(stack);
    }

    /** Long enough for any cast: WoundSystem stops the use itself. */
    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }
}
