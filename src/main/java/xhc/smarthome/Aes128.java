package xhc.smarthome;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK's AES-128 cipher (ECB, PKCS#5 padding) with the one key that the phone, the gateway and
 * the cloud server share. Both return null when the bytes don't fit.
 */
public class Aes128 {

    private static final SecretKeySpec KEY = new SecretKeySpec("xhcSmartHomeA9K1".getBytes(), "AES");

    public static byte[] encrypt(byte[] plain) {
        return run(Cipher.ENCRYPT_MODE, plain);
    }

    public static byte[] decrypt(byte[] cipherBytes) {
        return run(Cipher.DECRYPT_MODE, cipherBytes);
    }

    private static byte[] run(int mode, byte[] bytes) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, KEY);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            return null;
        }
    }
}
