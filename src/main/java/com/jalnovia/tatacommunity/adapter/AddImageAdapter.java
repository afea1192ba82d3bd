package com.jalnovia.tatacommunity.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.image.ImagePreviewActivity;

import java.util.List;

import unnamed.ImagePicker;

/** The pictures of a post, each opening the preview of them all, then a "+" cell that adds one (nine at most). */
public class AddImageAdapter extends BaseAdapter {

    private static final int MAX_IMAGES = 9;

    private final Context context;
    private List<String> imagePaths;
    private ImagePicker imagePicker;

    public AddImageAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setImagePicker(ImagePicker imagePicker) {
        this.imagePicker = imagePicker;
    }

    @Override
    public int getCount() {
        return Math.min(imagePaths.size() + 1, MAX_IMAGES);
    }

    @Override
    public Object getItem(int position) {
        return position < imagePaths.size() ? imagePaths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        if (position < imagePaths.size()) {
            ImageView image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            image.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position), options));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] images = new String[imagePaths.size()];
                    for (int i = 0; i < images.length; i++) {
                        images[i] = "file://" + imagePaths.get(i);
                    }
                    ImagePreviewActivity.start(context, position, images);
                }
            });
            return image;
        }
        TextView add = new TextView(context);
        add.setLayoutParams(new AbsListView.LayoutParams(size, size));
        add.setGravity(Gravity.CENTER);
        add.setText("+");
        add.setTextSize(28);
        add.setBackgroundColor(0xFFEEEEEE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePicker.pickImage();
            }
        });
        return add;
    }
}
