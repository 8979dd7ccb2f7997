/*
 * Keeps the mod's per-player state as public fields that the event handlers, MedicalItem and
 * WoundSystem read and change directly. get maps each Player object to one instance through a weak
 * map and fills it, on the first call only, from the compound stored under KEY. save builds that
 * compound again, and the SaveToFile handler stores it. A new Player object therefore gets a fresh
 * instance, loaded from whatever compound its persistent data holds at that moment.
 */
package com.yourname.vitalwane.data;

import com.yourname.vitalwane.wound.Wound;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

/**
 * A player's wounds, fracture, infection and medical cast. The wounds, the fracture and the
 * infection are saved in the player's persistent data under "vitalwane"; the cast, the movement
 * flags and the cooldown are not.
 */
public class PlayerSurvivalData {
    public static final String KEY = "vitalwane";
    /**
     * Weak keys drop an entry once its Player object is no longer reachable, and any state not
     * saved by then is lost with it.
     */
    private static final Map<Player, PlayerSurvivalData> PLAYERS = new WeakHashMap<>();

    /**
     * Kept in insertion order, because medicalCastTargetWound holds an index into this list.
     */
    public final List<Wound> wounds = new ArrayList<>();
    public int medicalCooldown;
    public int bloodLossAccum;
    public boolean isWoundDamageTick;
    public String vitalwaneDeathCause;

    public boolean infectionActive;
    public int infectionRemainingTimer;
    /**
     * These start values are neither saved nor touched by load. clamp keeps stamina and thirst
     * within 0 to 100 and temperature within 35 to 42.
     */
    public float temperature = 37.0f;
    public float stamina = 100.0f;
    public float thirst = 100.0f;

    public boolean fracture;
    public Wound.FractureType fractureType = Wound.FractureType.NONE;
    public boolean splintApplied;
    public int fractureHealTimer;

    public boolean isMoving;
    public boolean isJumping;
    public boolean isClimbing;

    public String medicalCastItem;
    public float medicalCastProgress;
    /**
     * -1 means no target wound, as for a splint cast, which works on the fracture instead of a
     * wound.
     */
    public int medicalCastTargetWound = -1;
    public InteractionHand medicalCastHand;

    /** The player's one instance, loaded from the persistent data on the first call. */
    public static synchronized PlayerSurvivalData get(Player player) {
        // computeIfAbsent runs under the class lock, so two first calls for the same player still
        // build and load only one instance.
        return PLAYERS.computeIfAbsent(player, p -> {
            PlayerSurvivalData data = new PlayerSurvivalData();
            // A player with nothing stored gets an empty compound here, which load turns into no
            // wounds, no fracture and zero timers.
            data.load(p.getPersistentData().m_128469_(KEY));
            return data;
        });
    }

    public boolean hasInfectedWound() {
        for (Wound w : wounds) {
            if (w.infected) return true;
        }
        return false;
    }

    /**
     * medicalCooldown is left as it is, so ending a cast does not by itself allow the next use.
     */
    public void cancelMedicalCast() {
        medicalCastItem = null;
        medicalCastProgress = 0;
        medicalCastTargetWound = -1;
        medicalCastHand = null;
    }

    public void clamp() {
        stamina = Math.max(0.0f, Math.min(100.0f, stamina));
        thirst = Math.max(0.0f, Math.min(100.0f, thirst));
        temperature = Math.max(35.0f, Math.min(42.0f, temperature));
    }

    /**
     * The key strings here and in load must stay in step, because a renamed key reads back as
     * false, 0 or an empty list.
     */
    public CompoundTag save() {
        CompoundTag nbt = new CompoundTag();
        ListTag list = new ListTag();
        for (Wound w : wounds) list.add(w.save());
        nbt.m_128365_("wounds", list);
        nbt.m_128379_("fracture", fracture);
        nbt.m_128359_("fractureType", fractureType.name());
        nbt.m_128379_("splintApplied", splintApplied);
        nbt.m_128405_("fractureHealTimer", fractureHealTimer);
        nbt.m_128379_("infectionActive", infectionActive);
        nbt.m_128405_("infectionRemainingTimer", infectionRemainingTimer);
        return nbt;
    }

    public void load(CompoundTag nbt) {
        // Clearing first lets load run on an instance that already holds wounds without doubling
        // them.
        wounds.clear();
        ListTag list = nbt.m_128437_("wounds", 10);
        for (int i = 0; i < list.size(); i++) wounds.add(Wound.load(list.m_128728_(i)));
        fracture = nbt.m_128471_("fracture");
        // As in Wound.load, an absent or unknown name falls back rather than throwing.
        String type = nbt.m_128461_("fractureType");
        // Names are matched one by one, so a stored "ARM" selects ARM.
        fractureType = Wound.FractureType.NONE;
        for (Wound.FractureType t : Wound.FractureType.values()) {
            if (t.name().equals(type)) fractureType = t;
        }
        splintApplied = nbt.m_128471_("splintApplied");
        fractureHealTimer = nbt.m_128451_("fractureHealTimer");
        infectionActive = nbt.m_128471_("infectionActive");
        infectionRemainingTimer = nbt.m_128451_("infectionRemainingTimer");
    }
}
