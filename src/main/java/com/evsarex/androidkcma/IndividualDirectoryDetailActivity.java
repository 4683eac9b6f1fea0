/*
 * Loads one contact in the background with DirectoryWebservice, then copies the fields the call
 * stored in KcmaData into thirteen text views. onCreate binds the views and data first, reads the
 * "id" extra, builds the action bar and starts a single load. The task shows a spinner that can't
 * be cancelled, records the status code in response, and fills the views only when that code is
 * 200.
 */
package com.evsarex.androidkcma;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import com.evsarex.applicationdata.KcmaData;
import com.evsarex.webservice.DirectoryWebservice;

/**
 * Shows one individual contact, the "id" extra, with their organisation's address, as
 * connectIndivualDirectorydetail leaves them in KcmaData.
 */
public class IndividualDirectoryDetailActivity extends Activity {
	KcmaData data;
	DirectoryWebservice ws;
	ProgressDialog pd;
	String id, status;
	int response;
	private ActionBar actionBar;
	TextView ContactName, Designation, MobileNumber, Email, Facebook, SkypeId,
			TwitterId, Organisation, Telephone, Address, City, State, PostCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.individual_directory_details);
		// initialise must run before ActionBar, because ActionBar reads data for the greeting.
		initialise();
		id = getIntent().getStringExtra("id");
		ActionBar();
		LoadUser load = new LoadUser();
		load.execute();
	}

	private void initialise() {
		data = (KcmaData) getApplication();
		ws = new DirectoryWebservice();
		ContactName = (TextView) findViewById(R.id.txt_ind_contactname);
		Designation = (TextView) findViewById(R.id.txt_ind_designation);
		MobileNumber = (TextView) findViewById(R.id.txt_ind_mobile);
		Email = (TextView) findViewById(R.id.txt_ind_email);
		Facebook = (TextView) findViewById(R.id.txt_ind_facebook);
		SkypeId = (TextView) findViewById(R.id.txt_ind_skype);
		TwitterId = (TextView) findViewById(R.id.txt_ind_twitter);
		Organisation = (TextView) findViewById(R.id.txt_ind_organisation);
		Telephone = (TextView) findViewById(R.id.txt_ind_telephone);
		Address = (TextView) findViewById(R.id.txt_ind_address);
		City = (TextView) findViewById(R.id.txt_ind_city);
		State = (TextView) findViewById(R.id.txt_ind_state);
		PostCode = (TextView) findViewById(R.id.txt_ind_postcode);
	}

	private void ActionBar() {
		actionBar = getActionBar();
		actionBar.setTitle(Html
				.fromHtml("<font color='#ffffff'>Directory Detail</font>"));
		actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>Welcome "
				+ data.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#9ca22e")));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	class LoadUser extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(IndividualDirectoryDetailActivity.this);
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
				// Only the status code comes back; the contact and organisation fields arrive in
				// data as a side effect of this call.
				response = ws.connectIndivualDirectorydetail(id,
						IndividualDirectoryDetailActivity.this);
				if (response == 200) {
					status = "success";
				} else {
					status = "failure";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If the call throws, status stays null and response stays 0. onPostExecute ignores
			// result and checks response, so the views stay empty.
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Other codes leave the fields empty rather than show the previous contact
			if (response == 200) {
				// These are read on the UI thread after doInBackground. AsyncTask makes the
				// background writes to data visible here.
				ContactName.setText(data.getContactName());
				Designation.setText(data.getIndividualDesignation());
				MobileNumber.setText(data.getMobileNumber());
				Email.setText(data.getIndividualEmail());
				Facebook.setText(data.getFacebook());
				SkypeId.setText(data.getSkypeId());
				TwitterId.setText(data.getTwitterId());
				Organisation.setText(data.getOrganizationNameText());
				Telephone.setText(data.getTelephoneText());
				Address.setText(data.getAddressText());
				City.setText(data.getCityText());
				State.setText(data.getStateText());
				PostCode.setText(data.getPostcodeText());
			}
		}
	}
}
