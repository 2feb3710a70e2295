/*
 * Feeds server-sent debug payloads into the client cache: each received payload overwrites every
 * stored value in ProgressDebugClient, and the HUD picks them up on its next frame.
 */
package jp.valdelio.adaptivemobsmodprogress.client;

import jp.valdelio.adaptivemobsmodprogress.AdaptiveMobsMODProgress;
import jp.valdelio.adaptivemobsmodprogress.network.ProgressDebugPayload;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;

/**
 * Registers the client-side handler for server-to-client debug payloads.
 *
 * <p>The actual HUD drawing is in {@link ProgressDebugHud}.</p>
 */
@EventBusSubscriber(modid = AdaptiveMobsMODProgress.MODID, value = Dist.CLIENT)
public final class ProgressDebugClientNetwork {

    private ProgressDebugClientNetwork() {
    }

    @SubscribeEvent
    public static void onRegisterClientPayloadHandlers(RegisterClientPayloadHandlersEvent event) {
        // Fields are passed in the exact parameter order of setDebugData; three are ints and two
        // are doubles, so swapping two of the same type would still compile and show values under
        // the wrong labels. The context argument is not used.
        event.register(
                ProgressDebugPayload.TYPE,
                (payload, context) -> ProgressDebugClient.setDebugData(
                        payload.advancementCount(),
                        payload.rank(),
                        payload.specialRollCount(),
                        payload.specialChance(),
                        payload.mercyChance()));
    }
}
