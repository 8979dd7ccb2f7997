/*
 * Drives the event handlers through hits, ticks and a jump event. It checks the wounds, health,
 * infection, fracture and advancement the mod derives from them, with the settings back at their
 * defaults at the start of each test.
 */
package com.yourname.vitalwane.event;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.vitalwane.PlayTest;
import com.yourname.vitalwane.wound.Wound;
import java.util.List;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import org.junit.jupiter.api.Test;

class VitalwaneEventsTest extends PlayTest {
    @Test
    void aHitGivesTheWoundItsSourceImpliesAndAwardsFirstBlood() {
        hit("mob", "zombie", 1);
        hit("mob", "cave_spider", 1);
        hit("mob", "spider", 1);
        hit("lava", null, 1);
        hit("arrow", "zombie", 1);
        hit("mob", "cow", 1);
        // The wound types follow the hits in order: zombie gives HIT, cave spider POISON, spider
        // BITE and lava BURN. An arrow gives PIERCE even when a zombie fires it. The cow's hit
        // adds no wound.
        assertEquals(List.of(Wound.Type.HIT, Wound.Type.POISON, Wound.Type.BITE, Wound.Type.BURN, Wound.Type.PIERCE),
                data.wounds.stream().map(w -> w.type).toList());
        Advancement firstBlood = server.m_129889_().m_136041_(new ResourceLocation("vitalwane", "survival/first_blood"));
        // award returns true only for a criterion not yet awarded. So false here shows the hits
        // already gave this player wound_sustained, and true for a new player shows the criterion
        // exists.
        assertFalse(player.m_8960_().m_135988_(firstBlood, "wound_sustained"));
        assertTrue(new ServerPlayer(server, level).m_8960_().m_135988_(firstBlood, "wound_sustained"));
    }

    @Test
    void noWoundPastTheLimitNorWithWoundsSwitchedOff() {
        config.maxWoundLimit = 2;
        // Three hits against a limit of 2 leave two wounds.
        for (int i = 0; i < 3; i++) hit("mob", "zombie", 1);
        assertEquals(2, data.wounds.size());
        data.wounds.clear();
        // With enableWoundInfection off, neither a hit nor a fall of 10 leaves a wound or a
        // fracture.
        config.enableWoundInfection = false;
        hit("mob", "zombie", 1);
        hit("fall", null, 10);
        assertTrue(data.wounds.isEmpty());
        assertFalse(data.fracture);
    }

    @Test
    void every100BleedingTicksTakeTheSummedDrainTimesDiff() {
        config.difficultyMultiplier = 2.0f;
        hit("arrow", "skeleton", 1);
        hit("mob", "zombie", 1);
        ticks(99);
        // The first 99 ticks leave health at 18.
        assertEquals(18.0f, player.m_21223_());
        ticks(1);
        // Tick 100 takes the two wounds' drains, 1.5 plus 0.5, times the multiplier 2, so 18 - 4 =
        // 14. The wound count stays at 2, so the drain made no wound of its own.
        assertEquals(18.0f - (1.5f + 0.5f) * 2.0f, player.m_21223_(), 1e-4);
        assertEquals(2, data.wounds.size());
    }

    @Test
    void anUntreatedWoundInfectsAfter1200TicksWithAFeverThatTreatmentCures() {
        hit("mob", "zombie", 1);
        Wound wound = data.wounds.get(0);
        // The infection starts on tick 1200 exactly: after 1199 ticks there is none yet.
        ticks(1199);
        assertFalse(wound.infected);
        ticks(1);
        assertTrue(wound.infected && data.infectionActive);
        // Once infected, the temperature has gone from 37.0 to 38.0, and the effect checked next
        // is present.
        assertEquals(38.0f, data.temperature);
        assertTrue(player.m_21023_(MobEffects.f_19612_));
        // Setting the three treatment flags by hand acts as a full treatment. After 2400 more
        // ticks, both the wound's and the player's infection have cleared.
        wound.disinfected = wound.ointmentApplied = wound.bandaged = true;
        ticks(2400);
        assertFalse(wound.infected || data.infectionActive);
    }

    @Test
    void aFallOf7FracturesAndABrokenLegStopsSprintAndJump() {
        hit("fall", null, 7);
        assertTrue(data.fracture);
        // The type is set to LEG by hand, since the fall's own fracture type is not asserted. The
        // sprint and jump checks are expected of a broken leg.
        data.fractureType = Wound.FractureType.LEG;
        player.m_6858_(true);
        // A single tick lets the tick handler turn sprinting off.
        ticks(1);
        assertFalse(player.m_20142_());
        player.m_20256_(new Vec3(0.1, 0.42, 0));
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
        // The jump event has zeroed the upward 0.42.
        assertEquals(0.0, player.m_20184_().f_82480_);
        assertTrue(player.f_19864_);
    }

    @Test
    void aFullyTreatedWoundIsGoneAfter1200Ticks() {
        hit("mob", "guardian", 1);
        data.wounds.get(0).bandaged = true;
        // A guardian's wound marked bandaged is still there after 1199 ticks and is gone on tick
        // 1200.
        ticks(1199);
        assertEquals(1, data.wounds.size());
        ticks(1);
        assertTrue(data.wounds.isEmpty());
    }
}
