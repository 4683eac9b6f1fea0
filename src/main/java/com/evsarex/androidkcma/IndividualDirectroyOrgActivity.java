/*
 * Shows one contact's details, all taken from string extras of the launching intent, with no
 * network call. onCreate sets the layout, stores the context and binds the text views in
 * initialise. It then copies the ContactName, MobileNo, EmailAddress, Designation, FacebookLink,
 * TwitterId and SkypeId extras into those views, and the button closes the screen.
 */
package com.evsarex.androidkcma;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evsarex.applicationdata.KcmaData;
import com.evsarex.imageutils.ImageLoader;
import com.evsarex.webservice.DirectoryWebservice;

public class IndividualDirectroyOrgActivity extends Activity {
	TextView ContactName, Designation, MobileNumber, Email,
			Facebook, TwitterId, SkypeId;
	int response = 0;
	public ImageLoader imageLoader;

	Context mcontext;
	String img_int, status, contactname, mobilenumber, emailAddress,
			designation, facebookLink, twitterid, skypeid;
	KcmaData data;
	DirectoryWebservice ws;
	private ActionBar actionBar;

	ProgressDialog pd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.directory_orgind_details);
		// mcontext must be set before initialise, which casts it to Activity to reach the
		// application object; called earlier, the cast would see null.
		mcontext = this;

		Intent intent = getIntent();

		// Runs after setContentView so that findViewById can locate the detail views in
		// directory_orgind_details.
		initialise();

		// Any extra the caller did not send comes back from getStringExtra as null.
		contactname = intent.getStringExtra("ContactName");
		mobilenumber = intent.getStringExtra("MobileNo");
		emailAddress = intent.getStringExtra("EmailAddress");
		designation = intent.getStringExtra("Designation");
		facebookLink = intent.getStringExtra("FacebookLink");
		twitterid = intent.getStringExtra("TwitterId");
		skypeid = intent.getStringExtra("SkypeId");
		// Logs each value to standard output, which Android routes to the system log.
		System.out.println("contactname" + contactname);
		System.out.println("mobilenumber" + mobilenumber);
		System.out.println("emailAddress" + emailAddress);
		System.out.println("designation" + designation);
		System.out.println("facebookLink" + facebookLink);
		System.out.println("twitterid" + twitterid);
		System.out.println("skypeid" + skypeid);

		ContactName.setText(contactname);
		MobileNumber.setText(mobilenumber);
		Designation.setText(designation);
		Email.setText(emailAddress);
		Facebook.setText(facebookLink);
		TwitterId.setText(twitterid);
		SkypeId.setText(skypeid);

		// Despite its id, this button only finishes the activity, returning to the previous screen
		// without saving anything.
		Button submit = (Button) findViewById(R.id.dialog_btn_edit);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}

		});

	}

	private void initialise() {
		ContactName = (TextView) findViewById(R.id.txt_ContactNamedetailstext);
		Designation = (TextView) findViewById(R.id.txt_DesignationText);
		MobileNumber = (TextView) findViewById(R.id.txt_MobileNumbertext);
		Email = (TextView) findViewById(R.id.txt_EmailText);
		Facebook = (TextView) findViewById(R.id.txt_FacebookText);
		SkypeId = (TextView) findViewById(R.id.txt_SkypeIdText);
		TwitterId = (TextView) findViewById(R.id.txt_TwitterIdText);

		// This is the same object as getApplication() on this activity, and the cast fails unless
		// it is a KcmaData.
		data = (KcmaData) ((Activity) mcontext).getApplication();
		ws = new DirectoryWebservice();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		// Up in the action bar behaves exactly like the back key.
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

}
