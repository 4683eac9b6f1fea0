/*
 * Exercises sign-in through the Kcma helpers. A correct phone and password must leave the member
 * id and first name in LoginWebservice's preferences and greet the member in the dashboard
 * subtitle. An empty password, a wrong password and an attempt without network must each end in an
 * alert with a fixed message and open no activity. After the wrong password, no member id may be
 * stored.
 */
package com.evsarex.androidkcma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.evsarex.webservice.LoginWebservice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(KcmaTestRunner.class)
public class SignInTest {

	@Test
	public void signInStoresMemberAndOpensDashboard() {
		Dashboard dashboard = Kcma.signIn(Kcma.PHONE_FEW, Kcma.PASSWORD_FEW);
		SharedPreferences prefs = dashboard.getSharedPreferences(LoginWebservice.PREFS_NAME, Context.MODE_PRIVATE);
		assertEquals("102", prefs.getString(LoginWebservice.PREFS_KEY, null));
		assertEquals("Ravi", prefs.getString(LoginWebservice.PREFS_FIRSTNAME, null));
		// The expected subtitle ends in a space, which assertEquals requires to match exactly.
		assertEquals("Welcome Ravi ", dashboard.getActionBar().getSubtitle().toString());
	}

	@Test
	public void emptyFieldWrongPasswordOrNoNetworkIsToldAndNothingStored() {
		LoginWebservice login = Kcma.typeSignIn(Kcma.PHONE, "");
		assertEquals("Please enter phone and password", message());

		login = Kcma.typeSignIn(Kcma.PHONE, "wrong");
		// The wrong-password answer comes back asynchronously; until the progress dialog is
		// replaced, message() would read the progress dialog instead of the error alert.
		Kcma.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("Phone or Password is incorrect.", message());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(login.getSharedPreferences(LoginWebservice.PREFS_NAME, Context.MODE_PRIVATE)
				.getString(LoginWebservice.PREFS_KEY, null));

		// no network, after a sign-in that worked: told, and no dashboard opens
		Kcma.signIn(Kcma.PHONE, Kcma.PASSWORD);
		Kcma.offline(() -> {
			LoginWebservice offline = Kcma.typeSignIn(Kcma.PHONE, Kcma.PASSWORD);
			// Offline, the screen may either finish or swap its progress dialog for an alert; the
			// wait stops on whichever happens first.
			Kcma.waitFor(() -> offline.isFinishing() || !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
			assertNull(shadowOf(offline).getNextStartedActivity());
		});
		assertEquals("Internal server error.", message());
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
