// Stand-in for Minecraft's ByteBufCodecs: the wire forms of a boolean, a variable-length int and a double.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL = StreamCodec.of(
            (buffer, value) -> buffer.writeByte(value ? 1 : 0), buffer -> buffer.readByte() != 0);

    /**
     * Seven bits a byte, low bits first; the high bit says that another byte follows.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = StreamCodec.of((buffer, value) -> {
        int rest = value;
        while ((rest & ~0x7F) != 0) {
            buffer.writeByte(rest & 0x7F | 0x80);
            rest >>>= 7;
        }
        buffer.writeByte(rest);
    }, buffer -> {
        int value = 0;
        int shift = 0;
        byte current;
        do {
            current = buffer.readByte();
            value |= (current & 0x7F) << shift;
            shift += 7;
        } while ((current & 0x80) != 0);
        return value;
    });

    /**
     * The IEEE 754 bits, high byte first.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Double> DOUBLE = StreamCodec.of((buffer, value) -> {
        long bits = Double.doubleToLongBits(value);
        for (int shift = 56; shift >= 0; shift -= 8) {
            buffer.writeByte((int) (bits >>> shift));
        }
    }, buffer -> {
        long bits = 0L;
        for (int i = 0; i < 8; i++) {
            bits = bits << 8 | (buffer.readByte() & 0xFF);
        }
        return Double.longBitsToDouble(bits);
    });

    private ByteBufCodecs() {
    }
}
