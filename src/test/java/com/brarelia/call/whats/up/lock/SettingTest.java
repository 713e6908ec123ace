/*
 * Robolectric tests of the Setting screen: changing the passcode through its dialog, saving a
 * security question that the lock screen then asks, and the custom-unlocking toggle that requests
 * and later removes device-admin rights. Each test checks its effect through stored preferences or
 * another screen, not only through the Setting views.
 */
package com.brarelia.call.whats.up.lock;

import static com.brarelia.call.whats.up.lock.LockTest.prefs;
import static com.brarelia.call.whats.up.lock.User.click;
import static com.brarelia.call.whats.up.lock.User.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/**
	 * Fills the old, new and repeated passcode fields and taps save.
	 */
	static void save(Dialog dialog, String old, String password, String again) {
		((EditText) dialog.findViewById(R.id.editText)).setText(old);
		((EditText) dialog.findViewById(R.id.editText2)).setText(password);
		((EditText) dialog.findViewById(R.id.editText3)).setText(again);
		dialog.findViewById(R.id.save).performClick();
	}

	static void saveQuestion(Activity setting, int question, String answer) {
		((Spinner) setting.findViewById(R.id.spinner1)).setSelection(question);
		// Spinner selection callbacks are posted, so the looper is idled before the save button's
		// visibility is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, setting.findViewById(R.id.btn_saveSecurityQues).getVisibility());
		((EditText) setting.findViewById(R.id.securityans)).setText(answer);
		click(setting, R.id.btn_saveSecurityQues);
	}

	@Test
	public void changedPasscodeUnlocks() {
		prefs(MainActivity.PREFS_NAME).edit().putString("password", "1234").commit();
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		click(setting, R.id.chng_password);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The failing cases run in order: empty fields, a two-digit new passcode, then a wrong old
		// passcode, each with its own toast. The right old passcode with 5678 closes the dialog.
		save(dialog, "", "", "");
		assertEquals("Fill all fields", ShadowToast.getTextOfLatestToast());
		save(dialog, "1234", "56", "56");
		assertEquals("Password should be greater then 4 digit", ShadowToast.getTextOfLatestToast());
		save(dialog, "9999", "5678", "5678");
		assertEquals("Enter correct old password ", ShadowToast.getTextOfLatestToast());
		save(dialog, "1234", "5678", "5678");
		assertFalse(dialog.isShowing());

		// hasRun true puts the lock screen in unlock mode, where 5678 must now open MainMenu.
		prefs("hasRunBefore").edit().putBoolean("hasRun", true).commit();
		MainActivity lock = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(lock, R.id.num05, R.id.num06, R.id.num07, R.id.num08, R.id.submit);
		assertEquals(MainMenu.class.getName(), shadowOf(lock)
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void savedQuestionIsAskedByTheLockScreen() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		saveQuestion(setting, 1, "Oslo");
		// After a save the answer field is hidden and the answer is stored.
		assertEquals(View.INVISIBLE, setting.findViewById(R.id.securityans).getVisibility());
		assertEquals("Oslo", prefs("Security").getString("Security Ans", null));

		MainActivity lock = LockTest.lockWith("1234");
		// Spinner position 1 is the place-of-birth question, read back here from the lock screen's
		// hint dialog.
		assertEquals("What is your place of birth?",
				((TextView) LockTest.hintDialog(lock, "").getChildAt(0)).getText().toString());
	}

	@Test
	public void customUnlockingAsksForDeviceAdminAndRemovesIt() throws Exception {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		// A security question is saved before the toggle is used.
		saveQuestion(setting, 4, "Bo");
		ToggleButton toggle = (ToggleButton) setting.findViewById(R.id.toggleButton1);
		toggle.setChecked(true);
		// Turning the toggle on shows a confirmation; its positive button sets "enabled" in the
		// default preferences and starts AdminPermissionSet.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(setting).getBoolean("enabled", false));

		Activity admin = next(setting);
		assertEquals(AdminPermissionSet.class, admin.getClass());
		// AdminPermissionSet starts the system admin request in onCreate, so the request is
		// already recorded here.
		Intent ask = shadowOf(admin).getNextStartedActivityForResult().intent;
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
		ComponentName receiver = new ComponentName(setting, AdminReceiver.class);
		assertEquals(receiver, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

		DevicePolicyManager dpm = (DevicePolicyManager) setting.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// The shadow marks the receiver active, so switching the toggle off must clear "enabled"
		// and remove the admin.
		shadowOf(dpm).setActiveAdmin(receiver);
		toggle.setChecked(false);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(setting).getBoolean("enabled", true));
		assertFalse(dpm.isAdminActive(receiver));
	}
}
