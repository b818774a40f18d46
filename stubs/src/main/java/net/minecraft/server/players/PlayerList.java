// Stand-in for Minecraft: the players online, which are the players in the server's level.
package net.minecraft.server.players;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final ServerLevel level;

    public PlayerList(ServerLevel level) {
        this.level = level;
    }

    @Nullable
    public ServerPlayer m_11259_(UUID id) {
        return level.m_6443_(ServerPlayer.class, null, player -> player.m_20148_().equals(id)).stream()
                .findFirst().orElse(null);
    }
}
