/*
 * Shows a directory tree as a flat list of rows, one per Commondata, each with a name, an expand
 * icon and an indent set by its level. getView reuses or inflates row_directory_list, then sets
 * the icon from the child-exists flag. Level "1" rows are bold green with small uniform padding;
 * deeper levels are black and shifted right in proportion to their level. Both the row padding and
 * the view1 margin carry the indent.
 */
package com.evsarex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsarex.androidkcma.R;
import com.evsarex.data.Commondata;

import java.util.ArrayList;

public class DirectoryAdapter extends BaseAdapter {
	private Context activity;
	private static LayoutInflater inflater = null;
	private ArrayList<Commondata> data;

	public DirectoryAdapter(Context context, ArrayList<Commondata> items) {
		this.activity = context;
		this.data = items;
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
	 * Name, child flag and level are all read from the item at this position; a null child flag or
	 * level throws NullPointerException at equals.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.row_directory_list, null);
		}
		View v = vi.findViewById(R.id.view1);

		ImageView iv_img = (ImageView) vi.findViewById(R.id.iv_img);
		RelativeLayout rl = (RelativeLayout) vi.findViewById(R.id.rl_main);
		TextView text = (TextView) vi.findViewById(R.id.text);

		text.setText(data.get(position).getName());

		// view1 must sit inside a RelativeLayout, because its layout params are cast to
		// RelativeLayout.LayoutParams.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();

		// Only the exact text "true" selects the expanded icon; any other value shows the
		// collapsed one.
		if (data.get(position).getChildExists().equals("true")) {
			Drawable myDrawable = activity.getResources()
					.getDrawable(R.drawable.direxpanded);
			iv_img.setImageDrawable(myDrawable);
		} else {
			Drawable myDrawable = activity.getResources()
					.getDrawable(R.drawable.dirnotexpanded);
			iv_img.setImageDrawable(myDrawable);
		}

		if (data.get(position).getLevel().equals("1")) {
			text.setTextColor(Color.parseColor("#7E8315"));
			text.setTypeface(null, Typeface.BOLD);
			// Both branches set typeface, padding and margins, so a recycled row never keeps the
			// style or indent of another level.
			rl.setPadding(2, 2, 2, 2);

			params.setMargins(2, 2, 2, 2);
			v.setLayoutParams(params); 
			

		} else {
			text.setTextColor(Color.parseColor("#000000"));
			text.setTypeface(null, Typeface.NORMAL);
			// deeper levels are indented 40px per level
			rl.setPadding(Integer.parseInt(data.get(position).getLevel()) * 40, 0, 0, 0);
			
			// A level of "3" gives 120 px of left padding and 120 px of left margin; a level that
			// is not an integer throws NumberFormatException.
			params.setMargins(Integer.parseInt(data.get(position).getLevel())*40, 0, 0, 0);
			v.setLayoutParams(params); 
		}

		return vi;
	}

}
