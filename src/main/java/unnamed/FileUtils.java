/*
 * Reads a whole file as UTF-8 text, returning null for a null path, a missing file or any
 * exception.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {

    public static String readTextFile(String path) {
        String str = null;
        if (path != null) {
            try {
                if (new File(path).exists()) {
                    DataInputStream stream = new DataInputStream(
                            new FileInputStream(path));
                    try {
                        long length = new File(path).length();
                        // Array sizes are ints, and this exception is caught below, so an
                        // oversized file also yields null.
                        if (length > Integer.MAX_VALUE) {
                            throw new IOException("file too large");
                        }
                        byte[] bytes = new byte[(int) length];
                        // readFully throws if the file yields fewer bytes than its length, which
                        // also ends in null.
                        stream.readFully(bytes);
                        str = new String(bytes, "UTF-8");
                    } finally {
                        stream.close();
                    }
                } else {
                    str = null;
                }
            } catch (Exception e) {
                str = null;
            }
        }
        return str;
    }
}
