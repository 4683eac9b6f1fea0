package com.evsarex.androidkcma;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.evsarex.adapter.DirectoryAdapter;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.DirectoryWebservice;

import java.util.ArrayList;

public class DirectoryActivity extends Activity {
	Context mContext;
	DirectoryWebservice ws;
	KcmaData appdata;

	ArrayList<Commondata> data;

	Commondata wsdata;
	ListView list;
	DirectoryAdapter adapter;

	ProgressDialog pd;

	public static TabHost tabs;

	private ActionBar actionBar;
	Bundle state;
	String directory_id;
	IndividualDirectroyActivity inddir;
	OrganisationDirectroyActivity orgdir;
	public static Dialog dialog;
	private LoadData mProgressbarAsync;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		state = savedInstanceState;
		setContentView(R.layout.directory);

		initialise();
		ActionBar();

		LoadData mProgressbarAsync = new LoadData();
		mProgressbarAsync.execute();

	}

	public void preparelist() {
		data = new ArrayList<Commondata>();

		for (int i = 0; i < appdata.getNodeId().size(); i++) {
			wsdata = new Commondata();
			wsdata.setLevel(appdata.getLevel().get(i).toString());
			wsdata.setNodeid(appdata.getNodeId().get(i).toString());
			wsdata.setName(appdata.getName().get(i).toString());
			wsdata.setChildExists(appdata.getChildExists().get(i).toString());
			data.add(wsdata);
		}
	}

	private void initialise() {
		mContext = this;
		appdata = (KcmaData) getApplication();
		ws = new DirectoryWebservice();
		inddir = new IndividualDirectroyActivity();
		orgdir = new OrganisationDirectroyActivity();
	}

	private void ActionBar() {
		actionBar = getActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Directory</font>"));
		actionBar.setSubtitle(Html
				.fromHtml("<font color='#ffffff'>Welcome "
						+ appdata.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#7E8315")));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	private void setTheDialog(String id) {

		dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.directoryaddresstab);
		dialog.setTitle("Title...");

		dialog.show();

		final String ORGANISATION_SPEC = "Organisation List";
		final String INDIVIDUAL_SPEC = "Induividual List";

		tabs = (TabHost) dialog.findViewById(android.R.id.tabhost);

		final LocalActivityManager mLocalActivityManager = new LocalActivityManager(
				this, false);

		mLocalActivityManager.dispatchCreate(state);

		tabs.setup(mLocalActivityManager);

		TabHost.TabSpec organisationSpec = tabs.newTabSpec(ORGANISATION_SPEC);
		organisationSpec.setIndicator(ORGANISATION_SPEC);
		Intent organisationIntent = new Intent(this,
				OrganisationDirectroyActivity.class);
		organisationIntent.putExtra("id", id);
		organisationSpec.setContent(organisationIntent);

		TabHost.TabSpec individualSpec = tabs.newTabSpec(INDIVIDUAL_SPEC);
		individualSpec.setIndicator(INDIVIDUAL_SPEC);
		Intent individualIntent = new Intent(this,
				IndividualDirectroyActivity.class);
		individualIntent.putExtra("id", id);
		individualSpec.setContent(individualIntent);

		tabs.addTab(organisationSpec);
		tabs.addTab(individualSpec);

		for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {

			TextView tv = (TextView) tabs.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title);

			tv.setTextColor(Color.WHITE);
			tv.setTypeface(null, Typeface.BOLD);
			tv.setTextSize(20);

			tv.setEllipsize(null);
			tv.setSingleLine(false);
			tv.setGravity(Gravity.CENTER);

			tabs.getTabWidget().getChildAt(i)
					.setBackgroundColor(Color.parseColor("#9ca22e"));
		}

		tabs.getTabWidget().getChildAt(tabs.getCurrentTab())
				.setBackgroundColor(Color.parseColor("#7E8315"));

		dialog.show();
		System.out.println("Show Dialog");
		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {

				if (keyCode == KeyEvent.KEYCODE_BACK) {
					System.out.println("dialog dismiss");
					dialog.dismiss();
				}
				return true;
			}
		});

		/* Detect tab Changes */

		tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {

				for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {

					tabs.getTabWidget()
							.getChildAt(i)
							.setBackgroundColor(Color.parseColor("#9ca22e"));
					// unselected

					TextView tv = (TextView) tabs.getTabWidget().getChildAt(i)
							.findViewById(android.R.id.title); // Unselected
																// Tabs
					tv.setTextColor(Color.WHITE);
					tv.setTypeface(null, Typeface.BOLD);
					tv.setEllipsize(null);
					tv.setSingleLine(false);
					tv.setGravity(Gravity.CENTER);
					tv.setTextSize(20);
				}

				tabs.getTabWidget().getChildAt(tabs.getCurrentTab())
						.setBackgroundColor(Color.parseColor("#7E8315")); // selected

			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	// Load Data from webservice
	class LoadData extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(DirectoryActivity.this);
			pd.setTitle("Directory..");
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				if (ws.connectWebService(DirectoryActivity.this) == 200) {
					return "success";
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!"success".equals(result)) {
				pd.dismiss();
				new AlertDialogManager().showAlertDialog(DirectoryActivity.this, "Directory", "Internal server error.");
				return;
			}
			preparelist();
			list = (ListView) findViewById(R.id.listview_directory_area);
			adapter = new DirectoryAdapter(DirectoryActivity.this, data);
			list.setAdapter(adapter);

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Object o = list.getItemAtPosition(position);
					Commondata fullObject = (Commondata) o;
					directory_id = fullObject.getNodeid();
					System.out.println("directory_id" + directory_id);

					setTheDialog(directory_id);

				}
			});

			pd.dismiss();
		}
	}

}
