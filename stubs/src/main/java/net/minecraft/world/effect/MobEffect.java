// Stand-in for Minecraft's MobEffect: a kind of status effect, named by its holder's key.
package net.minecraft.world.effect;

public class MobEffect {
}
