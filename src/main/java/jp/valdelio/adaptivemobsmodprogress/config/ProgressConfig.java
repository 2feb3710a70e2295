/*
 * Declares the mod's tunable numbers as a NeoForge config spec and exposes them through static
 * getters. The static block runs the private constructor once through the builder, which hands
 * back the instance and the finished spec as a pair. The constructor defines values in four
 * sections: special effect chances, mercy chances, upgrade chances and per-effect weights. Weights
 * are also kept in a map keyed "category.effect", so callers can look one up with the same two
 * strings they roll with.
 */
package jp.valdelio.adaptivemobsmodprogress.config;

import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public final class ProgressConfig {
    public static final ProgressConfig CONFIG;
    public static final ModConfigSpec SPEC;

    static {
        // configure calls the constructor with the builder and only then builds the spec, so every
        // value below is defined before SPEC exists and CONFIG and SPEC describe the same entries.
        Pair<ProgressConfig, ModConfigSpec> configPair = new ModConfigSpec.Builder().configure(ProgressConfig::new);
        CONFIG = configPair.getLeft();
        SPEC = configPair.getRight();
    }

    private final ModConfigSpec.DoubleValue specialChancePerAdvancement;
    private final ModConfigSpec.DoubleValue maxSpecialChance;
    private final ModConfigSpec.DoubleValue mercyBaseChance;
    private final ModConfigSpec.DoubleValue mercyReductionPerAdvancement;
    private final ModConfigSpec.DoubleValue upgradeChancePer100Kills;
    private final ModConfigSpec.DoubleValue maxUpgradeChance;
    private final ModConfigSpec.DoubleValue upgradeContinuationChance;
    /**
     * Keyed by "category.effectName", e.g. "special.speed", and filled only by defineWeight during
     * construction.
     */
    private final Map<String, ModConfigSpec.DoubleValue> effectWeights = new LinkedHashMap<>();

    private ProgressConfig(ModConfigSpec.Builder builder) {
        // Each push opens a nested section and must be matched by a pop, so keys below are stored
        // under paths such as special_effects.specialChancePerAdvancement.
        builder.push("special_effects");
        this.specialChancePerAdvancement = builder
            .comment("Special effect chance added per completed vanilla advancement, in percent.")
            .defineInRange("specialChancePerAdvancement", 0.2D, 0.0D, 100.0D);
        this.maxSpecialChance = builder
            .comment("Maximum chance for each special effect roll, in percent.")
            .defineInRange("maxSpecialChance", 20.0D, 0.0D, 100.0D);
        builder.pop();

        builder.push("mercy");
        this.mercyBaseChance = builder
            .comment("Base chance for the independent mercy effect roll, in percent.")
            .defineInRange("mercyBaseChance", 100.0D, 0.0D, 100.0D);
        this.mercyReductionPerAdvancement = builder
            .comment("Percentage points removed from the mercy chance per vanilla advancement.")
            .defineInRange("mercyReductionPerAdvancement", 5.0D, 0.0D, 100.0D);
        builder.pop();

        builder.push("upgrade");
        this.upgradeChancePer100Kills = builder
            .comment("Additional first-upgrade chance per 100 kills of the same mob type, in percentage points.")
            .defineInRange("upgradeChancePer100Kills", 1.0D, 0.0D, 100.0D);
        this.maxUpgradeChance = builder
            .comment("Maximum chance for the first effect upgrade check, in percent.")
            .defineInRange("maxUpgradeChance", 50.0D, 0.0D, 100.0D);
        this.upgradeContinuationChance = builder
            .comment("Base chance for each additional upgrade check. Later checks are repeatedly multiplied by this fraction. Default 50 means 50%, 25%, 12.5%, and so on.")
            .defineInRange("upgradeContinuationChance", 50.0D, 0.0D, 100.0D);
        builder.pop();

        builder.push("effect_weights");
        defineWeight(builder, "mercy", "weakness");
        defineWeight(builder, "mercy", "slowness");
        defineWeight(builder, "mercy", "instant_health");
        defineWeight(builder, "mercy", "instant_damage");
        defineWeight(builder, "mercy", "darkness");
        defineWeight(builder, "mercy", "glowing");

        defineWeight(builder, "special", "strength");
        defineWeight(builder, "special", "speed");

        defineWeight(builder, "special", "resistance");
        defineWeight(builder, "special", "fire_resistance");
        defineWeight(builder, "special", "regeneration");
        defineWeight(builder, "special", "health_boost");
        defineWeight(builder, "special", "absorption");

        defineWeight(builder, "special", "levitation");
        defineWeight(builder, "special", "invisibility");
        defineWeight(builder, "special", "slow_falling");
        defineWeight(builder, "special", "weaving");
        defineWeight(builder, "special", "wind_charged");
        defineWeight(builder, "special", "infested");
        defineWeight(builder, "special", "oozing");
        builder.pop();
    }

    /**
     * Defines one weight in the current section under the config key category_effectName, e.g.
     * special_speed, with default 1 and range 0 to 1000, and records it in the map under
     * category.effectName. Both keys are built from the same two arguments, so the config entry
     * and the lookup key cannot drift apart.
     */
    private void defineWeight(ModConfigSpec.Builder builder, String category, String effectName) {
        String key = category + "." + effectName;
        this.effectWeights.put(
            key,
            builder
                .comment("Selection weight for this effect. Set to 0 to disable it.")
                .defineInRange(category + "_" + effectName, 1.0D, 0.0D, 1000.0D)
        );
    }

    /**
     * Each getter reads the spec value at call time; nothing is cached in this class.
     */
    public static double specialChancePerAdvancement() {
        return CONFIG.specialChancePerAdvancement.get();
    }

    public static double maxSpecialChance() {
        return CONFIG.maxSpecialChance.get();
    }

    public static double mercyBaseChance() {
        return CONFIG.mercyBaseChance.get();
    }

    public static double mercyReductionPerAdvancement() {
        return CONFIG.mercyReductionPerAdvancement.get();
    }

    public static double upgradeChancePer100Kills() {
        return CONFIG.upgradeChancePer100Kills.get();
    }

    public static double maxUpgradeChance() {
        return CONFIG.maxUpgradeChance.get();
    }

    public static double upgradeContinuationChance() {
        return CONFIG.upgradeContinuationChance.get();
    }

    /**
     * Returns the configured weight, or 0 when no entry matches. For example, ("special", "speed")
     * reads special_speed, default 1, while ("special", "weakness") finds nothing because weakness
     * is defined only under mercy, so it yields 0, which callers treat as a disabled effect.
     */
    public static double effectWeight(String category, String effectName) {
        ModConfigSpec.DoubleValue value = CONFIG.effectWeights.get(category + "." + effectName);
        return value == null ? 0.0D : value.get();
    }
}
