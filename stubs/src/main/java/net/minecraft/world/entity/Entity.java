// Stand-in for Minecraft: anything that exists in a level.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    protected final RandomSource f_19796_ = new RandomSource();
    public final float width;
    public final float height;
    public int tickCount;
    private final int id = NEXT_ID.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    @Nullable
    private final EntityType<?> type;
    private final Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private float headYaw;
    private boolean removed;
    @Nullable
    private Team team;

    protected Entity(@Nullable EntityType<?> type, Level level, float width, float height) {
        this.type = type;
        this.level = level;
        this.width = type == null ? width : type.width;
        this.height = type == null ? height : type.height;
        m_8097_();
    }

    protected void m_8097_() {
    }

    public void tick() {
        tickCount++;
    }

    @Nullable
    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_6080_() {
        return headYaw;
    }

    public void m_5616_(float headYaw) {
        this.headYaw = headYaw;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    @Nullable
    public Team m_5647_() {
        return team;
    }

    public void setTeam(@Nullable Team team) {
        this.team = team;
    }

    /**
     * Always false here; Minecraft returns true when both are on the same team.
     */
    public boolean m_7307_(Entity other) {
        return false;
    }

    public AABB m_20191_() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public double distanceToSqr(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public double m_20280_(Entity other) {
        return distanceToSqr(other.x, other.y, other.z);
    }

    public UUID m_20148_() {
        return uuid;
    }

    public double m_20208_(double scale) {
        return x + width * (2.0 * f_19796_.nextDouble() - 1.0) * scale;
    }

    public double m_20187_() {
        return y + height * f_19796_.nextDouble();
    }

    public double m_20262_(double scale) {
        return z + width * (2.0 * f_19796_.nextDouble() - 1.0) * scale;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int m_19879_() {
        return id;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    @Nullable
    public ItemEntity m_19998_(Item item) {
        return m_19983_(new ItemStack(item));
    }

    /**
     * This also runs client-side and sets no pickup delay; Minecraft returns null on the client
     * and gives the item the default delay.
     */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_()) {
            return null;
        }
        ItemEntity itemEntity = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(itemEntity);
        return itemEntity;
    }

    public void m_7822_(byte id) {
    }

    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    /**
     * What the game writes when the entity is saved with its chunk.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        // Only subclass data is written here; Minecraft also writes position, rotation, motion and
        // the UUID first.
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        // Position and UUID are not restored here, unlike Minecraft.
        m_7378_(tag);
    }
}
