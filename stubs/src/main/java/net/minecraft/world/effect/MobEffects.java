// Stand-in for Minecraft's MobEffects: the effects the mod names, under their minecraft: ids.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only the effects the mod names are here; Minecraft's MobEffects has more, poison among them.
 */
public final class MobEffects {
    public static final Holder<MobEffect> WEAKNESS = register("weakness");
    public static final Holder<MobEffect> SLOWNESS = register("slowness");
    public static final Holder<MobEffect> INSTANT_HEALTH = register("instant_health");
    public static final Holder<MobEffect> INSTANT_DAMAGE = register("instant_damage");
    public static final Holder<MobEffect> DARKNESS = register("darkness");
    public static final Holder<MobEffect> GLOWING = register("glowing");
    public static final Holder<MobEffect> STRENGTH = register("strength");
    public static final Holder<MobEffect> SPEED = register("speed");
    public static final Holder<MobEffect> RESISTANCE = register("resistance");
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance");
    public static final Holder<MobEffect> REGENERATION = register("regeneration");
    public static final Holder<MobEffect> HEALTH_BOOST = register("health_boost");
    public static final Holder<MobEffect> ABSORPTION = register("absorption");
    public static final Holder<MobEffect> LEVITATION = register("levitation");
    public static final Holder<MobEffect> INVISIBILITY = register("invisibility");
    public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling");
    public static final Holder<MobEffect> WEAVING = register("weaving");
    public static final Holder<MobEffect> WIND_CHARGED = register("wind_charged");
    public static final Holder<MobEffect> INFESTED = register("infested");
    public static final Holder<MobEffect> OOZING = register("oozing");

    private MobEffects() {
    }

    /**
     * Each holder wraps a bare MobEffect kept in no registry; Minecraft registers its effects,
     * with category and colour, in the effect registry.
     */
    private static Holder<MobEffect> register(String name) {
        return new Holder<>(new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", name)), new MobEffect());
    }
}
