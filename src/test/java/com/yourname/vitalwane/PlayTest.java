/*
 * Gives the tests a host to run in. JUnit makes a new instance for each test, so each test gets
 * its own server, level, player and that player's PlayerSurvivalData. The config instance,
 * however, is shared by every test, so its four settings are reset before each one. hit, ticks and
 * use drive the player, and the tests then inspect data and the player directly.
 */
package com.yourname.vitalwane;

import com.yourname.vitalwane.config.VitalwaneConfig;
import com.yourname.vitalwane.data.PlayerSurvivalData;
import com.yourname.vitalwane.event.VitalwaneEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** The host's part for the tests: the mod loaded, a player on a server, hits, ticks and item uses. */
public abstract class PlayTest {
    protected final MinecraftServer server = new MinecraftServer();
    protected final ServerLevel level = new ServerLevel();
    protected final ServerPlayer player = new ServerPlayer(server, level);
    /**
     * Fetched after the player exists, so it is the instance the event handlers will use for this
     * player.
     */
    protected final PlayerSurvivalData data = PlayerSurvivalData.get(player);
    /**
     * Reading the shared instance may write config/vitalwane.json into the working folder on first
     * use.
     */
    protected final VitalwaneConfig config = VitalwaneConfig.get();

    @BeforeAll
    static void loadTheMod() throws Exception {
        // BeforeAll requires a static method. It runs once before the tests of each class.
        ModLoader.load(Vitalwane.class, VitalwaneEvents.class);
    }

    @BeforeEach
    void resetTheSettings() {
        config.enableWoundInfection = true;
        config.maxWoundLimit = 6;
        config.difficultyMultiplier = 1.0f;
        config.medicalCastSpeedMultiplier = 1.0f;
    }

    protected void hit(String msgId, String attacker, float amount) {
        // A null attacker gives a source with no entity, as for a fall or lava. Otherwise an
        // entity of the named type is created in the test's level.
        player.m_6469_(new DamageSource(msgId, attacker == null ? null : new Entity(new EntityType(attacker), level)), amount);
    }

    protected void ticks(int count) {
        for (int i = 0; i < count; i++) player.m_8119_();
    }

    /**
     * The stack goes into the main hand first, so the use and the cast that follows work on that
     * stack. Tests keep a reference to it to check its count afterwards.
     */
    protected InteractionResult use(Item item, ItemStack inHand) {
        player.m_21008_(InteractionHand.MAIN_HAND, inHand);
        return item.m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_();
    }
}
