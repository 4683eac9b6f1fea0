/*
 * Lets a signed-in user change their password and, on success, blanks the saved login data.
 * onAttach takes the user id from KcmaData, so it must be set and non-null before this fragment
 * attaches. The save button runs LoadUser, which sends the old, new and confirmed passwords with
 * that id through LoginWebservice. It then either blanks the stored preferences and returns to
 * Dashboard, or shows the error and empties the fields.
 */
package com.evsarex.androidkcma;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evsarex.applicationdata.KcmaData;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.LoginWebservice;

public class ResetPasswordFragment extends Fragment {

	/**
	 * Key names in the AOP_PREFS file that onPostExecute blanks after a successful change.
	 */
	public static final String PREFS_DIRECTORY = "Directory";
	public static final String PREFS_EVENTS = "Events";
	public static final String PREFS_MARKET_INFO = "MARKETINFO";
	public static final String PREFS_STUDYMATERIAL = "StudyMaterial";
	public static final String PREFS_LEGALAREA = "LegalArea";
	public static final String PREFS_NEWS = "News";

	public static final String PREFS_STATISTICS = "Statistics";
	public static final String PREFS_USERNAME = "USERNAME";
	public static final String PREFS_PASSWORD = "PASSWORD";
	public static final String PREFS_REMINDERS = "Reminders";
	public static final String PREFS_NAME = "AOP_PREFS";
	public static final String PREFS_KEY = "USERID";
	AlertDialogManager alert;
	Context con;
	KcmaData data;
	EditText oldpassword, newpassword, confirmpassword;
	String oldpass, id, newpass, confirmpass;
	public int resetpass_response;
	LoginWebservice ws;
	/**
	 * Codes compared in LoadUser: success leads to the preference wipe, failure is shown as a bad
	 * username or password, and any other code as a server error.
	 */
	int success = 200;
	int failure = 404;
	Button save, cancel;
	String status;
	SharedPreferences settings;
	ProgressDialog pd;
	Context context;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
		data = ((KcmaData) ((Activity) context).getApplication());
		alert = new AlertDialogManager();
		ws = new LoginWebservice();
		con = getActivity();
		// Read once at attach and reused for every reset attempt made from this fragment.
		id = data.getUserid().toString();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.resetpassword, container,
				false);
		((Activity) context).getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		oldpassword = (EditText) rootView.findViewById(R.id.txt_oldpass);
		newpassword = (EditText) rootView.findViewById(R.id.txt_newpass);
		confirmpassword = (EditText) rootView.findViewById(R.id.txt_confirmpass);
		save = (Button) rootView.findViewById(R.id.btn_save);
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only emptiness is checked here; the three texts go to the web service unchanged.
				// The alert asks for the new password whichever field is empty.
				if (oldpassword.getText().toString().length() > 0
						&& newpassword.getText().toString().length() > 0
						&& confirmpassword.getText().toString().length() > 0) {
					LoadUser load = new LoadUser();
					load.execute();
				}

				else {

					alert.showAlertDialog(context, "ResetPassword",
							"Please enter the new password");
				}
			}
		});
		cancel = (Button) rootView.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaves without calling the web service, opening Dashboard.
				Intent i = new Intent(con, Dashboard.class);
				startActivity(i);

			}
		});
		return rootView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Runs the reset call off the main thread behind a non-cancelable spinner.
	 */
	class LoadUser extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(con);
			pd.setTitle("Resetting Password ...");
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {

			try {

				resetpass_response = ws.connectresetpassword(oldpassword
						.getText().toString(), newpassword.getText().toString(),
						confirmpassword.getText().toString(), id, context);
				if (resetpass_response == success) {
					status = "success";
				} else if (resetpass_response == failure) {
					status = "Username or Password is incorrect.";
				} else {
					status = "Internal server error.";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If the call throws, status and resetpass_response keep their values from an earlier
			// attempt, or null and 0 on the first one, and onPostExecute acts on those.
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			System.out.println("resetpass_response" + resetpass_response);

			// Keys are set to "" rather than removed, so getString with a default returns ""
			// instead of that default.
			if (resetpass_response == success) {
				// Clear stored login data after a password change
				settings = context.getSharedPreferences(
						PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor editornew = settings.edit();
				editornew.putString(PREFS_USERNAME, "");
				editornew.putString(PREFS_PASSWORD, "");
				editornew.putString(PREFS_KEY, "");
				editornew.putString(PREFS_MARKET_INFO, "");
				editornew.putString(PREFS_DIRECTORY, "");
				editornew.putString(PREFS_STUDYMATERIAL, "");
				editornew.putString(PREFS_LEGALAREA, "");
				editornew.putString(PREFS_NEWS, "");
				editornew.putString(PREFS_EVENTS, "");
				editornew.putString(PREFS_STATISTICS, "");
				editornew.putString(PREFS_REMINDERS, "");
				// commit writes to storage before returning, so the blanked values are saved
				// before Dashboard is started.
				editornew.commit();
				Toast.makeText(con, "Password successfully changed",
						Toast.LENGTH_LONG).show();
				Intent i = new Intent(context, Dashboard.class);
				startActivity(i);

			} else {
				// Any response other than 200 is told and clears all three fields, so the user must
				// type everything again.
				alert.showAlertDialog(context, "ResetPassword", result);
				oldpassword.setText("");
				newpassword.setText("");
				confirmpassword.setText("");
			}
		}

	}
}
