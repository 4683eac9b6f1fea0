/*
 * Sends one request through BlogWebservice that marks all blogs read for the user in the "user_id"
 * extra. The mark-read button starts a background task with a spinner that can't be cancelled. The
 * task keeps the status in settings_response. On 200 it clicks BlogTab's refresh button and
 * closes; on any other status it shows an error dialog and stays open. Cancel closes the screen
 * without sending anything.
 */
package com.evsarex.androidkcma;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.evsarex.applicationdata.KcmaData;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.BlogWebservice;

/**
 * Marks every blog read for the "user_id" extra, then reloads the blog lists.
 */
public class BlogSettings extends Activity {
	AlertDialogManager alert;
	BlogWebservice blog;
	KcmaData data;
	Context mcontext;
	ProgressDialog pd;
	Button markread, cancel;
	String user_id;
	public int settings_response;
	private ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blogsettings);
		mcontext = this;
		alert = new AlertDialogManager();
		blog = new BlogWebservice();
		data = (KcmaData) getApplication();
		user_id = getIntent().getStringExtra("user_id");
		// This runs after data is set, because the subtitle reads data's first name.
		ActionBar();
		markread = (Button) findViewById(R.id.btn_markread);
		markread.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No confirmation is asked: one click sends the request.
				LoadUser load = new LoadUser();
				load.execute();
			}
		});
		cancel = (Button) findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void ActionBar() {
		actionBar = getActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Blog Settings </font>"));
		actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>Welcome "
				+ data.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#9ca22e")));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	class LoadUser extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(mcontext);
			pd.setTitle("Blog Settings ...");
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			try {
				// If the call throws, settings_response keeps its previous value, which is 0 on
				// the first try, and the error dialog is shown.
				settings_response = blog.connectblogsettings(user_id, mcontext);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			if (settings_response == 200) {
				Toast.makeText(mcontext, "All blogs marked as read",
						Toast.LENGTH_LONG).show();
				// Reload the open blog lists so they show as read
				if (BlogTab.instance != null) {
					// The lists are reloaded through BlogTab's refresh button, and only when
					// BlogTab.instance is not null.
					BlogTab.instance.refresh.performClick();
				}
				finish();
			} else {
				alert.showAlertDialog(mcontext, "Blog Settings", "Internal server error.");
			}
		}
	}
}
