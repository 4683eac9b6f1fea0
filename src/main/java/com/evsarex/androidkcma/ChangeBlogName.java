/*
 * Lets the user rename their blog. It shows the stored name from the AOP_PREFS preferences, sends
 * the new name and the user id through LoginWebservice on a background AsyncTask, and opens
 * Dashboard on success. onAttach sets up context, data, alert, ws, con and id before onCreateView
 * and LoadUser use them. doInBackground and onPostExecute pass their result through the shared
 * fields resetpass_response and status.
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

public class ChangeBlogName extends Fragment {
	AlertDialogManager alert;
	KcmaData data;
	Context context;
	ProgressDialog pd; 
	  public int resetpass_response;
	  /**
	   * Codes compared with the webservice result: 200 means renamed, 404 gives "BlogName
	   * incorrect.", and any other code gives "Internal server error.".
	   */
	  int success=200,failure=404;
	/**
	 * Name of the preferences file and its keys; this fragment reads only PREFS_BLOGNAME.
	 */
	public static final String PREFS_NAME = "AOP_PREFS";
	public static final String PREFS_BLOGNAME = "BLOGNAME";
	public static final String PREFS_DIRECTORY = "Directory";
	public static final String PREFS_NEWS = "News";
	public static final String PREFS_REMINDERS = "Reminders";
	public static final String PREFS_MARKET_INFO = "Marketinfo";
	public static final String PREFS_EVENTS = "Events";
	public static final String PREFS_STATISTICS = "Statistics";
	public static final String PREFS_USERNAME = "USERNAME";
	public static final String PREFS_PASSWORD = "PASSWORD";
	public static final String PREFS_KEY = "USERID";
	public static final String PREFS_LEGALAREA = "LegalArea";
	public static final String PREFS_STUDYMATERIAL = "StudyMaterial";

	  EditText NewbBlog;
	  LoginWebservice ws;
	  Context con;
	  String oldblog,newblog;
	  String blogname,status,id;
	  Button cancel,save;
	  SharedPreferences settings;
	  EditText oldblogname,newblogname;
  	@Override
		public void onAttach(Activity activity) {
	  		super.onAttach(activity);
	  		context = activity;
	  		data = (KcmaData) ((Activity) context).getApplication();
	  		alert = new AlertDialogManager();
	  		ws = new LoginWebservice();
	  		con = getActivity();
	  		
	  		// Captured once at attach; getUserid() must not return null here, or toString throws.
	  		id = data.getUserid().toString();
	 }

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment framework adds the returned view to the
			// container.
			View rootView = inflater.inflate(R.layout.resetblogname, container,
					false);
			((Activity) context).getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
							| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			settings = context.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
			// Null when no name has been stored, in which case the old-name field starts empty.
			blogname = settings.getString(PREFS_BLOGNAME, null);
			oldblogname = (EditText) rootView.findViewById(R.id.txt_oldblogname);
			newblogname = (EditText) rootView.findViewById(R.id.txt_newblogname);
			oldblogname.setText(blogname);
			save = (Button) rootView.findViewById(R.id.btn_save);
			save.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// There is no trim, so any non-empty text, even a single space, sends a
					// request.
					if (newblogname.getText().toString().length() > 0) {
						// A new task is created on each click because an AsyncTask instance can
						// execute only once.
						LoadUser load=new LoadUser();
						load.execute();
					} 
					else {
						alert.showAlertDialog(context, "Reset Blog Name","Please enter the new Blog Name");
					}
				}

			});
			cancel = (Button) rootView.findViewById(R.id.btn_cancel);
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens Dashboard without finishing the hosting activity.
					Intent i = new Intent(con, Dashboard.class);
					startActivity(i);
				}
			});
			return rootView;
		}

		/**
		 * Shows a blocking spinner, calls the rename service off the UI thread, and maps its
		 * numeric result to a status message that onPostExecute shows.
		 */
		class LoadUser extends AsyncTask<Void, Void, String> {
			@Override
			protected void onPreExecute() {
				// Not cancelable, so the user cannot dismiss it; it stays up until onPostExecute
				// calls dismiss().
				pd = new ProgressDialog(con);
				pd.setTitle("Resetting BlogName...");
				pd.setMessage("Please wait...");
				pd.setCancelable(false);
				pd.setIndeterminate(true);
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pd.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				// If the call throws, the attempt counts as a failure.
				try {
					// Example: a return of 404 sets status to "BlogName incorrect.", and a return
					// of 500 falls through to "Internal server error.".
					resetpass_response = ws.connectresetblogname(newblogname.getText()
							.toString(),id,context);
					if (resetpass_response == success) {
						status = "success";
					} else if (resetpass_response == failure) {
						status = "BlogName incorrect.";
					} else {
						status = "Internal server error.";
					}
				} catch (Exception e) {
					e.printStackTrace();
					// 0 matches neither code, so onPostExecute takes the failure branch.
					resetpass_response = 0;
					status = "Internal server error.";
				}

				return status;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				pd.dismiss();
				System.out.println("resetpass_response" + resetpass_response);
				// Success is decided from resetpass_response, not from the returned status. Any
				// other code clears both fields and shows the status.
				if (resetpass_response == success) {
					// On success the input fields are left as they are and Dashboard is started.
					Toast.makeText(con, "BlogName successfully changed", Toast.LENGTH_LONG).show();
					Intent i = new Intent(context, Dashboard.class);
					startActivity(i);
				} 
				else {	
					oldblogname.setText("");
					newblogname.setText("");
					alert.showAlertDialog(context, "Reset Blog Name", result);
				}
			}

		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

		}
}
