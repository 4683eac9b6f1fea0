/*
 * Lists the organisations of one directory entry, given by the "id" extra, and filters them as the
 * user types. onCreate reads the extra, sets up the web service and the shared KcmaData object,
 * and starts LoadData. LoadData calls the web service off the main thread. On success it turns
 * KcmaData's parallel id, title and place lists into NewData rows, shows them in a ListView and
 * wires the search box and item clicks.
 */
package com.evsarex.androidkcma;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.evsarex.adapter.OrganisationaltemListAdapter;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.data.NewData;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.DirectoryWebservice;

import java.util.ArrayList;

public class OrganisationDirectroyActivity extends Activity {
	Context mContext;
	ProgressDialog pd;
	NewData newdata;
	KcmaData appdata;
	DirectoryWebservice ws;
	Commondata wsdata;
	ListView list;
	EditText et_search;
	OrganisationaltemListAdapter adapter;
	ArrayList<NewData> data;
	String id;
	private LoadData mProgressbarAsync;
	AlertDialogManager alert;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.organisation_item_list);
		if (getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			// Stays null when the intent carries no extras, and is "" when extras exist without an
			// "id" key; either value goes to the web service as is.
			id = bundle.getString("id", "");
		}

		initialise();
		LoadData loaddata = new LoadData();
		loaddata.execute();

	}

	/**
	 * Must run only after adapter is set, since the watcher uses it on every text change; LoadData
	 * calls this right after creating the adapter, and the whole current text is passed to the
	 * filter each time.
	 */
	private void search() {

		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				adapter.notifyDataSetChanged();

				String text = et_search.getText().toString();
				adapter.getFilterOrganisation().filter(text.toString());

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
	 * Walks the lists by the size of getId, so getTitle and getPlace must hold at least as many
	 * items in the same order; item i of each list makes row i. The id is stored as both id and
	 * org_id.
	 */
	private void preparelist() {
		data = new ArrayList<NewData>();

		for (int i = 0; i < appdata.getId().size(); i++) {
			newdata = new NewData();
			newdata.setId(appdata.getId().get(i).toString());
			newdata.setOrg_id(appdata.getId().get(i).toString());
			newdata.setTitle(appdata.getTitle().get(i).toString());
			newdata.setPlace(appdata.getPlace().get(i).toString());

			data.add(newdata);
		}
	}

	private void initialise() {
		mContext = this;
		appdata = (KcmaData) getApplication();
		ws = new DirectoryWebservice();
		alert = new AlertDialogManager();
		et_search = (EditText) findViewById(R.id.et_search);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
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

	/**
	 * The result is "success" only for code 200; any other code or a thrown exception gives null,
	 * which onPostExecute reports as a server error.
	 */
	class LoadData extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(OrganisationDirectroyActivity.this);
			pd.setTitle("Please Wait..");
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {

			try {

				if (ws.connectorganisationitemWebService(id,
						OrganisationDirectroyActivity.this) == 200) {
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
				alert.showAlertDialog(mContext, "Directory", "Internal server error.");
				return;
			}
			// The list is built from KcmaData after the call; the task result only says it
			// succeeded.
			preparelist();

			// An empty result sends the user to DirectoryActivity with a toast instead of showing
			// an empty list.
			if (data.size() > 0) {

				list = (ListView) findViewById(R.id.order_list_organisation);
				adapter = new OrganisationaltemListAdapter(
						OrganisationDirectroyActivity.this, data);
				list.setAdapter(adapter);
				search();
				pd.dismiss();
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// The row is read back through the list's adapter, and its id is passed to
						// DirectoryDetailActivity as the "id" extra.
						Object o = list.getItemAtPosition(position);
						NewData fullObject = (NewData) o;

						Intent i = new Intent(
								OrganisationDirectroyActivity.this,
								DirectoryDetailActivity.class);
						i.putExtra("id", fullObject.getId());
						startActivity(i);

					}
				});
			} else {
				Toast.makeText(getApplicationContext(),
						"No Contacts to Show!!! =)", Toast.LENGTH_LONG).show();
				Intent i = new Intent(OrganisationDirectroyActivity.this,
						DirectoryActivity.class);
				startActivity(i);
				pd.dismiss();
			}

		}
	}

}
