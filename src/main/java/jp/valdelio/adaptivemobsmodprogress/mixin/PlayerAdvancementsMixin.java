/*
 * Hooks the server's per-player advancement revoke so that a successful revoke marks the player
 * for a full progression rescan, because the cached snapshot is only ever raised incrementally and
 * has no path to subtract a revoked advancement.
 */
package jp.valdelio.adaptivemobsmodprogress.mixin;

import jp.valdelio.adaptivemobsmodprogress.progress.ProgressionTracker;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerAdvancements.class)
public abstract class PlayerAdvancementsMixin {
    @Shadow
    private ServerPlayer player;

    @Inject(method = "revoke", at = @At("TAIL"))
    private void adaptivemobsmodprogress$onRevoke(
            AdvancementHolder advancement,
            String criterionName,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // A false return means nothing was actually revoked, so the cache stays as it is.
        if (cir.getReturnValueZ() && player != null) {
            ProgressionTracker.requestRescan(player);
        }
    }
}
