/*
 * Shows blog comments as list rows, binding each Commondata's username, comment and creation date
 * into the row_blog_discriptor_list layout. getView reuses the row the list passes in or inflates
 * one, prints the three values and the parent's child count, then sets each text view. A value
 * that is empty or is the literal text "null" is shown as "null". No colour or typeface is set
 * here, so rows keep what the layout defines.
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

public class BlogDescriptorcommentsAdapter extends BaseAdapter {
	private Context activity;
	private static LayoutInflater inflater = null;
	private ArrayList<Commondata> data;
	public ImageLoader imageLoader;
	private ArrayList<Commondata> datanew;
	public int i = 0;
	KcmaData appdata;
	private int difference;

	public BlogDescriptorcommentsAdapter(Context context,
			ArrayList<Commondata> items) {
		this.activity = context;
		this.data = items;
		this.datanew = items;
		// Requires an Activity context; the cast fails with ClassCastException for any other
		// Context.
		appdata = (KcmaData) ((Activity) activity).getApplication();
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
		if (convertView == null) {
			vi = inflater.inflate(R.layout.row_blog_discriptor_list, null);
		}

		TextView blog_username = (TextView) vi
				.findViewById(R.id.tv_blog_username);
		// These prints call toString on each getter result, so a null field throws before any text
		// is set.
		System.out.println("blog_username"
				+ data.get(position).getBlogcommentusername().toString());

		TextView blog_comment = (TextView) vi.findViewById(R.id.tv_blog_comment);
		System.out.println("blog_comment"
				+ data.get(position).getBlogcomment().toString());

		TextView blog_date = (TextView) vi.findViewById(R.id.tv_blog_date);
		System.out.println("Blogname"
				+ data.get(position).getBlogcommentcreatedon().toString());

		System.out.println("parentcount" + parent.getChildCount());
		
		// Blank and literal "null" values both display as "null"; for example "" becomes "null",
		// while "Nice post" is shown unchanged.
		if (data.get(position).getBlogcommentusername().toString()
				.equals("null")
				|| data.get(position).getBlogcommentusername().toString()
						.isEmpty()) {
			blog_username.setText("null");
		} else {
			blog_username.setText(data.get(position).getBlogcommentusername()
					.toString());
		}

		// The comment text follows the same substitution rule as the username.
		if (data.get(position).getBlogcomment().toString().equals("null")
				|| data.get(position).getBlogcomment().toString().isEmpty()) {
			blog_comment.setText("null");
		} else {
			blog_comment.setText(data.get(position).getBlogcomment().toString());
		}

		// The date is shown exactly as stored; no date parsing or formatting happens.
		if (data.get(position).getBlogcommentcreatedon().toString()
				.equals("null")
				|| data.get(position).getBlogcommentcreatedon().toString()
						.isEmpty()) {
			blog_date.setText("null");
		} else {
			blog_date.setText(data.get(position).getBlogcommentcreatedon()
					.toString());
		}

		return vi;
	}

}
