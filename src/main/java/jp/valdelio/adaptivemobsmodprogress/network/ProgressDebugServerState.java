/*
 * Remembers, per player, whether the progress debug display has been switched on through the
 * toggle payload.
 */
package jp.valdelio.adaptivemobsmodprogress.network;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class ProgressDebugServerState {
    /**
     * Keyed by UUID, so every ServerPlayer instance with the same id sees the same flag. The
     * HashSet has no locking, so all access must stay on one thread. An entry stays until
     * setEnabled(false) or remove.
     */
    private static final Set<UUID> ENABLED_PLAYERS = new HashSet<>();

    private ProgressDebugServerState() {
    }

    public static void setEnabled(ServerPlayer player, boolean enabled) {
        UUID playerId = player.getUUID();
        if (enabled) {
            ENABLED_PLAYERS.add(playerId);
        } else {
            ENABLED_PLAYERS.remove(playerId);
        }
    }

    public static boolean isEnabled(ServerPlayer player) {
        return ENABLED_PLAYERS.contains(player.getUUID());
    }

    public static void remove(ServerPlayer player) {
        ENABLED_PLAYERS.remove(player.getUUID());
    }
}
