/*
 * Pager adapter that shows one zoomable PhotoView for each image URI in items. Universal Image
 * Loader fetches each image with memory and disk caching, and a progress bar is shown while it
 * loads. getView reuses page views through a PreviewHolder kept in the view's tag. A tap on the
 * image or the page calls the optional listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jalnovia.tatacommunity.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import uk.co.senab.photoview.PhotoView;

public class PhotoPreviewAdapter extends BasePagerAdapter {
	private OnPreviewClickListener listener;
	private DisplayImageOptions options;

	/**
	 * Replaced by the constructor's array. A null array there makes getCount throw.
	 */
	private String[] items = new String[0];

	public static interface OnPreviewClickListener {
		public void onPreviewClick();
	}

	public PhotoPreviewAdapter(String[] items, OnPreviewClickListener listener) {
		this.listener = listener;
		this.items = items;
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.postProcessor(new BitmapProcessor() {
					@Override
					public Bitmap process(Bitmap bmp) {
						return bmp;
					}
				}).cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup container) {

		PreviewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(container.getContext()).inflate(
					R.layout.image_preview_item, null);

			holder = new PreviewHolder(view);
			view.setTag(holder);
		} else {
			holder = (PreviewHolder) view.getTag();
		}
		final ProgressBar progressBar = holder.progressBar;
		// Hidden first so a reused page does not show a stale bar. The listener below shows it
		// when loading starts and hides it when loading completes or fails.
		progressBar.setVisibility(View.GONE);

		ImageLoader.getInstance().displayImage(items[position], holder.image,
				options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

						progressBar.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
												  Bitmap loadedImage) {

						progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
												FailReason failReason) {
						progressBar.setVisibility(View.GONE);
					}
				});

		// Both the image and the page view report clicks, so a tap on either one reaches the
		// listener.
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (listener != null) {
					listener.onPreviewClick();
				}
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (listener != null) {
					listener.onPreviewClick();
				}
			}
		});
		return view;
	}

	/**
	 * Holds the page's PhotoView and progress bar, found once when the page is inflated.
	 */
	static class PreviewHolder {
		PhotoView image;
		ProgressBar progressBar;

		PreviewHolder(View view) {
			image = (PhotoView) view.findViewById(R.id.photoview);
			progressBar = (ProgressBar) view.findViewById(R.id.progress);
		}
	}
}
