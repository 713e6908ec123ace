/*
 * Settings screen with three independent features that write to separate preference stores. The
 * security question and answer go to the "Security" file under the same keys Security uses. A
 * change-password dialog checks the old password against "password" in "app_pref" and writes the
 * new one there. A toggle stores the "enabled" flag in the default preferences and either asks for
 * device-admin rights through AdminPermissionSet or removes AdminReceiver as admin. The public
 * static settings and editor fields are reassigned by this class and by Security, so they hold
 * whichever file was assigned last. Ads work as in Security: an interstitial is shown through
 * loadAds, and a banner appears only when online.
 */
package com.brarelia.call.whats.up.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Setting extends Activity {
	
	public static final String PREFS_NAMEE = "Security";
	public static final String KEY_p_id = "KEY_test";
	Button Changepassword;
	MainActivity main;
	Button SaveSecurityQue;
	Spinner secspinner;
	EditText secans;
	ToggleButton tb1;
	private AlarmManager am;
	private PendingIntent mAlarmSender;
	public static SharedPreferences settings;
	public static SharedPreferences setting2;
	public static SharedPreferences.Editor editor;
	private Handler mHandler;
	InterstitialAd interstitialAds;
	AdRequest adRequest1;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interstial);
		adRequest1 = new AdRequest.Builder().build();
		interstitialAds.loadAd(adRequest1);
		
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

		String[] securityQue = { "Select Security Question",
				"What is your place of birth?",
				"What is your favourite place?",
				"What is your favourite flim name ?",
				"What is your nick name?" };
		Changepassword = (Button) findViewById(R.id.chng_password);
		secspinner = (Spinner) findViewById(R.id.spinner1);
		SaveSecurityQue = (Button) findViewById(R.id.btn_saveSecurityQues);
		secans = (EditText) findViewById(R.id.securityans);
		tb1 = (ToggleButton)findViewById(R.id.toggleButton1);
 		// The default preferences hold the "enabled" flag that the toggle listener writes.
 		settings = PreferenceManager.getDefaultSharedPreferences(this);
		if(settings.getBoolean("enabled", false)){ 
			// When enabled, the toggle is shown checked, except on API level 8 (Froyo) where it is
			// left unchecked. When disabled, only its text is set, per version. These setChecked
			// calls run before the listener is attached, so they do not open the dialog.
			if(android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO){
	 			tb1.setChecked(false); 
	 		}else{
	 			tb1.setChecked(true); 
	 			}      				
		}
		else{ if(android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO){
			tb1.setText(R.string.enable_22);
		}else{
			tb1.setText(R.string.enable_23);
		}
		}

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, securityQue);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		secspinner.setAdapter(spinnerArrayAdapter);
		secspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The answer field and save button are visible only while a real question is
				// selected, so the save handler below never sees the prompt entry.
				if (secspinner.getSelectedItem().toString() != "Select Security Question") {
					secans.setVisibility(View.VISIBLE);
					SaveSecurityQue.setVisibility(View.VISIBLE);
				} else {
					secans.setVisibility(View.INVISIBLE);
					SaveSecurityQue.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		SaveSecurityQue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String selcQue = secspinner.getSelectedItem().toString();
				String secuans = secans.getText().toString();
				// Only the answer needs checking here, because the button is hidden whenever the
				// prompt is selected.
				if (secuans.equals("")) {
					Toast.makeText(Setting.this,"Security Input Failed!!! Try again", Toast.LENGTH_SHORT).show();
					return;
				}
				// Overwrites any question and answer saved earlier, including those stored by
				// Security.
				settings = getSharedPreferences("Security", MODE_PRIVATE);
				editor = settings.edit();
				editor.putString("Security Que", selcQue);
				editor.putString("Security Ans", secuans);
				secans.setText("");
				editor.commit();
				Toast.makeText(Setting.this,"Your Security Que And Ans are Saved Succesfully", Toast.LENGTH_SHORT).show();
				SaveSecurityQue.setVisibility(View.INVISIBLE);
				secans.setVisibility(View.INVISIBLE);
				loadAds();
			}
		});

		Changepassword.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(Setting.this);
				Window w = dialog.getWindow();
				// Window features can only be requested before content is set; calling it after
				// setContentView throws.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // Must
																		// be
																		// first
																		// line
				dialog.setContentView(R.layout.custom_dialoge);
				// Copies the current window attributes so only width and height change, giving a
				// full-width dialog.
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				lp.copyFrom(w.getAttributes());
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				w.setAttributes(lp);
				final EditText editText=(EditText) w.findViewById(R.id.editText);
	            final EditText editText2=(EditText) w.findViewById(R.id.editText2);
	            final EditText editText3=(EditText) w.findViewById(R.id.editText3);
	            Button save=(Button) w.findViewById(R.id.save);
	            Button btnCancel=(Button) w.findViewById(R.id.cancel);
	            dialog.show();
	            btnCancel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						
					}
				});
	            save.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String str1=editText.getText().toString();
		                String str2=editText2.getText().toString();
		                String str3=editText3.getText().toString();
		                main.settings = getSharedPreferences("app_pref", Context.MODE_PRIVATE);
		                // If no password has been stored yet, the old-password field is compared
		                // against "0000".
		                String getpass = main.settings.getString("password", "0000");
		                // Checks run in order: all three fields filled, both new entries at least
		                // 4 characters (a failure clears only the two new fields), old password
		                // correct, then the new entries equal. For example, old correct with
		                // "1234" and "1235" shows "does not match" and keeps the dialog open.
		                if(str1.equals("") || str2.equals("") || str3.equals("")){
		                	Toast.makeText(Setting.this, "Fill all fields", Toast.LENGTH_SHORT).show();
		                	return;
		                }
		                //check at least 4 digits
		                if (str2.length() < 4 || str3.length() < 4) 
		                {
		                	Toast.makeText(Setting.this, "Password should be greater then 4 digit", Toast.LENGTH_SHORT).show();
		                	editText2.setText("");
		                	editText3.setText("");
		                	return;
		                }
		                if(str1.equals(getpass))
		                {
		                	if(str2.equals(str3)){

							// Only this branch saves and dismisses; every failure leaves the
							// dialog open for another try.
							main.settings = Setting.this.getSharedPreferences("app_pref", MODE_PRIVATE);
							MainActivity.editor = main.settings.edit();
							MainActivity.editor.putString("password", str2);
							MainActivity.editor.commit();
							
							dialog.dismiss();
		                	}else{
		                		Toast.makeText(Setting.this, "Password does not match", Toast.LENGTH_SHORT).show();
		                	}
		                }else{
		                	Toast.makeText(Setting.this, "Enter correct old password ", Toast.LENGTH_SHORT).show();
		                }
		                 
					}
				});
           
            
			}
		});
		
		  								 	 
		    // Attached after the initial state is set, so only user changes reach it.
		    tb1.setOnCheckedChangeListener(new OnCheckedChangeListener() {  
		   
				@Override   
				public void onCheckedChanged(CompoundButton button, boolean onState)   
				{   
					if(tb1.isChecked()){   		
						
						AlertDialog.Builder alert = new AlertDialog.Builder(Setting.this);
		    			alert.setTitle(R.string.important);
		    			alert.setMessage(R.string.need_to_be_disabled);
		    			alert.setCancelable(true);
		    			alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
		    					public void onCancel(DialogInterface dialog) {
		    						tb1.setChecked(false);
		    					}
		    				});
		    			alert.setPositiveButton(R.string.i_understand, new DialogInterface.OnClickListener() {
		    					
		    					public void onClick(DialogInterface dialog, int which) {
		    						PreferenceManager.getDefaultSharedPreferences(Setting.this).edit().putBoolean("enabled", true).commit();
		    						enableAdmin();
		    						Toast.makeText(Setting.this, R.string.custom_unlocking_enabled, Toast.LENGTH_SHORT).show();
		    						// The label is switched to the disable text only once the user
		    						// has confirmed, matching the version-specific enable text set
		    						// in onCreate.
		    						if(android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO)
		    							tb1.setText(R.string.disable_22);
		    						else
		    							tb1.setText(R.string.disable_23);
		    					}
		    				});
		    			
		    			alert.show();
						
						
					}else{  
						// Unchecking stores false before removing the admin, so the flag is
						// cleared whatever the removal does.
						PreferenceManager.getDefaultSharedPreferences(Setting.this).edit().putBoolean("enabled", false).commit();
						Toast.makeText(Setting.this, R.string.custom_unlocking_disabled, Toast.LENGTH_SHORT).show();
						disableAdmin();
					}
							}   
								});  


        
  


	}
	
	private void enableAdmin() {
		Intent myIntent = new Intent(Setting.this, AdminPermissionSet.class);
		// Starts AdminPermissionSet with request code 18 to request device-admin rights.
		startActivityForResult(myIntent, 18);
		
	}
	private void disableAdmin() {
		// Drops the device-admin status of the AdminReceiver component through
		// DevicePolicyManager.
		ComponentName mAdminReceiver = new ComponentName(Setting.this, AdminReceiver.class);
		DevicePolicyManager mDPM = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE); 
		mDPM.removeActiveAdmin(mAdminReceiver);			
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		loadAds();
	}
	/**
	 * Same pattern as in Security: show the interstitial only when loaded, then request the next
	 * one right away.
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
