/*
 * Checks the weighted choice among mercy effects. Each test sets the five other mercy weights to 0
 * and the glowing weight to a given value, then rolls on fresh zombies for a snapshot with 0
 * advancements. ProgressConfig.SPEC is static, so each test changes shared state that
 * restoreDefaults replaces afterwards.
 */
package jp.valdelio.adaptivemobsmodprogress.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;

import jp.valdelio.adaptivemobsmodprogress.config.ProgressConfig;
import jp.valdelio.adaptivemobsmodprogress.progress.ProgressionSnapshot;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * At 0 advancements only the mercy roll can hit, and it always does at the default settings.
 */
class EffectRollerTest {
    @AfterEach
    void restoreDefaults() {
        // Loading an empty in-memory config replaces the weights a test loaded before the next
        // test runs.
        ProgressConfig.SPEC.load(Config.inMemory());
    }

    private static void loadMercyWeights(double glowingWeight) {
        Config config = Config.inMemory();
        for (String effect : new String[] {"weakness", "slowness", "instant_health", "instant_damage", "darkness"}) {
            config.set("effect_weights.mercy_" + effect, 0.0);
        }
        config.set("effect_weights.mercy_glowing", glowingWeight);
        ProgressConfig.SPEC.load(config);
    }

    @Test
    void weightZeroIsNeverChosen() {
        loadMercyWeights(2.0);
        // Each Mob has its own unseeded RandomSource, so the 50 mobs give 50 separate rolls. A
        // weight of 2.0 on glowing against 0 on all the rest must pick glowing every time.
        for (int i = 0; i < 50; i++) {
            Mob mob = new Mob("zombie");
            EffectRoller.applyProgressionEffects(mob, new ProgressionSnapshot(0, 2));
            // Exactly one effect is expected: the mercy roll hits and no special effect is added.
            assertEquals(1, mob.getActiveEffects().size());
            assertEquals(MobEffects.GLOWING, mob.getActiveEffects().get(0).effect());
        }
    }

    @Test
    void allWeightsZeroAddsNothing() {
        loadMercyWeights(0.0);
        Mob mob = new Mob("zombie");
        EffectRoller.applyProgressionEffects(mob, new ProgressionSnapshot(0, 2));
        // With every mercy weight at 0 there is nothing to choose, so even a mercy roll that hits
        // adds no effect.
        assertTrue(mob.getActiveEffects().isEmpty());
    }
}
