/*
 * Backs an infinite-scroll list with a list of Commondata that the screen owns. The adapter keeps
 * only a reference to that list and takes its size when told of a change. Requests for the next
 * page and the drawing of each row go straight to the NewPageListener. The screen appends a page
 * to its own list, then calls addEntriesToBottom with it, and only then do the new rows appear.
 */
package com.evsarex.adapter;

import android.view.View;
import android.view.ViewGroup;

import ca.weixiao.widget.InfiniteScrollListAdapter;

import com.evsarex.data.Commondata;

import java.util.ArrayList;

/**
 * Rows of an InfiniteScrollListView, one Commondata each. The screen's NewPageListener loads the
 * next page and draws each row.
 */
public class BlogDisplayAdapterNew extends InfiniteScrollListAdapter {

	public interface NewPageListener {
		public void onScrollNext();

		public View getInfiniteScrollListView(int position, View convertView, ViewGroup parent);
	}

	private NewPageListener newPageListener;
	private ArrayList<Commondata> entries = new ArrayList<Commondata>();
	// the rows there were when the list was last told of a change
	private int count;

	public BlogDisplayAdapterNew(NewPageListener newPageListener) {
		this.newPageListener = newPageListener;
	}

	/**
	 * The screens keep one list that each page is added to and hand over that whole list, so the
	 * rows are that list itself: what the screen adds or clears, the list shows once told of it.
	 */
	public void addEntriesToBottom(ArrayList<Commondata> entries) {
		this.entries = entries;
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		// The size is taken here, not in getCount. Rows the screen adds to the shared list stay
		// hidden until this runs, so the list view never sees its count change without a notice.
		count = entries.size();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so an id follows the position rather than the entry
		// when the screen clears or reorders its list.
		return position;
	}

	@Override
	public void onScrollNext() {
		newPageListener.onScrollNext();
	}

	@Override
	public View getInfiniteScrollListView(int position, View convertView, ViewGroup parent) {
		return newPageListener.getInfiniteScrollListView(position, convertView, parent);
	}
}
