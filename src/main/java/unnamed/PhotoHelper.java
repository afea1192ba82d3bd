package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The picture picker of the work-order screen: the camera answers request 1, the gallery request
 * 3; pictures are taken whole (the crop options are kept for a crop step there is none of).
 */
public class PhotoHelper extends ImagePicker {

    public interface OnBitmapListener {
        void onBitmap(Bitmap photo);
    }

    public interface OnPathListener {
        void onPath(String path);
    }

    /** How a picture would be cropped. */
    public static class Options {
        private boolean crop;
        private int aspectX;
        private int aspectY;
        private int outputX;
        private int outputY;

        public void setCrop(boolean crop) {
            this.crop = crop;
        }

        public void setAspectX(int aspectX) {
            this.aspectX = aspectX;
        }

        public void setAspectY(int aspectY) {
            this.aspectY = aspectY;
        }

        public void setOutputX(int outputX) {
            this.outputX = outputX;
        }

        public void setOutputY(int outputY) {
            this.outputY = outputY;
        }
    }

    private final Options options = new Options();

    public PhotoHelper(Activity activity) {
        super(activity);
    }

    public Options getOptions() {
        return options;
    }

    public void setOnBitmapListener(final OnBitmapListener listener) {
        setBitmapListener(new BitmapListener() {
            @Override
            public void onBitmapSelected(Bitmap bitmap) {
                listener.onBitmap(bitmap);
            }
        });
    }

    public void setOnPathListener(final OnPathListener listener) {
        setPathListener(new PathListener() {
            @Override
            public void onPathSelected(String path) {
                listener.onPath(path);
            }
        });
    }

    public void pickPhoto() {
        pickImage();
    }

    @Override
    protected int cameraRequestCode() {
        return 1;
    }

    public void handleCaptureResult() {
        cropImage(null);
    }

    /** A picture from the gallery, or with null the one just taken. */
    public void handleImageResult(Uri uri) {
        cropImage(uri);
    }
}
