package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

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
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
                .showImageOnFail(placeholder).showImageForEmptyUri(placeholder)
                .cacheInMemory(cacheInMemory).cacheOnDisk(cacheOnDisk).build();
        loader.displayImage(ApiConfig.toServer(url), view, options);
    }
}
