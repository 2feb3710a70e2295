/*
 * Runs the whole game through Launcher.run from a scripted stdin and checks what it prints. play
 * writes the synced and client TOML files into a fresh game directory, feeds the commands one per
 * line and returns the output split into lines. Each test then reads lines at fixed indexes. After
 * a first line there is one line per command, but a hud command prints one line per row drawn, or
 * the single line "hud: nothing drawn".
 */
package jp.valdelio.adaptivemobsmodprogress;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

/**
 * Plays the stand-in game from its start, with the mod loaded as the launcher loads it.
 */
class GameTest {
    /**
     * Matches one effect in a spawn line, capturing its id and duration; an effect at an amplifier
     * other than 0 is skipped by find, so the count check below fails.
     */
    private static final Pattern EFFECT = Pattern.compile("minecraft:(\\w+) amplifier 0 for (\\d+) ticks");
    /**
     * The ids counted as mercy effects; the first test expects only the first effect of a spawn to
     * be one of them.
     */
    private static final Set<String> MERCY = Set.of("weakness", "slowness", "instant_health", "instant_damage", "darkness", "glowing");

    /**
     * JUnit gives each test a new empty directory, so config files written by one test are never
     * seen by another.
     */
    @TempDir
    Path gameDir;

    private List<String> play(String syncedConfig, String clientConfig, String... commands) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // An empty string still writes the file, so the mod reads an empty TOML rather than
        // finding none.
        Files.writeString(gameDir.resolve("config/adaptivemobsmodprogress-synced.toml"), syncedConfig);
        Files.writeString(gameDir.resolve("config/adaptivemobsmodprogress-client.toml"), clientConfig);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Commands joined by newlines become stdin. The PrintStream flushes on each println and
        // encodes UTF-8, the same charset used to decode out below.
        Launcher.run(gameDir, new ByteArrayInputStream(String.join("\n", commands).getBytes(StandardCharsets.UTF_8)),
                new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8).lines().toList();
    }

    @Test
    void spawnedMobGetsEffectsFromTheNearestPlayersProgress() throws Exception {
        // Special chance is 100% per advancement with a 100% cap, and mercy drops by 0 per
        // advancement. So the mercy roll hits for every player, and any player with an advancement
        // also gets special effects.
        List<String> out = play("""
                [special_effects]
                specialChancePerAdvancement = 100.0
                maxSpecialChance = 100.0
                [mercy]
                mercyReductionPerAdvancement = 0
                """, "",
                "summon zombie 0 64 0", "join bob 100 64 100", "join alice", "advancement grant alice story/enter_the_end",
                "summon zombie 1 64 1", "summon husk 90 64 90");
        // The first zombie spawns before anyone has joined, so there is no nearest player and
        // nothing is applied.
        assertEquals("zombie spawned with no effects", out.get(1));
        Matcher effects = EFFECT.matcher(out.get(5));
        for (int i = 0; i < 4; i++) {
            assertTrue(effects.find(), out.get(5));
            String name = effects.group(1);
            int duration = Integer.parseInt(effects.group(2));
            assertEquals(i == 0, MERCY.contains(name), out.get(5));
            // Instant effects last 1 tick. Every other effect must last 3600 to 10800 ticks, which
            // is 3 to 9 minutes at 20 ticks a second.
            assertTrue(name.startsWith("instant_") ? duration == 1 : duration >= 3600 && duration <= 10800, out.get(5));
        }
        // The husk at 90,64,90 is about 14 blocks from bob, so his zero advancements decide it.
        // Only the mercy roll can hit, and a spawn line without ", " holds a single effect.
        assertTrue(!effects.find() && out.get(6).startsWith("husk spawned with minecraft:") && !out.get(6).contains(", "), out.get(6));
    }

    @Test
    void configuredHudCornerAndOutOfRangeValueFallingBackToDefault() throws Exception {
        // The per-advancement special chance of 30 is kept, but the cap of 500 is out of range and
        // falls back to the default 20 (see ProgressionCalculatorTest). One advancement therefore
        // gives min(30, 20) = 20.00%.
        List<String> out = play("""
                [special_effects]
                specialChancePerAdvancement = 30.0
                maxSpecialChance = 500.0
                """, """
                [debug_hud]
                position = "BOTTOM_RIGHT"
                """,
                "join alice", "advancement grant alice story/mine_stone", "press K", "tick 20", "hud");
        assertEquals("209,160 Adaptive Mobs MOD: Progress - Debug", out.get(5));
        assertEquals("209,208 Special Chance: 20.00%", out.get(9));
    }

    @Test
    void advancementsCountAtLoginOnEarningAndAfterRevoke() throws Exception {
        // Five ids are granted before the relog: a recipe path, a bare "recipes", a non-minecraft
        // namespace, "recipesx" and enter_the_nether. With enter_the_end granted later, the count
        // of 3 below means only two of those five are counted.
        List<String> out = play("", "",
                "join alice", "advancement grant alice story/enter_the_nether", "advancement grant alice recipes/tools/axe",
                "advancement grant alice recipes", "advancement grant alice other:story/x", "advancement grant alice recipesx",
                "leave alice", "join alice", "advancement grant alice story/enter_the_end", "press K", "tick 20", "hud",
                "advancement revoke alice story/enter_the_end", "tick 20", "hud");
        assertEquals(List.of("8,20 Vanilla Advancements: 3", "8,32 Progress Rank: 2"), out.subList(13, 15));
        // After the revoke and another 20 ticks, both numbers fall by one.
        assertEquals(List.of("8,20 Vanilla Advancements: 2", "8,32 Progress Rank: 1"), out.subList(21, 23));
    }

    @Test
    void debugKeyTogglesHudThatShowsStreamedNumbersUntilLogout() throws Exception {
        // The first hud comes before any key press, and K must be pressed again after the rejoin.
        // A has no mapping, and "tick x" is not a number.
        List<String> out = play("", "",
                "join alice", "advancement grant alice story/mine_stone", "hud", "press K", "tick 19", "hud", "tick", "hud",
                "press K", "tick", "hud", "press K", "tick", "leave alice", "hud", "join alice", "press K", "tick", "hud",
                "press A", "tick x", "dance");
        assertEquals("hud: nothing drawn", out.get(3));
        // After K and 19 ticks the panel is drawn but still shows 0, although alice has one
        // advancement; the numbers are expected only once the 20th tick passes.
        assertEquals("8,20 Vanilla Advancements: 0", out.get(7));
        // With one advancement at the defaults, mercy is 100 − 5 × 1 = 95% and special is 0.2 × 1
        // = 0.20%.
        assertEquals(List.of("8,20 Vanilla Advancements: 1", "8,32 Progress Rank: 0", "8,44 Special Roll Count: 1",
                "8,56 Special Chance: 0.20%", "8,68 Mercy Chance: 95.00%"), out.subList(14, 19));
        // A second K hides the panel. After a further K and a logout, nothing is drawn either.
        assertEquals(List.of("hud: nothing drawn", "pressed K: key.adaptivemobsmodprogress.debug", "1 tick(s) passed",
                "alice left", "hud: nothing drawn"), out.subList(21, 26));
        // After the rejoin, K and one tick show the panel again with 0, because the logout dropped
        // the numbers and one tick is too few for new ones.
        assertEquals("8,20 Vanilla Advancements: 0", out.get(30));
        assertEquals("pressed A: no key mapping", out.get(35));
        assertEquals("Bad argument (For input string: \"x\"); usage: tick [n]", out.get(36));
        assertTrue(out.get(37).startsWith("Unknown command: dance"), out.get(37));
    }
}
