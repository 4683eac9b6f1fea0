/*
 * Displays one event per row, showing its name, description, venue and from and to dates from a
 * list of Commondata items. Each getView call inflates a new row and copies in only the fields
 * that are present; absent ones keep whatever text the layout defines. The Context must be an
 * Activity whose Application is KcmaData, because the constructor casts it.
 */
package com.evsarex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsarex.androidkcma.R;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.imageutils.ImageLoader;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter {
	private Context activity;
	private ArrayList<Commondata> data,datanew;
	/**
	 * Static, so all instances share one inflater, and each constructor replaces it.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	KcmaData appdata;

	public EventListAdapter(Context a, ArrayList<Commondata> d) {
		activity = a;
		data = d;
		datanew = d;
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
		return position;
	}

	/**
	 * Every call inflates a new view and ignores convertView, so a skipped field cannot show text
	 * left over from another event.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi;

		
			vi = inflater.inflate(R.layout.row_eventdetail, null);
			TextView Eventname = (TextView) vi.findViewById(R.id.tv_namedetail);
			TextView Eventdesc = (TextView) vi.findViewById(R.id.tv_descriptiondetail);
			TextView Venuedesc = (TextView) vi.findViewById(R.id.tv_venuedetail);
			TextView tv_todatedetail = (TextView) vi.findViewById(R.id.tv_todatedetail);
			TextView tv_fromdatedetail = (TextView) vi.findViewById(R.id.tv_fromdatedetail);
			
		// A field is skipped when its text is empty or the literal "null"; "!isEmpty()==true" is
		// the same test as !isEmpty(). Each getter must return non-null, since toString() is
		// called on it.
		if(!data.get(position).getEvenName().toString().equals("null") && !data.get(position).getEvenName().toString().isEmpty()==true)
		{
			Eventname.setText(data.get(position).getEvenName().toString());
			
		}
		
		if(!data.get(position).getEvenDescription().toString().equals("null") && !data.get(position).getEvenDescription().toString().isEmpty()==true)
		{
			Eventdesc.setText(data.get(position).getEvenDescription());
		}
		if(!data.get(position).getEvenVenue().toString().equals("null") && !data.get(position).getEvenVenue().toString().isEmpty()==true)
		{
			Venuedesc.setText(data.get(position).getEvenVenue().toString());
		}
		// Dates are shown exactly as the strings held in the item, with no parsing or formatting.
		if(!data.get(position).getEventfromDate().toString().equals("null") && !data.get(position).getEventfromDate().toString().isEmpty()==true)
		{
			tv_fromdatedetail.setText(data.get(position).getEventfromDate().toString());
		}
		if(!data.get(position).getEventToDate().toString().equals("null") && !data.get(position).getEventToDate().toString().isEmpty()==true)
		{
			tv_todatedetail.setText(data.get(position).getEventToDate().toString());
		}
			
			
		return vi;
	}

}
