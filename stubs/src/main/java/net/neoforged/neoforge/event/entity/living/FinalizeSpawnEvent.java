// Stand-in for NeoForge's FinalizeSpawnEvent: posted when a new mob is about to enter the level.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.Event;

public class FinalizeSpawnEvent extends Event {
    private final Mob mob;
    private final ServerLevel level;
    private final double x;
    private final double y;
    private final double z;

    public FinalizeSpawnEvent(Mob mob, ServerLevel level, double x, double y, double z) {
        this.mob = mob;
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Mob getEntity() {
        return mob;
    }

    /**
     * Returns the ServerLevel itself here, where NeoForge's event gives a ServerLevelAccessor.
     */
    public ServerLevel getLevel() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
