/*
 * Runs the passcode screen, in one of two modes chosen at startup. If the run flag in
 * "hasRunBefore" is unset, or app_pref has no "password" key, the screen collects a new passcode
 * and hands it to ConfirmpasswordActivity. Otherwise it checks the typed code against the stored
 * one and opens MainMenu on a match. The digit buttons share this activity's onClick to append to
 * the field. The hint button can reveal the stored password after the user answers the security
 * question kept in "Security" preferences. The background is picked from the "bgmain" value in
 * "MyPref".
 */
package com.brarelia.call.whats.up.lock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity implements OnClickListener {

	/**
	 * app_pref is the file whose "password" key holds the passcode, both for the first-run check
	 * and for unlock.
	 */
	public static final String PREFS_NAME = "app_pref";
	public static final String KEY_p_id = "KEY_test";

	EditText et_enterpassword;
	TextView passwordmsg;
	Button ok_btn, num0, num1, num2, num3, num4, num5, num6, num7, num8, num9,
			numhint, numdel;
	/**
	 * True means set-password mode and false means unlock mode. Both the OK handler and the hint
	 * handler branch on it.
	 */
	Boolean ischeck;

	/**
	 * Static and reassigned: onCreate points it at "hasRunBefore", while the OK handler and the
	 * hint dialog point it at app_pref. Every use must therefore assign it before reading.
	 */
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	/**
	 * Static so onBackPressed can tell whether this launch began in set-password mode.
	 */
	static Boolean hasRun;
	Setting st;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.passcode);

		et_enterpassword = (EditText) findViewById(R.id.password);

		passwordmsg = (TextView) findViewById(R.id.password_msg);

		ok_btn = (Button) findViewById(R.id.submit);
		num0 = (Button) findViewById(R.id.num0);
		num1 = (Button) findViewById(R.id.num01);
		num2 = (Button) findViewById(R.id.num02);
		num3 = (Button) findViewById(R.id.num03);
		num4 = (Button) findViewById(R.id.num04);
		num5 = (Button) findViewById(R.id.num05);
		num6 = (Button) findViewById(R.id.num06);
		num7 = (Button) findViewById(R.id.num07);
		num8 = (Button) findViewById(R.id.num08);
		num9 = (Button) findViewById(R.id.num09);
		numhint = (Button) findViewById(R.id.num_password_find);
		numdel = (Button) findViewById(R.id.num_del);

		// Input arrives only through the on-screen keypad buttons, so no text cursor is shown.
		et_enterpassword.setCursorVisible(false);

		// FOR CHECK FIRST APP ON DEVICE
		settings = getSharedPreferences("hasRunBefore", MODE_PRIVATE);
		// if has run is true application has run else application is run for
		// first time
		hasRun = settings.getBoolean("hasRun", false)
				&& getSharedPreferences(PREFS_NAME, MODE_PRIVATE).contains("password");
		// The flag is written true before any password exists. The contains("password") check
		// keeps set-password mode on later launches if the user left before a password was saved.
		if (hasRun == false) {

			// This local shadows the static field. Mode 0 is the same value as MODE_PRIVATE.
			SharedPreferences settings = getSharedPreferences("hasRunBefore",
					0);
			SharedPreferences.Editor edit = settings.edit();
			edit.putBoolean("hasRun", true);
			edit.commit();
			passwordmsg.setText(R.string.password_description_set_password);
			ischeck = true;

		} else {
			ischeck = false;
			passwordmsg
					.setText(R.string.password_description_enter_unlock_password);
		}

		ok_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (ischeck == true) {

					String pw = et_enterpassword.getText().toString();
					// Empty input and anything under four characters is rejected. For example,
					// "123" shows the toast and clears the field, while "1234" moves on.
					if (pw.equals("") || pw.length() < 4) {

						Toast.makeText(MainActivity.this,
								"Please Input proper Password",
								Toast.LENGTH_SHORT).show();
						et_enterpassword.setText("");

					} else {
						// The new code travels as the "setpassword" extra. Finishing here means
						// back from the confirm screen does not return to this one.
						Intent i = new Intent(MainActivity.this,
								ConfirmpasswordActivity.class);
						i.putExtra("setpassword", pw);
						startActivity(i);
						finish();
					}

				} else {
					settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

					// If no password is stored, the typed code is compared against this fallback
					// string.
					String getpass = settings.getString("password", "abcf");
					String enterpassword1 = et_enterpassword.getText()
							.toString();

					// Whitespace-only input gets the empty message and is not cleared. The length
					// test below uses the untrimmed text, but the match uses the trimmed text.
					if (enterpassword1.trim().equals("")) {
						Toast.makeText(MainActivity.this,
								" Password cant be null", Toast.LENGTH_SHORT)
								.show();
					} else if (enterpassword1.length() < 4
							|| !enterpassword1.trim().equals(getpass)) {
						Toast.makeText(MainActivity.this,
								"Password is Wrong!!!!", Toast.LENGTH_SHORT)
								.show();
						et_enterpassword.setText("");
					} else {

						Toast.makeText(MainActivity.this, " Login success",
								Toast.LENGTH_SHORT).show();

						// On success this screen finishes, so back from MainMenu cannot return to
						// the passcode prompt.
						Intent i = new Intent(getApplicationContext(),
								MainMenu.class);

						startActivity(i);
						finish();
						et_enterpassword.setText("");
					}
				}
			}
		});
		num0.setOnClickListener(this);
		num1.setOnClickListener(this);
		num2.setOnClickListener(this);
		num3.setOnClickListener(this);
		num4.setOnClickListener(this);
		num5.setOnClickListener(this);
		num6.setOnClickListener(this);
		num7.setOnClickListener(this);
		num8.setOnClickListener(this);
		num9.setOnClickListener(this);
		numdel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Trims, then drops the last character. For example, "1234" becomes "123", and an
				// empty field is left alone.
				String str = et_enterpassword.getText().toString().trim();
				if (str.length() == 0)
					return;
				str = str.substring(0, str.length() - 1);
				et_enterpassword.setText(str);
			}
		});
		numhint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final EditText answerBox;
				// The recovery dialog is offered only in unlock mode. In set-password mode a hint
				// toast is shown instead.
				if (ischeck == false) {
					// This assigns Setting's static preferences field. The OK listener below reads
					// the stored answer through that same field, so this assignment must happen
					// first.
					Setting.settings = getSharedPreferences(
							"Security", MODE_PRIVATE);
					String getSecQue = Setting.settings.getString(
							"Security Que", "No Security Que Selected");
					final Dialog AD = new Dialog(MainActivity.this);
					AD.setTitle("Forget Password");

					// Layout
					final LinearLayout layout = new LinearLayout(
							MainActivity.this);
					layout.setOrientation(LinearLayout.VERTICAL);

					// Title
					TextView questionBox = new TextView(MainActivity.this);
					questionBox.setText(getSecQue);
					layout.addView(questionBox); // Notice this is an add method

					// get password
					answerBox = new EditText(MainActivity.this);
					answerBox.setHint("");
					layout.addView(answerBox); // Notice this is an add method

					// Button
					Button okButton = new Button(MainActivity.this);
					okButton.setText("Ok");
					layout.addView(okButton); // Another add method

					okButton
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {

									// The default is null, and String.equals(null) is false, so
									// with no saved answer no input can match.
									String getSecAns = Setting.settings
											.getString("Security Ans",
													null);

									String ans = answerBox.getText().toString();
									settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

									String getpass = settings.getString(
											"password", "abcf");

									if (ans.equals(getSecAns)) {

										// Fills the field with the stored password. Switching to
										// plain text input makes the characters visible.
										et_enterpassword.setText(getpass);
										et_enterpassword
												.setInputType(InputType.TYPE_CLASS_TEXT);

										AD.dismiss();

									} else {
										// Any non-matching answer closes the dialog, but the toast
										// appears only if something was typed.
										AD.dismiss();

										if (!ans.equals("")) {
											Toast.makeText(
													MainActivity.this,
													" Your Security Ans is Wrong",
													Toast.LENGTH_SHORT).show();
										}

									}

								}
							});

					AD.setContentView(layout);
					AD.show();
				} else {

					Toast.makeText(
							MainActivity.this,
							"Set Your Password such that it is greater than 4 digit",
							Toast.LENGTH_SHORT).show();

				}

			}
		});

		RelativeLayout bgLayout = (RelativeLayout) findViewById(R.id.linbg);

		// Get The Background Stored or Not
		SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		// Values "0" through "9" select background0 through background9. Any other value leaves
		// the layout's own background.
		String bg = pref.getString("bgmain", "0");

		if (bg != null) // Ensure the value exists
		{
			if (bg.equalsIgnoreCase("0")) {
				bgLayout.setBackgroundResource(R.drawable.background0);
			} else if (bg.equalsIgnoreCase("1")) {
				bgLayout.setBackgroundResource(R.drawable.background1);
			} else if (bg.equalsIgnoreCase("2")) {
				bgLayout.setBackgroundResource(R.drawable.background2);
			} else if (bg.equalsIgnoreCase("3")) {
				bgLayout.setBackgroundResource(R.drawable.background3);
			} else if (bg.equalsIgnoreCase("4")) {
				bgLayout.setBackgroundResource(R.drawable.background4);
			} else if (bg.equalsIgnoreCase("5")) {
				bgLayout.setBackgroundResource(R.drawable.background5);
			} else if (bg.equalsIgnoreCase("6")) {
				bgLayout.setBackgroundResource(R.drawable.background6);
			} else if (bg.equalsIgnoreCase("7")) {
				bgLayout.setBackgroundResource(R.drawable.background7);
			} else if (bg.equalsIgnoreCase("8")) {
				bgLayout.setBackgroundResource(R.drawable.background8);
			} else if (bg.equalsIgnoreCase("9")) {
				bgLayout.setBackgroundResource(R.drawable.background9);
			}

		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Clears the field so digits typed before leaving are gone when the user comes back.
		et_enterpassword.setText("");
	}

	@Override
	public void onClick(View v) {

		// Only the ten digit buttons are registered with this listener. Delete, hint and OK have
		// their own listeners, and any other id falls to default.
		switch (v.getId()) {
		case R.id.num01:
			et_enterpassword.append("1");
			break;
		case R.id.num02:
			et_enterpassword.append("2");
			break;
		case R.id.num03:
			et_enterpassword.append("3");
			break;
		case R.id.num04:
			et_enterpassword.append("4");
			break;
		case R.id.num05:
			et_enterpassword.append("5");
			break;
		case R.id.num06:
			et_enterpassword.append("6");
			break;
		case R.id.num07:
			et_enterpassword.append("7");
			break;
		case R.id.num08:
			et_enterpassword.append("8");
			break;
		case R.id.num09:
			et_enterpassword.append("9");
			break;
		case R.id.num0:
			et_enterpassword.append("0");
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {

		// Backing out of a first-run launch resets the flag, so the next launch starts again in
		// set-password mode.
		if (hasRun == false) {

			settings = getSharedPreferences("hasRunBefore", MODE_PRIVATE);
			SharedPreferences.Editor edit = settings.edit();
			edit.putBoolean("hasRun", false);
			edit.commit();

		}

		super.onBackPressed();
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		System.gc();
	}
}
