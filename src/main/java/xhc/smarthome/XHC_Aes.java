package xhc.smarthome;

import unnamed.Base64Codec;

/**
 * Text form of the SDK's cipher for the LAN and discovery messages: a encrypts a JSON text to
 * Base64, b turns such Base64 back into the text, or null when it isn't one.
 */
public class XHC_Aes {

    public static String a(String plain) {
        return Base64Codec.encode(Aes128.a(plain.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    public static String b(String cipherText) {
        byte[] plain = Aes128.b(Base64Codec.decode(cipherText.trim()));
        return plain == null ? null : new String(plain, java.nio.charset.StandardCharsets.UTF_8);
    }
}
