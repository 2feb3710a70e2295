/*
 * Keeps a per-player cache of completed vanilla advancements and a milestone rank (0 none, 1
 * Nether, 2 End) in static collections keyed by UUID. initialize rebuilds an entry by scanning
 * every advancement. onAdvancementEarned adjusts the entry incrementally and falls back to a full
 * scan when the player has no entry. A revoke cannot be undone incrementally, so requestRescan
 * only marks the player, and processPendingRescan performs the scan later.
 */
package jp.valdelio.adaptivemobsmodprogress.progress;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.level.ServerPlayer;

public final class ProgressionTracker {
    private static final String VANILLA_NAMESPACE = "minecraft";
    private static final String RECIPE_ADVANCEMENT_PATH = "recipes";
    private static final String NETHER_ADVANCEMENT_ID = "minecraft:story/enter_the_nether";
    private static final String END_ADVANCEMENT_ID = "minecraft:story/enter_the_end";
    private static final ProgressionSnapshot EMPTY_SNAPSHOT = new ProgressionSnapshot(0, 0);

    /**
     * Neither collection is synchronised, so all calls into this class must stay on one thread.
     */
    private static final Map<UUID, ProgressionSnapshot> CACHE = new HashMap<>();
    private static final Set<UUID> PENDING_RESCANS = new HashSet<>();

    private ProgressionTracker() {
    }

    /**
     * Full rescan: counts every done advancement that passes isCountedVanillaAdvancement, derives
     * the rank from the two milestone ids, and replaces any previous entry for the player.
     */
    public static void initialize(ServerPlayer player) {
        int completedVanillaAdvancements = 0;
        boolean netherReached = false;
        boolean endReached = false;
        for (AdvancementHolder advancement : player.level().getServer().getAdvancements().getAllAdvancements()) {
            String advancementId = advancement.id().toString();
            if (!isCountedVanillaAdvancement(advancementId)
                    || !player.getAdvancements().getOrStartProgress(advancement).isDone()) {
                continue;
            }
            completedVanillaAdvancements++;
            // The milestone checks come after the completion filter, so only finished Nether or
            // End advancements raise the rank.
            if (NETHER_ADVANCEMENT_ID.equals(advancementId)) {
                netherReached = true;
            } else if (END_ADVANCEMENT_ID.equals(advancementId)) {
                endReached = true;
            }
        }
        CACHE.put(
                player.getUUID(),
                new ProgressionSnapshot(
                        completedVanillaAdvancements,
                        rankForMilestones(netherReached, endReached)
                )
        );
    }

    /**
     * Each call adds one to the count, so it must be called once per newly completed advancement.
     */
    public static void onAdvancementEarned(ServerPlayer player, AdvancementHolder advancement) {
        String advancementId = advancement.id().toString();
        ProgressionSnapshot current = CACHE.get(player.getUUID());
        // With no cached entry, the full scan already includes this advancement once it is done,
        // so returning here avoids counting it twice.
        if (current == null) {
            initialize(player);
            return;
        }

        int completedVanillaAdvancements = current.completedVanillaAdvancements();
        int rank = current.rank();
        if (isCountedVanillaAdvancement(advancementId)) {
            completedVanillaAdvancements++;
        }
        // Reaching the End sets rank 2 outright, while the Nether only raises the rank to 1, so a
        // player already at 2 is never lowered.
        if (END_ADVANCEMENT_ID.equals(advancementId)) {
            rank = 2;
        } else if (NETHER_ADVANCEMENT_ID.equals(advancementId)) {
            rank = Math.max(rank, 1);
        }
        CACHE.put(player.getUUID(), new ProgressionSnapshot(completedVanillaAdvancements, rank));
    }

    public static void requestRescan(ServerPlayer player) {
        PENDING_RESCANS.add(player.getUUID());
    }

    /**
     * remove returns true only when a rescan was pending, so several requests made before this
     * call collapse into a single scan.
     */
    public static void processPendingRescan(ServerPlayer player) {
        if (PENDING_RESCANS.remove(player.getUUID())) {
            initialize(player);
        }
    }

    public static void remove(ServerPlayer player) {
        CACHE.remove(player.getUUID());
        PENDING_RESCANS.remove(player.getUUID());
    }

    /**
     * Unknown players read as zero advancements and rank 0, which gives one special roll.
     */
    public static ProgressionSnapshot snapshot(ServerPlayer player) {
        return CACHE.getOrDefault(player.getUUID(), EMPTY_SNAPSHOT);
    }

    // Counts vanilla advancements, excluding recipe unlocks
    private static boolean isCountedVanillaAdvancement(String advancementId) {
        String namespacePrefix = VANILLA_NAMESPACE + ":";
        if (!advancementId.startsWith(namespacePrefix)) {
            return false;
        }
        // For example, an id under minecraft:recipes/ is excluded, while
        // minecraft:story/enter_the_nether counts. Ids outside the minecraft namespace never
        // count.
        String path = advancementId.substring(namespacePrefix.length());
        return !path.equals(RECIPE_ADVANCEMENT_PATH) && !path.startsWith(RECIPE_ADVANCEMENT_PATH + "/");
    }

    private static int rankForMilestones(boolean netherReached, boolean endReached) {
        if (endReached) {
            return 2;
        }
        return netherReached ? 1 : 0;
    }
}
