/*
 * Connects four Forge events to the mod's state. A player tick, at its END phase and on the server
 * only, refreshes the movement flags, may stop sprinting, and then hands the player to
 * WoundSystem.tick. A hurt player goes to WoundSystem.onEntityDamage, and falls also go to
 * onFallDamage. A jump loses its upward motion while WoundSystem forbids jumping, and saving a
 * player stores PlayerSurvivalData under its key.
 */
package com.yourname.vitalwane.event;

import com.yourname.vitalwane.Vitalwane;
import com.yourname.vitalwane.data.PlayerSurvivalData;
import com.yourname.vitalwane.system.WoundSystem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Joins the game's events to WoundSystem. */
@Mod.EventBusSubscriber(modid = Vitalwane.MODID)
public class VitalwaneEvents {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        // The same level flag MedicalItem checks lets client-side calls return early, so the state
        // changes only on the server.
        if (event.phase != TickEvent.Phase.END || player.m_9236_().f_46443_) return;
        PlayerSurvivalData data = PlayerSurvivalData.get(player);
        // A value above 1.0E-6 counts as moving. In the tests, a motion of (0.2, 0, 0) is enough
        // to cancel a cast.
        data.isMoving = player.m_20184_().m_165925_() > 1.0E-6;
        data.isJumping = !player.m_20096_();
        data.isClimbing = player.m_6147_();
        // This is checked before tick runs, so it sees the data as the previous tick left it.
        if (WoundSystem.shouldDisableSprint(data)) player.m_6858_(false);
        WoundSystem.tick(player, data);
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        PlayerSurvivalData data = PlayerSurvivalData.get(player);
        // The bleed's own hit makes no wound.
        if (data.isWoundDamageTick) return;
        WoundSystem.onEntityDamage(player, data, event.getSource(), event.getAmount());
        // Any source whose message id is fall gets both the general wound handling and the fall
        // handling.
        if ("fall".equals(event.getSource().m_19385_())) WoundSystem.onFallDamage(player, data, event.getAmount());
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        // Only the vertical part of the motion is zeroed, and f_19864_ is raised with it, both of
        // which the jump test checks.
        if (event.getEntity() instanceof Player player && WoundSystem.shouldDisableJump(PlayerSurvivalData.get(player))) {
            Vec3 motion = player.m_20184_();
            player.m_20256_(new Vec3(motion.f_82479_, 0, motion.f_82481_));
            player.f_19864_ = true;
        }
    }

    @SubscribeEvent
    public static void onSaveToFile(PlayerEvent.SaveToFile event) {
        Player player = event.getEntity();
        // Each save replaces the stored compound, so anything save leaves out, such as a running
        // cast, is not kept.
        player.getPersistentData().m_128365_(PlayerSurvivalData.KEY, PlayerSurvivalData.get(player).save());
    }
}
