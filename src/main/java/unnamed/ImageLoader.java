package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** Shows a drawable or a network picture in an image view: ImageLoader.with(context).load(x).into(view). */
public final class ImageLoader {

    private int resId;
    private String url;

    private ImageLoader() {
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(int resId) {
        this.resId = resId;
        return this;
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader centerCrop() {
        return this;
    }

    public void into(ImageView view) {
        if (url == null) {
            view.setImageResource(resId);
        } else {
            ImageLoader3.displayImage(view, url, true, true);
        }
    }
}
