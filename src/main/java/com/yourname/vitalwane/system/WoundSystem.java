/*
 * Runs the per-player injury simulation on the server. Damage events and falls create wounds and
 * fractures in a PlayerSurvivalData. tick then turns that stored state into bleeding damage,
 * infection, status effects, timed healing and medical-cast progress. The data object is the only
 * shared state: every entry point reads and writes its fields directly, and tick ends by calling
 * clamp on it. A treatment is started elsewhere by setting medicalCastItem, the target wound index
 * and the hand, and findNextWoundNeeding can choose that index; tick advances the cast and
 * completeCast applies it.
 */
package com.yourname.vitalwane.system;

import com.yourname.vitalwane.config.VitalwaneConfig;
import com.yourname.vitalwane.data.PlayerSurvivalData;
import com.yourname.vitalwane.wound.Wound;

import java.util.Random;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class WoundSystem {
    /**
     * One shared generator serves body-part picks, fracture rolls and particle chances for all
     * players.
     */
    private static final Random RANDOM = new Random();

    /**
     * These are cast lengths in progress units for the treatments that getCastTime maps through
     * constants; the other treatments use literal values there.
     */
    public static final int ARROW_PULL_CAST = 20;
    public static final int BURN_OINTMENT_CAST = 60;
    public static final int ANTIDOTE_CAST = 80;
    public static final int FIRST_AID_CAST = 120;

    // ── Tick ───────────────────────────────────────────────────────────────────

    public static void tick(Player player, PlayerSurvivalData data) {
        VitalwaneConfig cfg = VitalwaneConfig.get();
        float diff = cfg.difficultyMultiplier;

        // Counts down to zero here; completeCast sets it to 100 after each finished treatment.
        if (data.medicalCooldown > 0) data.medicalCooldown--;

        // ── Blood loss ─────────────────────────────────────────────────────────
        boolean anyBleeding = false;
        for (Wound w : data.wounds) {
            if (!w.isFullyTreated()) { anyBleeding = true; }
        }
        // The accumulator only advances while some wound is not fully treated. Bleeding therefore
        // drains once per 100 bleeding ticks, and after a pause it resumes from the stored count
        // rather than restarting.
        if (anyBleeding) {
            data.bloodLossAccum++;
            if (data.bloodLossAccum >= 100) {
                data.bloodLossAccum = 0;
                // The drain sums the loss of every untreated wound, scaled by difficulty; for
                // example, two wounds of 1.0 and 0.5 at multiplier 2.0 give 3.0.
                float totalDrain = 0;
                for (Wound w : data.wounds) {
                    if (!w.isFullyTreated()) totalDrain += w.getBloodLossPer5Sec() * diff;
                }
                if (totalDrain > 0) {
                    // isWoundDamageTick is true only for the duration of the damage call, and the
                    // cause string is set before it. Code that reacts to that damage can therefore
                    // tell it came from blood loss.
                    data.isWoundDamageTick = true;
                    data.vitalwaneDeathCause = "blood_loss";
                    player.m_6469_(player.m_269291_().m_269264_(), totalDrain);
                    data.isWoundDamageTick = false;
                    applyEffect(player, MobEffects.f_19597_, 0, 100);
                    applyEffect(player, MobEffects.f_19613_, 0, 100);
                }
            }
        }

        // ── Infection ──────────────────────────────────────────────────────────
        for (Wound w : data.wounds) {
            // Each wound that canInfect accumulates its own timer and becomes infected once the
            // timer reaches 1200 ticks.
            if (w.canInfect()) {
                w.infectionTimer++;
                if (w.infectionTimer >= 1200) {
                    w.infected = true;
                    data.infectionActive = true;
                }
            }
        }

        // ── Infection systemic effects ─────────────────────────────────────────
        if (data.infectionActive || data.hasInfectedWound()) {
            // Once set, infectionActive keeps this block running every tick until the cure
            // countdown below clears it, even if no wound is still marked infected.
            data.infectionActive = true;
            applyEffect(player, MobEffects.f_19597_, 0, 40);
            applyEffect(player, MobEffects.f_19613_, 0, 40);
            applyEffect(player, MobEffects.f_19599_, 0, 40);
            applyEffect(player, MobEffects.f_19612_, 0, 40);
            // Fever jumps straight to 38 and then climbs by 1/1200 degree per tick, so reaching
            // the 42 cap takes another 4800 ticks.
            if (data.temperature < 38.0f) data.temperature = 38.0f;
            else if (data.temperature < 42.0f) data.temperature += 0.00083333335f;
            data.stamina -= 0.025f * diff;
            data.thirst  -= 0.025f * diff;

            // Start infection cure countdown once every wound is fully treated
            boolean allTreated = true;
            // An empty wound list counts as all treated, so infection state left over with no
            // wounds still starts the countdown.
            for (Wound w : data.wounds) {
                if (w.isFullyTreated()) continue;
                allTreated = false;
                break;
            }
            // Arming only when the timer is idle keeps it from restarting every tick, and a
            // countdown already running continues even if a new untreated wound appears.
            if (allTreated && data.infectionRemainingTimer <= 0) {
                data.infectionRemainingTimer = 2400;
            }
        }

        // Advance infection cure countdown and clear state when it expires
        if (data.infectionRemainingTimer > 0) {
            // This runs every tick whether or not the block above applied. At expiry, every
            // wound's infection is reset at once, and treated is set on any wound that is now
            // fully treated.
            data.infectionRemainingTimer--;
            if (data.infectionRemainingTimer <= 0) {
                data.infectionActive = false;
                for (Wound w : data.wounds) {
                    w.infected = false;
                    w.infectionTimer = 0;
                    if (w.isFullyTreated()) w.treated = true;
                }
            }
        }

        // ── Fracture effects ───────────────────────────────────────────────────
        if (data.fracture) {
            // Splint heal countdown
            if (data.splintApplied) {
                // fractureHealTimer is set to 2400 by a splint cast and decremented only while
                // splintApplied is true, so a fracture without a splint never heals on its own.
                data.fractureHealTimer--;
                if (data.fractureHealTimer <= 0) {
                    data.fracture = false; data.splintApplied = false;
                    data.fractureType = Wound.FractureType.NONE;
                }
            }
            switch (data.fractureType) {
                case LEG -> applyEffect(player, MobEffects.f_19597_, 1, 40);
                case ARM -> {
                    applyEffect(player, MobEffects.f_19599_, 1, 40);
                    applyEffect(player, MobEffects.f_19613_, 1, 40);
                }
                case RIB -> applyEffect(player, MobEffects.f_19613_, 0, 40);
                default  -> applyEffect(player, MobEffects.f_19599_, 0, 40);
            }
        }

        // ── Per-wound body part effects ────────────────────────────────────────
        for (Wound w : data.wounds) {
            if (w.isFullyTreated()) continue;
            switch (w.getBodyGroup()) {
                // Each untreated wound refreshes a 40-tick effect chosen by its body group; a
                // group not listed here adds nothing.
                case HEAD, BODY -> applyEffect(player, MobEffects.f_19613_, 0, 40);
                case ARMS       -> applyEffect(player, MobEffects.f_19599_, 0, 40);
                case LEGS       -> applyEffect(player, MobEffects.f_19597_, 0, 40);
            }
        }

        // ── Medical cast progress ──────────────────────────────────────────────
        if (data.medicalCastItem != null) {
            // Any of these movement flags ends the cast through cancelMedicalCast instead of
            // advancing it.
            if (data.isMoving || data.isJumping || data.isClimbing) {
                data.cancelMedicalCast();
                player.m_5810_();
            } else {
                // Progress rises by the config multiplier on each still tick; a bandage needs 100,
                // so it takes 100 ticks at 1.0 and 50 ticks at 2.0.
                data.medicalCastProgress += cfg.medicalCastSpeedMultiplier;
                int required = getCastTime(data.medicalCastItem);
                if (data.medicalCastProgress >= required) {
                    completeCast(player, data);
                    player.m_5810_();
                }
            }
        }

        // ── Wound decay ───────────────────────────────────────────────────────
        int decayIdx = data.wounds.size() - 1;
        // Walking the list backwards lets entries be removed without skipping the one that
        // follows.
        while (decayIdx >= 0) {
            Wound w = data.wounds.get(decayIdx);
            // A wound drops off after 1200 consecutive ticks of being fully treated and
            // uninfected; any tick that fails that test resets its timer to 0.
            if (w.isFullyTreated() && !w.infected) {
                w.healTimer++;
                if (w.healTimer >= 1200) {
                    data.wounds.remove(decayIdx);
                    // Removing an entry before the cast target shifts the target down by one, so
                    // it still points at the same wound.
                    if (decayIdx < data.medicalCastTargetWound) data.medicalCastTargetWound--;
                }
            } else {
                w.healTimer = 0;
            }
            decayIdx--;
        }

        // ── Particles ─────────────────────────────────────────────────────────
        if (player.m_9236_() instanceof ServerLevel sl) {
            boolean bleed = data.wounds.stream().anyMatch(w -> !w.isFullyTreated());
            // Roughly one tick in 20 emits a bleeding particle and one in 30 an infection burst,
            // and only on a server level.
            if (bleed && RANDOM.nextInt(20) == 0) {
                sl.m_8767_(ParticleTypes.f_123779_,
                        player.m_20185_(), player.m_20186_() + 1.2, player.m_20189_(),
                        1, 0.15, 0.2, 0.15, 0.01);
            }
            if (data.hasInfectedWound() && RANDOM.nextInt(30) == 0) {
                sl.m_8767_(ParticleTypes.f_123811_,
                        player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(),
                        3, 0.2, 0.3, 0.2, 0.1);
            }
        }

        // Clamping last keeps the stamina, thirst and temperature changes above within whatever
        // bounds clamp enforces.
        data.clamp();
    }

    /**
     * Unlisted item names fall back to 100 units.
     */
    private static int getCastTime(String item) {
        return switch (item) {
            case "herbal_ointment" -> 60;
            case "bandage" -> 100;
            case "splint" -> 200;
            case "disinfectant" -> 100;
            case "arrow_pull" -> ARROW_PULL_CAST;
            case "burn_ointment" -> BURN_OINTMENT_CAST;
            case "antidote" -> ANTIDOTE_CAST;
            case "first_aid" -> FIRST_AID_CAST;
            default -> 100;
        };
    }

    /**
     * Applies a finished cast's treatment. It then always clears the cast and sets a 100-tick
     * cooldown, even when the target index is out of range and nothing was applied.
     */
    private static void completeCast(Player player, PlayerSurvivalData data) {
        String item = data.medicalCastItem;
        int target = data.medicalCastTargetWound;

        // A splint acts on the fracture rather than on a wound, and changes nothing there if no
        // fracture exists.
        if ("splint".equals(item)) {
            if (data.fracture) { data.splintApplied = true; data.fractureHealTimer = 2400; }
        } else if (target >= 0 && target < data.wounds.size()) {
            Wound wound = data.wounds.get(target);
            switch (item) {
                case "arrow_pull"     -> wound.arrowPulled        = true;
                case "disinfectant"   -> wound.disinfected         = true;
                case "herbal_ointment"-> wound.ointmentApplied     = true;
                case "burn_ointment"  -> wound.burnOintmentApplied = true;
                case "antidote"       -> wound.poisonCleansed      = true;
                case "bandage"        -> {
                    wound.bandaged = true;
                    if (wound.isFullyTreated()) wound.treated = true;
                }
                case "first_aid"      -> {
                    wound.disinfected         = true;
                    wound.ointmentApplied     = true;
                    wound.burnOintmentApplied = true;
                    wound.poisonCleansed      = true;
                    wound.arrowPulled         = true;
                    wound.bandaged            = true;
                    if (wound.isFullyTreated()) wound.treated = true;
                }
            }
            // This repeats the completeness check for every item, so a single flag that satisfies
            // a wound's last need marks it treated.
            if (wound.isFullyTreated()) wound.treated = true;
            // Pulling an arrow consumes no item
            if (!"arrow_pull".equals(item)) {
                // A null hand falls back to the main hand. One item is taken from that stack
                // unless the stack is empty or the player's ability flag is set.
                InteractionHand hand = data.medicalCastHand != null ? data.medicalCastHand : InteractionHand.MAIN_HAND;
                ItemStack stack = player.m_21120_(hand);
                if (!stack.m_41619_() && !player.m_150110_().f_35937_) stack.m_41774_(1);
                player.m_5810_();
            }
        }
        data.cancelMedicalCast();
        data.medicalCooldown = 100;
    }

    // ── Wound generation ───────────────────────────────────────────────────────

    public static void onEntityDamage(Player player, PlayerSurvivalData data, DamageSource source, float amount) {
        // The infection option gates wound creation as a whole, not just infection.
        if (!VitalwaneConfig.get().enableWoundInfection) return;
        if (player.m_9236_().f_46443_) return;
        String type = source.m_19385_();
        Wound.Type woundType = null;

        // Environmental wounds
        if ("lava".equals(type) || "inFire".equals(type) || "onFire".equals(type) || "hotFloor".equals(type)) {
            // Heat damage types are checked first, so they become BURN regardless of any attacker.
            woundType = Wound.Type.BURN;
        }
        // Source-based
        else if (source.m_7639_() != null) {
            String entityName = source.m_7639_().m_6095_().m_147048_();
            // cave_spider is tested before spider because its name also contains "spider"; in the
            // reverse order every cave spider would become a BITE.
            if (entityName.contains("cave_spider")) {
                woundType = Wound.Type.POISON;
            } else if (entityName.contains("spider")) {
                woundType = Wound.Type.BITE;
            } else if (entityName.contains("skeleton") || entityName.contains("pillager") || entityName.contains("arrow")) {
                woundType = Wound.Type.PIERCE;
            } else if (entityName.contains("zombie") || entityName.contains("husk") || entityName.contains("drowned")) {
                woundType = Wound.Type.HIT;
            } else if (entityName.contains("guardian") || entityName.contains("elder_guardian")) {
                woundType = Wound.Type.BRUISE;
            }
        }

        // Arrow and trident damage types override any attacker mapping, so an arrow from a
        // zombie-named entity is still PIERCE.
        if ("arrow".equals(type) || "trident".equals(type)) woundType = Wound.Type.PIERCE;

        // Damage that maps to no type, or that arrives while the list is at maxWoundLimit, adds no
        // wound and gives no advancement progress.
        if (woundType != null && data.wounds.size() < VitalwaneConfig.get().maxWoundLimit) {
            data.wounds.add(new Wound(woundType, pickBodyPart(woundType)));
            // First blood advancement
            if (player instanceof ServerPlayer sp) {
                ResourceLocation advId = new ResourceLocation("vitalwane", "survival/first_blood");
                Advancement adv = sp.f_8924_.m_129889_().m_136041_(advId);
                // The criterion is awarded only if the advancement exists on the server.
                if (adv != null) sp.m_8960_().m_135988_(adv, "wound_sustained");
            }
        }
    }

    /**
     * Duplicates in each pool weight the pick. In the seven-entry BITE pool, legs come up 4 times
     * in 7 and the chest 1 in 7; types without a pool draw evenly from all body parts.
     */
    private static Wound.BodyPart pickBodyPart(Wound.Type type) {
        Wound.BodyPart[] pool;
        switch (type) {
            case BITE -> pool = new Wound.BodyPart[]{
                Wound.BodyPart.LEFT_LEG, Wound.BodyPart.RIGHT_LEG,
                Wound.BodyPart.LEFT_LEG, Wound.BodyPart.RIGHT_LEG,
                Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                Wound.BodyPart.CHEST  // rare
            };
            case HIT -> pool = new Wound.BodyPart[]{
                Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                Wound.BodyPart.CHEST, Wound.BodyPart.CHEST,
                Wound.BodyPart.HEAD  // rare
            };
            case PIERCE -> pool = new Wound.BodyPart[]{
                Wound.BodyPart.CHEST, Wound.BodyPart.CHEST, Wound.BodyPart.CHEST,
                Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                Wound.BodyPart.HEAD, Wound.BodyPart.LEFT_LEG, Wound.BodyPart.RIGHT_LEG
            };
            case BURN -> pool = new Wound.BodyPart[]{
                Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                Wound.BodyPart.CHEST, Wound.BodyPart.CHEST,
                Wound.BodyPart.LEFT_LEG, Wound.BodyPart.RIGHT_LEG,
                Wound.BodyPart.HEAD
            };
            case BRUISE -> pool = new Wound.BodyPart[]{
                Wound.BodyPart.CHEST, Wound.BodyPart.CHEST, Wound.BodyPart.CHEST,
                Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                Wound.BodyPart.HEAD, Wound.BodyPart.LEFT_LEG, Wound.BodyPart.RIGHT_LEG
            };
            case POISON -> pool = new Wound.BodyPart[]{
                Wound.BodyPart.LEFT_LEG, Wound.BodyPart.RIGHT_LEG,
                Wound.BodyPart.LEFT_LEG, Wound.BodyPart.RIGHT_LEG,
                Wound.BodyPart.LEFT_ARM, Wound.BodyPart.RIGHT_ARM,
                Wound.BodyPart.CHEST
            };
            default -> pool = Wound.BodyPart.values();
        }
        return pool[RANDOM.nextInt(pool.length)];
    }

    // ── Fracture roll on fall ──────────────────────────────────────────────────

    public static void onFallDamage(Player player, PlayerSurvivalData data, float damageAmount) {
        if (!VitalwaneConfig.get().enableWoundInfection) return;
        if (player.m_9236_().f_46443_) return;
        if (data.fracture) return;
        // Falls below 2 damage never roll, and neither does any fall while a fracture already
        // exists.
        if (damageAmount < 2.0f) return;
        // The chance starts at 0.5 for 2 damage and adds 0.1 per extra point, so 4 damage gives
        // 0.7 and 7 or more is certain.
        float chance = 0.5f + (damageAmount - 2.0f) * 0.1f;
        chance = Math.min(1.0f, chance);
        if (RANDOM.nextFloat() < chance) {
            data.fracture = true; data.splintApplied = false; data.fractureHealTimer = 0;
            // A second roll picks the type: below 0.5 is a leg, below 0.85 an arm, otherwise a
            // rib, giving 50, 35 and 15 percent.
            float r = RANDOM.nextFloat();
            if (r < 0.50f)
                data.fractureType = Wound.FractureType.LEG;
            else if (r < 0.85f)
                data.fractureType = Wound.FractureType.ARM;
            else
                data.fractureType = Wound.FractureType.RIB;
        }
    }

    // ── Effect helpers ─────────────────────────────────────────────────────────

    private static void applyEffect(Player player, MobEffect effect, int amp, int dur) {
        // The three false flags make the effect non-ambient and hide its particles and icon.
        // Because the durations are short and refreshed every tick, each effect ends soon after
        // its condition stops.
        player.m_7292_(new MobEffectInstance(effect, dur, amp, false, false, false));
    }

    /** Find an untreated wound that needs the given treatment */
    public static int findNextWoundNeeding(PlayerSurvivalData data, String treatment) {
        // The index counts every wound, treated ones included, so the result is a direct position
        // in data.wounds. -1 means no untreated wound needs this treatment, which includes unknown
        // treatment names.
        int idx = 0;
        for (Wound w : data.wounds) {
            if (w.isFullyTreated()) { idx++; continue; }
            boolean needs = switch (treatment) {
                case "disinfectant"   -> !w.disinfected;
                case "herbal_ointment"-> (w.type == Wound.Type.BITE || w.type == Wound.Type.HIT)
                        && !w.ointmentApplied;
                case "bandage"        -> !w.bandaged;
                case "burn_ointment"  -> w.type == Wound.Type.BURN && !w.burnOintmentApplied;
                case "antidote"       -> w.type == Wound.Type.POISON && !w.poisonCleansed;
                case "arrow_pull"     -> w.type == Wound.Type.PIERCE && !w.arrowPulled;
                // First aid matches the first untreated wound of any type.
                case "first_aid"      -> true;
                default               -> false;
            };
            if (needs) return idx;
            idx++;
        }
        return -1;
    }

    /** Whether the player should be blocked from sprinting */
    public static boolean shouldDisableSprint(PlayerSurvivalData data) {
        // Sprint and jump use the same rule: only an unhealed leg fracture blocks them.
        return data.fracture && data.fractureType == Wound.FractureType.LEG;
    }

    /** Whether the player should be blocked from jumping */
    public static boolean shouldDisableJump(PlayerSurvivalData data) {
        return data.fracture && data.fractureType == Wound.FractureType.LEG;
    }

}
