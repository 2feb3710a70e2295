/*
 * Turns a player's counts into percentage chances using tunables from ProgressConfig. The mercy
 * chance falls and the special chance rises linearly with vanilla advancements, and both are
 * clamped. The kill-based upgrade chance grows only per full hundred kills, up to a cap.
 */
package jp.valdelio.adaptivemobsmodprogress.progress;

import jp.valdelio.adaptivemobsmodprogress.config.ProgressConfig;

public final class ProgressionCalculator {
    private ProgressionCalculator() {
    }

    public static double mercyChancePercent(int completedVanillaAdvancements) {
        // Negative counts are treated as zero, so the result never exceeds the base. For example,
        // with a base of 20 and a reduction of 0.5, ten advancements give 15, and forty or more
        // give 0.
        int advancements = Math.max(0, completedVanillaAdvancements);
        return Math.max(
                0.0,
                ProgressConfig.mercyBaseChance()
                        - advancements * ProgressConfig.mercyReductionPerAdvancement()
        );
    }

    public static double specialChancePercent(int completedVanillaAdvancements) {
        int advancements = Math.max(0, completedVanillaAdvancements);
        return Math.min(
                ProgressConfig.maxSpecialChance(),
                advancements * ProgressConfig.specialChancePerAdvancement()
        );
    }

    public static double statisticsUpgradeChancePercent(int matchingMobKills) {
        if (matchingMobKills < 100) {
            return 0.0;
        }
        // Integer division drops the remainder, so 250 kills count as 2 hundreds.
        int hundredsOfKills = matchingMobKills / 100;
        return Math.min(
                ProgressConfig.maxUpgradeChance(),
                hundredsOfKills * ProgressConfig.upgradeChancePer100Kills()
        );
    }

    /**
     * With no prior upgrades, the check always runs. After that, a continuation of 50 gives 50, 25
     * and 12.5 for one, two and three prior upgrades.
     */
    public static double nextUpgradeCheckChancePercent(int previouslyUpgradedEffects) {
        if (previouslyUpgradedEffects <= 0) {
            return 100.0;
        }
        // Each further upgrade halves the continuation chance
        return ProgressConfig.upgradeContinuationChance()
                / Math.pow(2.0, previouslyUpgradedEffects - 1);
    }
}
