/*
 * Shows directory entries by name and filters them by a case-insensitive substring match on that
 * name. data is what the list displays, while datanew holds the full list; both start as the same
 * list passed to the constructor. A Filter from getFilter computes matches from datanew and
 * publishes them into data. After that, getCount, getItem and getView reflect the last published
 * result.
 */
package com.evsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.evsarex.androidkcma.R;
import com.evsarex.data.Commondata;

import java.util.ArrayList;

public class DirectoryItemListAdapter extends BaseAdapter {
	private Context activity;
	private ArrayList<Commondata> data,datanew;
	private static LayoutInflater inflater = null;

	public DirectoryItemListAdapter(Context a, ArrayList<Commondata> d) {
		activity = a;
		data = d;
		datanew = d;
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
	 * Reuses convertView when given; only the name text is set on each row.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		if (convertView == null)
			vi = inflater.inflate(R.layout.row_directory_item_list, null);

		TextView text = (TextView) vi.findViewById(R.id.tv_directory_item);
		System.out.println("datadirectroy"+data.get(position).getName().toString());
		
			text.setText(data.get(position).getName().toString());

	

		return vi;
	}

	public Filter getFilter() {
        // A new Filter is built on each call; it keeps no state of its own and reads and writes
        // the adapter's fields.
        Filter filter = new Filter() {
             
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                 
            	// data is replaced rather than edited, so datanew stays whole and a later empty
            	// constraint restores every entry.
            	data = (ArrayList<Commondata>) results.values;
                notifyDataSetChanged();
            }
 
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                 
                FilterResults results = new FilterResults();
                System.out.println(constraint+" Filter Results");
                ArrayList<Commondata> FilteredArrList = new ArrayList<Commondata>();
 
                if (datanew == null) {
                	datanew = new ArrayList<Commondata>(data); // keeps a copy of the unfiltered data
                }
 
                // no constraint returns the unfiltered data, otherwise the entries whose name contains it
                if (constraint == null || constraint.length() == 0) {
                     
                    // The full list itself is returned, so after publishing, data and datanew are
                    // the same list again.
                    results.count = datanew.size();
                    results.values = datanew;
                } else {
                    // Both sides are lowercased, so constraint "AL" matches "Alpha Ltd" and
                    // "Royal" but not "Beta".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < datanew.size(); i++) {
                        String name = datanew.get(i).getName();
                        System.out.println(name);
                        if (name.toLowerCase().contains(constraint.toString()))  {
                        	
                            // Matches are new Commondata objects carrying only the contact id and
                            // name, so other fields of the original entries are absent from
                            // filtered rows.
                            FilteredArrList.add(new Commondata(datanew.get(i).getContactid(),datanew.get(i).getName()) );
                        }
                    }
                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
        return filter;
	}
}
