// Stand-in for Minecraft's PlayerAdvancements: one player's progress; NeoForge's AdvancementEarnEvent is posted when one becomes done.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;

public class PlayerAdvancements {
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();
    private ServerPlayer player;

    public void setPlayer(ServerPlayer player) {
        this.player = player;
    }

    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
        return progress.computeIfAbsent(advancement, key -> new AdvancementProgress());
    }

    public boolean award(AdvancementHolder advancement, String criterionName) {
        AdvancementProgress advancementProgress = getOrStartProgress(advancement);
        boolean wasDone = advancementProgress.isDone();
        boolean awarded = advancementProgress.grantProgress(criterionName);
        if (!wasDone && advancementProgress.isDone()) {
            NeoForge.EVENT_BUS.post(new AdvancementEvent.AdvancementEarnEvent(player, advancement));
        }
        return awarded;
    }

    /**
     * NeoForge posts AdvancementProgressEvent when a criterion is granted or revoked; this stub
     * posts nothing here, and award posts only AdvancementEarnEvent.
     */
    public boolean revoke(AdvancementHolder advancement, String criterionName) {
        boolean revoked = getOrStartProgress(advancement).revokeProgress(criterionName);
        return revoked;
    }
}
