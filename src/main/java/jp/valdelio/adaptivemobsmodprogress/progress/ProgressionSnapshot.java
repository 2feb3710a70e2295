package jp.valdelio.adaptivemobsmodprogress.progress;

/**
 * Immutable per-player progression values. The constructor clamps the advancement count to at
 * least 0 and the rank to 0–2, so specialRollCount is always 1 to 3.
 */
public record ProgressionSnapshot(int completedVanillaAdvancements, int rank) {
    public ProgressionSnapshot {
        completedVanillaAdvancements = Math.max(0, completedVanillaAdvancements);
        rank = Math.max(0, Math.min(2, rank));
    }

    public int specialRollCount() {
        return 1 + rank;
    }
}
