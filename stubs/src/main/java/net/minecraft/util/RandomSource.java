// Stand-in for Minecraft's RandomSource: a java.util.Random seeded at creation.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
}
