package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** Loads a network picture into an image view: ImageLoader4.with(context).load(url).into(view). */
public final class ImageLoader4 {

    private String url;

    private ImageLoader4() {
    }

    public static ImageLoader4 with(Context context) {
        return new ImageLoader4();
    }

    public ImageLoader4 load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        ImageLoader3.displayImage(view, url, true, true);
    }
}
