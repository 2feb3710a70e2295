// Stand-in for Minecraft's Holder: a registered value together with its key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key, T value) {
    public boolean is(ResourceKey<T> otherKey) {
        return key.equals(otherKey);
    }

    public Optional<ResourceKey<T>> unwrapKey() {
        return Optional.of(key);
    }
}
