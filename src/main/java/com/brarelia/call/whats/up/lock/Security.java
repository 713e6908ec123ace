/*
 * Lets the user pick a security question from a spinner and type an answer, then stores both in
 * the "Security" preferences file under "Security Que" and "Security Ans" and moves on to
 * MainMenu. It borrows the static settings and editor fields of Setting for that write, so after a
 * save they point at the "Security" file. An interstitial ad is loaded once in onCreate and shown
 * through loadAds from selection, save, back and restart. A banner is added only when the device
 * is online.
 */
package com.brarelia.call.whats.up.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Security extends Activity {
	MainActivity m1;
	
	Spinner sp1;
	EditText et_secans;
	
	Button save;
	InterstitialAd interstitialAds;
	AdRequest adRequest1;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_que);

		// Loading starts here so that later loadAds calls can show the ad; until the load
		// finishes, loadAds does nothing.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interstial);
		adRequest1 = new AdRequest.Builder().build();
		interstitialAds.loadAd(adRequest1);
		
		// The banner is built in code and appended to the R.id.banner layout, so when offline that
		// layout stays empty.
		if(networkstatus.getInstance(this).isOnline(this)){
			AdView mAdView = new AdView(this);
		    mAdView.setAdUnitId(Global.banner);
		    mAdView.setAdSize(AdSize.BANNER);

		    LinearLayout layout = (LinearLayout) findViewById(R.id.banner);
		    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
		        (LinearLayout.LayoutParams.MATCH_PARENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT);

		    layout.addView(mAdView, params);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);

		}

		save = (Button) findViewById(R.id.button1);
		et_secans = (EditText) findViewById(R.id.editText1);

		sp1 = (Spinner) findViewById(R.id.spinner1);
		// Entry 0 is a prompt, not a question; the save handler rejects it by its text.
		String[] securityQue = {
				"Select Security Question",
				"What is your place of birth?",
				"What is your favourite place?",
				"What is your favourite flim name",
				"What is your nick name?"};
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, securityQue);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp1.setAdapter(spinnerArrayAdapter);
		sp1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if (sp1.getSelectedItem().toString() == "Select Security Question") {
					Toast.makeText(Security.this,
							"Select Security Question", Toast.LENGTH_SHORT).show();
				}
				// Spinners report their initial selection when laid out, so this ad check also
				// runs once right after the screen opens.
				loadAds();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String selcQue = sp1.getSelectedItem().toString();
				String secuans = et_secans.getText().toString();
				// Both an answer and a real question are required; either one missing leaves
				// nothing stored.
				if (secuans.equals("")|| selcQue.equals("Select Security Question")) {
					Toast.makeText(Security.this,
									"Security Input Failed!!! Try again", Toast.LENGTH_SHORT).show();
					
				} else {
					Setting.settings=getSharedPreferences("Security", MODE_PRIVATE);
					Setting.editor=Setting.settings.edit();
					Setting.editor.putString("Security Que", selcQue);
					Setting.editor.putString("Security Ans", secuans);
					et_secans.setText("");
					// commit writes synchronously, so the values are on disk before MainMenu
					// starts.
					Setting.editor.commit();
					Toast.makeText(Security.this,"Your Security Que And Ans are Saved Succesfully", Toast.LENGTH_SHORT).show();
					Intent i =new Intent(Security.this, MainMenu.class);
					startActivity(i);
					// Finishing removes this screen, so Back from MainMenu does not return to it.
					finish();
				}
				loadAds();

			}
		});
		
	}
	
	@Override
	public void onBackPressed() {
		SharedPreferences.Editor editor;
		
		// Leaving by Back while MainActivity.hasRun is false writes false to the persisted
		// "hasRun" key in "hasRunBefore".
		if(!MainActivity.hasRun){
			MainActivity.settings = getSharedPreferences("hasRunBefore", Context.MODE_PRIVATE);
		    editor = MainActivity.settings.edit();
	        editor.putBoolean("hasRun", false);
	        editor.commit();
		}
		
		super.onBackPressed();
		loadAds();
	}
	/**
	 * Shows the interstitial only if one is loaded, then requests a new one at once so a later
	 * call can show again.
	 */
	public void loadAds(){
		//Admob Ads InterstitialAd
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
			interstitialAds.loadAd(adRequest1);
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		loadAds();
	}
}
