/*
 * Turns each press of the debug key into a local HUD toggle plus a message telling the server the
 * new on or off state.
 */
package jp.valdelio.adaptivemobsmodprogress.client;

import jp.valdelio.adaptivemobsmodprogress.AdaptiveMobsMODProgress;
import jp.valdelio.adaptivemobsmodprogress.network.ProgressDebugTogglePayload;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * Detects the debug-key input, toggles the local HUD and tells the server
 * whether the HUD is now enabled for this client.
 */
@EventBusSubscriber(modid = AdaptiveMobsMODProgress.MODID, value = Dist.CLIENT)
public final class ProgressDebugKeyHandler {

    private ProgressDebugKeyHandler() {
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Returning here also avoids sending a packet when there is no server connection; any
        // pending clicks stay unconsumed.
        if (minecraft.player == null) {
            return;
        }

        // The loop drains every click queued since the last tick, and each one flips the flag and
        // sends its own payload; two presses in one tick leave the HUD unchanged but send two
        // payloads, the last carrying the final state.
        while (ProgressDebugKey.get().consumeClick()) {
            ProgressDebugClient.toggleDebugHud();
            boolean enabled = ProgressDebugClient.isDebugHudEnabled();
            ClientPacketDistributor.sendToServer(new ProgressDebugTogglePayload(enabled));
            AdaptiveMobsMODProgress.LOGGER.info("[ProgressDebugKey] HUD enabled: {}", enabled);
        }
    }
}
