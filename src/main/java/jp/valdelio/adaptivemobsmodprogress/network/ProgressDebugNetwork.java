/*
 * Registers the mod's two debug payloads: a server-to-client progress readout and a
 * client-to-server toggle whose handler stores the sender's choice in ProgressDebugServerState.
 * register has to be called before RegisterPayloadHandlersEvent fires, or this listener never
 * runs.
 */
package jp.valdelio.adaptivemobsmodprogress.network;

import jp.valdelio.adaptivemobsmodprogress.AdaptiveMobsMODProgress;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ProgressDebugNetwork {
    private ProgressDebugNetwork() {
    }

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(ProgressDebugNetwork::onRegisterPayloadHandlers);
    }

    private static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(
                ProgressDebugPayload.TYPE,
                ProgressDebugPayload.STREAM_CODEC
        );
        registrar.playToServer(
                ProgressDebugTogglePayload.TYPE,
                ProgressDebugTogglePayload.STREAM_CODEC,
                (ProgressDebugTogglePayload payload, IPayloadContext context) -> context.enqueueWork(() -> {
                    Player sender = context.player();
                    // context.player() is typed as Player, so only a ServerPlayer sender is
                    // recorded and any other sender is ignored.
                    if (sender instanceof ServerPlayer player) {
                        ProgressDebugServerState.setEnabled(player, payload.enabled());
                    }
                })
        );
        AdaptiveMobsMODProgress.LOGGER.debug("Progress debug network payloads registered");
    }
}
