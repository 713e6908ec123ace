/*
 * One shared instance reports whether the device has a connected active network. isOnline returns
 * false when there is no active network at all.
 */
package com.brarelia.call.whats.up.lock;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class networkstatus {
	private static networkstatus instance = new networkstatus();

	/**
	 * The context argument is unused.
	 */
	public static networkstatus getInstance(Context context) {
		return instance;
	}

	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
