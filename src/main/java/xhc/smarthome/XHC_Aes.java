package xhc.smarthome;

import unnamed.Base64Codec;

/**
 * Text form of the SDK's cipher for the LAN and discovery messages: encrypt turns a JSON text into
 * Base64, decrypt turns such Base64 back into the text, or null when it isn't one.
 */
public class XHC_Aes {

    public static String encrypt(String plain) {
        return Base64Codec.encode(Aes128.encrypt(plain.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    public static String decrypt(String cipherText) {
        byte[] plain = Aes128.decrypt(Base64Codec.decode(cipherText.trim()));
        return plain == null ? null : new String(plain, java.nio.charset.StandardCharsets.UTF_8);
    }
}
