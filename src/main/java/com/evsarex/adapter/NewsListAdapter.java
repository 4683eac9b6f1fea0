/*
 * Shows news items as rows of date, description and title, reusing convertView when the list
 * offers one. A field holding the literal string "null" is shown as "NA". Every field is set on
 * every call, so a recycled row never keeps an earlier item's text. The constructor also builds an
 * ImageLoader from the application context and exposes it as a public field.
 */
package com.evsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsarex.androidkcma.R;
import com.evsarex.data.Commondata;
import com.evsarex.imageutils.ImageLoader;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter {
	private Context activity;
	private ArrayList<Commondata> data;
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;

	public NewsListAdapter(Context a, ArrayList<Commondata> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		imageLoader = new ImageLoader(activity.getApplicationContext());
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

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		if (convertView == null)
			vi = inflater.inflate(R.layout.row_listview_item, null);

		TextView date = (TextView) vi.findViewById(R.id.date);
		// The description is written into the view whose id is reporter.
		TextView description = (TextView) vi.findViewById(R.id.reporter);
		TextView title = (TextView) vi.findViewById(R.id.title);

		// Only the string "null" becomes "NA"; an empty string is shown as empty, and a getter
		// returning null would throw on toString().
		if(data.get(position).getDate().toString().equals("null"))
		{
			date.setText("NA");
		}else
		{
			date.setText(data.get(position).getDate().toString());
		}
		if(data.get(position).getDescription().toString().equals("null"))
		{
			description.setText("NA");
		}else
		{
			description.setText(data.get(position).getDescription().toString());
		}
		if(data.get(position).getTitle().toString().equals("null"))
		{
			title.setText("NA");
		}else
		{
			title.setText(data.get(position).getTitle().toString());
		}
		
		
		

		

		return vi;
	}

	
}
