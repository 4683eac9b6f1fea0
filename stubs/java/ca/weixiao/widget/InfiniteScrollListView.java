// Stand-in for the InfiniteScrollListView library (ca.weixiao.widget), written from the app's
// calls to it: a ListView that asks its InfiniteScrollListAdapter for the next page when it is
// scrolled to its end, showing the loading view meanwhile.
package ca.weixiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class InfiniteScrollListView extends ListView implements AbsListView.OnScrollListener {

	// where the next page is asked for and the loading view shows
	public enum LoadingMode {
		SCROLL_TO_TOP, SCROLL_TO_BOTTOM
	}

	// where the list stays once a page is added (the screens keep it in place)
	public enum StopPosition {
		REMAIN_UNCHANGED
	}

	private LoadingMode loadingMode = LoadingMode.SCROLL_TO_BOTTOM;
	private View loadingView;
	private FrameLayout loadingFrame;
	private InfiniteScrollListAdapter adapter;

	public InfiniteScrollListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	public InfiniteScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setLoadingMode(LoadingMode loadingMode) {
		this.loadingMode = loadingMode;
	}

	public void setLoadingView(View loadingView) {
		this.loadingView = loadingView;
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		if (loadingView != null && loadingFrame == null) {
			// the frame keeps its row while the loading view inside it comes and goes
			loadingFrame = new FrameLayout(getContext());
			loadingFrame.addView(loadingView);
			if (loadingMode == LoadingMode.SCROLL_TO_TOP) {
				addHeaderView(loadingFrame, null, false);
			} else {
				addFooterView(loadingFrame, null, false);
			}
		}
		if (listAdapter instanceof InfiniteScrollListAdapter) {
			adapter = (InfiniteScrollListAdapter) listAdapter;
			adapter.listView = this;
		}
		super.setAdapter(listAdapter);
		showLoading();
	}

	// the loading view shows while the adapter has more to load
	void showLoading() {
		if (loadingView != null && adapter != null) {
			loadingView.setVisibility(adapter.hasMore ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (adapter == null || !adapter.hasMore || adapter.locked || visibleItemCount == 0) {
			return;
		}
		boolean atEnd = loadingMode == LoadingMode.SCROLL_TO_TOP ? firstVisibleItem == 0
				: firstVisibleItem + visibleItemCount >= totalItemCount;
		if (atEnd) {
			adapter.onScrollNext();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
