/*
 * Shows one blog post with its comments in a list whose first row is a header and whose remaining
 * rows are comments. The header shows the title passed to the constructor and a description read
 * from the application object, KcmaData. Every other position binds the comment at that index of
 * the list. Positions below the unread count given to the constructor are drawn black and bold;
 * later ones are grey and plain. Two view types keep header rows and comment rows in separate
 * recycle pools, so getView never receives a row of the wrong layout.
 */
package com.evsarex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class BlogdescriptorAdapter extends BaseAdapter {
	private Context activity;
	private static LayoutInflater inflater = null;
	private ArrayList<Commondata> data;
	public ImageLoader imageLoader;
	TextView Title, Description;
	private String titlenew;
	private ArrayList<Commondata> datanew;
	private int unreadcomments;
	public int i = 0;
	KcmaData appdata;

	/**
	 * nounreadcomments is compared with row positions, not with comment indices; title is shown
	 * only in the header row.
	 */
	public BlogdescriptorAdapter(Context context,
			ArrayList<Commondata> items, int nounreadcomments,String title) {
		this.activity = context;
		this.data = items;
		this.datanew = items;
		this.titlenew = title;
		this.unreadcomments = nounreadcomments;
		// The context must be an Activity, because the application object is reached through it
		// and cast to KcmaData.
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

	/**
	 * Must match the number of distinct values getItemViewType returns, 0 and 1.
	 */
	public int getViewTypeCount() {
		return 2;
	}

	// the header and the comment rows have their own layouts
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A view is inflated only when none is passed in. A passed-in convertView, which the list
		// gives only for a position of the same type, is bound like a new one.
		{
			// The header never reads data, so the list's first element is counted by getCount but
			// is never displayed.
			if (position == 0) {
				if (convertView == null) {
					vi = inflater.inflate(R.layout.rowtitle, null);
				}
				// Title and Description are fields, so they always refer to the header views bound
				// most recently.
				Description = (TextView) vi.findViewById(R.id.txt_descriptiondetailblog);
				Title = (TextView) vi.findViewById(R.id.txt_title);
				Title.setText(titlenew);
				// The description comes from the application object, not from the list; toString
				// makes a null description throw.
				Description.setText(appdata.getDescriptionblog().toString());
			} else {
				if (convertView == null) {
					vi = inflater.inflate(R.layout.row_blog_discriptor_list, null);
				}
				TextView blog_username = (TextView) vi
						.findViewById(R.id.tv_blog_username);
				System.out.println("blog_username"
						+ data.get(position).getBlogcommentusername()
								.toString());

				TextView blog_comment = (TextView) vi
						.findViewById(R.id.tv_blog_comment);
				System.out.println("blog_comment"
						+ data.get(position).getBlogcomment().toString());

				TextView blog_date = (TextView) vi
						.findViewById(R.id.tv_blog_date);
				System.out.println("Blogname"
						+ data.get(position).getBlogcommentcreatedon()
								.toString());

				blog_username.setText(data.get(position)
						.getBlogcommentusername().toString());
				blog_comment.setText(data.get(position).getBlogcomment()
						.toString());
				blog_date.setText(data.get(position).getBlogcommentcreatedon()
						.toString());

				// With unreadcomments = 3, positions 1 and 2 are bold and black and position 3
				// onward is plain, since position 0 is the header.
				if (position < unreadcomments) {
					blog_username.setTextColor(Color.parseColor("#000000"));
					blog_comment.setTextColor(Color.parseColor("#000000"));
					blog_date.setTextColor(Color.parseColor("#000000"));
					
					blog_username.setTypeface(Typeface.DEFAULT_BOLD);
					blog_comment.setTypeface(Typeface.DEFAULT_BOLD);
					blog_date.setTypeface(Typeface.DEFAULT_BOLD);
				} else {
					blog_username.setTextColor(Color.parseColor("#323232"));
					blog_comment.setTextColor(Color.parseColor("#323232"));
					blog_date.setTextColor(Color.parseColor("#323232"));
					blog_username.setTypeface(Typeface.DEFAULT);
					blog_comment.setTypeface(Typeface.DEFAULT);
					blog_date.setTypeface(Typeface.DEFAULT);
				}
				System.out.println("parentcount" + parent.getChildCount());
			}
		} 
		return vi;
	}

	
}
