/*
 * Carries one player's progression figures from server to client for a debug display: the
 * advancement count, the rank, the number of special rolls, and the special and mercy chances as
 * percentages.
 */
package jp.valdelio.adaptivemobsmodprogress.network;

import jp.valdelio.adaptivemobsmodprogress.AdaptiveMobsMODProgress;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ProgressDebugPayload(
        int advancementCount,
        int rank,
        int specialRollCount,
        double specialChance,
        double mercyChance
) implements CustomPacketPayload {
    public static final Type<ProgressDebugPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath(AdaptiveMobsMODProgress.MODID, "progress_debug")
    );

    /**
     * Field order is the wire format: three VarInts and then two doubles, read back in the same
     * order and passed to the canonical constructor. Changing the order here, or the order of the
     * record components, makes a peer that still uses the old order misread every field.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ProgressDebugPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ProgressDebugPayload::advancementCount,
            ByteBufCodecs.VAR_INT, ProgressDebugPayload::rank,
            ByteBufCodecs.VAR_INT, ProgressDebugPayload::specialRollCount,
            ByteBufCodecs.DOUBLE, ProgressDebugPayload::specialChance,
            ByteBufCodecs.DOUBLE, ProgressDebugPayload::mercyChance,
            ProgressDebugPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
