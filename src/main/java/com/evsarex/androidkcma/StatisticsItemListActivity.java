/*
 * Shows a list of statistics items for the id passed in the launching intent, fetched on a
 * background task and rendered from lists held in the shared KcmaData application object. onCreate
 * reads the extras and, for a non-empty typeId, opens the detail screen at once before starting
 * LoadData. A result from that detail screen starts LoadDataNew, which repeats the same fetch and
 * rebind. Both tasks write the shared pd and loading fields, so onDestroy can cancel the latest
 * load and close its dialog. Tapping a row opens the detail screen with that row's node id.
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
import com.evsarex.webservice.StatisticsWebservice;

import java.util.ArrayList;

public class StatisticsItemListActivity extends Activity {
ProgressDialog pd;
StatisticsWebservice ws;
KcmaData appdata;
Context mContext;
private ActionBar actionBar;
String id,typeId;
int count;
DirectoryItemListAdapter adapter;
ListView list;
Commondata wsdata;
ArrayList<Commondata> data;
/**
 * Holds whichever task was started last; a reload overwrites it, so only the newest task is
 * cancelled in onDestroy.
 */
AsyncTask<?, ?, ?> loading;


@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.statistics_item_list);	
	// Defaulting to empty keeps the isEmpty check below from failing when the activity starts
	// without extras.
	typeId = "";
	if (getIntent().getExtras() != null) {
		// With extras present, absent keys read as empty strings; without extras, id stays null
		// and is passed as such to loadItems.
		id = getIntent().getExtras().getString("id","");
		count = getIntent().getExtras().getInt("count");
		typeId = getIntent().getExtras().getString("typeId","");
	}
	// The detail screen opens with request code 1 while the list load below still runs underneath
	// it, and its return triggers a reload in onActivityResult.
	if(!typeId.isEmpty()){
		Intent i = new Intent(StatisticsItemListActivity.this,detailActivity());
		i.putExtra("id", typeId);
		startActivityForResult(i, 1);
	} 

	
	// initialise must come before ActionBar, which reads the first name from appdata and would
	// otherwise hit a null field.
	initialise();
	ActionBar();
	LoadData data = new LoadData();
	loading = data.execute();
}

private void preparelist() {
	data = new ArrayList<Commondata>();
	// The id and title lists are read in parallel, with entry i of each describing one row, so the
	// title list must hold at least as many entries as the id list. An empty id list yields an
	// empty adapter rather than an error.
	for (int i = 0; i < appdata.getId().size(); i++) {
		wsdata = new Commondata();
			wsdata.setNodeid(appdata.getId().get(i).toString());
			wsdata.setName((appdata.getTitle().get(i)).toString());
			data.add(wsdata);
	}
}


private void ActionBar() {
	actionBar = getActionBar();
	actionBar.setTitle(Html
			.fromHtml("<font color='#ffffff'>Statistics Item List </font>"));
	actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>Welcome "
			+ appdata.getFirstName() + " </font>"));
	actionBar.setBackgroundDrawable(new ColorDrawable(Color
			.parseColor("#F78E1E")));
	actionBar.setDisplayHomeAsUpEnabled(true);
}

private void initialise() {
	mContext = this;
	appdata = (KcmaData) getApplication();
	ws = new StatisticsWebservice();
}

/**
 * The detail screen that a tapped item, or the "typeId" extra, opens.
 */
Class<?> detailActivity() {
	return StatisticsDetailActivity.class;
}

/**
 * Fills appdata's id and title lists with the items under id and returns the HTTP status.
 */
int loadItems(String id) throws Exception {
	return ws.statisticsItemListWebservice(this, id);
}

/**
 * Request code 1 is the detail screen opened from onCreate. Any result code reloads the list for
 * this screen's id.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Check which request we're responding to
    if (requestCode == 1) {
		LoadDataNew newdata = new LoadDataNew();
		loading = newdata.execute(id);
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
		pd = new ProgressDialog(StatisticsItemListActivity.this);
		pd.setTitle("Statistics Activity..");
		pd.setMessage("Loading..");
		pd.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			// Only HTTP 200 counts as success; any other status, such as 500, or a thrown
			// exception falls through to null, which onPostExecute turns into an alert.
			if (loadItems(id) == 200) {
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
		// The progress dialog is closed before the alert so the two do not stack; the alert reuses
		// the action bar title as its heading.
		if (!"success".equals(result)) {
			pd.dismiss();
			new AlertDialogManager().showAlertDialog(StatisticsItemListActivity.this, getActionBar().getTitle().toString(), "Internal server error.");
			return;
		}
		// The list data and adapter are rebuilt from scratch on each successful load, so a reload
		// replaces the old rows entirely.
		preparelist();
		list = (ListView)findViewById(R.id.listview_statistics_item);
		adapter = new DirectoryItemListAdapter(
				StatisticsItemListActivity.this, data);
		list.setAdapter(adapter);

		pd.dismiss();
		
		// Capture ListView item click
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// Get the selected item from ListView
				Object o = list.getItemAtPosition(position);
				// The cast requires the adapter to hand back the Commondata entries it was built
				// from.
				Commondata fullObject = (Commondata)o;

				Intent i = new Intent(StatisticsItemListActivity.this,detailActivity());
				i.putExtra("id", fullObject.getNodeid());
				startActivity(i);

			}
		});

	}
}

/**
 * Same flow as LoadData, except the id arrives as a task parameter supplied by onActivityResult.
 */
class LoadDataNew extends AsyncTask<String, Void, String> {
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pd = new ProgressDialog(StatisticsItemListActivity.this);
		pd.setTitle("Statistics..");
		pd.setMessage("Loading..");
		pd.show();
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			String id = params[0];
			if (loadItems(id) == 200) {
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
			new AlertDialogManager().showAlertDialog(StatisticsItemListActivity.this, getActionBar().getTitle().toString(), "Internal server error.");
			return;
		}
		preparelist();
		list = (ListView)findViewById(R.id.listview_statistics_item);
		adapter = new DirectoryItemListAdapter(
				StatisticsItemListActivity.this, data);
		list.setAdapter(adapter);

		pd.dismiss();
		
		// Capture ListView item click
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// Get the selected item from ListView
				Object o = list.getItemAtPosition(position);
				Commondata fullObject = (Commondata)o;

				Intent i = new Intent(StatisticsItemListActivity.this,detailActivity());
				i.putExtra("id", fullObject.getNodeid());
				startActivity(i);

			}
		});

	}
}

}
