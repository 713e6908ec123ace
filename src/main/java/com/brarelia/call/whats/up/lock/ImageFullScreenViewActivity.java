/*
 * Shows a list of strings passed in the "MediaObjects" extra as swipeable full-screen pages
 * through ImagePagerAdapter, opening at the page given by the optional "Position" extra.
 */
package com.brarelia.call.whats.up.lock;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import java.util.ArrayList;

public class ImageFullScreenViewActivity extends Activity 
{
	
    ViewPager viewPager ; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or the framework rejects
		// the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_image_full_screen);
		
	    	initializeUserInterfaceAndFontSettings();
	}

	
	/**
	 * this method will initialize the user interface and its settings
	 */
	private void initializeUserInterfaceAndFontSettings() 
	{
		viewPager = (ViewPager) findViewById(R.id.pager);
		@SuppressWarnings("unchecked")
		ArrayList<String> objects = (ArrayList<String>) getIntent().getExtras().getSerializable("MediaObjects");
		final ImagePagerAdapter adp = new ImagePagerAdapter(ImageFullScreenViewActivity.this, objects);
		viewPager.setAdapter(adp);

		// Without a "Position" extra the pager stays on its first page.
		if(getIntent().hasExtra("Position"))
		{
			viewPager.setCurrentItem(getIntent().getExtras().getInt("Position"));
		}
		
	}
}
