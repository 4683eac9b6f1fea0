/*
 * Shows NewData rows with their title and place in two text views, and offers a Filter that
 * narrows the rows by title. getCount, getItem and getView read data, while datanew keeps the full
 * list that the filter searches. performFiltering builds the result off the UI thread, and
 * publishResults points data at it, so each new query starts again from the full list.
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
import com.evsarex.data.NewData;

import java.util.ArrayList;

public class OrganisationaltemListAdapter extends BaseAdapter{
	
	private Context activity;
	/**
	 * Static, so every constructor call replaces the inflater that all instances share.
	 */
	private static LayoutInflater inflater=null;
	private ArrayList<NewData> data;
	/**
	 * Full list for filtering: publishResults never reassigns it, while data moves to each
	 * filtered result.
	 */
	private ArrayList<NewData> datanew;
	

	public OrganisationaltemListAdapter(Context context,
			ArrayList<NewData> items) {
		
		activity = context;
		data = items;
		datanew = items;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}


	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// A recycled row keeps its inflated layout, and only its two texts are rewritten.
		if (convertView == null)
			vi = inflater.inflate(R.layout.row_organsation_item_list, null);
		TextView text = (TextView) vi.findViewById(R.id.tv_org_item);
		text.setText(data.get(position).getTitle().toString());
		TextView place = (TextView) vi.findViewById(R.id.tv_place);
		place.setText(data.get(position).getPlace().toString());
		return vi;
	}
	
	
	// Filter Class
	public Filter getFilterOrganisation() {
		return new Filter() {
			@SuppressWarnings("unchecked")
	            @Override
			 protected FilterResults performFiltering(CharSequence constraint) {
	                FilterResults results = new FilterResults();
	                System.out.println(constraint+" Filter Results");
	                ArrayList<NewData> FilteredArrList = new ArrayList<NewData>();
	                if (datanew == null) {
	                	datanew = new ArrayList<NewData>(data); // saves the original data
	                }
	                // A null or empty query gives back the full list itself, not a copy.
	                if (constraint == null || constraint.length() == 0) {
	                    results.count = datanew.size();
                    	    results.values = datanew;
	                } else {
	                   // Only the query is lowercased here and each title is lowercased below, so
	                   // case is ignored: query "Ab" matches title "Lab Room" because "lab room"
	                   // contains "ab".
	                   constraint = constraint.toString().toLowerCase();
	                   for (int i = 0; i < datanew.size(); i++) {
		                   String title = datanew.get(i).getTitle();
		                   String place = datanew.get(i).getPlace();
		                   System.out.println(title);
		                   System.out.println(place);
		                   if (title.toLowerCase().contains(constraint.toString())) {
		                         	 
		                		   // Only the title is compared. A match is copied into a new
		                		   // NewData with the same id, title and place.
		                		   FilteredArrList.add(new NewData(datanew.get(i).getOrg_id(),datanew.get(i).getTitle(),datanew.get(i).getPlace()));
		                    }
		                   }
	                   results.count = FilteredArrList.size();
	                   results.values = FilteredArrList;
	                   } return results;
	           	}
				
	       @Override
		    protected void publishResults(CharSequence constraint,
			FilterResults results) {
        	   		data = (ArrayList<NewData>) results.values; // has the filtered values
        	   		notifyDataSetChanged(); // notifies the data with new filtered values
        }
	
};
}
 }
