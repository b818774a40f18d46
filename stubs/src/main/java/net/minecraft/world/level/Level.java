// Stand-in for Minecraft: a world of entities; it keeps the sounds, particles and entity events it was given.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particles> particles = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;

    public record Sound(SoundEvent event, double x, double y, double z, float volume, float pitch) {
    }

    public record Particles(ParticleOptions type, double x, double y, double z, int count) {
    }

    public record EntityEvent(Entity entity, byte id) {
    }

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }

    public List<Entity> entities() {
        return entities.stream().filter(entity -> !entity.isRemoved()).toList();
    }

    public List<Player> m_6907_() {
        return m_6443_(Player.class, null, player -> true);
    }

    /**
     * Entities of the class whose box meets the given one (any box when it is null).
     */
    public <T extends Entity> List<T> m_6443_(Class<T> type, @Nullable AABB box, Predicate<? super T> predicate) {
        // A null box accepts all entities, which Minecraft's search does not allow.
        return entities().stream()
                .filter(type::isInstance)
                .map(type::cast)
                .filter(entity -> box == null || box.intersects(entity.m_20191_()))
                .filter(predicate)
                .toList();
    }

    @Nullable
    public <T extends LivingEntity> T m_45982_(List<? extends T> candidates, TargetingConditions conditions,
                                               @Nullable LivingEntity source, double x, double y, double z) {
        return candidates.stream()
                .filter(candidate -> conditions.test(source, candidate))
                .min(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(x, y, z)))
                .orElse(null);
    }

    public boolean m_7967_(Entity entity) {
        // Always true, even for an entity already added; Minecraft can refuse.
        entities.add(entity);
        return true;
    }

    public void m_7605_(Entity entity, byte id) {
        entityEvents.add(new EntityEvent(entity, id));
    }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        // Recorded with count 1; Minecraft shows particles only on the client.
        particles.add(new Particles(type, x, y, z, 1));
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent event, SoundSource source,
                        float volume, float pitch) {
        // Recorded even for the given player, whom Minecraft leaves out.
        sounds.add(new Sound(event, x, y, z, volume, pitch));
    }

    @Nullable
    public MinecraftServer m_7654_() {
        // Always null, even for a server-side level.
        return null;
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }
}
