/*
 * Models one injury on one body part, with a flag for each treatment step, and derives display
 * names, blood-loss rate, completion of treatment and whether it can still become infected from
 * its type. save writes every field into a CompoundTag under fixed string keys, and load reads the
 * same keys back into a new instance, so the two key lists must stay in step.
 */
package com.yourname.vitalwane.wound;

import net.minecraft.nbt.CompoundTag;

public class Wound {

    public enum Type { BITE, PIERCE, HIT, BURN, BRUISE, POISON }

    public enum BodyPart {
        HEAD, CHEST, LEFT_ARM, RIGHT_ARM, LEFT_LEG, RIGHT_LEG
    }

    // Which group a body part belongs to
    public enum BodyGroup { HEAD, BODY, ARMS, LEGS }

    public enum FractureType { NONE, LEG, ARM, RIB }

    public Type type;
    public BodyPart bodyPart;

    /**
     * Treatment steps; which of them count toward completion depends on type, as isFullyTreated
     * shows.
     */
    public boolean infected;
    public boolean treated;
    public boolean disinfected;
    public boolean ointmentApplied;
    public boolean burnOintmentApplied;
    public boolean bandaged;
    public boolean arrowPulled;
    public boolean poisonCleansed;

    /**
     * Counters that save and load persist; nothing in this class advances them.
     */
    public int infectionTimer;
    public int healTimer;

    public Wound(Type type, BodyPart bodyPart) {
        this.type = type;
        this.bodyPart = bodyPart;
    }

    // Which group this body part belongs to
    public BodyGroup getBodyGroup() {
        return switch (bodyPart) {
            case HEAD -> BodyGroup.HEAD;
            case CHEST -> BodyGroup.BODY;
            case LEFT_ARM, RIGHT_ARM -> BodyGroup.ARMS;
            case LEFT_LEG, RIGHT_LEG -> BodyGroup.LEGS;
        };
    }

    // Human readable body part name
    public String getBodyPartName() {
        return switch (bodyPart) {
            case HEAD -> "Head";
            case CHEST -> "Chest";
            case LEFT_ARM -> "Left Arm";
            case RIGHT_ARM -> "Right Arm";
            case LEFT_LEG -> "Left Leg";
            case RIGHT_LEG -> "Right Leg";
        };
    }

    // Human readable wound type name
    public String getTypeName() {
        return switch (type) {
            case BITE -> "Bite Wound";
            case PIERCE -> "Pierce Wound";
            case HIT -> "Hit Wound";
            case BURN -> "Burn";
            case BRUISE -> "Bruise";
            case POISON -> "Poison Wound";
        };
    }

    /**
     * Loss for each 5-second interval as the name gives: PIERCE bleeds most at 1.5, BRUISE least
     * at 0.2.
     */
    public float getBloodLossPer5Sec() {
        return switch (type) {
            case BITE -> 1.0f;
            case PIERCE -> 1.5f;
            case HIT -> 0.5f;
            case BURN -> 0.8f;
            case BRUISE -> 0.2f;
            case POISON -> 0.3f;
        };
    }

    /**
     * Every type needs bandaged, plus its own extra steps; a PIERCE that is disinfected and
     * bandaged but has no arrowPulled stays untreated.
     */
    public boolean isFullyTreated() {
        return switch (type) {
            case BITE, HIT -> disinfected && ointmentApplied && bandaged;
            case PIERCE -> arrowPulled && disinfected && bandaged;
            case BURN -> burnOintmentApplied && bandaged;
            case BRUISE -> bandaged;
            case POISON -> poisonCleansed && disinfected && bandaged;
        };
    }

    /**
     * Bruises and burns never infect; other types can only while not yet infected and not fully
     * treated, so a BITE with just a bandage still can.
     */
    public boolean canInfect() {
        if (type == Type.BRUISE || type == Type.BURN) return false;
        return !infected && !isFullyTreated();
    }

    /**
     * Enums are stored by name, so reordering constants keeps old saves readable, but renaming one
     * sends it to load's fallback.
     */
    public CompoundTag save() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128359_("type", type.name());
        nbt.m_128359_("bodyPart", bodyPart.name());
        nbt.m_128379_("infected", infected);
        nbt.m_128379_("treated", treated);
        nbt.m_128379_("disinfected", disinfected);
        nbt.m_128379_("ointmentApplied", ointmentApplied);
        nbt.m_128379_("burnOintmentApplied", burnOintmentApplied);
        nbt.m_128379_("bandaged", bandaged);
        nbt.m_128379_("arrowPulled", arrowPulled);
        nbt.m_128379_("poisonCleansed", poisonCleansed);
        nbt.m_128405_("infectionTimer", infectionTimer);
        nbt.m_128405_("healTimer", healTimer);
        return nbt;
    }

    /**
     * Exact, case-sensitive scan; a null, empty or unknown name yields the fallback instead of the
     * exception Enum.valueOf throws.
     */
    private static <T extends Enum<T>> T safeEnum(T[] values, String name, T fallback) {
        if (name == null || name.isEmpty()) return fallback;
        for (T v : values) { if (v.name().equals(name)) return v; }
        return fallback;
    }

    public static Wound load(CompoundTag nbt) {
        // Bad data becomes a HIT on the CHEST rather than failing the load.
        Type type = safeEnum(Type.values(), nbt.m_128461_("type"), Type.HIT);
        BodyPart part = safeEnum(BodyPart.values(), nbt.m_128461_("bodyPart"), BodyPart.CHEST);
        Wound wound = new Wound(type, part);
        // Flags and timers are restored as stored, with no check that they fit the type.
        wound.infected = nbt.m_128471_("infected");
        wound.treated = nbt.m_128471_("treated");
        wound.disinfected = nbt.m_128471_("disinfected");
        wound.ointmentApplied = nbt.m_128471_("ointmentApplied");
        wound.burnOintmentApplied = nbt.m_128471_("burnOintmentApplied");
        wound.bandaged = nbt.m_128471_("bandaged");
        wound.arrowPulled = nbt.m_128471_("arrowPulled");
        wound.poisonCleansed = nbt.m_128471_("poisonCleansed");
        wound.infectionTimer = nbt.m_128451_("infectionTimer");
        wound.healTimer = nbt.m_128451_("healTimer");
        return wound;
    }
}
