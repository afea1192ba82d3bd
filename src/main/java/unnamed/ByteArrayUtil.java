package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Byte helpers for the cloud framing: a receive buffer of Bytes and big-endian 4-byte lengths.
 */
public class ByteArrayUtil {

    /** Adds the first n bytes; a negative n (end of stream) throws. */
    public static void append(ArrayList<Byte> buffer, byte[] bytes, int n) {
        for (byte b : Arrays.copyOf(bytes, n)) {
            buffer.add(b);
        }
    }

    /** The len bytes at off, or null when the buffer is shorter. */
    public static byte[] slice(ArrayList<Byte> buffer, int off, int len) {
        if (buffer.size() < off + len) {
            return null;
        }
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = buffer.get(off + i);
        }
        return out;
    }

    public static ArrayList<Byte> drop(ArrayList<Byte> buffer, int n) {
        return new ArrayList<Byte>(buffer.subList(Math.min(n, buffer.size()), buffer.size()));
    }

    public static int toInt(byte[] bytes) {
        return (bytes[0] & 0xff) << 24 | (bytes[1] & 0xff) << 16 | (bytes[2] & 0xff) << 8 | (bytes[3] & 0xff);
    }

    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static byte[] concat(byte[] first, byte[] second, byte[] third) {
        byte[] out = Arrays.copyOf(first, first.length + second.length + third.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        System.arraycopy(third, 0, out, first.length + second.length, third.length);
        return out;
    }
}
