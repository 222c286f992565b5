package unnamed;

import java.util.Base64;

/**
 * Base64 text of bytes, with the platform's standard encoder.
 */
public final class Base64Codec {
    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] decode(String text) {
        // Throws IllegalArgumentException on text that is not standard Base64.
        return Base64.getDecoder().decode(text);
    }
}
