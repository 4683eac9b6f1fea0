/*
 * Lists the legal-area items under the id from the "id" extra and opens a details screen for the
 * tapped item. When a non-empty "typeId" extra arrives, the details screen for typeId opens at
 * once with request code 1 while the list loads behind it. LoadData calls the webservice off the
 * UI thread. On a 200 answer, preparelist pairs the application object's id and title lists into
 * Commondata rows for the adapter. Returning from the request-code-1 screen reruns the same load
 * through LoadDataNew.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsarex.adapter.DirectoryItemListAdapter;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.LegalAreaWebservice;

import java.util.ArrayList;

public class LegalAreaItemListActivity extends Activity {
	public static final String PREFS_NAME = "AOP_PREFS";
	public static final String PREFS_LEGALID = "LEGALID";
	String id;
	Context mContext;
	ListView list;
	Commondata wsdata;
	ArrayList<Commondata> data;
	DirectoryItemListAdapter adapter;
	ProgressDialog pd;
	KcmaData appdata;
	LegalAreaWebservice ws;
	private ActionBar actionBar;
	String typeId, notid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.legal_item_list);
		mContext = this;
		
		// These defaults keep typeId non-null for the isEmpty check below when no extras arrive;
		// id then stays null and is sent to the webservice as it is.
		typeId = "";
		notid = "";
		if (getIntent().getExtras() != null) {
			// getString with a default returns "" for a missing key rather than null.
			id = getIntent().getExtras().getString("id", "");
			typeId = getIntent().getExtras().getString("typeId", "");
		}
		
		if(!typeId.isEmpty()){
			Intent i = new Intent(LegalAreaItemListActivity.this, LegalAreaDetailsActivity.class);
			i.putExtra("id", typeId);
			startActivityForResult(i, 1);
		}
		
		// Must run before ActionBar(), which reads the first name from appdata.
		initialise();
		ActionBar();
		LoadData data = new LoadData();
		data.execute();
	}
	/**
	 * Only request code 1 triggers this, and any result code is accepted. The list is then
	 * reloaded for this screen's id.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 1) {
			LoadDataNew newdata=new LoadDataNew();
			newdata.execute(id);
			
		
			
			
		}
			
	}
	private void preparelist() {

		// Rebuilt from scratch on each load. Position i pairs getId().get(i) with
		// getTitle().get(i), so the title list needs at least as many entries as the id list. For
		// example, ids [7, 9] with titles [A, B] give the rows (7, A) and (9, B).
		data = new ArrayList<Commondata>();
		for (int i = 0; i < appdata.getId().size(); i++) {
			wsdata = new Commondata();
			wsdata.setNodeid(appdata.getId().get(i).toString());
			wsdata.setName(appdata.getTitle().get(i).toString());
			data.add(wsdata);

		}

	}
	private void ActionBar() {
		actionBar = getActionBar();
		actionBar.setTitle(Html
				.fromHtml("<font color='#ffffff'>Laws,Acts and Rules </font>"));
		actionBar.setSubtitle(Html
				.fromHtml("<font color='#ffffff'>Welcome "
						+ appdata.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#DA780F")));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	private void initialise() {
		mContext = this;
		appdata = (KcmaData) getApplication();
		ws = new LegalAreaWebservice();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	
	/**
	 * The webservice fills appdata off the UI thread. Unless it answers 200, the member is told
	 * and no list is built from what appdata already holds.
	 */
	class LoadData extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pd = new ProgressDialog(LegalAreaItemListActivity.this);
			pd.setTitle("Laws,Acts and Rules..");
			pd.setMessage("Loading..");
			pd.show();

		}

		@Override
		protected String doInBackground(Void... params) {
			// Exceptions also fall through to the null return, so they are reported the same way
			// as a non-200 answer.
			try {
				if (ws.legalAreaItemListWebservice(LegalAreaItemListActivity.this,
						id) == 200) {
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
			// pd is dismissed on both paths, so the spinner never outlives the task.
			if (!"success".equals(result)) {
				pd.dismiss();
				new AlertDialogManager().showAlertDialog(LegalAreaItemListActivity.this, "Laws,Acts and Rules", "Internal server error.");
				return;
			}
			preparelist();
			list = (ListView) findViewById(R.id.listview_legal_item);
			adapter = new DirectoryItemListAdapter(
					LegalAreaItemListActivity.this, data);
			list.setAdapter(adapter);
			pd.dismiss();
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
						// The cast assumes the adapter's items are the Commondata rows built by
						// preparelist. The long id parameter shadows the field, and the extra
						// carries the row's node id.
						Object o = list.getItemAtPosition(position);
						Commondata fullObject = (Commondata) o;
						Intent i = new Intent(LegalAreaItemListActivity.this, LegalAreaDetailsActivity.class);
						i.putExtra("id", fullObject.getNodeid());
					
					
					// Started without asking for a result, so returning from this screen does not
					// reload the list; only the typeId launch does.
					startActivity(i);

				}
			});

		}

	}
	
	/**
	 * Follows the same steps as LoadData, but the id arrives as the task parameter.
	 */
	class LoadDataNew extends AsyncTask<String, Void, String> {
		// Its own dialog, as it can start while LoadData's is still showing.
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pd = new ProgressDialog(LegalAreaItemListActivity.this);
			pd.setTitle("Laws,Acts and Rules..");
			pd.setMessage("Loading..");
			pd.show();

		}

		@Override
		protected String doInBackground(String... params) {
			try {
				String id = params[0];
				if (ws.legalAreaItemListWebservice(LegalAreaItemListActivity.this,
						id) == 200) {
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
				new AlertDialogManager().showAlertDialog(LegalAreaItemListActivity.this, "Laws,Acts and Rules", "Internal server error.");
				return;
			}
			preparelist();
			list = (ListView) findViewById(R.id.listview_legal_item);
			adapter = new DirectoryItemListAdapter(
					LegalAreaItemListActivity.this, data);
			list.setAdapter(adapter);
			pd.dismiss();
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
						Object o = list.getItemAtPosition(position);
						Commondata fullObject = (Commondata) o;
						Intent i = new Intent(LegalAreaItemListActivity.this, LegalAreaDetailsActivity.class);
						i.putExtra("id", fullObject.getNodeid());
					
					
					startActivity(i);

				}
			});

		}

	}
	
}
