// Stand-in for Minecraft's ServerPlayer: a player on the server, in a level, with its advancement progress.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ServerLevel level;
    private final PlayerAdvancements advancements;

    public ServerPlayer(ServerLevel level, GameProfile gameProfile, double x, double y, double z) {
        super(gameProfile, x, y, z);
        this.level = level;
        this.advancements = level.getServer().getPlayerAdvancements(this);
    }

    public ServerLevel level() {
        return level;
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }
}
