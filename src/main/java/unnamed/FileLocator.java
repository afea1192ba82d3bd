package unnamed;

/** The file behind a path or a file: URI. */
public class FileLocator {

    private String filePath;

    public void setFilePath(String path) {
        filePath = path.startsWith("file://") ? path.substring("file://".length()) : path;
    }

    public String getFilePath() {
        return filePath;
    }
}
