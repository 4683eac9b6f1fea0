package com.evsarex.androidkcma;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.EventsWebservice;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Caldroid in Fragment
 * 
 */

@SuppressLint("SimpleDateFormat")
public class EventsActivity extends FragmentActivity {

	private CaldroidFragment caldroidFragment;
	private CaldroidFragment dialogCaldroidFragment;
	private EventsWebservice ws;
	private KcmaData appdata;
	private Commondata wsdata;
	private ProgressDialog pd;
	private ArrayList<Commondata> data;
	private int dom;
	private Date datenew;
	/**
	 * Parsed event dates. onSelectDate opens the detail screen only for a tapped date found here.
	 */
	private ArrayList<Date> datesnew;
	Context mcontext;
	private boolean undo = false;
	private ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events);
		// Sets the format of the "date" extra handed to EventDetailActivity.
		final SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy"); 
		ws = new EventsWebservice();
		appdata = (KcmaData) getApplication();
		datenew = new Date();
		ActionBar();
		mcontext = this;
		datesnew = new ArrayList<Date>();
		// caldroidFragment is assigned later in this method. This is still in time, because
		// onPostExecute is posted to the UI thread and runs only after onCreate returns.
		LoadData data = new LoadData();
		data.execute();
		// Setup caldroid fragment
		caldroidFragment = new CaldroidFragment();

		// If Activity is created after rotation
		if (savedInstanceState != null) {
			caldroidFragment.restoreStatesFromKey(savedInstanceState,
					"CALDROID_SAVED_STATE");
		}
		// If activity is created from fresh
		else {
			Bundle args = new Bundle();
			Calendar cal = Calendar.getInstance();
			// Calendar months are zero-based, so March is 2 and is sent as 3.
			args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
			args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
			args.putBoolean(CaldroidFragment.ENABLE_SWIPE, true);
			args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true);
			caldroidFragment.setArguments(args);
		}

		// Setup listener
		final CaldroidListener listener = new CaldroidListener() {
			@Override
			public void onSelectDate(Date date, View view) {
				// Open the details only for dates that have an event
				for(int i = 0;i< datesnew.size();i++){
					
					// Dates match only when their toString() forms agree to the second and in time
					// zone. break opens a single detail screen even if a date is listed twice.
					if(date.toString().equals(datesnew.get(i).toString())){
						Intent dialogAct = new Intent(mcontext, EventDetailActivity.class);
						dialogAct.putExtra("date",formatter.format(date));
						
						dialogAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mcontext.startActivity(dialogAct);
					break;
					}
				}
			}

			@Override
			public void onChangeMonth(int month, int year) {
			}

			@Override
			public void onLongClickDate(Date date, View view) {
			}

			@Override
			public void onCaldroidViewCreated() {
				caldroidFragment.getLeftArrowButton();
			}

		};

		// Setup Caldroid
		caldroidFragment.setCaldroidListener(listener);

		TextView textView = (TextView) findViewById(R.id.textview);

	}

	/**
	 * The key matches the one restored in onCreate, so the shown month survives rotation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (caldroidFragment != null) {
			caldroidFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
		}

		if (dialogCaldroidFragment != null) {
			dialogCaldroidFragment.saveStatesToKey(outState,
					"DIALOG_CALDROID_SAVED_STATE");
		}
	}

	

	private void ActionBar() {
		actionBar = getActionBar();
		actionBar.setTitle(Html
				.fromHtml("<font color='#ffffff'>Events </font>"));
		actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>Welcome "
				+ appdata.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#36A0E4")));

		actionBar.setDisplayHomeAsUpEnabled(true);

	}

	@Override
	protected void onDestroy() {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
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

	class LoadData extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(EventsActivity.this);
			pd.setTitle("Please Wait..");
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			try {
				if (ws.connectWebService(EventsActivity.this) == 200) {
					return "success";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		// onPostExecute runs on the UI thread
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			if (!"success".equals(result)) {
				new AlertDialogManager().showAlertDialog(EventsActivity.this, "Events", "Internal server error.");
				return;
			}

			data = new ArrayList<Commondata>();
			for(int i = 0;i<= appdata.getDateEventList().size()-1;i++){
				
				String dateevent = appdata.getDateEventList().get(i).toString();
				System.out.println("dateevent" +dateevent);
				System.out.println("list of dates" +dateevent);
				final Calendar today = Calendar.getInstance();
				// An unparseable entry comes back as the current date and time, so it marks today (tomorrow
				// from midday on, as diffDays below is rounded).
				datenew = ConvertToDate(dateevent);
				datesnew.add(datenew);
				System.out.println("datenew"+String.valueOf(datenew));
				final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
				Date moddate = today.getTime();
				dateFormat.format(moddate);
				System.out.println("checkdate"+moddate);
				dom = getDayOfMonth(datenew);
				System.out.println("dayofthemonth"+dom);
				final Calendar cal = Calendar.getInstance();
				
				try {
					// Formatting then parsing drops the time of day, giving today's local
					// midnight.
					Date  cur_date  = dateFormat.parse(dateFormat.format(new Date()));
					  //Calculating the days between two dates
					  // Rounded, as a daylight-saving change between the two makes the span an hour
					  // more or less than whole days.
					  int diffDays = (int) Math.round((datenew.getTime() - cur_date.getTime())/(1000 * 60 * 60 * 24.0));
					  final Calendar calendar = Calendar.getInstance();
					
					 Calendar calnew = Calendar.getInstance();
					 // eventDate is now plus diffDays, so it keeps the current time of day rather
					 // than midnight.
					 calnew.add(Calendar.DAY_OF_MONTH, diffDays);
					 final Date eventDate = calnew.getTime();
					  
					 if (caldroidFragment != null) {
						// Highlight the event date
						caldroidFragment.setBackgroundDrawableForDate(getResources().getDrawable(R.color.blue),
								eventDate);
						caldroidFragment.setTextColorForDate(R.color.white,
								eventDate);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			// The fragment is attached only after all highlights are set. A later load replaces
			// the one already in R.id.calendar1. The load may end after the state was saved
			// (rotation, or the member left), so a commit then must not throw.
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.calendar1, caldroidFragment);
			transaction.commitAllowingStateLoss();
		}

		/**
		 * Returns 1 to 31, read in the default time zone.
		 */
		public int getDayOfMonth(Date date) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			return cal.get(Calendar.DAY_OF_MONTH);
		}

		/**
		 * Parses dd/MM/yyyy as local midnight. If parsing fails, it returns the current date and
		 * time.
		 */
		private Date ConvertToDate(String dateevent) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			Date convertedDate = new Date();
			try {
				convertedDate = dateFormat.parse(dateevent);
				String datenew = dateFormat.format(convertedDate);
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (android.net.ParseException e) {
				e.printStackTrace();
			}
			return convertedDate;

		}

	}


}
