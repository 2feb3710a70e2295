/*
 * Client-to-server message carrying one on/off flag for the progress debug display.
 * ProgressDebugNetwork hands it to ProgressDebugServerState on the server thread.
 */
package jp.valdelio.adaptivemobsmodprogress.network;

import jp.valdelio.adaptivemobsmodprogress.AdaptiveMobsMODProgress;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ProgressDebugTogglePayload(boolean enabled) implements CustomPacketPayload {
    public static final Type<ProgressDebugTogglePayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath(AdaptiveMobsMODProgress.MODID, "progress_debug_toggle")
    );

    /**
     * The codec encodes only the boolean and rebuilds the record from it. The id
     * progress_debug_toggle under the mod namespace must be the same on both sides for the payload
     * to be routed.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ProgressDebugTogglePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, ProgressDebugTogglePayload::enabled,
            ProgressDebugTogglePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
