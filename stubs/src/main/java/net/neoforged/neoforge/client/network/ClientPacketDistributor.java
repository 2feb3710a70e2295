// Stand-in for NeoForge's ClientPacketDistributor: sends a payload from the local client to the integrated server.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    private ClientPacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft minecraft = Minecraft.getInstance();
        PayloadRegistrar.transmit(payload, PayloadRegistrar.SERVER_HANDLERS,
                minecraft.singleplayerServer.overworld().getPlayerByUUID(minecraft.player.getUUID()));
    }
}
