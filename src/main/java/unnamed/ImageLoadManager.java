package unnamed;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures off the main thread, from a file or from the network; with the system property
 * server.url set, network pictures come from that server, keeping their path.
 */
public class ImageLoadManager {

    public interface ImageLoadCallback {
        void onImageLoaded(Drawable drawable);
    }

    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public void load(final String path, final boolean isLocal, final ImageLoadCallback callback) {
        if (path == null || path.isEmpty()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Drawable drawable;
                if (isLocal) {
                    drawable = Drawable.createFromPath(path);
                } else {
                    try (InputStream in = new URL(ApiConfig.toServer(path)).openStream()) {
                        drawable = Drawable.createFromStream(in, path);
                    } catch (Exception e) {
                        LogUtils.debug("ImageLoadManager", "no picture at " + path + ": " + e);
                        return;
                    }
                }
                if (drawable != null) {
                    callback.onImageLoaded(drawable);
                }
            }
        });
    }
}
