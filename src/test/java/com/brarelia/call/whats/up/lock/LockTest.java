/*
 * Robolectric tests of the lock screen flow: first-run passcode set-up through
 * ConfirmpasswordActivity and Security, unlocking, recovering a forgotten passcode with the
 * security answer, and the background choice. Helpers write the preferences MainActivity reads
 * before building it, so each test starts the lock screen in the state it needs. Robolectric gives
 * each test a fresh application, so preferences from one test do not leak into another.
 */
package com.brarelia.call.whats.up.lock;

import static com.brarelia.call.whats.up.lock.User.click;
import static com.brarelia.call.whats.up.lock.User.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/**
	 * Marks the app as already run and stores the passcode, then drives MainActivity through
	 * create, start and resume, so it opens in unlock mode rather than set-up mode.
	 */
	static MainActivity lockWith(String password) {
		prefs("hasRunBefore").edit().putBoolean("hasRun", true).commit();
		prefs(MainActivity.PREFS_NAME).edit().putString("password", password).commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static String field(Activity activity) {
		return ((EditText) activity.findViewById(R.id.password)).getText().toString();
	}

	@Test
	public void firstStartSetsPasscodeThenSecurityQuestion() throws Exception {
		MainActivity lock = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(lock.getString(R.string.password_description_set_password),
				((TextView) lock.findViewById(R.id.password_msg)).getText().toString());
		// Two digits are rejected with a toast; the four-digit entry below moves on to
		// confirmation.
		click(lock, R.id.num01, R.id.num02, R.id.submit);
		assertEquals("Please Input proper Password", ShadowToast.getTextOfLatestToast());
		click(lock, R.id.num01, R.id.num02, R.id.num03, R.id.num04, R.id.submit);

		Activity confirm = next(lock);
		((EditText) confirm.findViewById(R.id.password)).setText("1243");
		click(confirm, R.id.submit);
		assertEquals("Password does not match", ShadowToast.getTextOfLatestToast());
		assertEquals("", field(confirm));
		((EditText) confirm.findViewById(R.id.password)).setText("1234");
		click(confirm, R.id.submit);
		assertEquals("1234", prefs(MainActivity.PREFS_NAME).getString("password", null));

		Activity security = next(confirm);
		((Spinner) security.findViewById(R.id.spinner1)).setSelection(2);
		((EditText) security.findViewById(R.id.editText1)).setText("Lake");
		click(security, R.id.button1);
		assertEquals(MainMenu.class.getName(), shadowOf(security)
				.getNextStartedActivity().getComponent().getClassName());
		assertEquals("What is your favourite place?", prefs("Security").getString("Security Que", null));
		assertEquals("Lake", prefs("Security").getString("Security Ans", null));
	}

	@Test
	public void leavingFirstSetUpAsksAgain() throws Exception {
		MainActivity lock = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(lock, R.id.num01, R.id.num02, R.id.num03, R.id.num04, R.id.submit);
		Activity confirm = next(lock);
		// The set-up message on this second lock screen shows that a passcode not yet confirmed
		// does not count as set.
		MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(lock.getString(R.string.password_description_set_password),
				((TextView) restarted.findViewById(R.id.password_msg)).getText().toString());
		confirm.onBackPressed();
		assertEquals(false, prefs("hasRunBefore").getBoolean("hasRun", true));
	}

	@Test
	public void unlockTakesOnlyTheRightPasscode() {
		MainActivity lock = lockWith("1234");
		// A wrong passcode clears the field and opens nothing.
		click(lock, R.id.num09, R.id.num09, R.id.num09, R.id.num09, R.id.submit);
		assertEquals("", field(lock));
		assertNull(shadowOf(lock).getNextStartedActivity());

		// num_del drops the last digit, so 1235 becomes 123, and adding 4 gives the stored 1234.
		click(lock, R.id.num01, R.id.num02, R.id.num03, R.id.num05, R.id.num_del);
		assertEquals("123", field(lock));
		click(lock, R.id.num04, R.id.submit);
		assertEquals(MainMenu.class.getName(), shadowOf(lock)
				.getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Opens the forgot-passcode dialog, types the answer and returns the dialog's layout. In that
	 * layout child 0 is the question text, child 1 the answer field and child 2 the button that
	 * checks the answer.
	 */
	static ViewGroup hintDialog(MainActivity lock, String answer) {
		click(lock, R.id.num_password_find);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) layout.getChildAt(1)).setText(answer);
		return layout;
	}

	@Test
	public void forgottenPasscodeIsShownForTheRightAnswer() {
		MainActivity lock = lockWith("4321");
		((Button) hintDialog(lock, "hiee").getChildAt(2)).performClick();
		assertEquals("", field(lock));

		prefs("Security").edit().putString("Security Que", "What is your nick name?")
				.putString("Security Ans", "Bo").commit();
		ViewGroup dialog = hintDialog(lock, "Al");
		assertEquals("What is your nick name?", ((TextView) dialog.getChildAt(0)).getText().toString());
		((Button) dialog.getChildAt(2)).performClick();
		assertEquals(" Your Security Ans is Wrong", ShadowToast.getTextOfLatestToast());
		assertEquals("", field(lock));

		((Button) hintDialog(lock, "Bo").getChildAt(2)).performClick();
		assertEquals("4321", field(lock));
	}

	@Test
	public void chosenBackgroundShowsOnTheLockScreen() {
		Activity themes = Robolectric.buildActivity(Act_Change_Main_Background.class).setup().get();
		ViewGroup list = (ViewGroup) ((ViewGroup) themes.findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) list.getChildAt(0)).getChildAt(2).performClick();
		assertEquals("2", prefs("MyPref").getString("bgmain", null));
		assertTrue(themes.isFinishing());

		MainActivity lock = lockWith("1234");
		assertEquals(R.drawable.background2, shadowOf(lock.findViewById(R.id.linbg)
				.getBackground()).getCreatedFromResId());
	}
}
