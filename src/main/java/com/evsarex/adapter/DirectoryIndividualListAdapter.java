/*
 * Builds the rows of a directory detail list from one list of Commondata items. The row at
 * position 0 shows an organisation's details, and every later row shows one contact. Each getView
 * call inflates the layout for its row type and fills the text views from that item's getters. It
 * hides the enclosing layout of any field whose value is empty or the text "null". Listeners
 * attached in getView either open a confirm dialog before placing a phone call or open an email
 * chooser for a contact's address. The Context passed in must be an Activity whose Application is
 * KcmaData.
 */
package com.evsarex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evsarex.androidkcma.R;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.imageutils.ImageLoader;

import java.util.ArrayList;

/**
 * Rows index straight into data, so the organisation entry must sit at position 0 and contacts
 * must follow it.
 */
public class DirectoryIndividualListAdapter extends BaseAdapter {
	private Context activity;
	private ArrayList<Commondata> data,datanew;
	/**
	 * Static, so all instances share one inflater, and each constructor call replaces it with one
	 * obtained from its own context.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	/**
	 * Application-wide data object; the organisation row's Call button reads the telephone number
	 * from here at the moment it is pressed.
	 */
	KcmaData appdata;
	public DirectoryIndividualListAdapter(Context a, ArrayList<Commondata> d) {
		activity = a;
		data = d;
		datanew = d;
		// The cast throws ClassCastException unless the context is an Activity whose Application
		// class is KcmaData.
		appdata = (KcmaData) ((Activity) activity).getApplication();
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	

	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// Row ids are just positions, so an id follows the index rather than the item if the list
		// changes.
		return position;
	}

