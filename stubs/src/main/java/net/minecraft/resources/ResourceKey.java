// Stand-in for Minecraft's ResourceKey: the registry name of a value.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier identifier) {
}
