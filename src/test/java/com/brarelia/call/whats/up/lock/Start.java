/*
 * Resolves the launcher activity through the package manager, builds that class with the launch
 * intent through a full lifecycle, and renders its decor view into an image.
 */
package com.brarelia.call.whats.up.lock;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

// Starts the app as the host does: the manifest's launcher activity, then prints
// what the screen says and saves it as target/start.png. Run: mvn -B test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brarelia.call.whats.up.lock");
		// The class name comes from the manifest, so no screen is fixed in the test itself;
		// asSubclass throws at once if the class is not an Activity.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName())
						.asSubclass(Activity.class), launch).setup().get();
		View screen = activity.getWindow().getDecorView();
		// The cast assumes the launcher screen has R.id.password_msg, as the lock screen does in
		// LockTest.
		System.out.println(activity.getTitle() + ": "
				+ ((TextView) activity.findViewById(R.id.password_msg)).getText());
		// The bitmap matches the decor view's laid-out size, and NATIVE graphics mode makes draw
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(),
				screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(
				"target/start.png"));
		System.out.println("Screenshot: target/start.png");
	}
}
