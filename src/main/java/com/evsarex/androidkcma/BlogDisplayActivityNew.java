/*
 * Shows a user's blog entries in an infinite-scroll list that loads one page at a time from
 * BlogWebservice on an AsyncTask, with a search box that starts paging over. Each fetch moves the
 * page counter i forward. On a 200 reply, onPostExecute copies the row lists held in the KcmaData
 * application object into newdata, and the row callback draws newdata. The last-page flag kept in
 * KcmaData decides whether the list asks for more or ends. A row tap, or an incoming typeId, opens
 * BlogShowActivityNew with request code 1, and the return from it reopens BlogTab and closes this
 * screen.
 */
package com.evsarex.androidkcma;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import ca.weixiao.widget.InfiniteScrollListView;
import ca.weixiao.widget.InfiniteScrollListView.LoadingMode;
import ca.weixiao.widget.InfiniteScrollListView.StopPosition;

import com.evsarex.adapter.BlogDisplayAdapterNew;
import com.evsarex.adapter.BlogDisplayAdapterNew.NewPageListener;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.webservice.BlogWebservice;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public class BlogDisplayActivityNew extends Activity{

	/**
	 * Status of the latest request. It is written on the background thread and read in
	 * onPostExecute, and being static it is shared by every instance of this activity.
	 */
	public static int response;

	private InfiniteScrollListView demoListView;
	private BlogDisplayAdapterNew demoListAdapter;

	/**
	 * Define a {@link AsyncTask} instance which will be used to fetch data.
	 */
	private AsyncTask<Void, Void, Boolean> fetchAsyncTask;
	BlogWebservice ws;
	Commondata wsdata;
	ArrayList<Commondata> newdata;
	/**
	 * Number of the last page fetched. 0 means none yet, so the next fetch asks for page 1.
	 */
	int i = 0;
	String user_id, type, typeId, title, date, blogurl,
			unreadcomment;
	TextView txtView_noData;
	KcmaData appdata;

	ArrayList<Commondata> loadrestdata;
	Context mcontext;
	String LASTPAGE = "IsLastPage";
	Button AddBlog;

	private ActionBar actionBar;

	private LoadingMode loadingMode = LoadingMode.SCROLL_TO_BOTTOM;
	private StopPosition stopPosition = StopPosition.REMAIN_UNCHANGED;
	private Map<String, Integer> sushiMappings;
	/**
	 * sText is the query sent with each request and changes only on a search action or when the
	 * box is emptied. search copies the box's text on every edit.
	 */
	String sText = "", search = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blogdisplay);
		appdata = ((KcmaData) getApplication());
		ws = new BlogWebservice();
		mcontext = this;
		type = "";
		typeId = "";
		title = "";
		date = "";
		blogurl = "";
		// Resets the last-page flag in the shared application object so a value left there earlier
		// does not stop the first fetch.
		appdata.setIslastPage("false");

		// to display no records messages
		txtView_noData = (TextView) findViewById(R.id.txtView_noData);
		final EditText Search = (EditText) findViewById(R.id.et_search);
		

		Search.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// A search action drops the loaded rows, sets the page counter back to 0 and calls
				// notifyHasMore so paging restarts with the new query.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					sText = Search.getText().toString();
					appdata.setIslastPage("false");
					newdata.clear();
					i = 0;
					demoListAdapter.notifyHasMore();
					handled = true;
				}
				return handled;
			}
		});
		Search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				search = Search.getText().toString();

				// Emptying the box does the same reset with an empty query, which brings back the
				// unfiltered list. Typing without pressing search only updates search.
				if (search.length() == 0) {
					appdata.setIslastPage("false");
					newdata.clear();
					i = 0;
					sText = "";
					demoListAdapter.notifyHasMore();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		
		

		// Each extra defaults to an empty string. Without any extras, user_id stays null while the
		// others keep the empty strings set above.
		if (getIntent().getExtras() != null) {
			user_id = getIntent().getExtras().getString("user_id", "");
			type = getIntent().getExtras().getString("type", "");
			typeId = getIntent().getExtras().getString("typeId", "");
			title = getIntent().getExtras().getString("title", "");
			date = getIntent().getExtras().getString("date", "");
			blogurl = getIntent().getExtras().getString("blogurl", "");
		}
		newdata = new ArrayList<Commondata>();

		demoListView = (InfiniteScrollListView) findViewById(R.id.infinite_listview_infinitescrolllistview);
		demoListView.setLoadingMode(loadingMode);
		demoListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1,
					int position, long arg3) {
				Object o = demoListView.getItemAtPosition(position);
				Commondata fullObject = (Commondata) o;
				// This Intent named i hides the page counter field i inside this listener.
				Intent i = new Intent(BlogDisplayActivityNew.this,
						BlogShowActivityNew.class);
				// pass node id value to show blog w.r.t to corresponding values
				// using getter method
				i.putExtra("id", fullObject.getNodeid());
				i.putExtra("unreadcomment", fullObject.getUnreadComments());
				i.putExtra("title", fullObject.getBlogtitle());
				i.putExtra("date", fullObject.getBlogtime());
				i.putExtra("user_id", user_id);
				i.putExtra("blogurl", blogurl);
				// Request code 1 makes onActivityResult reopen BlogTab when the blog screen
				// returns.
				startActivityForResult(i, 1);
			}
		});
		// A non-empty typeId opens that blog right away without a row tap, and the list below is
		// still set up.
		if (!typeId.isEmpty()) {
			Intent i = new Intent(this, BlogShowActivityNew.class);
			i.putExtra("id", typeId);
			i.putExtra("title", title);
			i.putExtra("date", date);
			i.putExtra("user_id", user_id);
			startActivityForResult(i, 1);
		}
		final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// set a custom loading view
		demoListView.setLoadingView(layoutInflater.inflate(R.layout.loading_view_demo, null));
		// add an adapter that loads the blog entries page by page
		demoListAdapter = new BlogDisplayAdapterNew( new NewPageListener() {
			@Override
			public void onScrollNext() {

				fetchAsyncTask = new AsyncTask<Void, Void, Boolean>() {
					@Override
					protected void onPreExecute() {
						demoListAdapter.notifyHasMore();
						demoListAdapter.lock();
					}

					@Override
					protected Boolean doInBackground(Void... params) {
						// Example: after the last page, a scroll returns false here without a
						// request. response is still 200 from the previous fetch, so onPostExecute
						// skips preparelist, passes the unchanged newdata and calls
						// notifyEndOfList.
						if (appdata.getIslastPage().equals("true")) {
							return false;
						} else {
							try {

								// The page number advances before the request and goes back when
								// the page does not come in, so that page is asked for again.
								i++;

								// The request carries the page number, the current query sText and
								// blogurl, and runs on the background thread.
								response = ws.connectWebService(i, user_id,
										sText, blogurl,
										BlogDisplayActivityNew.this);

								if (response != 200) {
									i--;
								}
							} catch (UnsupportedEncodingException e) {
								// An encoding or JSON failure counts as a failed fetch: response 0
								// sends onPostExecute to the end-of-list branch.
								e.printStackTrace();
								response = 0;
							} catch (JSONException e) {
								e.printStackTrace();
								response = 0;
							}
						}
						// True when a page was asked for. onPostExecute decides from response.
						return true;
					}

					@Override
					protected void onPostExecute(Boolean result) {

						if (response == 200) {
							// Only a 200 reply to a request copies the parsed rows from appdata
							// into newdata, here on the UI thread that draws them.
							if (result) {
								preparelist();
							}
							if (loadingMode != LoadingMode.SCROLL_TO_TOP) {
								// Passes newdata, the whole accumulated list, not just the latest
								// page: the adapter takes that list as its rows.
								demoListAdapter.addEntriesToBottom(newdata);
							}
							if (appdata.getIslastPage().equals("true")) {
								demoListAdapter.notifyEndOfList();
								txtView_noData.setVisibility(View.VISIBLE);
							} else {
								demoListAdapter.notifyHasMore();
								txtView_noData.setVisibility(View.GONE);
							}
						} else {
							// Any status other than 200, including 0 from a caught exception, ends
							// the list and shows the no-records message.
							demoListAdapter.notifyEndOfList();
							txtView_noData.setVisibility(View.VISIBLE);
						}
					}

					@Override
					protected void onCancelled() {
						demoListAdapter.notifyEndOfList();
					}

				}.execute();

			}

			@Override
			public View getInfiniteScrollListView(final int position, View vi,
					ViewGroup parent) {

				// A fresh row is inflated on every call and the passed view is not reused, so bold
				// text set for an unread entry cannot carry over to another row.
				vi = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.row_blog_display_list, null);

				// to fetch values from json array and create rows dynamically

				System.out.println("Blogtitle"
						+ newdata.get(position).getBlogtitle().toString());
				System.out.println("Blogdescription"
						+ newdata.get(position).getBlogdescription().toString());
				System.out.println("Blogtime"
						+ newdata.get(position).getBlogtime().toString());
				System.out.println("Blogname"
						+ newdata.get(position).getBlogname().toString());
				System.out.println("UnreadComments"
						+ newdata.get(position).getUnreadComments().toString());
				System.out.println("TotalComments"
						+ newdata.get(position).getTotalComments().toString());
				System.out.println("Blogread"
						+ newdata.get(position).getBlogread().toString());
				TextView blog_title = (TextView) vi
						.findViewById(R.id.tv_blog_title);
				TextView blog_description = (TextView) vi
						.findViewById(R.id.tv_blog_description);
				TextView blog_name = (TextView) vi
						.findViewById(R.id.tv_blog_name);
				TextView blog_time = (TextView) vi
						.findViewById(R.id.tv_blog_time);
				Button TotalComments = (Button) vi
						.findViewById(R.id.btn_noofcomments);
				Button TotalUnreadComments = (Button) vi
						.findViewById(R.id.btn_noofunreadcomments);
				// The text "null" or an empty title shows as "null". The same rule holds for name,
				// time and both counts, while a "null" or empty description shows as blank.
				if (newdata.get(position).getBlogtitle().toString()
						.equals("null")
						|| newdata.get(position).getBlogtitle().toString()
								.isEmpty()) {
					blog_title.setText("null");
				} else {
					blog_title.setText(newdata.get(position).getBlogtitle()
							.toString());
				}
				if (newdata.get(position).getBlogdescription().toString()
						.equals("null")
						|| newdata.get(position).getBlogdescription()
								.toString().isEmpty()) {
					blog_description.setText("");
				} else {
					blog_description.setText(newdata.get(position)
							.getBlogdescription().toString());
				}
				if (newdata.get(position).getBlogname().toString()
						.equals("null")
						|| newdata.get(position).getBlogname().toString()
								.isEmpty()) {
					blog_name.setText("null");
				} else {
					blog_name.setText(newdata.get(position).getBlogname()
							.toString());
				}
				if (newdata.get(position).getBlogtime().toString()
						.equals("null")
						|| newdata.get(position).getBlogtime().toString()
								.isEmpty()) {
					blog_time.setText("null");
				} else {
					blog_time.setText(newdata.get(position).getBlogtime()
							.toString());
				}
				if (newdata.get(position).getTotalComments().toString()
						.equals("null")
						|| newdata.get(position).getTotalComments().toString()
								.isEmpty()) {
					TotalComments.setText("null");
				} else {
					// Count and label are joined with no space: a total of "5" shows as
					// "5Comments", and an unread count of "2" shows as "2Unread".
					TotalComments.setText(newdata.get(position)
							.getTotalComments().toString() + "Comments");
				}
				if (newdata.get(position).getUnreadComments().toString()
						.equals("null")
						|| newdata.get(position).getUnreadComments().toString()
								.isEmpty()) {
					TotalUnreadComments.setText("null");
				} else {
					TotalUnreadComments.setText(newdata.get(position)
							.getUnreadComments().toString() + "Unread");
				}

				// To set the font color based on the status of the blog(either
				// red or blue text)
				if (newdata.get(position).getBlogread().toString()
						.equals("true")) {
					blog_title.setTextColor(Color.parseColor("#ff4c4c"));
					blog_description.setTextColor(Color.parseColor("#4c4c4c"));
					blog_name.setTextColor(Color.parseColor("#91b5cf"));
					blog_time.setTextColor(Color.parseColor("#91b5cf"));
				} else {
					blog_title.setTextColor(Color.parseColor("#ff0000"));
					blog_description.setTextColor(Color.parseColor("#7e7e7e"));
					blog_name.setTextColor(Color.parseColor("#477DA3"));
					blog_time.setTextColor(Color.parseColor("#477DA3"));
					blog_title.setTypeface(Typeface.DEFAULT_BOLD);
					blog_description.setTypeface(Typeface.DEFAULT_BOLD);
				    blog_name.setTypeface(Typeface.DEFAULT_BOLD);
				    blog_time.setTypeface(Typeface.DEFAULT_BOLD);
				}

				return vi;
			}

		});
		demoListView.setAdapter(demoListAdapter);

	}

	/**
	 * Runs for request code 1 whatever the result code, so coming back from a blog replaces this
	 * screen with a new BlogTab.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// check if the request code is the one passed when starting the blog view (1)
		if (requestCode == 1) {
			Intent intent = new Intent(getApplicationContext(), BlogTab.class);
			intent.putExtra("user_id", user_id);
			intent.putExtra("blogurl", blogurl);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Reads appdata's parallel lists at the same index i, a local that hides the page counter
	 * field. Each list must be at least as long as getNodeId(), or get(i) throws
	 * IndexOutOfBoundsException. Rows are appended, so newdata grows page by page until a search
	 * reset clears it.
	 */
	private void preparelist() {
		for (int i = 0; i < appdata.getNodeId().size(); i++) {
			wsdata = new Commondata();
			wsdata.setNodeid(appdata.getNodeId().get(i).toString());
			wsdata.setBlogtitle(appdata.getBlogTitle().get(i).toString());
			wsdata.setBlogdescription(appdata.getBlogDescription().get(i)
					.toString());
			wsdata.setBlogname(appdata.getBlogName().get(i).toString());
			wsdata.setBlogtime(appdata.getBlogTime().get(i).toString());
			wsdata.setBlogimage(appdata.getBlogImage().get(i).toString());
			wsdata.setUnreadComments(appdata.getUnreadComments().get(i)
					.toString());
			wsdata.setTotalComments(appdata.getTotalComments().get(i)
					.toString());
			wsdata.setBlogread(appdata.getBlogread().get(i).toString());
			newdata.add(wsdata);
			
			
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Calls the adapter's onScrollNext on every resume, including the first start, when
		// onCreate has already set demoListAdapter.
		demoListAdapter.onScrollNext();

	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through onBackPressed, and false is returned for every key, Back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}
		return false;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			// The action bar's Home button acts like Back.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
}
