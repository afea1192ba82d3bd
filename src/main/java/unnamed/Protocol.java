/*
 * Mutable protocol constants and helpers for digit checks and zero padding.
 */
package unnamed;

import java.util.regex.Pattern;

public class Protocol {

    public static String protocolName = "xhcA9Protocol";

    public static int protocolVersion = 5;

    public static byte[] magicBytes = {0x78, 0x68, 0x63, 0x73, 0x65, 0x72, 0, 0};

    public static String magicString = "xhcser";
    
    public static int headerSize = 12;

    public static boolean isDigits(String str) {
        // matches() needs the whole string to be digits, and "[0-9]*" also matches the empty
        // string.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static String formatPadded(int length, int number) {
        // Widths 4 and 5 are kept and any other length pads to 6, so (4, 42) gives "0042"; longer
        // numbers are not cut.
        return length == 4 ?
                String.format("%4d", number).replace(" ", "0") :
                length == 5 ?
                        String.format("%5d", number).replace(" ", "0") :
                        String.format("%6d", number).replace(" ", "0");
    }
}
