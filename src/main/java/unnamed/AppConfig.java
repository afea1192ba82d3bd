package unnamed;

import android.os.Environment;

/** Where the app keeps its files: camera pictures under picture/, recordings under video/. */
public final class AppConfig {
    public static final String appDir = Environment.getExternalStorageDirectory() + "/tatacommunity";

    private AppConfig() {
    }
}
