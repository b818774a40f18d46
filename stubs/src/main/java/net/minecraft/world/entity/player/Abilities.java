// Stand-in for Minecraft: a player's abilities; f_35937_ is the creative instabuild flag.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
