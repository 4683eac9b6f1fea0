/*
 * Builds the blog screen from the launching intent's extras: it copies them into one content
 * intent per tab, adds the two tabs, and styles their indicators so the current tab has the
 * highlight background. The tab-change listener reapplies that styling on every switch. Refresh
 * relaunches this activity with only user_id and blogurl and finishes the old copy. The add and
 * settings buttons start AddBlogActivity and BlogSettings, each with user_id. The static fields
 * tabs and instance expose the live screen to other code; instance is set in onCreate and cleared
 * in finish.
 */
package com.evsarex.androidkcma;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.evsarex.applicationdata.KcmaData;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.BlogWebservice;

/**
 * Blog screen with two tabs: "All Blogs" (BlogDisplayActivityNew, which receives the notification
 * extras) and "My Blogs" (MyBlog, which receives user_id and blogurl).
 */
public class BlogTab extends TabActivity {

	/**
	 * Static and reassigned in every onCreate, so it refers to the tab host of the most recently
	 * created BlogTab.
	 */
	public static TabHost tabs;
	Context mcontext;
	
	// Alert dialog manager
    AlertDialogManager alert;
        
    public int blog_response;
    int i=0;
    BlogWebservice blog;
    EditText Search;
	
    KcmaData data;
	String user_id;
	public static Dialog dialog;
	Button  AddBlog, Settings;
	 ProgressDialog pd;
	/**
	 * Set to this in onCreate and reset to null in finish, so other code can check whether a
	 * BlogTab has been created and not yet finished.
	 */
	public static BlogTab instance = null;
	 String type, typeId,title,date,blogurl;
	 String unreadcomment,sText,status;
	 ImageView refresh;
	 private ActionBar actionBar;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.blogtabdisplay);
	    mcontext = this;
	    instance = this;
		blog= new BlogWebservice();
		
		// These three default to empty strings so the tab bundles never carry null for them;
		// user_id, title and date stay null when the intent has no extras.
		type="";
		   typeId="";
		   blogurl="";
		// When extras exist, every key read below falls back to "" if it is absent.
		if (getIntent().getExtras() != null) {
		user_id=getIntent().getExtras().getString("user_id", "");
		System.out.println("blogtabuser_id"+user_id);
		type=getIntent().getExtras().getString("type", "");
		System.out.println("blogtabtype"+type);
		typeId=getIntent().getExtras().getString("typeId", "");
		System.out.println("blogtabtypeId"+typeId);
		title=getIntent().getExtras().getString("title","");
		System.out.println("blogtabtitle"+title);
		date=getIntent().getExtras().getString("date","");
		System.out.println("blogtabdate"+date);
		blogurl=getIntent().getExtras().getString("blogurl","");
		}
		// Must run before ActionBar(), because the subtitle reads data.getFirstName(); if the
		// order were swapped, data would be null there.
		data=(KcmaData)getApplication();
		ActionBar();
		refresh=(ImageView)findViewById(R.id.img_refreshblog);
		refresh.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Restart this screen to reload the blogs
					Intent intent = new Intent(BlogTab.this, BlogTab.class);
					// Only user_id and blogurl carry over, so the relaunched screen has empty type
					// and typeId and null title and date. The finish() call removes this copy so
					// screens do not stack.
					intent.putExtra("user_id", user_id);
					intent.putExtra("blogurl", blogurl);
					startActivity(intent);
					finish();
				}
			});
		AddBlog = (Button) findViewById(R.id.btn_addblog);
		Settings = (Button) findViewById(R.id.btn_settingblog);
		TabHost tabHost = getTabHost();
		// Both lookups use the android.R.id.tabhost view, so tabHost and tabs are the same host;
		// tabs is the one kept for styling.
		tabs = (TabHost) findViewById(android.R.id.tabhost);
		   // First tab is the selected tab by default
		   TabHost.TabSpec spec;
		   Intent intent;
		   Bundle b1;
		   // Added first, so "All Blogs" is index 0 and is the current tab when styling starts. It
		   // receives all six values read above.
		   intent = new Intent().setClass(this, BlogDisplayActivityNew.class);
		   b1 = new Bundle();
		   b1.putString("user_id", user_id);
		   b1.putString("type", type);
		   b1.putString("typeId", typeId);
		   b1.putString("title", title);
		   b1.putString("date", date);
		   b1.putString("blogurl", blogurl);
		   intent.putExtras(b1);
		   spec = tabHost.newTabSpec("First").setIndicator("All Blogs").setContent(intent);
		   tabHost.addTab(spec);
		   Intent intentnew;
		   Bundle b2;
		   // The "My Blogs" tab receives only user_id and blogurl.
		   intentnew = new Intent().setClass(this, MyBlog.class);
		   b2 = new Bundle();
		   b2.putString("user_id", user_id);
		   b2.putString("blogurl", blogurl);
		   intentnew.putExtras(b2);
		   spec = tabHost.newTabSpec("Second").setIndicator("My Blogs").setContent(intentnew);
		   tabHost.addTab(spec);
		   // Runs after both addTab calls, so it styles both indicator titles (child count 2) and
		   // gives each the deselected background.
		   for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {
				TextView tv = (TextView) tabs.getTabWidget().getChildAt(i)
						.findViewById(android.R.id.title);
				tv.setTextColor(Color.BLACK);
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextSize(20);
				tv.setEllipsize(null);
				tv.setSingleLine(false);
				tv.setGravity(Gravity.CENTER);
				tabs.getTabWidget().getChildAt(i)
						.setBackgroundColor(Color.parseColor("#ededed")); // deselected
			}
			// getCurrentTab() is 0 at this point, so the "All Blogs" indicator gets the selected
			// background.
			tabs.getTabWidget().getChildAt(tabs.getCurrentTab())
					.setBackgroundColor(Color.parseColor("#d2d776")); // selected
			// On every switch, all indicators are reset to deselected and restyled, then the new
			// current index is highlighted. For example, switching to "My Blogs" highlights index
			// 1 and resets index 0.
			tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
				@Override
				public void onTabChanged(String tabId) {
					for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {
						tabs.getTabWidget().getChildAt(i)
								.setBackgroundColor(Color.parseColor("#ededed")); // unselected
						TextView tv = (TextView) tabs.getTabWidget()
								.getChildAt(i).findViewById(android.R.id.title);
						tv.setTextColor(Color.BLACK);
						tv.setTypeface(null, Typeface.BOLD);
						tv.setEllipsize(null);
						tv.setSingleLine(false);
						tv.setGravity(Gravity.CENTER);
						tv.setTextSize(20);
					}
					tabs.getTabWidget()
							.getChildAt(tabs.getCurrentTab())
							.setBackgroundColor(Color.parseColor("#d2d776")); // selected
				}
			});
			// Must come after AddBlog is assigned from the layout above, since addblog() sets a
			// listener on it.
			addblog();
			Settings.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent dialogAct = new Intent(mcontext,
							BlogSettings.class);
					dialogAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					dialogAct.putExtra("user_id", user_id);
					mcontext.startActivity(dialogAct);
				}
			});
		}

    /**
     * Sets a white HTML-coloured title, a "Welcome <first name>" subtitle from the application
     * data, a coloured background and the up arrow; it needs data to be assigned first.
     */
    private void ActionBar() {
    	actionBar=getActionBar();
        actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Buy/Sell/Discuss </font>"));
        actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>Welcome "+data.getFirstName()+" </font>"));
        
        	actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9ca22e")));
            actionBar.setDisplayHomeAsUpEnabled(true);
    	
    }
	
	/**
	 * Each tap on AddBlog starts AddBlogActivity with the current user_id and leaves this screen
	 * open.
	 */
	private void addblog()
	{
		AddBlog.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent dialogAct = new Intent(mcontext,
					AddBlogActivity.class);
			dialogAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			dialogAct.putExtra("user_id", user_id);
			mcontext.startActivity(dialogAct);
		}
	});
	}

	/**
	 * The home/up arrow behaves like Back and closes this screen; all other items go to the
	 * default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
		
		
	}
	/**
	 * Clears the static instance after the normal finish, which covers the refresh path.
	 */
	@Override
	public void finish() {
	  super.finish();
	  instance = null;
	}
	
	
}
