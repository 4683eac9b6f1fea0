// Stand-in for the old Google Cloud Messaging client library (com.google.android.gcm), written
// from the app's calls to it: the intent service that the app's GCMIntentService extends. It gets
// the registration intent from GCMRegistrar.register() and the push intents from
// GCMBroadcastReceiver.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService-" + TextUtils.join(",", senderIds));
	}

	/**
	 * Only registration and push intents reach the app; the library's own service also handles
	 * unregistration, through an onUnregistered callback this stub does not declare.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		if (GCMRegistrar.ACTION_REGISTRATION.equals(action)) {
			String error = intent.getStringExtra(GCMRegistrar.EXTRA_ERROR);
			if (error != null) {
				onError(this, error);
			} else {
				onRegistered(this, intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID));
			}
		} else if (GCMRegistrar.ACTION_RECEIVE.equals(action)) {
			onMessage(this, intent);
		}
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);
}
