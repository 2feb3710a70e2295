/*
 * On each finalized mob spawn, finds the nearest player at any distance, applies that player's
 * progression effects to the mob, then logs the inputs at debug level.
 */
package jp.valdelio.adaptivemobsmodprogress.event;

import jp.valdelio.adaptivemobsmodprogress.AdaptiveMobsMODProgress;
import jp.valdelio.adaptivemobsmodprogress.effect.EffectRoller;
import jp.valdelio.adaptivemobsmodprogress.progress.ProgressionSnapshot;
import jp.valdelio.adaptivemobsmodprogress.progress.ProgressionTracker;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

public final class MobSpawnHandler {
    private MobSpawnHandler() {
    }

    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        // A negative max distance disables the range limit and the null filter accepts every
        // player.
        Player nearestPlayer = event.getLevel().getNearestPlayer(event.getX(), event.getY(), event.getZ(), -1.0D, null);
        // With no player, or a player that is not a server player, no effects are applied and
        // nothing is logged.
        if (!(nearestPlayer instanceof ServerPlayer player)) {
            return;
        }

        ProgressionSnapshot progression = ProgressionTracker.snapshot(player);
        EffectRoller.applyProgressionEffects(event.getEntity(), progression);
        AdaptiveMobsMODProgress.LOGGER.debug(
            "Progress spawn check: mob={}, player={}, vanillaAdvancements={}, rank={}, specialRolls={}",
            event.getEntity().getType(),
            player.getGameProfile().name(),
            progression.completedVanillaAdvancements(),
            progression.rank(),
            progression.specialRollCount()
        );
    }
}
