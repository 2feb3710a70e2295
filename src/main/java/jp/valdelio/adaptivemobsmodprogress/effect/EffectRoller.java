/*
 * Applies random potion effects to a newly spawned mob based on a player's progression snapshot.
 * One mercy roll may add one effect from the mercy list, then a number of special rolls may each
 * add one effect from a pool that grows with rank. Chances come from ProgressionCalculator, and
 * the specific effect is picked by weights read from ProgressConfig on each pick.
 */
package jp.valdelio.adaptivemobsmodprogress.effect;

import java.util.ArrayList;
import java.util.List;

import jp.valdelio.adaptivemobsmodprogress.config.ProgressConfig;
import jp.valdelio.adaptivemobsmodprogress.progress.ProgressionCalculator;
import jp.valdelio.adaptivemobsmodprogress.progress.ProgressionSnapshot;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;

public final class EffectRoller {
    private static final int MIN_DURATION_TICKS = 3600; // 3 minutes
    private static final int MAX_DURATION_TICKS = 10800; // 9 minutes

    private static final List<Holder<MobEffect>> MERCY_EFFECTS = List.of(
        MobEffects.WEAKNESS,
        MobEffects.SLOWNESS,
        MobEffects.INSTANT_HEALTH,
        MobEffects.INSTANT_DAMAGE,
        MobEffects.DARKNESS,
        MobEffects.GLOWING
    );

    private static final List<Holder<MobEffect>> ENHANCEMENT_EFFECTS = List.of(
        MobEffects.STRENGTH,
        MobEffects.SPEED
    );

    private static final List<Holder<MobEffect>> RESISTANCE_EFFECTS = List.of(
        MobEffects.RESISTANCE,
        MobEffects.FIRE_RESISTANCE,
        MobEffects.REGENERATION,
        MobEffects.HEALTH_BOOST,
        MobEffects.ABSORPTION
    );

    private static final List<Holder<MobEffect>> UNIQUE_EFFECTS = List.of(
        MobEffects.LEVITATION,
        MobEffects.INVISIBILITY,
        MobEffects.SLOW_FALLING,
        MobEffects.WEAVING,
        MobEffects.WIND_CHARGED,
        MobEffects.INFESTED,
        MobEffects.OOZING
    );

    private EffectRoller() {
    }

    public static void applyProgressionEffects(Mob mob, ProgressionSnapshot progression) {
        RandomSource random = mob.getRandom();
        int advancementCount = progression.completedVanillaAdvancements();
        double mercyChance = ProgressionCalculator.mercyChancePercent(advancementCount);

        if (roll(random, mercyChance)) {
            applyRandomEffect(mob, MERCY_EFFECTS, "mercy", random);
        }

        // The pool is cumulative: rank 0 offers the 2 enhancement effects, rank 1 adds 5
        // resistance effects for 7, and rank 2 or higher adds 7 unique effects for 14. Every
        // special pick uses the "special" weight category whichever list the effect came from.
        int specialRolls = progression.specialRollCount();
        List<Holder<MobEffect>> unlockedEffects = new ArrayList<>();
        unlockedEffects.addAll(ENHANCEMENT_EFFECTS);
        if (progression.rank() >= 1) {
            unlockedEffects.addAll(RESISTANCE_EFFECTS);
        }
        if (progression.rank() >= 2) {
            unlockedEffects.addAll(UNIQUE_EFFECTS);
        }

        // Each roll is independent, so several rolls can hit and the same effect can be picked
        // again.
        for (int i = 0; i < specialRolls; i++) {
            double specialChance = ProgressionCalculator.specialChancePercent(advancementCount);
            if (roll(random, specialChance)) {
                applyRandomEffect(mob, unlockedEffects, "special", random);
            }
        }
    }

    /**
     * Chance is in percent. At or below 0 and at or above 100 it returns without drawing a random
     * number; otherwise a draw in [0, 100) hits when below the chance, so 20 hits for draws from 0
     * up to just under 20.
     */
    private static boolean roll(RandomSource random, double chancePercent) {
        if (chancePercent <= 0.0D) {
            return false;
        }
        if (chancePercent >= 100.0D) {
            return true;
        }
        return random.nextDouble() * 100.0D < chancePercent;
    }

    private static void applyRandomEffect(
        Mob mob,
        List<Holder<MobEffect>> effects,
        String category,
        RandomSource random
    ) {
        Holder<MobEffect> selectedEffect = selectWeightedEffect(effects, category, random);
        if (selectedEffect == null) {
            return;
        }

        // Instant health and instant damage act at once, so they get a 1-tick duration instead of
        // the minutes-long range.
        boolean instantEffect = selectedEffect.is(MobEffects.INSTANT_HEALTH.unwrapKey().orElseThrow())
            || selectedEffect.is(MobEffects.INSTANT_DAMAGE.unwrapKey().orElseThrow());

        // nextInt(7201) yields 0 to 7200, so timed effects last 3600 to 10800 ticks inclusive;
        // amplifier 0 below means level I.
        int duration = instantEffect ? 1 : MIN_DURATION_TICKS + random.nextInt(MAX_DURATION_TICKS - MIN_DURATION_TICKS + 1);
        MobEffectInstance instance = new MobEffectInstance(selectedEffect, duration, 0);
        mob.addEffect(instance);
    }

    /**
     * Sums the configured weights of the list, draws a value in [0, total) and subtracts weights
     * in list order until the value goes negative. With weights 1, 1, 2 and a draw of 2.5 the
     * value goes 1.5, 0.5, -1.5, so the third effect wins. Returns null when the total is 0 or
     * less, which skips applying anything.
     */
    private static Holder<MobEffect> selectWeightedEffect(
        List<Holder<MobEffect>> effects,
        String category,
        RandomSource random
    ) {
        double totalWeight = 0.0D;
        for (Holder<MobEffect> effect : effects) {
            // Weights are keyed by the effect's registry path; an effect without a key gets no
            // configured weight.
            String effectName = effect.unwrapKey().map(key -> key.identifier().getPath()).orElse("");
            totalWeight += ProgressConfig.effectWeight(category, effectName);
        }

        if (totalWeight <= 0.0D) {
            return null;
        }

        double value = random.nextDouble() * totalWeight;
        for (Holder<MobEffect> effect : effects) {
            String effectName = effect.unwrapKey().map(key -> key.identifier().getPath()).orElse("");
            double weight = ProgressConfig.effectWeight(category, effectName);
            if (weight <= 0.0D) {
                continue;
            }
            value -= weight;
            if (value < 0.0D) {
                return effect;
            }
        }

        // Rounding fallback: last effect with a positive weight
        for (int i = effects.size() - 1; i >= 0; i--) {
            Holder<MobEffect> effect = effects.get(i);
            String effectName = effect.unwrapKey().map(key -> key.identifier().getPath()).orElse("");
            if (ProgressConfig.effectWeight(category, effectName) > 0.0D) {
                return effect;
            }
        }

        return null;
    }
}
