/*
 * Exercises the dashboard's settings screens for one member against the server: each test signs
 * in, opens a menu screen with open, waits for its load, then edits and saves. Because the tests
 * change server-side data, the @After step calls the web service directly to set the password,
 * blog name and notification flags back and to log both test members' devices out, so each test
 * starts from the same server state whatever order they run in. The @Before step gives the device
 * the ANDROID_ID those log-out calls send.
 */
package com.evsarex.androidkcma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;

import com.evsarex.webservice.LoginWebservice;
import com.google.android.gcm.GCMRegistrar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Notification flags, password, blog name, push registration and log-out: Meera (103), restored after each test. */
@RunWith(KcmaTestRunner.class)
public class MemberSettingsTest {
	private static final String PHONE = "9876500003", PASSWORD = "gamma789", NEW_PASSWORD = "delta321";

	@Before
	public void deviceHasAnId() {
		// a device always has one; Robolectric's settings start without it
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "kcma-test-device");
	}

	@After
	public void restoreMeera() throws Exception {
		// A bare activity serves as the Context the web-service calls need.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		LoginWebservice ws = new LoginWebservice();
		// Sets the password from the changed one back to the original; the same call runs whether
		// or not the test changed it.
		ws.connectresetpassword(NEW_PASSWORD, PASSWORD, PASSWORD, "103", a);
		ws.connectresetblogname("MeeraFarms", "103", a);
		ws.sendNotificationWebService("103", "false", "true", "true", "false", "false", a);
		String device = Settings.Secure.getString(a.getContentResolver(), Settings.Secure.ANDROID_ID);
		ws.connectLogoutWebService("103", "", device, "ANDROID", a);
		ws.connectLogoutWebService("102", "", device, "ANDROID", a); // registered when Ravi signs in after a reset
	}

	@Test
	public void notificationFlagsAreLoadedAndSaved() {
		Dashboard dashboard = Kcma.signIn(PHONE, PASSWORD);
		open(dashboard, R.id.menu_notification);
		// News and Buy/Sell/Discuss off, study material and statistics on, laws off.
		assertEquals("00110", switches(dashboard));
		// a save that can't reach the server is no success
		Kcma.offline(() -> {
			dashboard.findViewById(R.id.btn_save).performClick();
			// The wait ends when the save's progress dialog closes, whatever the outcome.
			Kcma.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		});
		// A failed save must not restart the dashboard, which is what a success does.
		assertNull(shadowOf(dashboard).getNextStartedActivity());
		// Flips news on, so the saved flags read 10110.
		dashboard.findViewById(R.id.news_Switch).performClick();
		dashboard.findViewById(R.id.btn_save).performClick();
		// The expected toast text ends with a space.
		Kcma.waitFor(() -> "Notification Settings Changed ".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Dashboard.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
		open(dashboard, R.id.menu_notification);
		assertEquals("10110", switches(dashboard));
	}

	@Test
	public void resetPasswordRefusesEmptyFieldsThenClearsStoredSignIn() {
		Dashboard dashboard = Kcma.signIn(PHONE, PASSWORD);
		open(dashboard, R.id.menu_resetpassword);
		// Empty fields are refused at once, before any request, so no wait is needed.
		dashboard.findViewById(R.id.btn_save).performClick();
		assertEquals("Please enter the new password", alertMessage());
		type(dashboard, R.id.txt_oldpass, "wrong");
		type(dashboard, R.id.txt_newpass, NEW_PASSWORD);
		type(dashboard, R.id.txt_confirmpass, NEW_PASSWORD);
		dashboard.findViewById(R.id.btn_save).performClick();
		// The wrong old password goes to the server, whose refusal is shown as an alert.
		Kcma.waitFor(() -> "Username or Password is incorrect.".equals(alertMessage()));
		type(dashboard, R.id.txt_oldpass, PASSWORD);
		type(dashboard, R.id.txt_newpass, NEW_PASSWORD);
		type(dashboard, R.id.txt_confirmpass, NEW_PASSWORD);
		dashboard.findViewById(R.id.btn_save).performClick();
		Kcma.waitFor(() -> "Password successfully changed".equals(ShadowToast.getTextOfLatestToast()));
		// Stored sign-in is blanked to empty strings rather than removed; a missing key would read
		// as null here.
		assertEquals("", prefs(dashboard).getString(LoginWebservice.PREFS_KEY, null));
		assertEquals("", prefs(dashboard).getString(LoginWebservice.PREFS_PASSWORD, null));
		Dashboard again = Kcma.next(dashboard, Dashboard.class);
		// The restarted dashboard finds no stored sign-in, finishes straight away and sends the
		// member to the launcher.
		assertTrue(again.isFinishing());
		assertEquals(LoginWebservice.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		// nothing of Meera's sign-in is left: Ravi, signing in next on this device, gets only his tiles
		GridView grid = Kcma.signIn(Kcma.PHONE_FEW, Kcma.PASSWORD_FEW).findViewById(R.id.gridView1);
		assertEquals(4, grid.getAdapter().getCount());
	}

	@Test
	public void changeBlogNameRefusesEmptyNameThenRenames() {
		Dashboard dashboard = Kcma.signIn(PHONE, PASSWORD);
		// Waits until the background work after sign-in has stored a blog name.
		Kcma.waitFor(() -> prefs(dashboard).getString(LoginWebservice.PREFS_BLOGNAME, null) != null);
		open(dashboard, R.id.menu_blogname);
		assertEquals("MeeraFarms", ((EditText) dashboard.findViewById(R.id.txt_oldblogname)).getText().toString());
		dashboard.findViewById(R.id.btn_save).performClick();
		assertEquals("Please enter the new Blog Name", alertMessage());
		type(dashboard, R.id.txt_newblogname, "MeeraOrchards");
		dashboard.findViewById(R.id.btn_save).performClick();
		Kcma.waitFor(() -> "BlogName successfully changed".equals(ShadowToast.getTextOfLatestToast()));
		Dashboard again = Kcma.next(dashboard, Dashboard.class);
		// The new dashboard stores the renamed blog in the background, so the test polls the
		// preference.
		Kcma.waitFor(() -> "MeeraOrchards".equals(prefs(again).getString(LoginWebservice.PREFS_BLOGNAME, null)));
		open(again, R.id.menu_blogname);
		assertEquals("MeeraOrchards", ((EditText) again.findViewById(R.id.txt_oldblogname)).getText().toString());
	}

	@Test
	public void pushRegistrationIdIsSentOnceStoredAndLogOutClearsSignIn() {
		Dashboard dashboard = Kcma.signIn(PHONE, PASSWORD);
		String regId = GCMRegistrar.getRegistrationId(dashboard);
		assertFalse(regId.isEmpty());
		// response is static and may hold a code from an earlier send; zeroing it means the wait
		// below sees only this send.
		DashBoardFragment.response = 0;
		open(dashboard, R.id.menu_dashboard);
		// Once open returns, the stored registration id must match the one GCMRegistrar holds.
		assertEquals(regId, prefs(dashboard).getString(DashBoardFragment.PREFS_REG_ID, null));
		Kcma.waitFor(() -> DashBoardFragment.response == 200);

		shadowOf(dashboard).clickMenuItem(R.id.menu_logout);
		Kcma.waitFor(() -> dashboard.isFinishing());
		// Log-out removes the stored key outright, unlike the password reset, which leaves an
		// empty string.
		assertNull(prefs(dashboard).getString(LoginWebservice.PREFS_KEY, null));
		Intent login = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(LoginWebservice.class.getName(), login.getComponent().getClassName());
		// The launcher starts with the task cleared, so Back cannot return to the signed-out
		// dashboard.
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
	}

	/* Picks a menu entry and waits for the screen's own loading to end */
	private static void open(Dashboard dashboard, int item) {
		shadowOf(dashboard).clickMenuItem(item);
		// Idling first lets the new screen start its load and show its dialog before the wait
		// checks it.
		shadowOf(Looper.getMainLooper()).idle();
		// Passes when no dialog was ever shown or the latest one is closed.
		Kcma.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	/* News, Buy/Sell/Discuss, Study material, Statistics, Laws: 1 on, 0 off */
	private static String switches(Activity a) {
		StringBuilder on = new StringBuilder();
		for (int id : new int[] { R.id.news_Switch, R.id.blog_Switch, R.id.study_Switch, R.id.stats_Switch,
				R.id.legalarea_Switch }) {
			// Example: with only study material and statistics on, this returns 00110.
			on.append(((CompoundButton) a.findViewById(id)).isChecked() ? '1' : '0');
		}
		return on.toString();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static SharedPreferences prefs(Activity a) {
		return a.getSharedPreferences(LoginWebservice.PREFS_NAME, Context.MODE_PRIVATE);
	}
}
