// Stand-in for Minecraft's Mob: a mob of one entity type with its random source and the effects added to it.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;

public class Mob {
    private final String type;
    private final RandomSource random = new RandomSource();
    private final List<MobEffectInstance> activeEffects = new ArrayList<>();

    public Mob(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public RandomSource getRandom() {
        return random;
    }

    public boolean addEffect(MobEffectInstance effect) {
        return activeEffects.add(effect);
    }

    public List<MobEffectInstance> getActiveEffects() {
        return activeEffects;
    }
}
