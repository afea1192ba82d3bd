/*
 * Converts bytes to and from standard Base64 text, using two lookup tables filled once by the
 * static block. encode turns each three bytes into four characters and pads a trailing one- or
 * two-byte group with '='. decode strips whitespace, decodes every group but the last strictly,
 * then handles padding in the last one. decode returns null rather than throwing on malformed
 * input.
 */
package unnamed;

public final class Base64Codec {
    /**
     * Read by encode and isPadChar; it maps to -1 in decodeTable, so decode accepts it only in the
     * last group.
     */
    private static char padChar = '=';

    /**
     * Indexed by ASCII code: holds the 6-bit value of each Base64 symbol, e.g. 26 for 'a', and -1
     * for anything else.
     */
    private static byte[] decodeTable = new byte[128];
    private static char[] encodeTable = new char[64];
    static {

        for (int i = 0; i < 128; i++) {
            decodeTable[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        for (int i = 0; i <= 25; i++)
            encodeTable[i] = (char) ('A' + i);
        for (int i = 26, j = 0; i <= 51; i++, j++)
            encodeTable[i] = (char) ('a' + j);
        for (int i = 52, j = 0; i <= 61; i++, j++)
            encodeTable[i] = (char) ('0' + j);
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    private static boolean isWhitespace(final char character) {
        return (character == ' ' || character == '\r' || character == '\n' || character == '\t');
    }

    private static boolean isPadChar(final char character) {
        return (character == padChar);
    }

    private static boolean isValidChar(final char character) {
        return (character < 128 && decodeTable[character] != -1);
    }

    public static String encode(final byte[] raw) {
        final StringBuilder encoded = new StringBuilder();
        if (raw == null) {
            return null;
        }
        // remainder is 0, 8 or 16 bits, meaning a trailing group of zero, one or two bytes after
        // the full 3-byte blocks.
        final int length = raw.length * 8;
        final int end = length / 24;
        final int remainder = length % 24;
        if (length == 0)
            return "";

        // Each group, partial or not, yields four characters, so 4 input bytes give 8.
        final char[] out = new char[(remainder == 0 ? end : end + 1) * 4];
        byte b0, b1, b2;
        int inIndex = 0;
        int outIndex = 0;

        for (int i = 0; i < end; i++) {
            b0 = raw[inIndex++];
            b1 = raw[inIndex++];
            b2 = raw[inIndex++];
            final byte b1lower = (byte) (b1 & 0x0f);
            final byte b0lower = (byte) (b0 & 0x03);
            // On a negative byte, >> fills the top bits with ones; the XOR clears them so the
            // index stays 0-63. For 0xff, -1 >> 2 XOR 0xc0 casts to 0x3f, which is '/'.
            final byte b0upper = (b0 & (byte) 0x80) == 0 ? (byte) (b0 >> 2)
                    : (byte) ((b0 >> 2) ^ 0xc0);
            final byte b1upper = (b1 & (byte) 0x80) == 0 ? (byte) (b1 >> 4)
                    : (byte) ((b1 >> 4) ^ 0xf0);
            final byte b2upper = (b2 & (byte) 0x80) == 0 ? (byte) (b2 >> 6)
                    : (byte) ((b2 >> 6) ^ 0xfc);
            out[outIndex++] = encodeTable[b0upper];
            // Joins b0's low 2 bits with b1's high 4; the next symbol joins b1's low 4 with b2's
            // high 2, and the last is b2's low 6.
            out[outIndex++] = encodeTable[b1upper | (b0lower << 4)];
            out[outIndex++] = encodeTable[b2upper | (b1lower << 2)];
            out[outIndex++] = encodeTable[b2 & 0x3f];
        }

        // One trailing byte gives two symbols and two pads: {0xff} becomes "/w==", its low bits 3
        // shifted left by 4 giving 48, which is 'w'.
        if (remainder == 8) {
            b0 = raw[inIndex++];
            final byte b0lower = (byte) (b0 & 0x03);
            final byte b0upper = (b0 & (byte) 0x80) == 0 ? (byte) (b0 >> 2)
                    : (byte) ((b0 >> 2) ^ 0xc0);
            out[outIndex++] = encodeTable[b0upper];
            out[outIndex++] = encodeTable[(b0lower << 4)];
            out[outIndex++] = padChar;
            out[outIndex++] = padChar;
        } else if (remainder == 16) {
            b0 = raw[inIndex++];
            b1 = raw[inIndex++];
            final byte b1lower = (byte) (b1 & 0x0f);
            final byte b0lower = (byte) (b0 & 0x03);
            final byte b0upper = (b0 & (byte) 0x80) == 0 ? (byte) (b0 >> 2)
                    : (byte) ((b0 >> 2) ^ 0xc0);
            final byte b1upper = (b1 & (byte) 0x80) == 0 ? (byte) (b1 >> 4)
                    : (byte) ((b1 >> 4) ^ 0xf0);
            out[outIndex++] = encodeTable[b0upper];
            out[outIndex++] = encodeTable[b1upper | (b0lower << 4)];
            out[outIndex++] = encodeTable[(b1lower << 2)];
            out[outIndex++] = padChar;
        }

        encoded.append(new String(out));
        return encoded.toString();
    }

    public static byte[] decode(final String encoded) {
        if (encoded == null) {
            return null;
        }

        final char[] base64Data = encoded.toCharArray();

        final int len = removeWhitespace(base64Data);
        // After whitespace removal the text must split into whole 4-char groups, padding included.
        if (len % 4 != 0) {
            return null;
        }

        final int numberQuadruple = (len / 4);
        // Empty or whitespace-only input gives an empty array, not null.
        if (numberQuadruple == 0) {
            return new byte[0];
        }
        final byte decodedData[] = new byte[numberQuadruple * 3];
        char b1, b2, d1, d2;
        int inIndex = 0;
        int outIndex = 0;

        // Kept outside the loop because afterwards i is numberQuadruple - 1, which sizes a padded
        // result.
        int i = 0;
        // Decode all but the last quadruple.
        for (i = 0; i < numberQuadruple - 1; i++) {

            d1 = base64Data[inIndex++];
            if (!isValidChar(d1)) {
                return null;
            }
            d2 = base64Data[inIndex++];
            if (!isValidChar(d2)) {
                return null;
            }
            b1 = base64Data[inIndex++];
            if (!isValidChar(b1)) {
                return null;
            }
            b2 = base64Data[inIndex++];
            if (!isValidChar(b2)) {
                return null;
            }

            final int i0 = decodeTable[d1];
            final int i1 = decodeTable[d2];
            final int i2 = decodeTable[b1];
            final int i3 = decodeTable[b2];

            // Reassembles 24 bits: i0 with i1's top 2, then i1's low 4 with i2's top 4, then i2's
            // low 2 with i3. The byte casts drop the shifted-out high bits.
            decodedData[outIndex++] = (byte) (i0 << 2 | i1 >> 4);
            decodedData[outIndex++] = (byte) ((i1 & 0xf) << 4 | (i2 >> 2) & 0xf);
            decodedData[outIndex++] = (byte) ((i2 << 6) | i3);
        }

        // Decode the last quadruple, which may contain padding.

        byte[] fileArray;

        d1 = base64Data[inIndex++];
        if (!isValidChar(d1)) {
            return null;
        }
        d2 = base64Data[inIndex++];
        if (!isValidChar(d2)) {
            return null;
        }
        final int i0 = decodeTable[d1];
        final int i1 = decodeTable[d2];

        b1 = base64Data[inIndex++];
        b2 = base64Data[inIndex++];

        if (isValidChar(b1) && isValidChar(b2)) {
            final int i2 = decodeTable[b1];
            final int i3 = decodeTable[b2];

            decodedData[outIndex++] = (byte) (i0 << 2 | i1 >> 4);
            decodedData[outIndex++] = (byte) ((i1 & 0xf) << 4 | (i2 >> 2) & 0xf);
            decodedData[outIndex++] = (byte) ((i2 << 6) | i3);
            return decodedData;
        }
        // "xx==" holds one byte, and the second symbol's low 4 bits must be zero: "/w==" gives
        // 0xff, while "/x==" is rejected.
        if (isPadChar(b1) && isPadChar(b2)) {

            if ((i1 & 0xf) != 0) {
                return null;
            }
            fileArray = new byte[i * 3 + 1];
            System.arraycopy(decodedData, 0, fileArray, 0, i * 3);
            fileArray[outIndex] = (byte) (i0 << 2 | i1 >> 4);
        } else if (isValidChar(b1) && isPadChar(b2)) {
            // "xxx=" holds two bytes, and the third symbol's low 2 bits must be zero.
            final int i2 = decodeTable[b1];

            if ((i2 & 0x3) != 0) {
                return null;
            }
            fileArray = new byte[i * 3 + 2];
            System.arraycopy(decodedData, 0, fileArray, 0, i * 3);
            fileArray[outIndex] = (byte) (i0 << 2 | i1 >> 4);
            fileArray[outIndex + 1] = (byte) ((i1 & 0xf) << 4 | (i2 >> 2) & 0xf);
        } else {
            return null;
        }

        return fileArray;
    }

    /**
     * Returns 0 for null. Moves kept chars left over removed ones and leaves chars past the
     * returned count untouched.
     */
    private static int removeWhitespace(final char[] data) {
        if (data == null) {
            return 0;
        }

        int newSize = 0;

        final int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }
}
