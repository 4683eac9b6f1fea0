/*
 * Shows the top-level study material list. A background LoadData task asks StudyMaterialWebservice
 * for the data, which is then read back from four parallel lists in the KcmaData application
 * object and bound through StudyMaterialAdapter. A typeId extra, when present, immediately opens
 * StudyMaterialItemListActivity for that type while this list still loads behind it. Tapping a row
 * opens the same item list screen with that row's node id.
 */
package com.evsarex.androidkcma;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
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

import com.evsarex.adapter.StudyMaterialAdapter;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.StudyMaterialWebservice;

import java.util.ArrayList;

public class StudyMaterialActivity extends Activity {
	/**
	 * Shared between the task and onDestroy so that a dialog still showing at destruction can be
	 * dismissed.
	 */
	ProgressDialog pd;
	StudyMaterialWebservice ws;
	KcmaData appdata;
	private ActionBar actionBar;
	StudyMaterialAdapter adapter;
	ListView list;
	String typeId;
	ArrayList<Commondata> data;
	Commondata wsdata;
	AsyncTask<?, ?, ?> loading;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_material);
		typeId = "";
		// initialise runs before ActionBar because the subtitle reads the first name from appdata.
		initialise();
		ActionBar();
		if (getIntent().getExtras() != null) {
			typeId = getIntent().getExtras().getString("typeId","");
			System.out.println("blogtabtypeId"+typeId);
		}if(!typeId.isEmpty()){
			Intent i = new Intent(StudyMaterialActivity.this,StudyMaterialItemListActivity.class);
			i.putExtra("typeId", typeId);
			startActivityForResult(i, 1);
		} 
		//	Data loading for the Study Material Section
		LoadData data = new LoadData();
		loading = data.execute();
	}
	public void initialise() {
		appdata = (KcmaData) getApplication();
		ws = new StudyMaterialWebservice();
	}

	private void ActionBar() {
		actionBar = getActionBar();
		actionBar.setTitle(Html
				.fromHtml("<font color='#ffffff'>Study Material </font>"));
		actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>Welcome "
				+ appdata.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#006E9D")));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	public void preparelist() {
		data = new ArrayList<Commondata>();
		// The level, node id, name and child-exists lists are indexed together by position, so
		// each must hold at least as many entries as the node id list. Every value is stored in
		// its toString form.
		for (int i = 0; i < appdata.getNodeId().size(); i++) {
			wsdata = new Commondata();
			wsdata.setLevel((appdata.getLevel().get(i)).toString());
			wsdata.setNodeid((appdata.getNodeId().get(i)).toString());
			wsdata.setName((appdata.getName().get(i)).toString());
			wsdata.setChildExists((appdata.getChildExists().get(i)).toString());
			data.add(wsdata);
		}
	}

	/**
	 * Rotation or finish while loading: the load must not go on to this screen, nor its dialog leak.
	 */
	@Override
	protected void onDestroy() {
		loading.cancel(true);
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
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	class LoadData extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(StudyMaterialActivity.this);
			pd.setTitle("Study Material..");
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// Only an HTTP 200 from connectWebService counts as success; other statuses or
				// exceptions return null and end in the error alert.
				if (ws.connectWebService(StudyMaterialActivity.this) == 200) {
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
			// Dismissing first keeps the progress dialog from sitting over the alert.
			if (!"success".equals(result)) {
				pd.dismiss();
				new AlertDialogManager().showAlertDialog(StudyMaterialActivity.this, "Study Material", "Internal server error.");
				return;
			}
			preparelist();
			// Each successful load builds a new list and adapter from the current contents of
			// appdata.
			list = (ListView)findViewById(R.id.listview_study);
			adapter = new StudyMaterialAdapter(StudyMaterialActivity.this,
					data);
			list.setAdapter(adapter);

			pd.dismiss();
			
			// Capture ListView item click
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
						int position, long id) {
					// Get the selected item from ListView
					Object o = list.getItemAtPosition(position);
					// The cast depends on the adapter returning the Commondata rows passed to it.
					// The row's node id, not the typeId, becomes the next screen's id extra.
					Commondata fullObject = (Commondata)o;

					Intent i = new Intent(StudyMaterialActivity.this,StudyMaterialItemListActivity.class);

					i.putExtra("id", fullObject.getNodeid());
					startActivity(i);

				}
			});


		}
	}

}
