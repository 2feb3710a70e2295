// Stand-in for Minecraft's Player: a profile, a tick count and a position.
package net.minecraft.world.entity.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class Player {
    public int tickCount;
    private final GameProfile gameProfile;
    /**
     * Fixed at construction in this stub; Minecraft's players move.
     */
    private final double x;
    private final double y;
    private final double z;

    public Player(GameProfile gameProfile, double x, double y, double z) {
        this.gameProfile = gameProfile;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID getUUID() {
        return gameProfile.id();
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public double distanceToSqr(double otherX, double otherY, double otherZ) {
        return (x - otherX) * (x - otherX) + (y - otherY) * (y - otherY) + (z - otherZ) * (z - otherZ);
    }
}
