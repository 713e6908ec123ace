package com.brarelia.call.whats.up.lock;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;

// what a user does in the tests: taps views, and the screen that opens next
class User {
	static void click(Activity activity, int... ids) {
		for (int id : ids) {
			activity.findViewById(id).performClick();
		}
		ShadowLooper.idleMainLooper();
	}

	static Activity next(Activity from) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(
				i.getComponent().getClassName()).asSubclass(Activity.class), i)
				.setup().get();
	}
}
