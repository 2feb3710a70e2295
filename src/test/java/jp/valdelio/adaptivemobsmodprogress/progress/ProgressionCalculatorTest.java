/*
 * Checks the chance formulas at the default config.
 */
package jp.valdelio.adaptivemobsmodprogress.progress;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The chance rules at the default settings.
 */
class ProgressionCalculatorTest {
    @Test
    void mercyFallsToZeroAndSpecialStopsAtItsCap() {
        // Mercy falls 5 points per advancement from 100. For example, 10 gives 50; 21 would give
        // −5 and is held at 0; −3 is held at 100.
        assertEquals(100.0, ProgressionCalculator.mercyChancePercent(-3));
        assertEquals(50.0, ProgressionCalculator.mercyChancePercent(10));
        assertEquals(0.0, ProgressionCalculator.mercyChancePercent(21));
        // Special rises 0.2 per advancement up to 20: 150 would give 30 and is capped, and −1
        // gives 0.
        assertEquals(0.0, ProgressionCalculator.specialChancePercent(-1));
        assertEquals(20.0, ProgressionCalculator.specialChancePercent(150));
    }

    @Test
    void upgradeChancesCountWholeHundredsAndHalveEachFurtherCheck() {
        // The chance is 1% for each whole hundred, capped at 50. So 99 is 0 hundreds, 299 is 2,
        // and 100 000 would be 1000.
        assertEquals(0.0, ProgressionCalculator.statisticsUpgradeChancePercent(99));
        assertEquals(2.0, ProgressionCalculator.statisticsUpgradeChancePercent(299));
        assertEquals(50.0, ProgressionCalculator.statisticsUpgradeChancePercent(100_000));
        // Each further check is 100 / 2^n, so 3 gives 100 / 8 = 12.5.
        assertEquals(100.0, ProgressionCalculator.nextUpgradeCheckChancePercent(0));
        assertEquals(50.0, ProgressionCalculator.nextUpgradeCheckChancePercent(1));
        assertEquals(12.5, ProgressionCalculator.nextUpgradeCheckChancePercent(3));
    }
}
