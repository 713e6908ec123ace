/*
 * Loads remote images into views. Each DisplayImage call starts its own thread, so there is no
 * cache and no limit on concurrent downloads.
 */
package com.brarelia.call.whats.up.lock.adnetwork;

import java.io.InputStream;
import java.net.URL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class ImageLoader {

	/**
	 * The context is ignored.
	 */
	public ImageLoader(Context context) {
	}

	// downloads the image at url off the main thread and shows it in the view
	public void DisplayImage(final String url, final ImageView imageView) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// Views may only be changed on the main thread, so the bitmap is handed over
					// through a main-looper Handler; an exception before this point leaves the
					// view unchanged.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
				}
			}
		}).start();
	}
}
