/*
 * Confirms a password by comparing the user's retyped entry with the one passed in the
 * "setpassword" extra. On a match it saves it as "password" in MainActivity's preferences and
 * moves to Security; otherwise it clears the field. Backing out while MainActivity.hasRun is false
 * writes false to "hasRun".
 */
package com.brarelia.call.whats.up.lock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class ConfirmpasswordActivity extends Activity {

	EditText et_confirmpassword;
	Button ok_btn;
	String setpassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_password);

		// If the extra is absent this is null, and pw.equals(null) is false, so every attempt is
		// treated as a mismatch.
		setpassword = getIntent().getStringExtra("setpassword");
		et_confirmpassword = (EditText) findViewById(R.id.password);
		ok_btn = (Button) findViewById(R.id.submit);

		ok_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String pw = et_confirmpassword.getText().toString();
				if (pw.equals(setpassword)) {
					SharedPreferences.Editor editor = getSharedPreferences(
							MainActivity.PREFS_NAME, MODE_PRIVATE).edit();
					editor.putString("password", pw);
					editor.commit();
					Toast.makeText(ConfirmpasswordActivity.this,
							"Password is Saved", Toast.LENGTH_SHORT).show();
					startActivity(new Intent(ConfirmpasswordActivity.this,
							Security.class));
					// Ends this screen so pressing back in Security does not return to the
					// confirmation.
					finish();
				} else {
					Toast.makeText(ConfirmpasswordActivity.this,
							"Password does not match", Toast.LENGTH_SHORT)
							.show();
					et_confirmpassword.setText("");
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (!MainActivity.hasRun) {
			SharedPreferences.Editor edit = getSharedPreferences(
					"hasRunBefore", MODE_PRIVATE).edit();
			edit.putBoolean("hasRun", false);
			edit.commit();
		}
		super.onBackPressed();
	}
}
