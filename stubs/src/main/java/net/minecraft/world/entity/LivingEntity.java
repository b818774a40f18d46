// Stand-in for Minecraft: an entity with health, attributes and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    @Nullable
    private LivingEntity lastHurtByMob;
    @Nullable
    private LivingEntity lastHurtMob;
    public boolean swinging;
    /**
     * The walk animation the client draws from: how far the legs have swung and how fast.
     */
    public float limbSwing;
    public float limbSwingAmount;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        this(type, level, DefaultAttributes.get(type));
    }

    protected LivingEntity(@Nullable EntityType<?> type, Level level, AttributeSupplier attributes) {
        super(type, level, 0.6F, 1.8F);
        this.attributes = attributes;
        this.health = m_21233_();
    }

    @Override
    public void tick() {
        super.tick();
        if (m_6084_()) {
            // Skipped once dead here; Minecraft keeps calling it each tick until the entity is
            // removed.
            m_8107_();
        }
    }

    public void m_8107_() {
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public void m_5634_(float amount) {
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    public double m_21133_(Attribute attribute) {
        return attributes.value(attribute);
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !dead && health > 0.0F;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_()) {
            return false;
        }
        // There is no invulnerability window here; Minecraft ignores weaker hits for a short time
        // after one lands.
        m_21153_(health - m_21161_(source, amount));
        if (source.entity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
        }
        SoundEvent sound = health > 0.0F ? m_7975_(source) : m_5592_();
        if (sound != null) {
            m_5496_(sound, 1.0F, 1.0F);
        }
        if (health <= 0.0F) {
            m_6667_(source);
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        // Only marks death here; Minecraft also drops loot and credits the killer.
        dead = true;
    }

    public int m_21230_() {
        return 0;
    }

    protected float m_21161_(DamageSource source, float damage) {
        // Armor is not applied here, unlike Minecraft.
        return damage;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    @Nullable
    public LivingEntity getLastHurtMob() {
        return lastHurtMob;
    }

    public void m_21335_(Entity target) {
        lastHurtMob = target instanceof LivingEntity living ? living : null;
    }

    public boolean m_6779_(LivingEntity target) {
        // Minecraft also refuses invulnerable or spectating targets, and players on peaceful.
        return target.m_6084_();
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(slotOf(hand));
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(slotOf(hand), stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public void m_21190_(InteractionHand hand) {
        m_9236_().m_7605_(this, (byte) (hand == InteractionHand.MAIN_HAND ? 47 : 48));
    }

    public void m_6674_(InteractionHand hand) {
        swinging = true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.putFloat("Health", health);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Sets health unclamped, and to 0 when the key is missing; Minecraft clamps it and only
        // loads a key that is present.
        health = tag.getFloat("Health");
    }

    private static EquipmentSlot slotOf(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }
}
