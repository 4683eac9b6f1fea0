/*
 * Collects a title, a text and a date, with the date prefilled as today in dd/MM/yyyy, and posts
 * them through BlogWebservice on a background task. Save starts the task only when the title is
 * non-empty. The task shows a spinner that can't be cancelled and keeps the returned status in
 * addblog_response. On 200 it clicks BlogTab's refresh button and closes; on any other status it
 * shows an error dialog and leaves the form open for another try.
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
import android.widget.EditText;
import android.widget.Toast;

import com.evsarex.applicationdata.KcmaData;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.BlogWebservice;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Posts a new blog (title, text and date) for the "user_id" extra, then reloads the blog lists.
 */
public class AddBlogActivity extends Activity {
	AlertDialogManager alert;
	BlogWebservice blog;
	KcmaData data;
	Context mcontext;
	ProgressDialog pd;
	EditText title, description, date;
	Button save, cancel;
	String user_id;
	public int addblog_response;
	private ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addblog);
		mcontext = this;
		alert = new AlertDialogManager();
		blog = new BlogWebservice();
		data = (KcmaData) getApplication();
		user_id = getIntent().getStringExtra("user_id");
		// This runs after data is set, because the subtitle greets the member by data's first
		// name.
		ActionBar();
		title = (EditText) findViewById(R.id.txt_blogtitle);
		description = (EditText) findViewById(R.id.txt_blogdescription);
		date = (EditText) findViewById(R.id.txt_blogdate);
		date.setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
		save = (Button) findViewById(R.id.btn_save);
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the title is checked; an empty text or date is posted as it is.
				if (title.getText().toString().length() > 0) {
					LoadUser load = new LoadUser();
					load.execute();
				} else {
					alert.showAlertDialog(mcontext, "Add Blog",
							"Please enter the title");
				}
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
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Add Blog </font>"));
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
			pd.setTitle("Adding Blog ...");
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			try {
				// If this call throws, addblog_response keeps its previous value. On the first try
				// that is the int default 0, so onPostExecute shows the server error dialog.
				addblog_response = blog.connectaddblog(title.getText()
						.toString(), user_id, description.getText().toString(),
						date.getText().toString(), mcontext);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			if (addblog_response == 200) {
				Toast.makeText(mcontext, "Blog successfully added",
						Toast.LENGTH_LONG).show();
				// Reload the open blog lists so the new post shows
				if (BlogTab.instance != null) {
					// The reload goes through BlogTab's own refresh button rather than its lists.
					// It is skipped when BlogTab.instance is null.
					BlogTab.instance.refresh.performClick();
				}
				finish();
			} else {
				alert.showAlertDialog(mcontext, "Add Blog", "Internal server error.");
			}
		}
	}
}
