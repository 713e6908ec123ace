/*
 * Shows a non-cancelable exit prompt on start. Yes closes this screen, and No opens MainMenu and
 * then closes it, so the user leaves through one of the two buttons.
 */
package com.brarelia.call.whats.up.lock.adnetwork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.brarelia.call.whats.up.lock.MainMenu;

public class ExitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you want to exit?");
		// Without this, back or an outside tap would dismiss the dialog and leave this empty
		// activity open.
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				finish();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				startActivity(new Intent(ExitActivity.this, MainMenu.class));
				finish();
			}
		});
		builder.show();
	}
}
