// Stand-in for Minecraft: the server level as handed to finalizeSpawn.
package net.minecraft.world.level;

public interface ServerLevelAccessor {
}
