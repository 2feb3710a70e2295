/*
 * Clears the client's static debug HUD state whenever the local player disconnects, so nothing
 * from one server or world carries into the next.
 */
package jp.valdelio.adaptivemobsmodprogress.client;

import jp.valdelio.adaptivemobsmodprogress.AdaptiveMobsMODProgress;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

@EventBusSubscriber(modid = AdaptiveMobsMODProgress.MODID, value = Dist.CLIENT)
public final class ProgressDebugClientEvents {

    private ProgressDebugClientEvents() {
    }

    /**
     * Closes the debug HUD and clears the cached debug data when the client
     * logs out.
     */
    @SubscribeEvent
    public static void onClientLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Without this reset, the next world would open with the HUD still enabled and showing the
        // previous session's numbers until a new payload arrived.
        ProgressDebugClient.resetForWorldExit();
        AdaptiveMobsMODProgress.LOGGER.debug("[ProgressDebugClientEvents] Closed debug HUD and cleared cached HUD data on logout");
    }
}
