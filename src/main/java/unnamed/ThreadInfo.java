package unnamed;

/** How far one download thread got with the file at path: thid, and the bytes done. */
public class ThreadInfo {
    private final String path;
    private final int thid;
    private final int done;

    public ThreadInfo(String path, int thid, int done) {
        this.path = path;
        this.thid = thid;
        this.done = done;
    }

    public String getPath() {
        return path;
    }

    public int getThid() {
        return thid;
    }

    public int getDone() {
        return done;
    }
}
