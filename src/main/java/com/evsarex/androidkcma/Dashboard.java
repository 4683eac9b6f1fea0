/*
 * Gates the app on a stored user id. If none is stored, it opens the sign-in screen and ends
 * itself; otherwise it shows the dashboard fragment in frame_container. Menu choices swap that
 * fragment. Logout runs a background call to the server with the user id, the push registration id
 * and the device id. Afterwards the stored preferences are cleared whatever the answer was, and
 * the sign-in screen opens in a fresh task.
 */
package com.evsarex.androidkcma;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import com.evsarex.applicationdata.KcmaData;
import com.evsarex.webservice.LoginWebservice;

/**
 * Hosts the dashboard and, from the menu, the notification, reset password and blog name screens;
 * the menu also logs out. Without a stored sign-in it shows the sign-in screen instead.
 */
public class Dashboard extends Activity {
	private String AppDeviceType = "ANDROID";
	KcmaData data;
	Context mcontext;
	SharedPreferences settings;
	LoginWebservice login;
	ProgressDialog pd;
	private ActionBar actionBar;
	int logout_response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mcontext = this;
		data = (KcmaData) getApplication();
		settings = getSharedPreferences(LoginWebservice.PREFS_NAME, MODE_PRIVATE);
		// An empty stored id means no one is signed in. The check runs before setContentView, so a
		// signed-out start never inflates the dashboard.
		String user_id = settings.getString(LoginWebservice.PREFS_KEY, "");
		if (user_id.isEmpty()) {
			showLogin();
			return;
		}
		setContentView(R.layout.dashboard_main);
		login = new LoginWebservice();
		ActionBar();
		// The fragment is added only on a fresh start. After a recreation the fragment manager
		// restores whichever screen was showing, and adding one here would replace it with the
		// dashboard.
		if (savedInstanceState == null) {
			showFragment(new DashBoardFragment());
		}
	}

	private void ActionBar() {
		actionBar = getActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Dashboard </font>"));
		actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>Welcome "
				+ data.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#9ca22e")));
	}

	private void showFragment(Fragment fragment) {
		// replace drops the fragment now in frame_container, so menu choices swap screens rather
		// than stack them. With no back stack entry, back leaves the activity.
		getFragmentManager().beginTransaction()
				.replace(R.id.frame_container, fragment).commit();
	}

	/* The sign-in screen, with nothing behind it */
	private void showLogin() {
		Intent i = new Intent(mcontext, LoginWebservice.class);
		// NEW_TASK together with CLEAR_TASK ends every activity in the task, so back from sign-in
		// cannot return to a signed-in screen.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.dashboard_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.menu_dashboard:
			showFragment(new DashBoardFragment());
			break;
		case R.id.menu_notification:
			showFragment(new NotificationFragment());
			break;
		case R.id.menu_resetpassword:
			showFragment(new ResetPasswordFragment());
			break;
		case R.id.menu_blogname:
			showFragment(new ChangeBlogName());
			break;
		case R.id.menu_logout:
			new LoadLogout().execute();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/* Logs out on the server, then clears the stored sign-in */
	class LoadLogout extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(mcontext);
			pd.setTitle("Logging out ...");
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			try {
				// The server gets the stored user id, the push registration id that
				// DashBoardFragment stored in the same preferences, this device's ANDROID_ID and
				// the fixed type ANDROID.
				String device_id = Settings.Secure.getString(
						getContentResolver(), Settings.Secure.ANDROID_ID);
				logout_response = login.connectLogoutWebService(
						settings.getString(LoginWebservice.PREFS_KEY, ""),
						settings.getString(DashBoardFragment.PREFS_REG_ID, ""),
						device_id, AppDeviceType, mcontext);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			System.out.println("logout_response" + logout_response);
			// This runs even when the call threw or failed, so logout always completes on the
			// device. clear also drops the stored registration id.
			settings.edit().clear().commit();
			showLogin();
		}
	}
}
