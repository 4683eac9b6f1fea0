/*
 * Shows a news list fetched in the background and opens NewsDetailsActivity for a tapped item.
 * onCreate can also jump straight to one item's details when the intent carries a typeId, and the
 * list still loads behind it. LoadUser calls NewsListWebservice; on success, preparelist builds
 * Commondata rows from the parallel lists in KcmaData, and these feed NewsListAdapter. The action
 * bar greets the user by the first name stored in KcmaData.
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

import com.evsarex.adapter.NewsListAdapter;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.NewsListWebservice;

import java.util.ArrayList;

public class NewsActivity extends Activity
{
	NewsListAdapter adapter;
	ListView list;
	ProgressDialog pd;
	NewsListWebservice ws;
	KcmaData data;
	ArrayList<Commondata> newsdata;
	Commondata wsdata;
	int response;
	String status,type,typeId;
	private ActionBar actionBar;
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_list);
		type="";
		typeId="";
		initialiase();
		
		if(getIntent().getExtras() != null)
		{
			typeId = getIntent().getExtras().getString("typeId", "");
			System.out.println("blogtabtypeId"+typeId);
		}
		// A non-empty typeId opens that item's details at once, before the list has loaded.
		if(!typeId.isEmpty())
		{
			Intent i = new Intent(NewsActivity.this,NewsDetailsActivity.class);
			i.putExtra("id", typeId);
			startActivityForResult(i, 1);
		}
		LoadUser load = new LoadUser();
		load.execute();
		// Must be assigned before ActionBar(), which reads the first name from it.
		data = (KcmaData) getApplication();
		
		ActionBar();
		
	}
	private void initialiase() 
	{
		ws = new NewsListWebservice();
		list = (ListView) findViewById(R.id.listView1);
	}
	class LoadUser extends AsyncTask<Void, Void, String> 
	{
		@Override
		protected void onPreExecute() 
		{
			pd = new ProgressDialog(NewsActivity.this);
			pd.setTitle("News List ...");
			pd.setMessage("Loading...");
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}


		@Override
		protected String doInBackground(Void... params) 
		{
			try 
			{
				// If this throws, status keeps its previous value. On a first load that is null,
				// which onPostExecute treats as failure.
				response = ws.connectWebService(NewsActivity.this);
				if (response == 200)
				{
					status = "success";
				}
				else 
				{
					status = "failure";
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			return status;
		}
			
		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			// Any result other than "success", including null, dismisses the spinner, shows an
			// alert and builds no list.
			if (!"success".equals(result))
			{
				pd.dismiss();
				new AlertDialogManager().showAlertDialog(NewsActivity.this, "News", "Internal server error.");
				return;
			}
			// Builds the rows from what the load just stored in KcmaData.
			preparelist();
			adapter = new NewsListAdapter(NewsActivity.this, newsdata);
			list.setAdapter(adapter);
			pd.dismiss();
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Object o = list.getItemAtPosition(position);
					Commondata fullObject = (Commondata) o;
					Intent intent = new Intent(NewsActivity.this,NewsDetailsActivity.class);
					intent.putExtra("id", fullObject.getId());
					startActivity(intent);
				}
				
			});
		}
	}
	/**
	 * Starts a new list on each call. The row count comes from the title list, and the same index
	 * is read from the id, date, description and link lists.
	 */
	private ArrayList<Commondata> preparelist() 
	{
		newsdata = new ArrayList<Commondata>();
		data = (KcmaData) getApplication();
		for(int i=0;i<data.getTitle().size();i++)
		{
			wsdata = new Commondata();
			wsdata.setId(data.getId().get(i).toString());
			wsdata.setDate(data.getDate().get(i).toString());
			wsdata.setDescription(data.getDescription().get(i).toString());
			wsdata.setLink(data.getLink().get(i).toString());
			wsdata.setTitle(data.getTitle().get(i).toString());
			
			newsdata.add(wsdata);			
		}
		return newsdata;
		
	}
	private void ActionBar()
	{
		actionBar = getActionBar();
		// The HTML font tags give white title and subtitle text on the blue bar.
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + "News" + "</font>"));
		actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>" + "Welcome "+ data.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#5070B1")));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	@Override
	protected void onDestroy()
	{
		// Closes a spinner still showing, for example if the activity is destroyed while loading.
		if (pd != null && pd.isShowing())
		{
			pd.dismiss();
		}
		super.onDestroy();
	}
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result;
		switch(item.getItemId())
		{
		// The action bar's home button acts like Back.
		case android.R.id.home:
		    onBackPressed();
		    result = true;
		break;
		default:
		    result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
