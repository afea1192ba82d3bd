/*
 * A paging image viewer over an array of image strings, opened through start() with the images and
 * the index to show first. The pager reports page changes back to this activity, which stores the
 * current index and updates an "n/total" counter.
 */
package com.jalnovia.tatacommunity.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import unnamed.PhotoPreviewAdapter;

public class ImagePreviewActivity extends Activity implements
		ViewPager.OnPageChangeListener,
		PhotoPreviewAdapter.OnPreviewClickListener {
	/**
	 * Callers should use this so the extra keys match what onCreate reads; currentIndext is the
	 * zero-based page to open first.
	 */
	public static void start(Context cx, int currentIndext, String[] images) {
		Intent i = new Intent(cx, ImagePreviewActivity.class);
		i.putExtra("bundle_key_images", images);
		i.putExtra("bundle_key_index", currentIndext);
		cx.startActivity(i);
	}

	public static final String TAG = ImagePreviewActivity.class.getSimpleName();
	private HackyViewPager viewPager;
	private PhotoPreviewAdapter pagerAdapter;
	private int currentIndex = 0;
	private TextView countView;
	private String[] images;

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.activity_image_preview);
		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
		countView = (TextView) findViewById(R.id.tv_preview_count);

		images = getIntent().getStringArrayExtra("bundle_key_images");

		// A missing index extra defaults to 0, the first image. This local value only positions
		// the pager; the field is set by the onPageSelected call below.
		int currentIndex = getIntent().getIntExtra("bundle_key_index", 0);

		pagerAdapter = new PhotoPreviewAdapter(images, this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// Called directly so the counter is filled in for the opening page as well.
		onPageSelected(currentIndex);

		super.onCreate(arg0);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		currentIndex = arg0;
		// With one image or none the counter is left unset; with 5 images and index 2 it shows
		// "3/5".
		if (images != null && images.length > 1) {
			countView.setText((currentIndex + 1) + "/" + images.length);
		}

	}

	@Override
	public void onPreviewClick() {
	}

}
