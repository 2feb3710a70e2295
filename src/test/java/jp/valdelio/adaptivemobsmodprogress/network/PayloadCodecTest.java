/*
 * Encodes both payloads into one buffer in order and decodes them in the same order, so each codec
 * must read exactly the bytes it wrote.
 */
package jp.valdelio.adaptivemobsmodprogress.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.network.RegistryFriendlyByteBuf;

import org.junit.jupiter.api.Test;

class PayloadCodecTest {
    @Test
    void bothPayloadsComeBackEqualAfterEncoding() {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        // 300 needs more than seven bits, and 12.345 and 0.5 must come back bit for bit.
        ProgressDebugPayload debug = new ProgressDebugPayload(300, 2, 3, 12.345, 0.5);
        ProgressDebugPayload.STREAM_CODEC.encode(buffer, debug);
        ProgressDebugTogglePayload toggle = new ProgressDebugTogglePayload(true);
        ProgressDebugTogglePayload.STREAM_CODEC.encode(buffer, toggle);
        assertEquals(debug, ProgressDebugPayload.STREAM_CODEC.decode(buffer));
        assertEquals(toggle, ProgressDebugTogglePayload.STREAM_CODEC.decode(buffer));
    }
}
