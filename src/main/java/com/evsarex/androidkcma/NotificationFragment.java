/*
 * Shows five switches for notification categories, loads their saved state from a web service and
 * sends the chosen state back. onAttach keeps the activity, the KcmaData application object and a
 * LoginWebservice. onCreateView reads the stored user id, starts LoadUser and wires the switches
 * and the save button. The switch listeners and LoadUser both write the five string fields news,
 * blog, study, legal and stat, each "true" or "false", and LoadSave sends those fields as they
 * stand. Both tasks share the pd dialog and the not_res code field.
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.evsarex.applicationdata.KcmaData;
import com.evsarex.webservice.LoginWebservice;

public class NotificationFragment extends Fragment {
	/**
	 * Shared by LoadUser and LoadSave; each task creates a new dialog in onPreExecute and
	 * dismisses it in onPostExecute.
	 */
	ProgressDialog pd;
	Context context;
	KcmaData data;
	SharedPreferences settings;
	public static final String PREFS_NAME = "AOP_PREFS";
	public static final String PREFS_KEY = "USERID";
	SharedPreferences.Editor editor;
	private Switch NewsSwitch, BlogSwitch, StudySwitch, StatSwitch,
			LegalSwitch;
	private Button btnSave;
	private String status;
	public static final String NEWS_KEY = "NEWS";
	public static final String BLOG_KEY = "BLOG";
	public static final String LEGAL_KEY = "LEGAL";
	public static final String STAT_KEY = "STAT";
	public static final String STUDY_KEY = "STUDY";
	private String newsflag = "";
	private String blogflag = "";
	private String statflag = "";
	private String studyflag = "";
	private String legalflag = "";
	/**
	 * Values sent by LoadSave; they stay empty strings until LoadUser gets code 200 or the user
	 * flips the matching switch.
	 */
	private String news = "";
	private String stat = "";
	private String legal = "";
	private String study = "";
	private String blog = "";
	LoginWebservice login;
	/**
	 * Last code from either task; both onPostExecute methods decide on this field, not on the
	 * returned status string, and it keeps its previous value when the call throws.
	 */
	int not_res;
	String user_id;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
		data = ((KcmaData) ((Activity) context).getApplication());
		login = new LoginWebservice();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.notification, container,
				false);
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Null when no user id has been stored; it is passed on unchanged to both web service
		// calls.
		user_id = settings.getString(PREFS_KEY, null);
		NewsSwitch = (Switch) rootView.findViewById(R.id.news_Switch);
		BlogSwitch = (Switch) rootView.findViewById(R.id.blog_Switch);
		StudySwitch = (Switch) rootView.findViewById(R.id.study_Switch);
		StatSwitch = (Switch) rootView.findViewById(R.id.stats_Switch);
		LegalSwitch = (Switch) rootView.findViewById(R.id.legalarea_Switch);
		btnSave = (Button) rootView.findViewById(R.id.btn_save);

		// The task's onPostExecute runs later on the main thread, so the listeners set just below
		// are already in place when it calls setChecked.
		LoadUser loaduser = new LoadUser();
		loaduser.execute();
		SetNotificationButton();
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoadSave loadsave = new LoadSave();
				loadsave.execute();
			}
		});
		return rootView;

	}

	/**
	 * Each listener maps its switch to "true" or "false" in the matching field, so a user toggle
	 * is what LoadSave later sends.
	 */
	private void SetNotificationButton() {

		NewsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					news = "true";
				} else {
					news = "false";
				}

			}

		});

		BlogSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					blog = "true";
				} else {
					blog = "false";
				}

			}

		});

		StudySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					study = "true";
				} else {
					study = "false";
				}

			}

		});
		LegalSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					legal = "true";
				} else {
					legal = "false";
				}

			}

		});

		StatSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					stat = "true";
				} else {
					stat = "false";
				}

			}

		});

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Sends the five flag strings with the user id; code 200 opens Dashboard and shows a toast,
	 * and any other code leaves this screen as it is with no message.
	 */
	class LoadSave extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(context);
			pd.setTitle("notifications in ...");
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {

			try {

				// The argument order here is blog, stat, study, legal, news, not the order the
				// fields are declared in, so keep it matched to sendNotificationWebService when
				// editing.
				not_res = login.sendNotificationWebService(user_id, blog, stat,
						study, legal, news, context);
				// Codes map to 200 success, 404 bad username or password, anything else server
				// error; the text is returned, but onPostExecute does not use it.
				if (not_res == 200) {
					status = "success";
				} else if (not_res == 404) {
					status = "Username or Password is incorrect.";
				} else {
					status = "Internal server error.";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			System.out.println("not_response" + not_res);

			if (not_res == 200) {
				Intent intent = new Intent(context,
						Dashboard.class);
				startActivity(intent);
				Toast.makeText(context.getApplicationContext(),
						"Notification Settings Changed ", Toast.LENGTH_SHORT)
						.show();

			}

		}

	}

	/**
	 * Fetches the saved flags for the user; on code 200 it reads them from KcmaData rather than
	 * from the task result, and sets both the switches and the fields.
	 */
	class LoadUser extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(context);
			pd.setTitle("notifications in ...");
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {

			try {

				not_res = login
						.connectNotificationWebService(user_id, context);
				if (not_res == 200) {
					status = "success";
				} else if (not_res == 404) {
					status = "Username or Password is incorrect.";
				} else {
					status = "Internal server error.";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			System.out.println("not_response" + not_res);
			if (not_res == 200) {
				// Any value other than "true" in any letter case, such as "false" or "yes", turns
				// the switch off. setChecked fires the listener only when the state changes, so
				// the field is also set directly here.
				if (data.getNewsnot().toString()
						.equalsIgnoreCase("true")) {

					NewsSwitch.setChecked(true);
					news = "true";

				} else {

					NewsSwitch.setChecked(false);
					news = "false";
				}

				if (data.getBlognot().toString()
						.equalsIgnoreCase("true")) {

					BlogSwitch.setChecked(true);
					blog = "true";

				} else {

					BlogSwitch.setChecked(false);
					blog = "false";

				}

				if (data.getStudnot().toString()
						.equalsIgnoreCase("true")) {

					StudySwitch.setChecked(true);
					study = "true";

				} else {
					StudySwitch.setChecked(false);
					study = "false";

				}
				if (data.getLegalnot().toString()
						.equalsIgnoreCase("true")) {
					LegalSwitch.setChecked(true);
					legal = "true";

				} else {

					LegalSwitch.setChecked(false);
					legal = "false";

				}
				if (data.getStatnot().toString()
						.equalsIgnoreCase("true")) {

					StatSwitch.setChecked(true);
					stat = "true";

				} else {
					StatSwitch.setChecked(false);
					stat = "false";

				}
			}

		}
	}
}
