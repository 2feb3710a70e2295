package jp.valdelio.adaptivemobsmodprogress.client;

/**
 * Client-side cache for the latest server debug snapshot.
 *
 * <p>The HUD reads this object during rendering.</p>
 */
public final class ProgressDebugClient {

    /**
     * The last snapshot from the server. All values stay zero until the first payload arrives or
     * after a reset.
     */
    private static int advancementCount;
    private static int rank;
    private static int specialRollCount;
    private static double specialChance;
    private static double mercyChance;
    private static boolean debugHudEnabled;

    private ProgressDebugClient() {
    }

    /**
     * Stores the data sent from the server for the current player.
     */
    public static void setDebugData(int advancementCount, int rank, int specialRollCount,
            double specialChance, double mercyChance) {
        // This never touches debugHudEnabled; only the key toggle, setDebugHudEnabled or a reset
        // change it.
        ProgressDebugClient.advancementCount = advancementCount;
        ProgressDebugClient.rank = rank;
        ProgressDebugClient.specialRollCount = specialRollCount;
        ProgressDebugClient.specialChance = specialChance;
        ProgressDebugClient.mercyChance = mercyChance;
    }

    /**
     * Turns the HUD off and clears data received from a previous server/world.
     */
    public static void resetForWorldExit() {
        // Also turns the flag off, so a newly joined world starts with the HUD hidden and no stale
        // numbers.
        debugHudEnabled = false;
        advancementCount = 0;
        rank = 0;
        specialRollCount = 0;
        specialChance = 0.0D;
        mercyChance = 0.0D;
    }

    public static int getAdvancementCount() {
        return advancementCount;
    }

    public static int getRank() {
        return rank;
    }

    public static int getSpecialRollCount() {
        return specialRollCount;
    }

    public static double getSpecialChance() {
        return specialChance;
    }

    public static double getMercyChance() {
        return mercyChance;
    }

    public static boolean isDebugHudEnabled() {
        return debugHudEnabled;
    }

    public static void setDebugHudEnabled(boolean debugHudEnabled) {
        ProgressDebugClient.debugHudEnabled = debugHudEnabled;
    }

    /**
     * Callers read isDebugHudEnabled afterwards to get the new state.
     */
    public static void toggleDebugHud() {
        debugHudEnabled = !debugHudEnabled;
    }
}
