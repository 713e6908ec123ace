/*
 * Empty device-admin receiver whose component name identifies this app's administrator grant.
 */
package com.brarelia.call.whats.up.lock;

import android.app.admin.DeviceAdminReceiver;

public class AdminReceiver extends DeviceAdminReceiver {
}
