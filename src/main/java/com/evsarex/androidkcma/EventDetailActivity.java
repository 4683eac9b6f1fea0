/*
 * Shows the events for one day. onCreate reads the "date" extra into datenew and starts LoadUser,
 * which passes that string to EventsWebservice.connectEventsdetail on a background thread and maps
 * 200 to "success". On success, preparelist copies KcmaData's parallel event lists (names,
 * descriptions, venues, from and to dates) into one Commondata per event, which EventListAdapter
 * binds to the list. Otherwise an error alert is shown. onDestroy closes the progress dialog if it
 * is still open.
 */
package com.evsarex.androidkcma;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evsarex.adapter.EventListAdapter;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.EventsWebservice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class EventDetailActivity extends Activity {
	KcmaData EventsApplication;

	TextView  Name, FromDate, Todate, Description, Venue;
	String date,datenew;
	Context mcontext;
	ProgressDialog pd;
	String status;
	int response;
	KcmaData data;
	EventsWebservice ws;
	Button sub_button;
	ArrayList<Commondata> newdata;
	ListView list;
	EventListAdapter adapter;
	Commondata wsdata;
	private ActionBar actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_detail);
		mcontext = this;
		
		Intent intent = getIntent();
		// initialise assigns data, so it must run before ActionBar(), which reads
		// data.getFirstName() for the subtitle.
		initialise();
		
		ActionBar();
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");	 
		 		date = intent.getStringExtra("date");		
		// The date string is passed on unchanged, in whatever form the caller put it in the extra.
		datenew = date;
		System.out.println("date"+date);
		
		LoadUser load = new LoadUser();
		load.execute();
	}

	

	private void ActionBar() {
		actionBar = getActionBar();
		actionBar.setTitle(Html
				.fromHtml("<font color='#ffffff'>Events </font>"));
		actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>Welcome "
				+ data.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#36A0E4")));
		actionBar.setDisplayHomeAsUpEnabled(true);

	}

	private void initialise() {
		EventsApplication = (KcmaData) getApplication();
		data = (KcmaData) ((Activity) mcontext).getApplication();
		ws = new EventsWebservice();
		
	}
	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity goes away, such as mid-load, is dismissed along
		// with it.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			this.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	class LoadUser extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {

			pd = new ProgressDialog(EventDetailActivity.this);
			pd.setTitle("EventDetails ...");
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();

		}

		@Override
		protected String doInBackground(Void... arg0) {

			try {

				response = ws.connectEventsdetail(datenew,EventDetailActivity.this);
				if (response == 200) {
					status = "success";
				} else {
					status = "failure";
				}
			} catch (Exception e) {
				// On an exception status keeps its previous value, which is null on the first run,
				// so the error alert appears.
				e.printStackTrace();
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			if (!"success".equals(result)) {
				new AlertDialogManager().showAlertDialog(EventDetailActivity.this, "Events", "Internal server error.");
				return;
			}
			preparelist();
			list = (ListView) findViewById(R.id.event_listdetaail);
			adapter = new EventListAdapter(EventDetailActivity.this, newdata);
			list.setAdapter(adapter);
			pd.dismiss();
			for(int i = 0;i< data.NameEventDetail().size();i++){
			}
		}

		/**
		 * The row count comes from NameEventDetail, and the other four lists are read at the same
		 * index. For example, two names give two rows, each pairing index 0 or 1 across all five
		 * lists.
		 */
		private void preparelist() {
			newdata = new ArrayList<Commondata>();

			for (int i = 0; i < data.NameEventDetail().size(); i++) {
				wsdata = new Commondata();
				wsdata.setEvenName(data.NameEventDetail().get(i)
						.toString());
				wsdata.setEvenDescription(data.DecriptionEventDetail().get(i)
						.toString());
				wsdata.setEvenVenue(data.VenueEventDetail().get(i)
						.toString());
				wsdata.setEventfromDate(data.FromDateEventDetail().get(i)
						.toString());
				wsdata.setEventToDate(data.ToDateEventDetail().get(i)
						.toString());
				newdata.add(wsdata);
			}

		}
	}
}
