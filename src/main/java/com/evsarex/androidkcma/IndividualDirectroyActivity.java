/*
 * Shows a searchable list of directory entries for the id passed in the launching intent. onCreate
 * reads the id, binds the search box and the application-wide KcmaData, then starts LoadData.
 * LoadData shows a progress dialog and calls DirectoryWebservice off the UI thread. On a 200
 * answer it builds Commondata rows from appdata's parallel id and name lists. Only then are the
 * adapter and search watcher wired up, and tapping a row opens IndividualDirectoryDetailActivity
 * with that row's id.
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
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.evsarex.adapter.DirectoryItemListAdapter;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.DirectoryWebservice;

import java.util.ArrayList;

public class IndividualDirectroyActivity extends Activity {
	DirectoryWebservice ws;
	KcmaData appdata;
	ListView list;
	ArrayList<Commondata> data;
	Commondata wsdata;
	DirectoryItemListAdapter adapter;
	private ActionBar actionBar;
	ProgressDialog pd;
	Context mContext;
	EditText et_search;
	/**
	 * This stays null when the intent carries no extras, and is "" when extras exist but hold no
	 * "id". Either way it is passed unchanged to the web service call.
	 */
	String id;
	private LoadData mProgressbarAsync;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.directory_item_list);

		if (getIntent().getExtras() != null) {
			id = getIntent().getExtras().getString("id", "");
		}

		// initialise must run before LoadData starts, because doInBackground uses ws and
		// preparelist uses appdata.
		initialise();

		LoadData data = new LoadData();
		data.execute();

	}

	/**
	 * Filters the adapter with the whole box text on every keystroke. Call this only after adapter
	 * is assigned, or the first text change would dereference null.
	 */
	private void search() {
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {

				adapter.notifyDataSetChanged();
				String text = et_search.getText().toString();
				adapter.getFilter().filter(text.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}

		});

	}

	/**
	 * Rebuilds data from scratch by walking appdata's id and name lists in step, so the name list
	 * needs at least as many entries as the id list. Each row gets the same value as both contact
	 * id and id, and empty lists give an empty list view.
	 */
	private void preparelist() {
		data = new ArrayList<Commondata>();
		for (int i = 0; i < appdata.getId().size(); i++) {
			wsdata = new Commondata();
			wsdata.setContactid(appdata.getId().get(i).toString());
			wsdata.setId(appdata.getId().get(i).toString());
			wsdata.setName(appdata.getName().get(i).toString());

			data.add(wsdata);

		}
	}
	private void ActionBar() {
		actionBar = getActionBar();
		actionBar.setSubtitle(Html
				.fromHtml("<font color='#ffffff'>Welcome "
						+ appdata.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#9ca22e")));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	private void initialise() {
		mContext = this;
		// The cast succeeds only if the application object really is a KcmaData.
		appdata = (KcmaData) getApplication();
		ws = new DirectoryWebservice();
		et_search = (EditText) findViewById(R.id.et_searchind);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; go back
			onBackPressed();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	class LoadData extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Created here on the UI thread so that both branches of onPostExecute can dismiss it.
			pd = new ProgressDialog(IndividualDirectroyActivity.this);
			pd.setTitle("Please Wait..");
			pd.setMessage("Loading..");
			pd.show();

		}

		@Override
		protected String doInBackground(Void... arg0) {
			// Unless the call answers 200, onPostExecute tells the member and builds no list
			// from whatever appdata currently holds.
			try {
				if (ws.connectindividualitemWebService(id,
						IndividualDirectroyActivity.this) == 200) {
					return "success";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A null result covers both a non-200 status and any exception thrown by the call.
			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Comparing from the literal side keeps a null result from throwing.
			if (!"success".equals(result)) {
				pd.dismiss();
				new AlertDialogManager().showAlertDialog(IndividualDirectroyActivity.this, "Directory", "Internal server error.");
				return;
			}
			preparelist();

			// The list view is looked up only on the success path, so a failed load leaves it with
			// no adapter or click listener.
			list = (ListView) findViewById(R.id.order_list);
			adapter = new DirectoryItemListAdapter(IndividualDirectroyActivity.this, data);
			list.setAdapter(adapter);
			search();

			pd.dismiss();
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Inside this callback the name id means the long parameter, which hides the
					// activity's id field. The value sent on is the tapped row's Commondata id.
					Object o = list.getItemAtPosition(position);
					Commondata fullObject = (Commondata) o;
					Intent i = new Intent(IndividualDirectroyActivity.this,
							IndividualDirectoryDetailActivity.class);
					i.putExtra("id", fullObject.getId());
					startActivity(i);

				}

			});

		}

	}

}
