/*
 * Shows every drawable in backgrounds as a tappable strip in a scrolling list. A tap stores that
 * strip's index under "bgmain" in the "MyPref" preferences and closes the screen, and the lock
 * screen later draws the matching drawable.
 */
package com.brarelia.call.whats.up.lock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

public class Act_Change_Main_Background extends Activity {

	/**
	 * Order matters here: the stored value is the array index, so reordering the array changes
	 * which picture a saved choice shows.
	 */
	static final int[] backgrounds = { R.drawable.background0,
			R.drawable.background1, R.drawable.background2,
			R.drawable.background3, R.drawable.background4,
			R.drawable.background5, R.drawable.background6,
			R.drawable.background7, R.drawable.background8,
			R.drawable.background9 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < backgrounds.length; i++) {
			// Copied to a final local so the click listener can capture it; the third strip stores
			// "2".
			final String bg = String.valueOf(i);
			View view = new View(this);
			view.setBackgroundResource(backgrounds[i]);
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SharedPreferences.Editor editor = getSharedPreferences(
							"MyPref", MODE_PRIVATE).edit();
					editor.putString("bgmain", bg);
					// commit writes synchronously, so the choice is on disk before finish closes
					// the screen.
					editor.commit();
					Toast.makeText(Act_Change_Main_Background.this,
							"Background is Changed", Toast.LENGTH_SHORT).show();
					finish();
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 160);
			params.setMargins(16, 8, 16, 8);
			layout.addView(view, params);
		}

		ScrollView scroll = new ScrollView(this);
		scroll.addView(layout);
		setContentView(scroll);
	}
}
