// Stand-in for the old Google Cloud Messaging client library (com.google.android.gcm), written
// from the app's calls to it. Push is a service that is not rebuilt here: register() makes an id
// on the device, keeps it in the app's shared preferences and hands it to the app's
// GCMIntentService the way a push registration would.
package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;

import java.util.UUID;

public final class GCMRegistrar {

	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_ERROR = "error";
	private static final String PREFS_NAME = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	// the device must run Android 2.2 or later
	public static void checkDevice(Context context) {
		// Only the API level is checked; the library also throws when the Google services
		// framework package is missing.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of "
					+ Build.VERSION.SDK_INT + ")");
		}
	}

	// the manifest must declare a receiver for both push actions and the app's GCMIntentService
	public static void checkManifest(Context context) {
		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		for (String action : new String[] { ACTION_RECEIVE, ACTION_REGISTRATION }) {
			Intent intent = new Intent(action).setPackage(packageName);
			// Receivers are only checked to exist; the library also requires the app's C2D_MESSAGE
			// permission to be declared.
			if (pm.queryBroadcastReceivers(intent, 0).isEmpty()) {
				throw new IllegalStateException("No receiver allowed to receive " + action);
			}
		}
		try {
			pm.getServiceInfo(new ComponentName(packageName, getServiceClassName(context)), 0);
		} catch (NameNotFoundException e) {
			throw new IllegalStateException("No service " + getServiceClassName(context) + " declared");
		}
	}

	// the id stored by register(), or "" before the device is registered
	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		String regId = UUID.randomUUID().toString();
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(PROPERTY_REG_ID, regId).commit();
		Intent intent = new Intent(ACTION_REGISTRATION);
		intent.setClassName(context, getServiceClassName(context));
		intent.putExtra(EXTRA_REGISTRATION_ID, regId);
		context.startService(intent);
	}

	static String getServiceClassName(Context context) {
		return context.getPackageName() + ".GCMIntentService";
	}
}
