/*
 * Lists blog posts as rows showing title, description, blog name, time and two buttons with the
 * total and unread comment counts. The list view calls getView for each visible row; it reuses the
 * passed-in row or inflates row_blog_display_list, prints every field to standard output, then
 * binds each one. Empty fields and fields holding the text "null" display as "null". The read flag
 * picks the style: read posts are grey with the default typeface, while all others are black and
 * bold. Both branches set colour and typeface on all four text views, so a recycled row shows only
 * the current item's style.
 */
package com.evsarex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evsarex.androidkcma.R;
import com.evsarex.data.Commondata;

import java.util.ArrayList;

public class BlogDisplayAdapter extends BaseAdapter {
	private Context activity;
	private static LayoutInflater inflater = null;
	private ArrayList<Commondata> data;
	private ArrayList<Commondata> datanew;

	/**
	 * Unlike the comment adapters, this one does not cast the context to Activity, so any Context
	 * that provides a LayoutInflater works.
	 */
	public BlogDisplayAdapter(Context context, ArrayList<Commondata> items) {
		this.activity = context;
		this.data = items;
		this.datanew = items;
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
	 * The row returned is the convertView when one is given, so all binding below must overwrite
	 * every field the layout shows.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.row_blog_display_list, null);
		}

		// Each print calls toString on a getter result, so any null field among the seven throws
		// NullPointerException before binding begins.
		System.out
				.println("Blogtitle" + data.get(position).getBlogtitle().toString());

		System.out.println("Blogdescription"
				+ data.get(position).getBlogdescription().toString());

		System.out.println("Blogtime"
				+ data.get(position).getBlogtime().toString());
		System.out
				.println("Blogname" + data.get(position).getBlogname().toString());

		System.out.println("UnreadComments"
				+ data.get(position).getUnreadComments().toString());

		System.out.println("TotalComments"
				+ data.get(position).getTotalComments().toString());

		System.out.println("Blogread"
				+ data.get(position).getBlogread().toString());

		TextView blog_title = (TextView) vi.findViewById(R.id.tv_blog_title);
		TextView blog_description = (TextView) vi.findViewById(R.id.tv_blog_description);
		TextView blog_name = (TextView) vi.findViewById(R.id.tv_blog_name);
		TextView blog_time = (TextView) vi.findViewById(R.id.tv_blog_time);
		Button TotalComments = (Button) vi.findViewById(R.id.btn_noofcomments);
		Button TotalUnreadComments = (Button) vi.findViewById(R.id.btn_noofunreadcomments);

		// An empty value or the literal text "null" is shown as "null"; any other text is shown as
		// is.
		if (data.get(position).getBlogtitle().toString().equals("null")
				|| data.get(position).getBlogtitle().toString().isEmpty()) {
			blog_title.setText("null");
		} else {
			blog_title.setText(data.get(position).getBlogtitle().toString());
		}

		if (data.get(position).getBlogdescription().toString().equals("null")
				|| data.get(position).getBlogdescription().toString()
						.isEmpty()) {
			blog_description.setText("null");
		} else {
			blog_description.setText(data.get(position).getBlogdescription()
					.toString());
		}

		if (data.get(position).getBlogdescription().toString().equals("null")
				|| data.get(position).getBlogdescription().toString()
						.isEmpty()) {
			blog_description.setText("null");
		} else {
			blog_description.setText(data.get(position).getBlogdescription()
					.toString());
		}

		if (data.get(position).getBlogname().toString().equals("null")
				|| data.get(position).getBlogname().toString().isEmpty()) {
			blog_name.setText("null");
		} else {
			blog_name.setText(data.get(position).getBlogname().toString());
		}

		if (data.get(position).getBlogtime().toString().equals("null")
				|| data.get(position).getBlogtime().toString().isEmpty()) {
			blog_time.setText("null");
		} else {
			blog_time.setText(data.get(position).getBlogtime().toString());
		}

		if (data.get(position).getBlogtime().toString().equals("null")
				|| data.get(position).getBlogtime().toString().isEmpty()) {
			blog_time.setText("null");
		} else {
			blog_time.setText(data.get(position).getBlogtime().toString());
		}

		if (data.get(position).getTotalComments().toString().equals("null")
				|| data.get(position).getTotalComments().toString().isEmpty()) {
			TotalComments.setText("null");
		} else {
			// The suffix is appended with no space, so a count of "5" displays as "5Comments".
			TotalComments.setText((data.get(position).getTotalComments()
					.toString()) + "Comments");
		}

		if (data.get(position).getUnreadComments().toString().equals("null")
				|| data.get(position).getUnreadComments().toString().isEmpty()) {
			TotalUnreadComments.setText("null");
		} else {
			// Likewise, an unread count of "2" displays as "2UnreadComments".
			TotalUnreadComments.setText((data.get(position).getUnreadComments()
					.toString()) + "UnreadComments");
		}

		// Only the exact text "true" counts as read; "TRUE", "false", "null" or any other value
		// takes the unread styling below.
		if (data.get(position).getBlogread().toString().equals("true")) {
			blog_title.setTextColor(Color.parseColor("#323232"));
			blog_description.setTextColor(Color.parseColor("#323232"));
			blog_name.setTextColor(Color.parseColor("#323232"));
			blog_time.setTextColor(Color.parseColor("#323232"));
			blog_title.setTypeface(Typeface.DEFAULT);
			blog_description.setTypeface(Typeface.DEFAULT);
			blog_name.setTypeface(Typeface.DEFAULT);
			blog_time.setTypeface(Typeface.DEFAULT);
		} else {
			// Unread posts use black so they stand out against the grey used for read ones.
			blog_title.setTextColor(Color.parseColor("#000000"));
			blog_description.setTextColor(Color.parseColor("#000000"));
			blog_name.setTextColor(Color.parseColor("#000000"));
			blog_time.setTextColor(Color.parseColor("#000000"));

			// The read branch sets the plain typeface back, since a reused row may have been bold.
			blog_title.setTypeface(Typeface.DEFAULT_BOLD);
			blog_description.setTypeface(Typeface.DEFAULT_BOLD);
			blog_name.setTypeface(Typeface.DEFAULT_BOLD);
			blog_time.setTypeface(Typeface.DEFAULT_BOLD);
		}

		return vi;
	}

}
