/*
 * Pager adapter that shows one image file per page. It decodes the file at paths.get(position)
 * into a fitted ImageView when the pager asks for that page, and removes the view when the pager
 * drops it.
 */
package com.brarelia.call.whats.up.lock;

import java.util.ArrayList;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImagePagerAdapter extends PagerAdapter {

	Activity activity;
	ArrayList<String> paths;

	public ImagePagerAdapter(Activity activity, ArrayList<String> paths) {
		this.activity = activity;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Decodes the full file on every call with no caching, so a page the pager re-creates is
		// read from disk again.
		image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
