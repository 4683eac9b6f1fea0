/*
 * Handles GCM callbacks for the sender in CommonUtilities. Each message carries text, a type, a
 * type id, a title and a date. The message goes both to the in-app display through
 * CommonUtilities.displayMessage and to a system notification. generateNotification picks the
 * screen to open from the type, case-insensitively, and falls back to the dashboard for an unknown
 * or missing type. Every message gets its own notification id and PendingIntent request code, so
 * notifications don't overwrite each other.
 */
package com.evsarex.androidkcma;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.evsarex.webservice.LoginWebservice;
import com.google.android.gcm.GCMBaseIntentService;

/**
 * Receives the app's push messages: each is shown on the dashboard and as a notification that
 * opens its item (type Blog, News, Statistic, LegalArea or StudyMaterial; typeId the item).
 */
public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";

	public GCMIntentService() {
		// The base service uses this sender id when registering the device and accepting messages.
		super(CommonUtilities.SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		// DashBoardFragment stores the id and sends it to the server
		Log.i(TAG, "Device registered: regId = " + registrationId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		String message = intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE);
		String type = intent.getStringExtra(CommonUtilities.EXTRA_TYPE);
		String typeId = intent.getStringExtra(CommonUtilities.EXTRA_TYPEID);
		String title = intent.getStringExtra(CommonUtilities.EXTRA_TITLE);
		String date = intent.getStringExtra(CommonUtilities.EXTRA_DATE);
		Log.i(TAG, "Received message: " + message);
		// The in-app display and the notification are independent, so every message produces both.
		CommonUtilities.displayMessage(context, message, type, typeId, title, date);
		generateNotification(context, message, type, typeId, title, date);
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
	}

	/* A notification that opens the message's item in its section */
	private static void generateNotification(Context context, String message,
			String type, String typeId, String title, String date) {
		Intent notificationIntent;
		// Calling equalsIgnoreCase on the constant tolerates a null type, which falls through to
		// the dashboard.
		if ("Blog".equalsIgnoreCase(type)) {
			notificationIntent = new Intent(context, BlogTab.class);
			// BlogTab needs a user id and a list URL. The user id is read from the stored sign-in
			// when the message arrives, so after a logout it is empty.
			notificationIntent.putExtra("user_id", context.getSharedPreferences(
					LoginWebservice.PREFS_NAME, Context.MODE_PRIVATE).getString(LoginWebservice.PREFS_KEY, ""));
			notificationIntent.putExtra("blogurl",
					"https://portal.example/api/webservice/Blog/BlogList/");
		} else if ("News".equalsIgnoreCase(type)) {
			notificationIntent = new Intent(context, NewsActivity.class);
		} else if ("Statistic".equalsIgnoreCase(type)) {
			notificationIntent = new Intent(context, StatisticsActivity.class);
		} else if ("LegalArea".equalsIgnoreCase(type)) {
			notificationIntent = new Intent(context, LegalAreaActivity.class);
		} else if ("StudyMaterial".equalsIgnoreCase(type)) {
			notificationIntent = new Intent(context, StudyMaterialActivity.class);
		} else {
			notificationIntent = new Intent(context, Dashboard.class);
		}
		notificationIntent.putExtra(CommonUtilities.EXTRA_TYPE, type);
		notificationIntent.putExtra(CommonUtilities.EXTRA_TYPEID, typeId);
		notificationIntent.putExtra(CommonUtilities.EXTRA_TITLE, title);
		notificationIntent.putExtra(CommonUtilities.EXTRA_DATE, date);
		// Each message gets its own id, so an earlier notification keeps its own item
		int id = (int) System.currentTimeMillis();
		// The cast keeps the low 32 bits of the millisecond time, so the id can be negative, yet
		// two messages a millisecond apart still get different ids. FLAG_UPDATE_CURRENT refreshes
		// the extras if an id ever repeats. FLAG_IMMUTABLE states that the intent can't be
		// changed, which newer platform versions require.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, id,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
						| PendingIntent.FLAG_IMMUTABLE);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// Notification channels exist only from Android O. Creating a channel with an id that
		// already exists doesn't add a second one, so creating it on every message is harmless.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(
					TAG, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, TAG);
		} else {
			builder = new Notification.Builder(context);
		}
		Notification notification = builder
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message).setContentIntent(pendingIntent)
				.setAutoCancel(true).build();
		// The same id is used so that each message gets its own notification entry.
		notificationManager.notify(id, notification);
	}
}
