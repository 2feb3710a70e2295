// Stand-in for Minecraft's ServerLevel: the server's one level and the players in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerLevel {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public List<ServerPlayer> players() {
        return players;
    }

    public Player getPlayerByUUID(UUID uuid) {
        return players.stream().filter(player -> player.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    /**
     * The closest player that the predicate accepts (null accepts all), within maxDistance; a
     * negative maxDistance sets no limit.
     */
    public Player getNearestPlayer(double x, double y, double z, double maxDistance, Predicate<Player> predicate) {
        Player nearest = null;
        double nearestDistance = 0.0D;
        for (ServerPlayer player : players) {
            double distance = player.distanceToSqr(x, y, z);
            if ((predicate == null || predicate.test(player))
                    && (maxDistance < 0.0D || distance < maxDistance * maxDistance)
                    && (nearest == null || distance < nearestDistance)) {
                nearest = player;
                nearestDistance = distance;
            }
        }
        return nearest;
    }
}
