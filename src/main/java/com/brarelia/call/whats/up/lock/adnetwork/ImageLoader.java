package com.brarelia.call.whats.up.lock.adnetwork;

import java.io.InputStream;
import java.net.URL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageLoader {

	public ImageLoader(Context context) {
	}

	// downloads the image at url and shows it in the view
	public void DisplayImage(String url, ImageView imageView) {
		try {
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			imageView.setImageBitmap(bitmap);
		} catch (Exception e) {
		}
	}
}
