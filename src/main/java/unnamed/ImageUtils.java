/*
 * Singleton that passes image loads to a shared ImageLoadManager and puts each loaded drawable
 * into an ImageView on the UI thread. getInstance creates the instance and the static loader
 * together, under the class lock. Call getInstance before loadImage, because the loader is set
 * only there.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class ImageUtils {
    private static ImageUtils instance;

    private static ImageLoadManager loader;

    public static synchronized ImageUtils getInstance() {
        if ( instance == null ) {
            Log.d("CommonUtils", "CommonUtils init");

            instance = new ImageUtils();
            loader = new ImageLoadManager();
        }

        return instance;
    }

    public void loadImage( final View view, final String path, final ImageView imageView, boolean isLocal ) {
        ImageLoadManager.ImageLoadCallback callback = new ImageLoadManager.ImageLoadCallback() {
            @Override
            public void onImageLoaded( final Drawable drawable ) {
                ( (Activity) view.getContext() ).runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageDrawable( drawable );
                        // The view is made visible only after its drawable has been set.
                        imageView.setVisibility( View.VISIBLE );
                    }
                } );

            }

        };

        loader.load( path, isLocal, callback );

    }
}
