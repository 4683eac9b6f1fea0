/*
 * Shows one directory entry. onCreate reads the "id" extra and starts LoadUser, whose background
 * step calls DirectoryWebservice.connectDirectorydetail with that id and this activity, and maps a
 * response of 200 to "success". On success, preparelist reads the organisation fields and the
 * per-contact lists from the KcmaData application object into newdata. The organisation is at
 * index 0 and each contact follows it, and DirectoryIndividualListAdapter binds the rows to the
 * list. Tapping a contact row passes that contact's fields as extras to
 * IndividualDirectroyOrgActivity.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsarex.adapter.DirectoryIndividualListAdapter;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.imageutils.ImageLoader;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.DirectoryWebservice;

import java.util.ArrayList;

public class DirectoryDetailActivity extends Activity {
	KcmaData DirectoryApplication;

	TextView Telephone, Organisationame, Address, City, State, PostCode,
	 Link;
	String id ,img_int;
	Context mcontext;
	public ImageLoader imageLoader;
	ProgressDialog pd;
	String status;
	int response;
	KcmaData data;
	DirectoryWebservice ws;
	Button submit;
	ArrayList<Commondata> newdata;
	ListView list;
	DirectoryIndividualListAdapter adapter;
	Commondata wsdata;
	private ActionBar actionBar;
	RelativeLayout rl_Organisationame, rl_Address, rl_City, rl_State,
			rl_PostCode,  rl_telephone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.directory_detail);
		mcontext = this;
		Intent intent = getIntent();
		// initialise casts mcontext to Activity, so it must run after mcontext is set above. It
		// also assigns data, which ActionBar() reads for the subtitle.
		initialise();
		data = (KcmaData) getApplication();
		id = intent.getStringExtra("id");
		System.out.println("id" + id);
		// Must follow the assignment of data, since the subtitle calls data.getFirstName().
		ActionBar();
		LoadUser load = new LoadUser();
		load.execute();
	}

	private void ActionBar() {
		actionBar = getActionBar();
		actionBar.setTitle(Html
				.fromHtml("<font color='#ffffff'>Directory Detail</font>"));
		actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>Welcome "
				+ data.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#7E8315")));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	private void initialise() {
		data =(KcmaData) ((Activity) mcontext).getApplication();
		ws = new DirectoryWebservice();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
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

	/**
	 * preparelist reads KcmaData only after the web call has returned, so it sees whatever
	 * KcmaData holds at that point. For example, three contact ids give four rows, with the
	 * contacts at positions 1 to 3.
	 */
	private void preparelist() {
		// Every value is passed through toString(), so a null organisation field throws a
		// NullPointerException here.
		wsdata = new Commondata();
		System.out.println("organame"+data.getOrganizationName().toString());
		wsdata.setOrgNamedetail(data.getOrganizationName().toString());
		wsdata.setTelephonedetail(data.getTelephone().toString());
		wsdata.setAddressdetail(data.getAddress().toString());
		wsdata.setCitydetail(data.getCity().toString());
		wsdata.setStatedetail(data.getState().toString());
		wsdata.setPostcodedetail(data.getPostcode().toString());

		newdata = new ArrayList<Commondata>();
		newdata.add(wsdata);

		// The loop length comes from getContactIndIdOrg alone, and the other seven lists are read
		// at the same index. Each of those lists must therefore be at least as long, or the get(i)
		// call fails.
		for (int i = 0; i < data.getContactIndIdOrg().size(); i++) {
			wsdata = new Commondata();
			wsdata.setId(data.getContactIndIdOrg().get(i).toString());
			wsdata.setContactNameOrg(data.getContactNameDetailOrg().get(i)
					.toString());
			wsdata.setMobileNoOrg(data.getMobileNoDetailOrg().get(i)
					.toString());
			wsdata.setEmailAddressOrg(data.getEmailAddressDetailOrg().get(i)
					.toString());
			wsdata.setDesignationOrg(data.getDesignationDetailOrg().get(i)
					.toString());
			wsdata.setFacebookLinkOrg(data.getFacebookLinkDetailOrg().get(i)
					.toString());
			wsdata.setTwitterIdOrg(data.getTwitterIdDetailOrg().get(i)
					.toString());
			wsdata.setSkypeIdOrg(data.getSkypeIdDetailOrg().get(i).toString());
			newdata.add(wsdata);
		}

	}

	class LoadUser extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {

			pd = new ProgressDialog(DirectoryDetailActivity.this);
			pd.setTitle("DirectoryDetails ...");
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();

		}

		@Override
		protected String doInBackground(Void... arg0) {

			try {

				// The result is kept in the response field and compared against 200. Any other
				// code, including other 2xx codes, counts as failure.
				response = ws.connectDirectorydetail(id,
						DirectoryDetailActivity.this);
				if (response == 200) {
					status = "success";
				} else {
					status = "failure";
				}
			} catch (Exception e) {
				// An exception leaves status unchanged. On the first run that value is null, so
				// onPostExecute shows the error alert.
				e.printStackTrace();
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Only on success are the rows built, from what KcmaData holds at this point.
			if (!"success".equals(result)) {
				new AlertDialogManager().showAlertDialog(DirectoryDetailActivity.this, "Directory Detail", "Internal server error.");
				return;
			}
			preparelist();
			list = (ListView) findViewById(R.id.dir_listdetaail);
			adapter = new DirectoryIndividualListAdapter(
					DirectoryDetailActivity.this, newdata);
			list.setAdapter(adapter);
			// Row 0 is the organisation; a contact row opens that contact.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (position > 0) {
						// Because the adapter was built from newdata, the list position indexes
						// newdata directly.
						Commondata contact = newdata.get(position);
						Intent i = new Intent(DirectoryDetailActivity.this,
								IndividualDirectroyOrgActivity.class);
						// The keys used here are the ones the opened activity must read its extras
						// under.
						i.putExtra("ContactName", contact.getContactNameOrg());
						i.putExtra("MobileNo", contact.getMobileNoOrg());
						i.putExtra("EmailAddress", contact.getEmailAddressOrg());
						i.putExtra("Designation", contact.getDesignationOrg());
						i.putExtra("FacebookLink", contact.getFacebookLinkOrg());
						i.putExtra("TwitterId", contact.getTwitterIdOrg());
						i.putExtra("SkypeId", contact.getSkypeIdOrg());
						startActivity(i);
					}
				}
			});
		}
	}

}
