/*
 * Fills a grid menu whose first cell shows three currency values and whose other cells show a
 * title, an icon and an optional unread badge. getView inflates one of two layouts depending on
 * the position, caches its child views in a ViewHolder stored as the view's tag, and reads them
 * back when the grid recycles a view. The constructor's lists are indexed by cell position, except
 * menuCurr, which supplies current, low and high at indexes 0 to 2, and unReadCount, which is read
 * only at index 0. Cells 0 to 7 each get a fixed background colour.
 */
package com.evsarex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsarex.androidkcma.R;

import java.util.ArrayList;

public class CustomGrid extends BaseAdapter {

	private ArrayList<String> menu;
	private ArrayList<Integer> menuid;
	private Context activity;
	ArrayList<String> menuCurrency;
	ArrayList<Integer> unReadCount;

	/**
	 * menu and menuId must be at least as long as menu, since cell n reads both at index n;
	 * menuCurr needs three entries and unReadCount one.
	 */
	public CustomGrid(Context c, ArrayList<String> menu, ArrayList<Integer> menuId, ArrayList<String> menuCurr, ArrayList<Integer> unReadCount) {
		this.menu = menu;
		this.menuid = menuId;
		activity = c;
		this.menuCurrency = menuCurr;
		this.unReadCount = unReadCount;
	}

	@Override
	public int getCount() {
		return menu.size();
	}

	@Override
	public String getItem(int position) {
		return menu.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every cell reports id 0.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Cell 0 has its own layout, so the grid recycles its view for cell 0 only
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view;
		// Requires an Activity context, because the inflater is obtained through an Activity cast
		// on every call.
		LayoutInflater inflator = ((Activity) activity).getLayoutInflater();

		// The holder only gets the fields of the layout it inflated: the currency cell has no
		// title, icon or badge, and the other cells have no currency texts or progress view.
		if (convertView == null) {
			view = new ViewHolder();
			if (position == 0) {
				convertView = inflator.inflate(R.layout.gridview_row_currency,
						null);

				view.txtViewCurrency = (TextView) convertView
						.findViewById(R.id.txtViewCurrency);
				view.txtViewLow = (TextView) convertView
						.findViewById(R.id.txtViewLow);
				view.txtViewHigh = (TextView) convertView
						.findViewById(R.id.txtViewHigh);
				view.relativeLayout1 = (RelativeLayout) convertView
						.findViewById(R.id.relativeLayout1);
				view.progress_status = (LinearLayout) convertView
						.findViewById(R.id.progress_status);
			} else {
				convertView = inflator.inflate(R.layout.gridview_row, null);

				view.txtViewTitle = (TextView) convertView
						.findViewById(R.id.textView1);
				view.textViewCount = (TextView) convertView
						.findViewById(R.id.textViewCount);
				view.imgViewFlag = (ImageView) convertView
						.findViewById(R.id.imageView1);
				view.relativeLayout1 = (RelativeLayout) convertView
						.findViewById(R.id.relativeLayout1);

			}
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}

		if (position == 0) {
			// An empty current value means the rates have not arrived yet, so the progress view is
			// shown and the values panel is hidden; the texts are still set below.
			if (menuCurrency.get(0).isEmpty()) {
				view.progress_status.setVisibility(View.VISIBLE);
				view.relativeLayout1.setVisibility(View.INVISIBLE);
			} else {
				view.progress_status.setVisibility(View.GONE);
				view.relativeLayout1.setVisibility(View.VISIBLE);
			}
			view.txtViewCurrency.setText("Current [$1]          : "
					+ menuCurrency.get(0));
			view.txtViewLow.setText("Today's Low[$1]  : " + menuCurrency.get(1));
			view.txtViewHigh
					.setText("Today's High[$1] : " + menuCurrency.get(2));
		} else {
			// Entry 0 of menu and menuid is counted but never displayed, since cell 0 shows
			// currency values instead.
			view.txtViewTitle.setText(menu.get(position));
			view.imgViewFlag.setImageResource(menuid.get(position));
		}
		// The badge appears only on cell 1 when the count is positive; for example unReadCount[0]
		// = 4 shows "4". Cell 0 is excluded because its holder has no badge view.
		if (position == 1 && unReadCount.get(0) > 0) {
			view.textViewCount.setVisibility(View.VISIBLE);
			view.textViewCount.setText(String.valueOf(unReadCount.get(0)));
		} else if (position != 0) {
			view.textViewCount.setVisibility(View.GONE);
		}

		// Cells from position 8 on get no colour here, so they show whatever background their view
		// already has.
		switch (position) {
		case 0:
			view.relativeLayout1.setBackgroundColor(Color.parseColor("#56A0D4"));
			break;
		case 1:
			view.relativeLayout1.setBackgroundColor(Color.parseColor("#9FA617"));
			break;
		case 2:
			view.relativeLayout1.setBackgroundColor(Color.parseColor("#7E8315"));
			break;
		case 3:
			view.relativeLayout1.setBackgroundColor(Color.parseColor("#006E9D"));
			break;
		case 4:
			view.relativeLayout1.setBackgroundColor(Color.parseColor("#F78E1E"));
			break;
		case 5:
			view.relativeLayout1.setBackgroundColor(Color.parseColor("#DA780F"));
			break;
		case 6:
			view.relativeLayout1.setBackgroundColor(Color.parseColor("#5070B1"));
			break;
		case 7:
			view.relativeLayout1.setBackgroundColor(Color.parseColor("#36A0E4"));
			break;
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Holds the looked-up child views so findViewById runs only when a cell is first inflated.
	 */
	public static class ViewHolder {
		public TextView txtViewTitle;
		public TextView txtViewCurrency;
		public TextView txtViewLow;
		public TextView txtViewHigh;
		public TextView textViewCount;
		public ImageView imgViewFlag;
		public RelativeLayout relativeLayout1;
		public LinearLayout progress_status;
	}

}
