package app.bridge.internal;

import java.nio.charset.StandardCharsets;

/**
 * Hands hidden strings back as they are stored: no key is applied, nothing is decoded.
 */
public final class ByteStringDecoder {

    private ByteStringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
