/*
 * Robolectric tests of MainMenu's buttons, its app slider fed from an XML feed, and ExitActivity's
 * two choices. The slider test serves the feed and icons from a local HTTP server and holds the
 * feed back until the menu has been built, so it can check both the empty slider and the filled
 * one.
 */
package com.brarelia.call.whats.up.lock;

import static com.brarelia.call.whats.up.lock.User.click;
import static com.brarelia.call.whats.up.lock.User.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarelia.call.whats.up.lock.adnetwork.ExitActivity;
import com.brarelia.call.whats.up.lock.adnetwork.HelpTODevelopersActivity;
import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Clicks the view and returns the intent the activity started, or null when the click started
	 * nothing.
	 */
	static Intent tap(Activity activity, int id) {
		click(activity, id);
		return shadowOf(activity).getNextStartedActivity();
	}

	static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void buttonsOpenTheirScreensAndLinks() throws Exception {
		// Points the feed at loopback port 1, where nothing is expected to answer, so this test's
		// menu builds without feed items.
		Global.HoriZontal_URL = "http://127.0.0.1:1/";
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		assertEquals(PhotoVoltMainActivity.class.getName(), screen(tap(menu, R.id.images)));
		assertEquals(VideoVoltMainActivity.class.getName(), screen(tap(menu, R.id.videos)));
		assertEquals(Setting.class.getName(), screen(tap(menu, R.id.settings)));
		assertEquals(Act_Change_Main_Background.class.getName(), screen(tap(menu, R.id.changethem)));

		Intent share = tap(menu, R.id.shareapp);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// Share goes through a chooser; the wrapped intent's text carries the store link, applink
		// plus this package name.
		assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT))
				.getStringExtra(Intent.EXTRA_TEXT).contains(Global.applink + menu.getPackageName()));
		assertEquals(Global.applink + menu.getPackageName(), tap(menu, R.id.rateus).getDataString());
		assertEquals(Global.moreapplink, tap(menu, R.id.moreapps).getDataString());

		click(menu, R.id.helptodev);
		Activity help = next(menu);
		assertEquals(HelpTODevelopersActivity.class, help.getClass());
		assertEquals(1, ((ViewGroup) help.findViewById(R.id.banner)).getChildCount());
		// With no active network, the help button must show a toast and start nothing.
		shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertNull(tap(menu, R.id.helptodev));
		assertEquals("Opps !! Require internet connection", ShadowToast.getTextOfLatestToast());

		// The back key must start ExitActivity.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(ExitActivity.class.getName(), screen(shadowOf(menu).getNextStartedActivity()));
	}

	@Test
	public void sliderShowsTheFeedsAppsAndOpensOne() throws Exception {
		// This icon file is 16 pixels wide, which is the width checked after the slider loads.
		final byte[] icon = Files.readAllBytes(Paths.get("src/main/res/drawable/background1.png"));
		// Port 0 lets the system pick a free port, which base then reads.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		final byte[] feed = ("<list><item><Applink>market://details?id=a.one</Applink><iconlink>"
				+ base + "/1.png</iconlink></item><item><Applink>market://details?id=a.two</Applink><iconlink>"
				+ base + "/2.png</iconlink></item></list>").getBytes("UTF-8");
		final CountDownLatch menuShown = new CountDownLatch(1);
		server.createContext("/", exchange -> {
			boolean png = exchange.getRequestURI().getPath().endsWith(".png");
			try {
				// Feed requests wait up to 5 seconds for the menu to be shown, while icon requests
				// do not wait at all, so the slider is still empty right after setup.
				menuShown.await(png ? 0 : 5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			byte[] body = png ? icon : feed;
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		Global.HoriZontal_URL = base + "/feed.xml";
		try {
			MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
			ViewGroup slider = (ViewGroup) menu.findViewById(R.id.adView);
			assertEquals(0, slider.getChildCount());
			menuShown.countDown();
			// Polls up to 100 times, 50 ms apart, for about 5 seconds in all, until two icons
			// exist and the second has its image; idling the main looper runs any work posted to
			// the main thread in the meantime.
			for (int i = 0; i < 100 && (slider.getChildCount() < 2
					|| ((ImageView) slider.getChildAt(1)).getDrawable() == null); i++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
			}
			ImageView second = (ImageView) slider.getChildAt(1);
			assertEquals(16, ((BitmapDrawable) second.getDrawable()).getBitmap().getWidth());

			// Tapping the second icon asks for confirmation, and Yes must open that item's
			// Applink, a.two.
			second.performClick();
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Are you sure want to go ??", shadowOf(alert).getMessage().toString());
			alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals("market://details?id=a.two", shadowOf(menu).getNextStartedActivity().getDataString());
		} finally {
			// Stopping with delay 0 closes the server at once, even when an assert has failed.
			server.stop(0);
		}
	}

	@Test
	public void exitEndsOnYesAndGoesBackToTheMenuOnNo() {
		ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
		// Dialog button clicks are delivered through a posted message, so the looper is idled
		// before checking. Yes finishes without starting anything, while No finishes and starts
		// MainMenu.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(exit.isFinishing());
		assertNull(shadowOf(exit).getNextStartedActivity());

		exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(exit.isFinishing());
		assertEquals(MainMenu.class.getName(), screen(shadowOf(exit).getNextStartedActivity()));
	}
}
