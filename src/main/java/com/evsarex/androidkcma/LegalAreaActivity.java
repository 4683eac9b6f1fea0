/*
 * Lists the top level of a legal-area tree of laws, acts and rules, fetched through
 * LegalAreaWebservice. onCreate sets up appdata and a coloured action bar. If the intent carries a
 * non-empty typeId, it first opens LegalAreaItemListActivity with that typeId, and LoadData still
 * runs afterwards. On a 200 answer, preparelist turns appdata's parallel level, node id, name and
 * child-exists lists into Commondata rows. Tapping a row opens LegalAreaItemListActivity with that
 * row's node id.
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

import com.evsarex.adapter.LegalAreaAdapter;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.LegalAreaWebservice;

import java.util.ArrayList;

public class LegalAreaActivity extends Activity {
	KcmaData appdata;
	Context mContext;
	ListView list;
	ArrayList<Commondata> data;
	private ActionBar actionBar;
	Commondata wsdata;
	LegalAreaAdapter adapter;
	LegalAreaWebservice ws;
	ProgressDialog pd;
	String type, typeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.legal_area);

		// Starting from "" keeps typeId.isEmpty() below from throwing when the intent has no
		// extras.
		type = "";
		typeId = "";
		// initialise has to come before ActionBar, which reads the first name from appdata.
		initialise();
		ActionBar();

		if (getIntent().getExtras() != null) {
			typeId = getIntent().getExtras().getString("typeId", "");
			System.out.println("blogtabtypeId" + typeId);
		}
		// For example, no extras or a typeId of "" skips this jump. Any other value opens the item
		// list straight away with request code 1.
		if (!typeId.isEmpty()) {
			Intent i = new Intent(LegalAreaActivity.this,
					LegalAreaItemListActivity.class);
			i.putExtra("typeId", typeId);
			startActivityForResult(i, 1);
		}

		// The load still runs after the jump above, so this screen's list is filled while the item
		// list is in front.
		LoadData datanew = new LoadData();
		datanew.execute();

	}

	public void preparelist() {
		data = new ArrayList<Commondata>();
		// All four lists are indexed up to the node id list's size, so each must hold at least
		// that many entries.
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
		ws = new LegalAreaWebservice();

	}

	private void ActionBar() {
		actionBar = getActionBar();
		// Html.fromHtml renders the font tag, so the title and subtitle show in white on the
		// coloured bar.
		actionBar.setTitle(Html
				.fromHtml("<font color='#ffffff'>Laws,Acts and Rules</font>"));
		actionBar.setSubtitle(Html
				.fromHtml("<font color='#ffffff'>Welcome "
						+ appdata.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#DA780F")));
		actionBar.setDisplayHomeAsUpEnabled(true);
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

			pd = new ProgressDialog(LegalAreaActivity.this);
			pd.setTitle("Laws,Acts and Rules..");
			pd.setMessage("Loading..");
			pd.show();

		}

		@Override
		protected String doInBackground(Void... arg0) {
			try {
				if (ws.connectWebService(LegalAreaActivity.this) == 200) {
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
			// A non-200 status or a thrown exception arrives here as null. The dialog is dismissed
			// before the alert so the two are never shown together.
			if (!"success".equals(result)) {
				pd.dismiss();
				new AlertDialogManager().showAlertDialog(LegalAreaActivity.this, "Laws,Acts and Rules", "Internal server error.");
				return;
			}
			preparelist();

			list = (ListView) findViewById(R.id.listview_legal_area);
			adapter = new LegalAreaAdapter(LegalAreaActivity.this, data);
			list.setAdapter(adapter);
			pd.dismiss();

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Object o = list.getItemAtPosition(position);
					Commondata fullObject = (Commondata) o;
					Intent i = new Intent(LegalAreaActivity.this,
							LegalAreaItemListActivity.class);
					// The item list receives the node id under "id", whereas the direct jump from
					// onCreate sends "typeId".
					i.putExtra("id", fullObject.getNodeid());
					startActivity(i);
				}

			});

		}

	}

}
