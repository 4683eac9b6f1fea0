/*
 * Draws Commondata rows as a flat list shaped like a tree. The level string sets each row's style
 * and indent, and the child flag picks an expanded or a collapsed icon. Level "1" rows are bold
 * orange with a 2-pixel inset, and deeper rows are plain black and pushed right by 40 pixels per
 * level.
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

public class StatisticsAdapter extends BaseAdapter {

	private Context activity;
	private ArrayList<Commondata> data;
	/**
	 * Static and shared by all instances, and each constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;

	public StatisticsAdapter(Context context, ArrayList<Commondata> items) {
		activity = context;
		data = items;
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

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.row_listview_statistics, null);
		// view1's layout params are changed in place and then set back on it so the new margin
		// takes effect.
		final View v = vi.findViewById(R.id.view1);
		RelativeLayout rl = (RelativeLayout) vi.findViewById(R.id.rl_main);
		final TextView text = (TextView) vi.findViewById(R.id.text);
		ImageView iv_img = (ImageView) vi.findViewById(R.id.iv_img);
		text.setText(data.get(position).getName());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v
				.getLayoutParams();
		// getChildExists must not be null, and any value other than "true" picks the collapsed
		// icon.
		if (data.get(position).getChildExists().equals("true")) {
			Drawable myDrawable = activity.getResources().getDrawable(
					R.drawable.statexpanded);
			iv_img.setImageDrawable(myDrawable);
		} else {
			Drawable myDrawable = activity.getResources().getDrawable(
					R.drawable.statnotexpanded);
			iv_img.setImageDrawable(myDrawable);
		}
		// Compared as a string, so "01" goes to the else branch, where it parses as 1 and gets a
		// 40-pixel indent.
		if (data.get(position).getLevel().equals("1")) {
			text.setTextColor(Color.parseColor("#f89831"));
			text.setTypeface(null, Typeface.BOLD);
			rl.setPadding(2, 2, 2, 2);
			params.setMargins(2, 2, 2, 2);
			v.setLayoutParams(params);
		} else {
			text.setTextColor(Color.parseColor("#000000"));
			text.setTypeface(null, Typeface.NORMAL);
			// Typeface, padding and margin are set in both branches, so a recycled row does not
			// keep the previous row's style or indent.
			rl.setPadding(Integer.parseInt(data.get(position).getLevel()) * 40,
					00, 00, 0);

			// Example: level "3" gives 3 * 40 = 120 pixels of left padding on rl and the same left
			// margin on view1. A level that is not a number makes Integer.parseInt throw
			// NumberFormatException.
			params.setMargins(
					Integer.parseInt(data.get(position).getLevel()) * 40, 00,
					00, 0);
			v.setLayoutParams(params);
		}
		return vi;
	}
}
