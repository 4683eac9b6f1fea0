/*
 * Lists the blog entries for the user_id passed in the launching intent, one page at a time, in an
 * infinite-scroll list with a search box and a delete icon on each row. The adapter's
 * NewPageListener links the parts. Its onScrollNext starts a background request for page i, and
 * preparelist then copies the lists held in KcmaData into newdata. Its getInfiniteScrollListView
 * builds each row from newdata by position. The page counter i, the search term sText, newdata and
 * the last-page flag in KcmaData are shared between the search box, the loader and the row
 * builder. Row taps and confirmed deletes both lead back to BlogTab.
 */
package com.evsarex.androidkcma;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ca.weixiao.widget.InfiniteScrollListView;

import com.evsarex.adapter.BlogDisplayAdapterNew;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.BlogWebservice;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public class MyBlog extends Activity{
	
	/**
	 * Application object. Holds the last-page flag and the parallel per-page lists that
	 * preparelist reads.
	 */
	KcmaData appdata;
	private InfiniteScrollListView demoListView;
	private Map<String, Integer> sushiMappings;
	private BlogDisplayAdapterNew demoListAdapter;
	/**
	 * Set by a row's delete icon just before the confirm dialog, and read by LoadMore in the
	 * background.
	 */
	private String blog_id;
	/**
	 * Page number sent to connectMyBlogWebService. It is incremented before each request, so the
	 * first request sends 1. A new search resets it.
	 */
	int i = 0;
	/**
	 * Status code of the last delete call; onPostExecute compares it with success.
	 */
	public int delete_response;
	TextView txtView_noData;
	private AsyncTask<Void, Void, Boolean> fetchAsyncTask;
	Button AddBlog;
	Commondata wsdata;
	String user_id, blogurl;
	Context mcontext;
	BlogWebservice ws;
	public static int response;
	public static int myblog_response;
	/**
	 * Row data that getInfiniteScrollListView reads by position. preparelist appends to it; a new
	 * search or a failed load clears it.
	 */
	ArrayList<Commondata> newdata,loadrestdata;
	ProgressDialog pd;
	String LASTPAGE="IsLastPage";
	String status;
	/**
	 * Never reassigned in this class, so the SCROLL_TO_TOP check in onPostExecute always passes.
	 */
	private InfiniteScrollListView.LoadingMode loadingMode = InfiniteScrollListView.LoadingMode.SCROLL_TO_BOTTOM;
	private InfiniteScrollListView.StopPosition stopPosition = InfiniteScrollListView.StopPosition.REMAIN_UNCHANGED;
	/**
	 * Status codes compared with web service results: 200 means the call worked, and 404 is shown
	 * as a credentials message when deleting.
	 */
	int success = 200;
	int failure = 404;
	public static final String PREFS_NAME = "AOP_PREFSDEL";
	public static final String PREFS_BLOGID = "BLOGID";
	SharedPreferences settings;
	/**
	 * Search term sent with every page request; it stays empty until the user presses Done.
	 */
	String sText="";
	AlertDialogManager alert;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myblog);
		appdata = (KcmaData) getApplication();
		ws = new BlogWebservice();
		mcontext = this;
		// The flag lives in the Application, which outlives this activity, so a "true" left from
		// an earlier visit would block every page request.
		appdata.setIslastPageMyBlog("false");
		final EditText Search  = (EditText) this.findViewById(R.id.et_search);
		Search.setOnEditorActionListener(new TextView.OnEditorActionListener() 
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
			{
				boolean handled = false;
				// Only the Done action stores the query. It resets the flag, page counter and rows
				// so loading starts over with the new term.
				if (actionId == EditorInfo.IME_ACTION_DONE)
				{
					sText = Search.getText().toString();
					appdata.setIslastPageMyBlog("false");
					newdata.clear();
					i = 0;
					demoListAdapter.notifyHasMore();
					handled = true;
				}
				return handled;
			}
		});
		// Without extras, user_id and blogurl stay null and are passed on that way.
		if(getIntent().getExtras() != null)
		{
			user_id = getIntent().getExtras().getString("user_id", "");
			blogurl = getIntent().getExtras().getString("blogurl", "");
		}
		txtView_noData = (TextView) findViewById(R.id.txtView_noData);
		newdata = new ArrayList<Commondata>();
		demoListView = (InfiniteScrollListView) findViewById(R.id.infinite_listview_infinitescrolllistview);
		demoListView.setLoadingMode(loadingMode);
		// Opens the entry with request code 1; onActivityResult reacts to that code by rebuilding
		// the blog tab.
		demoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object o = demoListView.getItemAtPosition(position);
				Commondata fullObject = (Commondata) o;
				Intent i = new Intent(MyBlog.this, BlogShowActivityNew.class);		
				i.putExtra("id", fullObject.getNodeid());
				i.putExtra("totalcomment",fullObject.getTotalComments());
				i.putExtra("unreadcomment", fullObject.getUnreadComments());
				i.putExtra("title", fullObject.getBlogtitle());
				i.putExtra("user_id",user_id);
				startActivityForResult(i, 1);
			}
		});
		LayoutInflater layoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		demoListView.setLoadingView(layoutInflater.inflate(R.layout.loading_view_demo,null));
		demoListAdapter = new BlogDisplayAdapterNew(new BlogDisplayAdapterNew.NewPageListener()
			{
				public void onScrollNext()
				{
					// A new task is created on each call, because an AsyncTask can run only once;
					// fetchAsyncTask keeps the latest.
					fetchAsyncTask = new AsyncTask<Void, Void, Boolean>()
					{
						protected void onPreExecute()
						{
							demoListAdapter.notifyHasMore();
							demoListAdapter.lock();
						}
							protected Boolean doInBackground(Void... params)
							{
								// Once a page has set the last-page flag to "true", no further
								// request is made and the task returns false.
								if(!appdata.getIslastPageMyBlog().equals("true"))
								{
									try
									{
										// Pre-increment, so after a reset to 0 the first request
										// asks for page 1, the next for page 2.
										i++;
										// myblog_response is static and is read later in
										// onPostExecute. If this call throws, it is set to 0.
										myblog_response=ws.connectMyBlogWebService(i,user_id,sText,MyBlog.this);
									}
									catch (UnsupportedEncodingException e)
									{
										e.printStackTrace();
										myblog_response = 0;
									}
									catch (JSONException e) 
									{
										e.printStackTrace();
										myblog_response = 0;
									}
									return true;
								}
								// False when no page was asked for; onPostExecute goes by
								// myblog_response and copies a page only when one was asked for.
								return false;
							}
							protected void onPostExecute(Boolean result)
							{
								
								if(myblog_response==success)
								{
									// Appends the page to newdata, here on the UI thread that
									// draws the rows.
									if(result)
									{
										preparelist();
									}
									// Passes the whole newdata list to the adapter, not just the
									// page just loaded.
									if(loadingMode != InfiniteScrollListView.LoadingMode.SCROLL_TO_TOP)
									{
										demoListAdapter.addEntriesToBottom(newdata);
									}
									// The no-data text is shown both when the list has ended and
									// when a request fails.
									if(appdata.getIslastPageMyBlog().equals("true"))
									{
										demoListAdapter.notifyEndOfList();
										txtView_noData.setVisibility(View.VISIBLE);
									}
									else
									{
										demoListAdapter.notifyHasMore();
										txtView_noData.setVisibility(View.GONE);
									}
								}
								else
								{
									// Any status other than 200 empties the row data, stops paging
									// and shows the no-data text; the next load starts at page 1.
									newdata.clear();
									i = 0;
									demoListAdapter.notifyEndOfList();
									txtView_noData.setVisibility(View.VISIBLE);
									
								}
							}
							protected void onCancelled()
							{
								demoListAdapter.notifyEndOfList();
							}
					};
					fetchAsyncTask.execute();
				}
				// Inflates a fresh row each call and ignores the recycled view v, so no earlier
				// colour or typeface carries over.
				public View getInfiniteScrollListView(final int position, View v, ViewGroup parent)
				{
					LayoutInflater inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
					View vi = inflater.inflate(R.layout.row_myblog, null);
					System.out.println("Blogtitle"+newdata.get(position).getBlogtitle().toString());
					System.out.println("Blogdescription"+newdata.get(position).getBlogdescription().toString());
					System.out.println("Blogtime"+newdata.get(position).getBlogtime().toString());
					System.out.println("Blogname"+newdata.get(position).getBlogname().toString());
					System.out.println("UnreadComments"+newdata.get(position).getUnreadComments().toString());
					System.out.println("TotalComments"+newdata.get(position).getTotalComments().toString());
					System.out.println("Blogread"+newdata.get(position).getBlogread().toString());
					TextView blog_title = (TextView) vi.findViewById(R.id.tv_blog_title);
					TextView blog_description = (TextView) vi.findViewById(R.id.tv_blog_description);
					TextView blog_name = (TextView) vi.findViewById(R.id.tv_blog_name);
					TextView blog_time = (TextView) vi.findViewById(R.id.tv_blog_time);
					Button TotalComments = (Button) vi.findViewById(R.id.btn_noofcomments);
					Button TotalUnreadComments = (Button) vi.findViewById(R.id.btn_noofunreadcomments);
					ImageView delete = (ImageView) vi.findViewById(R.id.iv_del);

					// A value that is empty or the literal text "null" counts as missing. The
					// description then shows blank, and the other fields show "null".
					if(!newdata.get(position).getBlogtitle().toString().equals("null") && !newdata.get(position).getBlogtitle().toString().isEmpty())
					{
						blog_title.setText(newdata.get(position).getBlogtitle().toString());
					}
					else
					{
						blog_title.setText("null");
					}
					if(!newdata.get(position).getBlogdescription().toString().equals("null") && !newdata.get(position).getBlogdescription().toString().isEmpty())
					{
						blog_description.setText(newdata.get(position).getBlogdescription().toString());
					}
					else
					{
						blog_description.setText("");
					}
					if(!newdata.get(position).getBlogname().toString().equals("null") && !newdata.get(position).getBlogname().toString().isEmpty())
					{
						blog_name.setText(newdata.get(position).getBlogname().toString());
					}
					else
					{
						blog_name.setText("null");
					}
					if(!newdata.get(position).getBlogtime().toString().equals("null") && !newdata.get(position).getBlogtime().toString().isEmpty())
					{
						blog_time.setText(newdata.get(position).getBlogtime().toString());
					}
					else
					{
						blog_time.setText("null");
					}
					if(!newdata.get(position).getTotalComments().toString().equals("null") && !newdata.get(position).getTotalComments().toString().isEmpty())
					{
						// The count is joined with no space, so "3" shows as "3Comments"; the
						// unread button likewise shows "1Unread".
						TotalComments.setText(newdata.get(position).getTotalComments().toString()+"Comments");
					}
					else
					{
						TotalComments.setText("null");
					}
					if(!newdata.get(position).getUnreadComments().toString().equals("null") && !newdata.get(position).getUnreadComments().toString().isEmpty())
					{
						TotalUnreadComments.setText(newdata.get(position).getUnreadComments().toString()+"Unread");
					}
					else
					{
						TotalUnreadComments.setText("null");
					}
					// Read entries get lighter colours at normal weight. Unread ones get darker
					// colours and bold text, which is set only here since each row is freshly
					// inflated.
					if(newdata.get(position).getBlogread().toString().equals("true"))
					{
						blog_title.setTextColor(Color.parseColor("#ff4c4c"));
						blog_description.setTextColor(Color.parseColor("#4c4c4c"));
						blog_name.setTextColor(Color.parseColor("#91b5cf"));
						blog_time.setTextColor(Color.parseColor("#91b5cf"));
					}
					else
					{
						blog_title.setTextColor(Color.parseColor("#ff0000"));
						blog_description.setTextColor(Color.parseColor("#7e7e7e"));
						blog_name.setTextColor(Color.parseColor("#477DA3"));
						blog_time.setTextColor(Color.parseColor("#477DA3"));
						blog_title.setTypeface(Typeface.DEFAULT_BOLD);
						blog_description.setTypeface(Typeface.DEFAULT_BOLD);
						blog_name.setTypeface(Typeface.DEFAULT_BOLD);
						blog_time.setTypeface(Typeface.DEFAULT_BOLD);
					}
					delete.setOnClickListener(new View.OnClickListener() 
				    {	
						public void onClick(View v)
						{
							// The id is saved to a field before the dialog opens, because LoadMore
							// takes no parameters and reads blog_id.
							blog_id = newdata.get(position).getNodeid().toString();
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcontext);
							alertDialogBuilder.setTitle("Do you want to delete the current blog?");
							alertDialogBuilder
							.setCancelable(false)
							.setPositiveButton("Delete", new DialogInterface.OnClickListener() 
							{	
								public void onClick(DialogInterface dialog,int id)
								{
									// The delete request runs only after the user confirms; Cancel
									// just closes the dialog.
									new LoadMore().execute();
								}
							})
							.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
							{
								public void onClick(DialogInterface dialog,int id)
								{
									dialog.cancel();
								}
							});
							AlertDialog alertDialog = alertDialogBuilder.create();
							alertDialog.show();
						}
					});
					return vi;
				}
			}
		);
		demoListView.setAdapter(demoListAdapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Request code 1 comes only from a row tap. Whatever the result code, BlogTab is restarted
		// with the same user and URL, and this activity finishes.
		if(requestCode == 1)
		{
			Intent i = new Intent(getApplicationContext(), BlogTab.class);
			i.putExtra("user_id", user_id);
			i.putExtra("blogurl", blogurl);
			startActivity(i);
			finish();
		}
	}

	/**
	 * Copies index by index from the parallel KcmaData lists, counted by the size of the id list,
	 * and appends to newdata without clearing it. The loop's i shadows the page counter field, so
	 * the counter is untouched.
	 */
	private void preparelist() 
	{
		for(int i=0;i<appdata.getMyBlogId().size();i++)
		{
			wsdata = new Commondata();
			wsdata.setNodeid(appdata.getMyBlogId().get(i).toString());
			wsdata.setBlogtitle(appdata.getMyBlogTitle().get(i).toString());
			wsdata.setBlogdescription(appdata.getMyBlogDescription().get(i).toString());
			wsdata.setBlogname(appdata.getMyBlogName().get(i).toString());
			wsdata.setBlogtime(appdata.getMyBlogTime().get(i).toString());
			wsdata.setBlogimage(appdata.getMyBlogImage().get(i).toString());	
			wsdata.setUnreadComments(appdata.getMyUnreadComments().get(i).toString());
			wsdata.setTotalComments(appdata.getMyTotalComments().get(i).toString());
			wsdata.setBlogread(appdata.getMyBlogread().get(i).toString());
			newdata.add(wsdata);			
		}
		
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// Requests the next page on every resume, including the first show after onCreate, so each
		// resume moves the page counter forward.
		demoListAdapter.onScrollNext();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is handled through onBackPressed, and false is still returned for every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) 
		{
			onBackPressed();
		}
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result;
		switch(item.getItemId())
		{
			// The action bar's home button acts like Back.
			case android.R.id.home:
				onBackPressed();
				result = true;
			break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	public void deleteblog(String Blog_id) 
	{
		
	}
	/**
	 * Deletes the entry in blog_id on a background thread, with a non-cancelable spinner shown
	 * meanwhile.
	 */
	class LoadMore extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(mcontext);
			pd.setTitle("Deleting Blog ...");
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}


		@Override
		protected String doInBackground(Void... params) {

			try {
				// 200 gives "success", 404 a credentials message, and any other code a server
				// error. If the call throws, status and delete_response keep their earlier values.
				delete_response = ws.connectdeleteblog(blog_id,mcontext);
				
				if (delete_response == success)
				{
					status = "success";
				}
				else if(delete_response == failure)
				{
					status = "Username or Password is incorrect.";
				}
				else 
				{
					status = "Internal server error.";
				}

			} 

			catch (Exception e) 
			{
				e.printStackTrace();
			}
			return status;
		}
		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			pd.dismiss();
			System.out.println("delete_response"+delete_response);
			// Only a 200 opens BlogTab; this activity is not finished here, and nothing is shown
			// on failure.
			if(delete_response==success)
			{
				Intent i = new Intent(mcontext,BlogTab.class);
				i.putExtra("user_id",user_id);
				i.putExtra("blogurl",blogurl);
				startActivity(i);
			}
		}
	}
}
