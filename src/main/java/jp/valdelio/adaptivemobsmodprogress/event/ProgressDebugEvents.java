/*
 * Streams each opted-in player's progression figures to that player's client while debug mode is
 * on, and removes the player's debug state on logout. The two chances come from the same
 * calculator calls EffectRoller uses at spawn, so the client sees the values a spawn near that
 * player would roll with.
 */
package jp.valdelio.adaptivemobsmodprogress.event;

import jp.valdelio.adaptivemobsmodprogress.network.ProgressDebugPayload;
import jp.valdelio.adaptivemobsmodprogress.network.ProgressDebugServerState;
import jp.valdelio.adaptivemobsmodprogress.progress.ProgressionCalculator;
import jp.valdelio.adaptivemobsmodprogress.progress.ProgressionSnapshot;
import jp.valdelio.adaptivemobsmodprogress.progress.ProgressionTracker;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ProgressDebugEvents {
    private ProgressDebugEvents() {
    }

    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (!ProgressDebugServerState.isEnabled(player)) {
            return;
        }
        // Send once per second
        if (player.tickCount % 20 != 0) {
            return;
        }

        ProgressionSnapshot snapshot = ProgressionTracker.snapshot(player);
        double specialChance = ProgressionCalculator.specialChancePercent(snapshot.completedVanillaAdvancements());
        double mercyChance = ProgressionCalculator.mercyChancePercent(snapshot.completedVanillaAdvancements());
        ProgressDebugPayload payload = new ProgressDebugPayload(
            snapshot.completedVanillaAdvancements(),
            snapshot.rank(),
            snapshot.specialRollCount(),
            specialChance,
            mercyChance
        );
        // The payload goes only to the player it describes.
        PacketDistributor.sendToPlayer(player, payload);
    }

    /**
     * Only server players are handled; other logout events are ignored.
     */
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ProgressDebugServerState.remove(player);
        }
    }
}
