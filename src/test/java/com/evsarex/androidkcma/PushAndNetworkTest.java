/*
 * Checks two broadcast paths of the app: a push message delivered as the GCM receive intent, which
 * starts GCMIntentService and ends in a toast and a notification whose tap opens the pushed item,
 * and connectivity changes, which are answered with a toast. Broadcasts are delivered by idling
 * the main looper; the intent service is run by hand from the intent the app started.
 */
package com.evsarex.androidkcma;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(KcmaTestRunner.class)
public class PushAndNetworkTest {

	@Test
	public void pushMessageIsShownAndItsNotificationOpensTheItem() throws Exception {
		Dashboard dashboard = Kcma.signIn(Kcma.PHONE, Kcma.PASSWORD); // the dashboard's receiver shows the message
		shadowOf(dashboard).clickMenuItem(R.id.menu_dashboard); // a new dashboard takes the old one's place
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).clearStartedServices(); // the registration started on sign-in

		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
		push.putExtra("message", "Monsoon review posted");
		push.putExtra("type", "News");
		push.putExtra("typeId", "2");
		// Extras: the text shown, the section to open and the item's id in that section.
		app.sendBroadcast(push);
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
		// Robolectric records started services without running them, so the test creates the
		// service and feeds it the intent.
		Robolectric.buildIntentService(GCMIntentService.class, started).create().startCommand(0, 1);
		Kcma.waitFor(() -> "New Message: Monsoon review posted".equals(ShadowToast.getTextOfLatestToast()));
		// Exactly one toast, so the message is not shown twice.
		assertEquals(1, ShadowToast.shownToastCount());
		// the message is sent to this app alone
		Intent shown = shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> CommonUtilities.DISPLAY_MESSAGE_ACTION.equals(i.getAction())).findFirst().get();
		assertEquals(app.getPackageName(), shown.getPackage());

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("Monsoon review posted", shadowOf(posted.get(0)).getContentText().toString());
		// The PendingIntent's saved intent is the one a tap on the notification would start.
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("News", open.getStringExtra("type"));
		// NewsActivity with a typeId goes straight to that item's detail, with typeId passed on as
		// id.
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
		Intent detail = shadowOf(news).getNextStartedActivity();
		assertEquals(NewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("id"));
	}

	@Test
	public void memberIsToldWhenTheNetworkGoesAndComes() {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network, as when the connection drops.
		shadowOf(cm).setActiveNetworkInfo(null);
		// Each change is announced with the connectivity broadcast, as the system would.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals("No Internet Connections", ShadowToast.getTextOfLatestToast());

		// A connected Wi-Fi network.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals("Connected to Internet", ShadowToast.getTextOfLatestToast());
	}
}
