package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a picture for a post from the camera (request 2) or the gallery (request 3); the screen
 * hands the results to cropImage, and the listeners get the picture and its file path.
 */
public class ImagePicker {

    public interface BitmapListener {
        void onBitmapSelected(android.graphics.Bitmap bitmap);
    }

    public interface PathListener {
        void onPathSelected(String path);
    }

    private final Activity activity;
    private BitmapListener bitmapListener;
    private PathListener pathListener;
    private File photoFile;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setBitmapListener(BitmapListener listener) {
        bitmapListener = listener;
    }

    public void setPathListener(PathListener listener) {
        pathListener = listener;
    }

    /** Asks where the picture comes from. */
    public void pickImage() {
        new AlertDialog.Builder(activity).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    takePhoto();
                } else {
                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 3);
                }
            }
        }).show();
    }

    public void takePhoto() {
        photoFile = newFile();
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), cameraRequestCode());
    }

    /** The request code the camera's result comes back with. */
    protected int cameraRequestCode() {
        return 2;
    }

    /** Takes the picture whole (null = the photo just taken) and hands it to the listeners. */
    public void cropImage(Uri uri) {
        File file = photoFile;
        if (uri != null) {
            file = newFile();
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                ToastUtil.showToast(activity, "无法读取图片");
                return;
            }
        }
        if (file == null || !file.exists()) {
            return;
        }
        if (bitmapListener != null) {
            bitmapListener.onBitmapSelected(BitmapFactory.decodeFile(file.getPath()));
        }
        if (pathListener != null) {
            pathListener.onPathSelected(file.getPath());
        }
    }

    private File newFile() {
        return new File(activity.getCacheDir(), "post_" + System.currentTimeMillis() + ".jpg");
    }
}
