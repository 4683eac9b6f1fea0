// Stand-in for the old Google Cloud Messaging client library (com.google.android.gcm), written
// from the app's calls to it: the receiver the manifest declares for the push actions. It hands
// each push intent to the app's GCMIntentService.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(intent);
		service.setClassName(context, GCMRegistrar.getServiceClassName(context));
		// Starts the service without the wake lock the library's receiver acquires.
		context.startService(service);
	}
}
