package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Loads pictures from the network once; load answers the cached picture, or null and calls back later. */
public class ImageLoader2 {

    public interface Callback {
        void onLoaded(Drawable drawable, String url);
    }

    private static final Map<String, Drawable> cache = new HashMap<>();
    private static final ImageLoadManager loader = new ImageLoadManager();

    public Drawable load(final String url, final Callback callback) {
        synchronized (cache) {
            if (cache.containsKey(url)) {
                return cache.get(url);
            }
        }
        final Handler main = new Handler(Looper.getMainLooper());
        loader.load(url, false, new ImageLoadManager.ImageLoadCallback() {
            @Override
            public void onImageLoaded(final Drawable drawable) {
                synchronized (cache) {
                    cache.put(url, drawable);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(drawable, url);
                    }
                });
            }
        });
        return null;
    }
}
