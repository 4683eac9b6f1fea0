/*
 * Shows blog comments as list rows, filling each row's username, comment text and creation date
 * from a list of Commondata and printing each value to standard output. The list view asks
 * getCount for the number of rows and calls getView for each visible one. getView reuses the row
 * it is given or inflates a new one, finds its three text views, then sets their text and one grey
 * colour. The list passed to the constructor is held by reference, so getCount and getItem read
 * whatever it holds at call time.
 */
package com.evsarex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

public class BlogDescriptorLastAdapter extends BaseAdapter {
	private Context activity;
	private static LayoutInflater inflater = null;
	private ArrayList<Commondata> data;
	public ImageLoader imageLoader;
	private ArrayList<Commondata> datanew;
	public int i = 0;
	KcmaData appdata;
	private int difference;

	public BlogDescriptorLastAdapter(Context context,
			ArrayList<Commondata> items) {
		this.activity = context;
		this.data = items;
		this.datanew = items;
		// The context must be an Activity, because it is cast to reach the application object;
		// passing any other Context throws ClassCastException here.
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

	/**
	 * The row id is simply the position, so ids change when items are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each getter result has toString called on it, so a null username, comment or date throws
	 * NullPointerException during binding.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.row_blog_discriptor_list, null);
		}

		TextView blog_username = (TextView) vi
				.findViewById(R.id.tv_blog_username);
		System.out.println("blog_username"
				+ data.get(position).getBlogcommentusername().toString());

		TextView blog_comment = (TextView) vi.findViewById(R.id.tv_blog_comment);
		System.out.println("blog_comment"
				+ data.get(position).getBlogcomment().toString());

		TextView blog_date = (TextView) vi.findViewById(R.id.tv_blog_date);
		System.out.println("Blogname"
				+ data.get(position).getBlogcommentcreatedon().toString());

		blog_username.setText(data.get(position).getBlogcommentusername()
				.toString());
		blog_comment.setText(data.get(position).getBlogcomment().toString());
		blog_date.setText(data.get(position).getBlogcommentcreatedon()
				.toString());

		// All three fields get the same colour on every bind, so a recycled row never carries over
		// a colour set elsewhere.
		blog_username.setTextColor(Color.parseColor("#323232"));
		blog_comment.setTextColor(Color.parseColor("#323232"));
		blog_date.setTextColor(Color.parseColor("#323232"));

		System.out.println("parentcount" + parent.getChildCount());

		return vi;
	}

}
