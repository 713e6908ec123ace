/*
 * Serves as the menu shown after unlock. Its buttons open the theme, photo, video and settings
 * screens, a store rating link, more apps, sharing, and a developer page. Several buttons,
 * onRestart and onBackPressed call loadAds, which shows a preloaded interstitial and requests the
 * next one. A background thread downloads an XML app feed into appsList, then posts to the UI
 * thread to add one rotating icon per entry to the R.id.adView strip. Tapping an icon asks for
 * confirmation before opening its store link. The back key sends the user to ExitActivity.
 */
package com.brarelia.call.whats.up.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brarelia.call.whats.up.lock.adnetwork.ExitActivity;
import com.brarelia.call.whats.up.lock.adnetwork.HelpTODevelopersActivity;
import com.brarelia.call.whats.up.lock.adnetwork.ImageLoader;
import com.brarelia.call.whats.up.lock.adnetwork.XMLParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MainMenu extends Activity {
	// All static variables
	static final String KEY_item = "item";
	static final String KEY_Applink = "Applink";
	static final String KEY_iconlink = "iconlink";

	Button videos, images, helptodev, settings, shareapp, changethem, moreapps,
			rateus;
	/**
	 * Kept in a field because loadAds reuses it to request the next interstitial after one is
	 * shown.
	 */
	AdRequest adRequest1;
	Fragment newcontent = null;
	InterstitialAd interstitialAds;
	public ImageLoader imageLoader;
	/**
	 * Written on the feed thread and read only inside the runOnUiThread block that thread posts
	 * afterwards.
	 */
	ArrayList<HashMap<String, String>> appsList;

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_option);

		// if admob is defined then interstrial ads will be shoe on each button
		// click
		interstitialAds = new InterstitialAd(this);
		// Loading starts here so an ad may be ready by the first button press. loadAds skips
		// showing until one is loaded.
		interstitialAds.setAdUnitId(Global.interstial);
		adRequest1 = new AdRequest.Builder().build();
		interstitialAds.loadAd(adRequest1);

		// The banner is created and requested only when a connection is present at startup.
		if (networkstatus.getInstance(MainMenu.this).isOnline(MainMenu.this)) {
			AdView mAdView = new AdView(this);
			mAdView.setAdUnitId(Global.banner);
			mAdView.setAdSize(AdSize.BANNER);

			LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.banner);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			bannerLayout.addView(mAdView, params);

			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}

		// all button define here
		images = (Button) findViewById(R.id.images);
		videos = (Button) findViewById(R.id.videos);
		settings = (Button) findViewById(R.id.settings);
		shareapp = (Button) findViewById(R.id.shareapp);
		helptodev = (Button) findViewById(R.id.helptodev);
		moreapps = (Button) findViewById(R.id.moreapps);
		rateus = (Button) findViewById(R.id.rateus);
		changethem = (Button) findViewById(R.id.changethem);

		// here go is for Change theme
		changethem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this,
						Act_Change_Main_Background.class);
				startActivity(i);

				// Called after startActivity, so a loaded interstitial is shown as the next screen
				// opens.
				loadAds();

			}
		});

		// here go is for rate us on playstore
		rateus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (networkstatus.getInstance(MainMenu.this).isOnline(
						MainMenu.this)) {
					
					@SuppressWarnings("deprecation")
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri
							.parse(Global.applink + getPackageName()));
					startActivity(goToMarket);

				} else {
					Toast.makeText(getApplicationContext(),
							"Opps !! Require internet connection",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// here go is for Help To Developer
		helptodev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (networkstatus.getInstance(MainMenu.this).isOnline(
						MainMenu.this)) {
					Intent i = new Intent(MainMenu.this,
							HelpTODevelopersActivity.class);
					startActivity(i);
				} else {
					Toast.makeText(getApplicationContext(),
							"Opps !! Require internet connection",
							Toast.LENGTH_SHORT).show();
				}
				// Runs whether or not the screen was opened. Rate, more apps and share do not call
				// loadAds at all.
				loadAds();
			}
		});

		// here go is for MoreApp
		moreapps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (networkstatus.getInstance(MainMenu.this).isOnline(
						MainMenu.this)) {

					Intent goToMarket = new Intent(Intent.ACTION_VIEW,
							Uri.parse(Global.moreapplink));
					startActivity(goToMarket);

				} else {
					Toast.makeText(getApplicationContext(),
							"Opps !! Require internet connection",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// here go is for Images
		images.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this,
						PhotoVoltMainActivity.class);
				startActivity(i);

				loadAds();
			}
		});

		// here go is for Videos
		videos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this,
						VideoVoltMainActivity.class);
				startActivity(i);

				loadAds();
			}
		});

		// here go is for settings
		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i = new Intent(MainMenu.this, Setting.class);
				startActivity(i);

				loadAds();
			}
		});

		// this function is for when user click on button share
		shareapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (networkstatus.getInstance(MainMenu.this).isOnline(
						MainMenu.this)) {

					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					String shareBodyText = Global.applink + getPackageName();
					String name = getResources().getString(R.string.app_name);
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, name);
					// The share text is two newlines and a space followed by the store link. The
					// app name goes in the subject.
					sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n\n "
							+ shareBodyText);
					startActivity(Intent.createChooser(sharingIntent,
							getResources().getString(R.string.Share_App)));

				} else {
					Toast.makeText(getApplicationContext(),
							"Opps !! Require internet connection",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Horizontal slider here
		// Here go is for load Imageloder to download images
		imageLoader = new ImageLoader(getApplicationContext());

		// the feed is downloaded off the main thread, its icons are shown on it
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// open here to store data in arraylist
					if (networkstatus.getInstance(MainMenu.this).isOnline(MainMenu.this)) {

						try {
							appsList = new ArrayList<HashMap<String, String>>();

							XMLParser parser = new XMLParser();
							// This is a network fetch, which is why the whole block runs on a
							// separate thread rather than in onCreate's thread.
							String xml = parser.getXmlFromUrl(Global.HoriZontal_URL);
							Document doc = parser.getDomElement(xml);
							// Each "item" element becomes one map holding its Applink and iconlink
							// text.
							NodeList nl = doc.getElementsByTagName(KEY_item);

							for (int i = 0; i < nl.getLength(); i++) {
								// creating new HashMap
								HashMap<String, String> map = new HashMap<String, String>();
								Element e = (Element) nl.item(i);

								// adding each child node to HashMap key => value
								map.put(KEY_Applink, parser.getValue(e, KEY_Applink));
								map.put(KEY_iconlink, parser.getValue(e, KEY_iconlink));

								// adding HashList to ArrayList
								appsList.add(map);
							}

						} catch (Exception e) {

						}

						// View changes must happen on the main thread. This block runs even if
						// parsing threw partway, so any entries parsed before the failure are
						// still shown.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									LinearLayout lin = (LinearLayout) findViewById(R.id.adView);

									for (int i = 0; i < appsList.size(); i++) {

										final ImageView imageView = new ImageView(MainMenu.this);
										imageView.setPadding(8, 8, 8, 8);
					
										Display display = getWindowManager().getDefaultDisplay();
										Point size = new Point();
										display.getSize(size);
										int height = size.y;
										// Each icon is square, with a side of one eighth of the
										// screen height. For example, a height of 1920 px gives
										// 240 by 240.
										LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(height / 8, height / 8);
										imageView.setLayoutParams(layoutParams);

										HashMap<String, String> app = appsList.get(i);
										// The link is stored on the view so the click handler can
										// read it back from the tag.
										imageView.setTag(app.get(KEY_Applink));

										imageLoader
												.DisplayImage(app.get(KEY_iconlink), imageView);
										lin.addView(imageView);

										// here rotate animation applied on imageviews
										RotateAnimation anim = new RotateAnimation(0.0f, 350.0f,
												Animation.RELATIVE_TO_SELF, 0.5f,
												Animation.RELATIVE_TO_SELF, 0.5f);
										anim.setInterpolator(new LinearInterpolator());
										anim.setRepeatCount(0);
										anim.setDuration(1000);

										// Start animating the imageviews
										imageView.startAnimation(anim);

										// Here go is call when user click on any image
										imageView.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												String Applink = imageView.getTag().toString();
												OpenPlaystore(Applink);

											}

											private void OpenPlaystore(final String applink) {
												AlertDialog.Builder builder1 = new AlertDialog.Builder(
														MainMenu.this);
												builder1.setMessage("Are you sure want to go ??");
												builder1.setCancelable(true);
												builder1.setPositiveButton("Yes",
														new DialogInterface.OnClickListener() {
															@SuppressWarnings("deprecation")
															public void onClick(
																	DialogInterface dialog, int id) {
																dialog.cancel();
																// The feed link is tried first. If no app can handle
																// it, an exception is thrown and the fallback below
																// runs.
																try {
																	Intent goToMarket = new Intent(
																			Intent.ACTION_VIEW,
																			Uri.parse(applink));
																	startActivity(goToMarket);
																} catch (Exception e) {
																	try {
																		String link = applink
																				.replace(
																						"market://details?id=",
																						"https://play.google.com/store/apps/details?id=");
																		Intent goToMarket = new Intent(
																				Intent.ACTION_VIEW,
																				Uri.parse(link));
																		startActivity(goToMarket);
																	} catch (Exception e1) {
																		// If both links fail, a toast is shown and the menu
																		// stays as it is.
																		Toast.makeText(
																				getApplicationContext(),
																				"Opps.. Something Wrong..!!!",
																				Toast.LENGTH_LONG)
																				.show();
																	}
																}
															}
														});
												builder1.setNegativeButton("No",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog, int id) {
																dialog.cancel();
															}
														});
												AlertDialog alert11 = builder1.create();
												alert11.show();

											}
										});
									}

								} catch (Exception e) {

								}
							}
						});
					}
				} catch (Exception e) {

				}
			}
		}).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key clears the stack down to ExitActivity and finishes this menu.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Here we Check if back key is pressed and return to ExitActivity
			Intent i = new Intent(this, ExitActivity.class);
			// The key code is swapped so the superclass call does not treat this press as a back
			// press.
			keyCode = KeyEvent.KEYCODE_1;

			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	// interstrial ads section
	public void loadAds() {
		// Shows the interstitial only when one is loaded, then requests the next one with the same
		// request. Otherwise nothing happens.
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
			interstitialAds.loadAd(adRequest1);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to the menu from any child screen gives a chance to show an interstitial.
		loadAds();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		loadAds();
	}
}
