// Stand-in for Minecraft's MinecraftServer: the integrated server with its level, its advancements and each player's progress.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final ServerLevel overworld = new ServerLevel(this);
    private final Map<UUID, PlayerAdvancements> playerAdvancements = new HashMap<>();

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    /**
     * A player's progress outlives the login, so a player who joins again finds it unchanged.
     */
    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        PlayerAdvancements progress = playerAdvancements.computeIfAbsent(player.getUUID(), uuid -> new PlayerAdvancements());
        progress.setPlayer(player);
        return progress;
    }
}
