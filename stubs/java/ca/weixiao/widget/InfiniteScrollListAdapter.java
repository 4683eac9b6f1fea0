// Stand-in for the InfiniteScrollListView library (ca.weixiao.widget), written from the app's
// calls to it: the adapter base that an InfiniteScrollListView asks for the next page.
package ca.weixiao.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class InfiniteScrollListAdapter extends BaseAdapter {

	boolean hasMore;
	boolean locked;
	InfiniteScrollListView listView;

	// called when the list reaches its end while there is more and the adapter is not locked
	public abstract void onScrollNext();

	// the row view for position
	public abstract View getInfiniteScrollListView(int position, View convertView, ViewGroup parent);

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return getInfiniteScrollListView(position, convertView, parent);
	}

	// there is more to load: the loading view shows and the end of the list asks for it
	public void notifyHasMore() {
		hasMore = true;
		locked = false;
		changed();
	}

	// nothing more to load: the loading view goes and the end of the list asks for nothing
	public void notifyEndOfList() {
		hasMore = false;
		locked = false;
		changed();
	}

	// a page is being loaded: the end of the list asks for no other meanwhile
	public void lock() {
		locked = true;
	}

	private void changed() {
		if (listView != null) {
			listView.showLoading();
		}
		notifyDataSetChanged();
	}
}
