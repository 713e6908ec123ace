/*
 * Asks the system to make AdminReceiver an active device administrator, showing an explanation
 * string, and passes whatever result the system dialog returns back to its own caller before
 * closing.
 */
package com.brarelia.call.whats.up.lock;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

public class AdminPermissionSet extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
				new ComponentName(this, AdminReceiver.class));
		intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
				getString(R.string.admin_explanation));
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is not checked; any result is forwarded unchanged.
		setResult(resultCode);
		finish();
	}
}
