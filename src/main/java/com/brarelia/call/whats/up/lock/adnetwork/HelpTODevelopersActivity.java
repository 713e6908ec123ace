/*
 * Ad screen: onCreate builds a banner view in code, puts it into the R.id.banner container and
 * loads it. It also starts loading a full-screen ad, which the back key shows if it has arrived.
 */
package com.brarelia.call.whats.up.lock.adnetwork;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.brarelia.call.whats.up.lock.Global;
import com.brarelia.call.whats.up.lock.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HelpTODevelopersActivity extends Activity {
	InterstitialAd interstitialAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_to_developers);

		AdView mAdView = new AdView(this);
		mAdView.setAdUnitId(Global.banner);
		mAdView.setAdSize(AdSize.BANNER);
		((LinearLayout) findViewById(R.id.banner)).addView(mAdView,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		// The banner is the one child this code adds to the container; MenuTest checks for exactly
		// one.
		mAdView.loadAd(new AdRequest.Builder().build());

		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interstial);
		interstitialAds.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onBackPressed() {
		// The full-screen ad is shown only once loaded; the screen closes either way.
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
		super.onBackPressed();
	}
}
