/*
 * Forwards four server-player events to ProgressionTracker: login calls initialize, every
 * post-tick calls processPendingRescan, logout calls remove, and each earned advancement is passed
 * to onAdvancementEarned with the player. Events whose entity is not a server player are ignored.
 */
package jp.valdelio.adaptivemobsmodprogress.event;

import jp.valdelio.adaptivemobsmodprogress.progress.ProgressionTracker;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class ProgressionCacheHandler {
    private ProgressionCacheHandler() {
    }

    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ProgressionTracker.initialize(player);
        }
    }

    /**
     * Runs on every tick for each server player, so processPendingRescan is called far more often
     * than the other tracker methods here.
     */
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ProgressionTracker.processPendingRescan(player);
        }
    }

    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ProgressionTracker.remove(player);
        }
    }

    public static void onAdvancementEarned(AdvancementEvent.AdvancementEarnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ProgressionTracker.onAdvancementEarned(player, event.getAdvancement());
        }
    }
}
