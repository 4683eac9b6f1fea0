/*
 * Draws Commondata study entries as a flat list shaped like a tree. The level string sets each
 * row's colour, weight and indent, and the child flag picks an expanded or a collapsed icon. Level
 * "1" rows are bold blue with no inset, and every other level is plain black and shifted right by
 * 40 pixels per level.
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

public class StudyMaterialAdapter extends BaseAdapter {

	private Context activity;
	private ArrayList<Commondata> item;
	/**
	 * Static and shared by all instances, and each constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;

	public StudyMaterialAdapter(Context context, ArrayList<Commondata> items) {
		activity = context;
		item = items;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return item.size();
	}

	@Override
	public Object getItem(int position) {
		return item.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.row_listview_study, null);
		// viewstudy's layout params are changed in place and then set back so the new margin takes
		// effect.
		final View v = vi.findViewById(R.id.viewstudy);
		RelativeLayout rl = (RelativeLayout) vi.findViewById(R.id.rl_mainstudy);
		final TextView text = (TextView) vi.findViewById(R.id.textstudy);
		ImageView img = (ImageView) vi.findViewById(R.id.iv_imgstudy);
		text.setText(item.get(position).getName());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v
				.getLayoutParams();
		// getChildExists must not be null, and any value other than "true" shows the collapsed
		// icon.
		if (item.get(position).getChildExists().equals("true")) {
			Drawable myDrawable = activity.getResources().getDrawable(
					R.drawable.studyexpanded);
			img.setImageDrawable(myDrawable);
		} else {
			Drawable myDrawable = activity.getResources().getDrawable(
					R.drawable.studynotexpanded);
			img.setImageDrawable(myDrawable);
		}
		// A plain string match: "01" or "2" both take the else branch, and a value such as " 1"
		// there makes Integer.parseInt throw NumberFormatException.
		if (item.get(position).getLevel().equals("1")) {
			text.setTextColor(Color.parseColor("#477DA3"));
			text.setTypeface(null, Typeface.BOLD);
			rl.setPadding(00, 00, 00, 0);
			params.setMargins(00, 00, 00, 0);
			v.setLayoutParams(params);
		} else {
			text.setTextColor(Color.parseColor("#000000"));
			text.setTypeface(null, Typeface.NORMAL);
			// Typeface, padding and margin are set in both branches, so a recycled row does not
			// keep the previous row's style or indent.
			rl.setPadding(Integer.parseInt(item.get(position).getLevel()) * 40,
					00, 00, 0);

			// Example: level "2" gives 2 * 40 = 80 pixels of left padding on rl_mainstudy and the
			// same left margin on viewstudy.
			params.setMargins(Integer.parseInt(item.get(position).getLevel())
					* 40, 00, 00, 0);
			v.setLayoutParams(params);
		}
		return vi;
	}

}
