package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows pictures from the network in image views, cached in memory and on disk as asked. With
 * the system property server.url set, pictures come from that server, keeping their path.
 */
public final class ImageLoader3 {

    private ImageLoader3() {
    }

    public static void displayImage(ImageView view, String url, boolean cacheInMemory, boolean cacheOnDisk) {
        displayImage(view, url, 0, cacheInMemory, cacheOnDisk);
    }

    public static void displayImage(ImageView view, String url, int placeholder, boolean cacheInMemory, boolean cacheOnDisk) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
                .showImageOnFail(placeholder).showImageForEmptyUri(placeholder)
                .cacheInMemory(cacheInMemory).cacheOnDisk(cacheOnDisk).build();
        loader.displayImage(onServer(url), view, options);
    }

    private static String onServer(String url) {
        String server = System.getProperty("server.url");
        if (server == null || server.isEmpty() || url == null || !url.contains("://")) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }
}
