package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/** The files of an upload, each under its field name. */
public class UploadParams {

    final Map<String, File> files = new LinkedHashMap<>();

    public void addFile(String name, File file) throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        files.put(name, file);
    }
}
