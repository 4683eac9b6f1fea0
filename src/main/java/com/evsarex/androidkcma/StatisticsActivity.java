/*
 * Shows a list of statistics nodes returned by a web service and opens the item list for whichever
 * node is tapped. onCreate reads an optional "typeId" extra. When that extra is non-empty, it
 * opens StatisticsItemListActivity at once with request code 1, and still loads this list
 * underneath. LoadData shows a progress dialog and calls StatisticsWebservice off the main thread.
 * On status 200 it builds Commondata rows from parallel lists held by the KcmaData application
 * object, binds them to StatisticsAdapter and wires row clicks. The task is kept in a field so
 * onDestroy can cancel it.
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

import com.evsarex.adapter.StatisticsAdapter;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.StatisticsWebservice;

import java.util.ArrayList;

public class StatisticsActivity extends Activity {
	
	
	private ActionBar actionBar;
	KcmaData appdata;
	ProgressDialog pd;
	StatisticsWebservice ws;
	ArrayList<Commondata> data;
	Commondata wsdata;
	ListView list;
	StatisticsAdapter adapter;
	/**
	 * Both start as "" in onCreate, so an empty typeId means no forwarding to the item list.
	 */
	String typeId,type;
	AsyncTask<?, ?, ?> loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistics);
		// Set before the extras are read, so the isEmpty check below works when the intent carries
		// no extras.
		type="";
		typeId="";
		initialise();
		if(getIntent().getExtras()!=null)
		 {
			// A missing key gives the default "" and skips the forward.
			typeId =getIntent().getExtras().getString("typeId","");
			System.out.println("blogtabtypeId"+typeId);
		}
		if(!typeId.isEmpty())
		{
			Intent i = new Intent(StatisticsActivity.this, StatisticsItemListActivity.class);
			i.putExtra("typeId", typeId);
			startActivityForResult(i,1);
		}
		// Must follow initialise, because the subtitle reads the first name from appdata.
		ActionBar();
		LoadData data=new LoadData();
		loading = data.execute();
	}
	
	private void initialise() 
	{
		appdata = (KcmaData)getApplication();
		ws= new StatisticsWebservice();
	
	}

	private void ActionBar() {

		
		actionBar = getActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Statistics"+ " </font>"));
		actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>Welcome " + appdata.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#F78E1E")));
		
		actionBar.setDisplayHomeAsUpEnabled(true);

		
	}
	/**
	 * Walks index i over the node id list and reads the same index from the level, name and
	 * child-exists lists, so those lists must be at least as long as the node id list. For
	 * example, three node ids give three rows.
	 */
	public void preparelist()
	{
		// A fresh list on each call replaces any earlier rows instead of appending to them.
		data=new ArrayList<Commondata>();
		for(int i=0; i<appdata.getNodeId().size();i++){
			wsdata=new Commondata();
			wsdata.setLevel(appdata.getLevel().get(i).toString());
			wsdata.setNodeid(appdata.getNodeId().get(i).toString());
			wsdata.setName(appdata.getName().get(i).toString());
			wsdata.setChildExists(appdata.getChildExists().get(i).toString());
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
		boolean val=true;
		switch (item.getItemId()) {  
        case android.R.id.home:  
            onBackPressed();
            break;
        default:  
           val= super.onOptionsItemSelected(item);  
        }
		return val;  
    }
	class LoadData extends AsyncTask<Void, Void, String>
	{
		@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pd = new ProgressDialog(StatisticsActivity.this);
				pd.setTitle("Statistics..");
				pd.setMessage("Loading..");
		        pd.show();
		        
			}
		@Override
			protected String doInBackground(Void... params) {
			try
			{
				// Only status 200 counts as success; any other status, or a thrown exception,
				// makes the task return null.
				if (ws.connectWebService(StatisticsActivity.this) == 200) {
					return "success";
				}
			             
			}

				catch (Exception e)
				{
					e.printStackTrace();
				}
				return null;
			}
		@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// A null result shows the error alert and leaves the list unbound.
				if (!"success".equals(result)) {
					pd.dismiss();
					new AlertDialogManager().showAlertDialog(StatisticsActivity.this, "Statistics", "Internal server error.");
					return;
				}
				// Runs on the main thread after the service call has filled appdata's lists.
				preparelist();
				list = (ListView) findViewById(R.id.listview_statisitcs);
				adapter = new StatisticsAdapter(StatisticsActivity.this,data);
				list.setAdapter(adapter);
				pd.dismiss();
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
					{
						
							Object o = list.getItemAtPosition(position);
							// The adapter's item at the tapped position is the Commondata row
							// built in preparelist.
							Commondata fullObject = (Commondata)o;
								Intent i = new Intent(StatisticsActivity.this, StatisticsItemListActivity.class);
								 // Sends the node id under the key "id", not "typeId", which is
								 // the key onCreate reads.
								 i.putExtra("id", fullObject.getNodeid());
						        startActivity(i);
						        
					}
				});
				
				
		}
	}
	
}
