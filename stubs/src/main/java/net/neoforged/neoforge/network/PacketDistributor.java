// Stand-in for NeoForge's PacketDistributor: sends a payload to a player's client; only the local client is connected here.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Player localPlayer = Minecraft.getInstance().player;
        if (localPlayer != null && localPlayer.getUUID().equals(player.getUUID())) {
            PayloadRegistrar.transmit(payload, PayloadRegistrar.CLIENT_HANDLERS, localPlayer);
        }
    }
}