	/**
	 * A fresh view is inflated on every call and convertView is ignored, so a recycled row of the
	 * other layout is never refilled with stale text or hidden fields.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi;
		// the first row holds the organisation details, the others its contacts
		if (position==0) {
			vi = inflater.inflate(R.layout.directory_details, null);
			TextView Organisationame = (TextView) vi.findViewById(R.id.txt_organisationnamedetailstext);
			TextView Telephone = (TextView) vi.findViewById(R.id.txt_Telephonedetailstext);
			TextView Address = (TextView) vi.findViewById(R.id.txt_AddressdetailsText);
			TextView City = (TextView) vi.findViewById(R.id.txt_CitydetailsText);
			TextView State = (TextView) vi.findViewById(R.id.txt_StatedetailsText);
			TextView PostCode = (TextView) vi.findViewById(R.id.txt_PostCodedetailsText);
			
			RelativeLayout rl_Organisationame = (RelativeLayout) vi.findViewById(R.id.rl_organisationname);
			RelativeLayout rl_telephone = (RelativeLayout) vi.findViewById(R.id.rl_Telephone);
			RelativeLayout rl_Address = (RelativeLayout) vi.findViewById(R.id.rl_Address);
			RelativeLayout rl_City = (RelativeLayout) vi.findViewById(R.id.rl_City);
			RelativeLayout rl_State = (RelativeLayout) vi.findViewById(R.id.rl_State);
			RelativeLayout layout = (RelativeLayout) vi.findViewById(R.id.rl_PostCode);

			
			
			// A value counts as absent when its text is empty or the literal string "null". The
			// getter must return non-null, since toString() is called on it. An absent field hides
			// its whole RelativeLayout rather than showing blank text.
			if(!data.get(position).getOrgNamedetail().toString().equals("null") && !data.get(position).getOrgNamedetail().toString().isEmpty())
			{
				Organisationame.setText(data.get(position).getOrgNamedetail().toString());
			}else
			{
				rl_Organisationame.setVisibility(View.GONE);
				
			}
			if(!data.get(position).getTelephonedetail().toString().equals("null") && !data.get(position).getTelephonedetail().toString().isEmpty())
			{
				Telephone.setText(data.get(position).getTelephonedetail());
			}else
			{
				rl_telephone.setVisibility(View.GONE);
			}
			if(!data.get(position).getAddressdetail().toString().equals("null") && !data.get(position).getAddressdetail().toString().isEmpty())
			{
				Address.setText(data.get(position).getAddressdetail().toString());
			}else
			{
				rl_Address.setVisibility(View.GONE);
			}
			if(!data.get(position).getCitydetail().toString().equals("null") && !data.get(position).getCitydetail().toString().isEmpty())
			{
				City.setText(data.get(position).getCitydetail().toString());
			}else
			{
				rl_City.setVisibility(View.GONE);
			}
				
		
			
			if(!data.get(position).getStatedetail().toString().equals("null") && !data.get(position).getStatedetail().toString().isEmpty())
			{
				State.setText(data.get(position).getStatedetail().toString());
			}else
			{
				rl_State.setVisibility(View.GONE);
			}
			
			
			// Unlike the other organisation fields, a missing postcode keeps its row visible and
			// shows "NA".
			if(!data.get(position).getPostcodedetail().toString().equals("null") && !data.get(position).getPostcodedetail().toString().isEmpty())
			{
				PostCode.setText(data.get(position).getPostcodedetail().toString());
			}else
			{
				PostCode.setText("NA");
			}
			
			
			// Tapping the telephone text asks for confirmation before dialling.
			// setCancelable(false) means the dialog closes only through Call or Cancel, not back
			// or an outside touch.
			Telephone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							activity);

					alertDialogBuilder.setTitle("Dial");

					alertDialogBuilder
							.setCancelable(false)
							.setPositiveButton("Call",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// The number comes from the application data when Call
											// is pressed, not from the Telephone text shown in
											// this row.
											String no = appdata.getTelephone()
													.toString();
											// ACTION_CALL places the call directly instead of
											// opening the dialer, which requires the CALL_PHONE
											// permission.
											Intent callIntent = new Intent(
													Intent.ACTION_CALL);
											// The number is simply prefixed, so a stored value
											// 01234567 becomes the URI tel:01234567.
											String p = "tel:" + no;
											callIntent.setData(Uri.parse(p));
											activity.startActivity(callIntent);
											
										}
									})
							.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});

					AlertDialog alertDialog = alertDialogBuilder.create();

					alertDialog.show();
					
				}
			});
			
		} else
		{
			vi = inflater.inflate(R.layout.roworganisationinddetails, null);
			final TextView username = (TextView) vi.findViewById(R.id.txt_ContactNamedetailstextOrg);
			final TextView mobilenumber = (TextView) vi.findViewById(R.id.txt_MobileOrgNumbertext);
			final TextView email = (TextView) vi.findViewById(R.id.txt_EmailTextOrg);
			
			TextView facebook = (TextView) vi.findViewById(R.id.txt_FacebookTextOrg);
			TextView designation = (TextView) vi.findViewById(R.id.txt_DesignationTextOrg);
			TextView skype = (TextView) vi.findViewById(R.id.txt_SkypeIdTextOrg);
			TextView twitter = (TextView) vi.findViewById(R.id.txt_TwitterIdTextOrg);
			RelativeLayout rl_username = (RelativeLayout) vi.findViewById(R.id.rl_ContactNamedetailsOrg);
			RelativeLayout rl_mobilenumber = (RelativeLayout) vi.findViewById(R.id.rl_Mobile_NumberOrg);
			RelativeLayout rl_facebook = (RelativeLayout) vi.findViewById(R.id.rl_FacebookOrg);
			RelativeLayout rl_designation = (RelativeLayout) vi.findViewById(R.id.rl_DesignationOrg);
			RelativeLayout rl_skype = (RelativeLayout) vi.findViewById(R.id.rl_SkypeIdOrg);
			RelativeLayout rl_email = (RelativeLayout) vi.findViewById(R.id.rl_EmailOrg);
			RelativeLayout rl_twitter = (RelativeLayout) vi.findViewById(R.id.rl_TwitterIdOrg);
			
			// Contact fields follow the same rule as the organisation row: empty or "null" text
			// hides that field's layout.
			if(!data.get(position).getContactNameOrg().toString().equals("null") && !data.get(position).getContactNameOrg().toString().isEmpty())
			{
				username.setText(data.get(position).getContactNameOrg().toString());
			}else
			{
				
				rl_username.setVisibility(View.GONE);
			}
			
			if(!data.get(position).getMobileNoOrg().toString().equals("null") && !data.get(position).getMobileNoOrg().toString().isEmpty())
			{
				mobilenumber.setText(data.get(position).getMobileNoOrg().toString());
			}else
			{
				rl_mobilenumber.setVisibility(View.GONE);
			}
			
			
			if(!data.get(position).getEmailAddressOrg().toString().equals("null") && !data.get(position).getEmailAddressOrg().toString().isEmpty())
			{
				email.setText(data.get(position).getEmailAddressOrg().toString());
			}else
			{
				rl_email.setVisibility(View.GONE);
			}
			
			if(!data.get(position).getDesignationOrg().toString().equals("null") && !data.get(position).getDesignationOrg().toString().isEmpty())
			{
				designation.setText(data.get(position).getDesignationOrg().toString());
				
			}else 
			{
				rl_designation.setVisibility(View.GONE);
			}
			if(!data.get(position).getFacebookLinkOrg().toString().equals("null") && !data.get(position).getFacebookLinkOrg().toString().isEmpty())
			{
				facebook.setText(data.get(position).getFacebookLinkOrg().toString());
				
			}else 
			{
				rl_facebook.setVisibility(View.GONE);
			}
			
			if(!data.get(position).getTwitterIdOrg().toString().equals("null") && !data.get(position).getTwitterIdOrg().toString().isEmpty())
			{
				twitter.setText(data.get(position).getTwitterIdOrg().toString());
				
			}else{
				rl_twitter.setVisibility(View.GONE);
				
			}
			
			if(!data.get(position).getSkypeIdOrg().toString().equals("null") && !data.get(position).getSkypeIdOrg().toString().isEmpty())
			{
				skype.setText(data.get(position).getSkypeIdOrg().toString());
				
			}else{
				rl_skype.setVisibility(View.GONE);
				
			}
			
			// position is final, so the dialog's Call handler reads this row's mobile number from
			// data when Call is pressed. If data has changed by then, it reads whatever item now
			// sits at that index.
			mobilenumber.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							activity);

					alertDialogBuilder.setTitle("Dial");

					alertDialogBuilder
							.setCancelable(false)
							.setPositiveButton("Call",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											String no = data.get(position)
													.getMobileNoOrg()
													.toString();
											Intent callIntent = new Intent(
													Intent.ACTION_CALL);
											String p = "tel:" + no;
											callIntent.setData(Uri.parse(p));
											activity.startActivity(callIntent);
											
										}
									})
							.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});

					AlertDialog alertDialog = alertDialogBuilder.create();

					alertDialog.show();

				}
				
			});
			
			email.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Log.i("Send email", "");

					// EXTRA_EMAIL expects a String array, so the single recipient is wrapped in a
					// one-element array; CC holds one empty string.
					String[] TO = { data.get(position)
							.getEmailAddressOrg()
							.toString() };
					String[] CC = { "" };
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setData(Uri.parse("mailto:"));
					emailIntent.setType("text/plain");

					emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
					emailIntent.putExtra(Intent.EXTRA_CC, CC);

					emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Enter subject");
					emailIntent.putExtra(Intent.EXTRA_TEXT, "Enter message ");

					// The chooser lets the user pick a sending app. If starting it throws
					// ActivityNotFoundException, a short toast is shown and nothing else happens.
					try {
						activity
								.startActivity(Intent.createChooser(emailIntent,
										"Send mail..."));
						Log.i("Finished sending email...", "");
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(
								activity,
								"There is no email client installed.",
								Toast.LENGTH_SHORT).show();
					}
					
				}
				
			});
			
		}
		

		return vi;
	}

}
