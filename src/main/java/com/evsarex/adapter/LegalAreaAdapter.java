/*
 * Renders a flat list of legal-area entries as an indented tree. Each item's level string sets its
 * text style and indent, and its childExists string picks the expand icon. Rows reuse convertView,
 * so getView sets the icon, colour, typeface, padding and margins on every call. That way a
 * recycled row keeps nothing from its previous item.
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

public class LegalAreaAdapter extends BaseAdapter {
	private Context activity;
	private ArrayList<Commondata> data;
	private static LayoutInflater inflater = null;

	public LegalAreaAdapter(Context a, ArrayList<Commondata> d) {
		activity = a;
		data = d;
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

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		if (convertView == null)
			vi = inflater.inflate(R.layout.row_legal_area_list, null);

		View v = vi.findViewById(R.id.view1);
		ImageView iv_img = (ImageView) vi.findViewById(R.id.iv_img);
		
		RelativeLayout rl = (RelativeLayout) vi.findViewById(R.id.rl_main);
		TextView text = (TextView) vi.findViewById(R.id.text);

		text.setText(data.get(position).getName());
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
		 
		// Only the exact string "true" selects the expanded icon; any other value, such as "TRUE",
		// selects the not-expanded one.
		if(data.get(position).getChildExists().equals("true"))
		{
			Drawable myDrawable = activity.getResources().getDrawable(R.drawable.legalexpanded);
	 		iv_img.setImageDrawable(myDrawable);
		}
		else
		{
			Drawable myDrawable = activity.getResources().getDrawable(R.drawable.legalnotexpanded);
	 		iv_img.setImageDrawable(myDrawable);
		}

		// top level rows are highlighted, deeper levels are indented by their level
		if (data.get(position).getLevel().equals("1")) {
			text.setTextColor(Color.parseColor("#dd8526"));
			text.setTypeface(null, Typeface.BOLD);
			rl.setPadding(2, 2, 2, 2);
			params.setMargins(2, 2, 2, 2);
			v.setLayoutParams(params);	
			
			
		} else {
			text.setTextColor(Color.parseColor("#000000"));
			text.setTypeface(null, Typeface.NORMAL);
			// The indent grows by 40 pixels per level on both the row padding and view1's left
			// margin. For level "3" both are 120, and level "0" gets no indent.
			rl.setPadding(Integer.parseInt(data.get(position).getLevel()) * 40, 0,
	  	  			0, 0);
			params.setMargins(Integer.parseInt(data.get(position).getLevel()) * 40, 0,
	  	  			0, 0);
			v.setLayoutParams(params);	
			
		}

		return vi;
	}
}
