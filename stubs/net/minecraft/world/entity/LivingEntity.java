// Stand-in for Minecraft 1.20.1, not the game: only members the mod calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private float health = 20.0f;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private ItemStack useItem = ItemStack.f_41583_;

    public LivingEntity(EntityType type, Level level) {
        super(type, level);
    }

    /** tick: effects run down. */
    public void m_8119_() {
        effects.values().removeIf(effect -> !effect.m_19552_());
    }

    /** hurt: as Forge's game does, posts LivingHurtEvent, then lowers health (not below 0). */
    public boolean m_6469_(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        health = Math.max(0, health - event.getAmount());
        // Always true, even at 0 health; the game refuses damage to dead entities.
        return true;
    }

    public float m_21223_() { return health; }
    /** addEffect: keeps the newest instance per effect. */
    public boolean m_7292_(MobEffectInstance effect) {
        // The game merges instead, keeping the stronger or longer instance.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }
    /** onClimbable: the stand-in's level has no blocks, so there is nothing to climb. */
    public boolean m_6147_() { return false; }
    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    public void m_6672_(InteractionHand hand) { useItem = m_21120_(hand); }
    public void m_5810_() { useItem = ItemStack.f_41583_; }
    public boolean m_6117_() { return !useItem.m_41619_(); }
}
