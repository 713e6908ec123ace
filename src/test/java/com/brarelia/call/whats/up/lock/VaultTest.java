/*
 * Robolectric tests that drive the picture and video vault screens as a user would: each adds two
 * items through the content picker, then taps one list entry and checks what opens. The shared add
 * helper checks the picker intent, answers it with a registered stream and checks that the source
 * URI was deleted. The picture test follows the started activity through User.next, while the
 * video test reads the latest dialog.
 */
package com.brarelia.call.whats.up.lock;

import static com.brarelia.call.whats.up.lock.User.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {

	// Add, the picker's answer, and the vault's list after it
	static ListView add(Activity vault, String type, String... uris) throws Exception {
		// The same PNG bytes serve as content for every URI, videos included, and the picture
		// test's width check relies on them.
		byte[] content = Files.readAllBytes(Paths.get("src/main/res/drawable/background3.png"));
		for (String uri : uris) {
			User.click(vault, R.id.add);
			Intent pick = shadowOf(vault).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
			assertEquals(type, pick.getType());
			// The stream is registered before the result is delivered so that the vault can read
			// the URI while it handles the result.
			shadowOf(vault.getContentResolver()).registerInputStream(Uri.parse(uri),
					new ByteArrayInputStream(content));
			shadowOf(vault).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
			// After each pick, the vault is expected to have deleted the original through the
			// content resolver.
			assertTrue(shadowOf(vault.getContentResolver()).getDeletedUris().contains(Uri.parse(uri)));
		}
		ListView list = (ListView) vault.findViewById(R.id.list);
		// There is one list entry per added URI, so two in both tests.
		assertEquals(uris.length, list.getAdapter().getCount());
		return list;
	}

	@Test
	public void picturesAddedAreListedAndOpenFullScreen() throws Exception {
		Activity vault = Robolectric.buildActivity(PhotoVoltMainActivity.class).setup().get();
		shadowOf(add(vault, "image/*", "content://media/images/11", "content://media/images/12"))
				.performItemClick(1);

		Activity full = next(vault);
		ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		// Clicking entry 1 of 2 must open the pager at that same index.
		assertEquals(1, pager.getCurrentItem());
		ImageView page = (ImageView) pager.getAdapter().instantiateItem((ViewGroup) pager, 1);
		assertEquals(16, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void videosAddedAreListedAndPlay() throws Exception {
		Activity vault = Robolectric.buildActivity(VideoVoltMainActivity.class).setup().get();
		shadowOf(add(vault, "video/*", "content://media/video/21", "content://media/video/22"))
				.performItemClick(0);

		VideoView video = (VideoView) ((ViewGroup) ShadowDialog.getLatestDialog()
				.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(vault.getDir("VideoVolt", 0) + "/21", shadowOf(video).getVideoPath());
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}
}
