/*
 * Shows one blog post with its comments and lets the reader reply to the post or contact its
 * author. Post details come from the launching intent and from the shared KcmaData application
 * object. The list's first row is a header built from them, and each later row is a comment held
 * in newdata. Comment pages are loaded by an AsyncTask that calls BlogWebservice with a page
 * counter, then copies the comment lists held in appdata into newdata on the UI thread. Posting a
 * reply runs LoadUser, which restarts the activity from its own intent on success. The email, SMS,
 * WhatsApp and dial buttons hand the author's contact details to other apps.
 */
package com.evsarex.androidkcma;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ca.weixiao.widget.InfiniteScrollListView;
import ca.weixiao.widget.InfiniteScrollListView.LoadingMode;
import ca.weixiao.widget.InfiniteScrollListView.StopPosition;

import com.evsarex.adapter.BlogDecsriptorAdapterNew;
import com.evsarex.adapter.BlogDecsriptorAdapterNew.NewPageListener;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.data.Commondata;
import com.evsarex.imageutils.ImageLoader;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.utils.NetworkUtil;
import com.evsarex.webservice.BlogWebservice;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class BlogShowActivityNew extends Activity{
	EditText comment;
	ArrayList<Commondata> newdata,loadrestdata;
	Commondata wsdata;
	/**
	 * Page counter for comment requests: the number of the last page asked for that came in, 0
	 * before any load.
	 */
	int i=0;
	int j=1;
	private Map<String, Integer> sushiMappings;
	
	private InfiniteScrollListView demoListView;
	private BlogDecsriptorAdapterNew demoListAdapter;
	private LoadingMode loadingMode = LoadingMode.SCROLL_TO_BOTTOM;
	private StopPosition stopPosition = StopPosition.REMAIN_UNCHANGED;
	private AsyncTask<Void, Void, Boolean> fetchAsyncTask;
	KcmaData appdata;
	BlogWebservice ws;
	AlertDialogManager alert;
	ImageView Image_old;
	/**
	 * id, title, date, user_id and blogurl come from the intent extras. Without extras they stay
	 * null and are passed to the web service that way.
	 */
	String date,title,id,user_id,status,commentblog,blogurl;
	/**
	 * Written by LoadUser on its background thread and read in onPostExecute. It is 0 after an
	 * exception.
	 */
	public static int response;
	TextView txtView_noData;
	Context mcontext;
	ProgressDialog pd;
	ImageLoader imageLoader;
	/**
	 * Set once the post image is tapped. From then on onResume no longer asks for another page, so
	 * coming back from the image viewer adds no rows.
	 */
	boolean imageViewFlag;
	String unreadcomment,totalcomment;
	/**
	 * Status codes compared with what BlogWebservice returns.
	 */
	int success = 200, failure=404, servererr=500;
	private ActionBar actionBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blogdescriptor);
		mcontext=this;
		alert = new AlertDialogManager();
		imageLoader=new ImageLoader(mcontext);
		txtView_noData=(TextView)findViewById(R.id.txtView_noData);
		appdata = (KcmaData) getApplication();
		// appdata is shared application state, so the last-page flag left by an earlier post is
		// reset here. Without the reset, paging would stop before the first request.
		appdata.setIslastPagedesc("false");
		imageViewFlag=false;
		// Must run after appdata is assigned, since the subtitle reads the first name from it.
		ActionBar();
		ImageView emailBtn = (ImageView) findViewById(R.id.sendemail);
		emailBtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v){
				sendEmail();
			}
		});
		ImageView smsBtn =(ImageView) findViewById(R.id.sendsms);
		smsBtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v){
				sendSMS();
			}
		});
		ImageView whatsappBtn =(ImageView) findViewById(R.id.sendwhatsapp);
		whatsappBtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v){
				sendwhatsapp();
			}
		});
		ImageView callBtn =(ImageView) findViewById(R.id.call);
		callBtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v){
				sendcall();
			}
		});
		comment=(EditText)findViewById(R.id.et_postreply);
		if(getIntent().getExtras()!=null)
		{
			id=getIntent().getExtras().getString("id","");
			title=getIntent().getExtras().getString("title","");
			date=getIntent().getExtras().getString("date","");
			user_id=getIntent().getExtras().getString("user_id","");
			blogurl=getIntent().getExtras().getString("blogurl","");
		}
		ws=new BlogWebservice();
		newdata=new ArrayList<Commondata>();	
		demoListView = (InfiniteScrollListView) findViewById(R.id.infinite_listviewcomment_infinitescrolllistview);
		demoListView.setLoadingMode(loadingMode);
		LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		demoListView.setLoadingView(layoutInflater.inflate(R.layout.loading_view_demo, null));
		// The listener builds every row and loads pages. Row 0 is the header and row n shows
		// newdata.get(n).
		demoListAdapter = new BlogDecsriptorAdapterNew(new NewPageListener(){
			@Override
			public View getInfiniteScrollListView(int position, View convertView, ViewGroup parent) {
				LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
				// convertView is never reused, so each row is inflated anew and no colour or
				// typeface carries over from an earlier row.
				View view = null;
				if(position==0){
					view = layoutInflater.inflate(R.layout.rowtitle,null);
					TextView txt_title=(TextView)view.findViewById(R.id.txt_title);
					txt_title.setText(title);
					TextView txt_date=(TextView)view.findViewById(R.id.txt_dateblog);
					txt_date.setText(date);
					RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_imageblog);
					TextView txt_descriptiondetailblog=(TextView)view.findViewById(R.id.txt_descriptiondetailblog);
					txt_descriptiondetailblog.setText(appdata.getDescriptionblog().toString());
					final ProgressBar img_progress=(ProgressBar) view.findViewById(R.id.img_progress);
					TextView txt_updaternameblog=(TextView)view.findViewById(R.id.txt_updaternameblog);
					txt_updaternameblog.setText(appdata.getBlogNameDesc().toString());
					final TextView txtimgfilepath=(TextView) view.findViewById(R.id.txtimgfilepath);
					final ImageView blogimage=(ImageView)view.findViewById(R.id.img_imagedescriptiondetailblog);
					// the bare folder path means the blog has no image
					if(appdata.getImageDescBlog().toString().equals("http://blog-images.example/Document/Blog/")){
						blogimage.setVisibility(View.GONE);
					}
					else{
						// INVISIBLE rather than GONE keeps the image's space in the layout while
						// the progress bar shows. The loader is handed the image, the progress bar
						// and txtimgfilepath.
						blogimage.setVisibility(View.INVISIBLE);
						img_progress.setVisibility(View.VISIBLE);
						imageLoader.DisplayImage(appdata.getImageDescBlog(),blogimage, img_progress, true, txtimgfilepath);
						blogimage.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								System.out.println("My Image Path : "+txtimgfilepath.getText().toString());
								// Set before leaving, so the onResume that follows the viewer does
								// not request another page.
								imageViewFlag=true;
								Intent intent = new Intent();
								intent.setAction(android.content.Intent.ACTION_VIEW);
								// The path is taken from txtimgfilepath's text at the moment of
								// the tap and opened as a local file.
								intent.setDataAndType(Uri.fromFile(new File(txtimgfilepath.getText().toString())), "image/*");
								startActivity(intent);
							}
						});
					}			 	
				}else{
					view = layoutInflater.inflate(R.layout.row_blog_discriptor_list,null);
					// Unread count kept in appdata. It is compared with the row position below.
					int UnreadComments=appdata.getUnread();
					TextView blog_username=(TextView)view.findViewById(R.id.tv_blog_username);
					// Index position works because preparelist puts a blank entry at index 0,
					// under the header.
					System.out.println("blog_username"+newdata.get(position).getBlogcommentusername().toString());						
					TextView blog_comment=(TextView)view.findViewById(R.id.tv_blog_comment);
					System.out.println("blog_comment"+newdata.get(position).getBlogcomment().toString());						
					TextView blog_date=(TextView)view.findViewById(R.id.tv_blog_date);
					System.out.println("Blogname"+newdata.get(position).getBlogcommentcreatedon().toString());
					blog_username.setText(newdata.get(position).getBlogcommentusername().toString());
					blog_comment.setText(newdata.get(position).getBlogcomment().toString());
					blog_date.setText(newdata.get(position).getBlogcommentcreatedon().toString());
					// Position 0 is the header, so with an unread count of 3 positions 1 to 3 are
					// drawn bold; from position 4 onward the plain colours apply.
					if(position <= UnreadComments){
					blog_username.setTextColor(Color.parseColor("#ff0000"));
					blog_comment.setTextColor(Color.parseColor("#7e7e7e"));
					blog_date.setTextColor(Color.parseColor("#477DA3"));
					blog_username.setTypeface(Typeface.DEFAULT_BOLD);
					blog_comment.setTypeface(Typeface.DEFAULT_BOLD);
					blog_date.setTypeface(Typeface.DEFAULT_BOLD);
					}
					else{
						// Unread rows get bold text; these rows keep the default typeface and only
						// get lighter colours.
						blog_username.setTextColor(Color.parseColor("#ff4c4c"));
						blog_comment.setTextColor(Color.parseColor("#4c4c4c"));
						blog_date.setTextColor(Color.parseColor("#91b5cf"));
						}
					}
				return view;
			}
			@Override
			public void onScrollNext()  {
				// A new task is built for each page request and kept in fetchAsyncTask.
				fetchAsyncTask = new AsyncTask<Void, Void, Boolean>() 
				{
					@Override
					protected void onPreExecute() 
					{
						demoListAdapter.notifyHasMore();
						demoListAdapter.lock();
					}

					@Override
					protected Boolean doInBackground(Void... params) 
					{ 
						if(!appdata.getIslastPagedesc().equals("true")){
							try {				
								// The counter is raised before the request, so the first call asks
								// for page 1; a page that does not come in takes it back, so that
								// page is asked for again. Once the last-page flag reads "true", no
								// further request is made and the counter stays as it is.
								i++;
								if(ws.connectdescriptiondetailWebService(i,id,user_id, BlogShowActivityNew.this) == success){
									return true;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							i--;
							return false;
						}
						// past the last page nothing is asked for
						return null;
					}   	
					@Override
					protected void onPostExecute(Boolean result)
					{
						// Only an explicit false means failure. A null result (past the last page)
						// goes on and does not show the error dialog.
						if(Boolean.FALSE.equals(result)){
							demoListAdapter.notifyEndOfList();
							alert.showAlertDialog(mcontext, "Blog", "Internal server error.");
							return;
						}
						// The page that came in is copied here, on the UI thread that draws the rows.
						if(result != null){
							preparelist();
						}
						// loadingMode keeps its initial SCROLL_TO_BOTTOM, so this branch runs. The
						// whole accumulated newdata list is passed each time, not only the page
						// just read.
						if(loadingMode != LoadingMode.SCROLL_TO_TOP){
							demoListAdapter.addEntriesToBottom(newdata);
						}
						// Read after the request, so the flag value left in appdata once it
						// returns decides whether the list ends.
						if(appdata.getIslastPagedesc().equals("true"))
						{
							demoListAdapter.notifyEndOfList();
						}//if the last page
						else{
							demoListAdapter.notifyHasMore();//else hasmore
							txtView_noData.setVisibility(View.GONE);
						}
						// Runs only in SCROLL_TO_TOP mode, which the shown code never sets.
						if(loadingMode == LoadingMode.SCROLL_TO_TOP)//setSelection purpose
						{
							switch (stopPosition) {
							case REMAIN_UNCHANGED: 
								demoListView.setSelection(newdata.size());
								break;
							default:
								break;
							}
						}
					}

					@Override
					protected void onCancelled()
					{
						// A cancelled load closes the list so that the loading view does not stay.
						demoListAdapter.notifyEndOfList();
					}
				}.execute();
			}
		});
		demoListView.setAdapter(demoListAdapter);
	}
	/**
	 * Sets the title, a greeting with the user's first name, the bar colour and the up arrow. The
	 * arrow is handled in onOptionsItemSelected.
	 */
	private void ActionBar() {
		actionBar =getActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Buy/Sell/Discuss</font>"));
		actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>Welcome " +appdata.getFirstName()+ " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9ca22e")));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	protected void sendcall() {
		// The dialog cannot be cancelled by tapping outside it, so only Call or Cancel closes it.
		// ACTION_DIAL opens the dialer with the number filled in but places no call.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				mcontext);
		alertDialogBuilder.setTitle("Dial");
		alertDialogBuilder
		.setCancelable(false)
		.setPositiveButton("Call",new DialogInterface.OnClickListener() {
			public void onClick(
					DialogInterface dialog,
					int id) {
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				callIntent.setData(Uri.parse("tel:" + appdata.getPhoneBlog().toString()));
				startActivity(callIntent);					
			}
		})
		.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			public void onClick(
					DialogInterface dialog,
					int id) {
				// if this button is clicked, just close
				// the dialog box and do nothing
				dialog.cancel();
			}
		});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	protected void sendEmail() {
		Log.i("Send email", "");
		String[] TO = {appdata.getEmailBlog().toString()};
		String[] CC = {""};
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setData(Uri.parse("mailto:"));
		// setType clears the mailto data set just before, so the intent is a plain text send. The
		// address reaches the mail app only through EXTRA_EMAIL.
		emailIntent.setType("text/plain");


		emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
		emailIntent.putExtra(Intent.EXTRA_CC, CC);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "");


		try {
			// The chooser lets the user pick any app that handles text/plain sends.
			// ActivityNotFoundException is caught below when none can.
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			Log.i("Finished sending email...", "");
		}
		catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(this, "Email doesn't support.", Toast.LENGTH_SHORT).show();
		}

	}
	protected void sendSMS() {
		Log.i("Send SMS", "");
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		smsIntent.setData(Uri.parse("smsto:"+appdata.getPhoneBlog().toString()));
		// As with email, setType drops the smsto data, so the number is passed again in the
		// "address" extra.
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra("address"  , new String (appdata.getPhoneBlog().toString()));
		smsIntent.putExtra("sms_body"  , "");
		try {
			startActivity(smsIntent);	
			Log.i("Finished sending SMS...", "");                    
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(this, "SMS doesn't support.", Toast.LENGTH_SHORT).show();
		}
	}

	protected void sendwhatsapp() {
		Log.i("Send WHATS APP Mess", "");
		PackageManager pm=getPackageManager();
		try {

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			// The message is prefilled with "Hi!" and no recipient, so WhatsApp asks the user to
			// pick one.
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi!");
			sendIntent.setType("text/plain");

			// Only the thrown NameNotFoundException matters here. The returned package info is not
			// used.
			pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
			//Check if package exists or not. If not then code 
			//in catch block will be called
			sendIntent.setPackage("com.whatsapp");

			startActivity(sendIntent);

		} catch (NameNotFoundException e) {
			Toast.makeText(this, "WhatsApp doesn't support.", Toast.LENGTH_SHORT).show();
		}

	}

	public void comment(View v){
		// Connectivity is judged by comparing NetworkUtil's status string with its not-connected
		// text. An empty reply box shows a prompt instead of posting.
		if (!NetworkUtil.getConnectivityStatusString(mcontext).equals("Not connected to Internet")) 
		{	
			commentblog=comment.getText().toString();
			if(commentblog.length() > 0){
				LoadUser loadUser = new LoadUser();
				loadUser.execute();
			}
			else {
				alert.showAlertDialog(mcontext, "Blog", "please enter the reply.");
			}
		}
		else
		{
			alert.showAlertDialog(mcontext, "Blog","Internet is not connected.");
		}
	}

	/**
	 * Posts the reply. A progress dialog that cannot be cancelled blocks the screen until the
	 * result arrives.
	 */
	class LoadUser extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(mcontext);
			pd.setTitle("Blog Description ...");
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// The reply text is read from the EditText again here, on the background thread,
				// instead of from commentblog. The blog id comes from appdata.
				response=ws.connectblogcomment(comment.getText().toString(),user_id,appdata.getDescriptinblogid(),BlogShowActivityNew.this);
				if (response == success) {
					status = "success";
				}else if (response == failure) {
					status = "Internal server error";
				}else{
					status = "Internal server error.";
				}
			} catch (Exception e) {
				e.printStackTrace();
				response = 0;
				status = "Internal server error.";
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Appends the comments held in appdata to newdata again before the result is checked.
			preparelist();
			System.out.println("blog_response"+response);
			if (response == success) {
				// On success the activity finishes and restarts from the same intent, so the post
				// reloads from page 1 with the new reply. On failure the box is cleared and the
				// status text is shown under the title "Login".
				finish();
				startActivity(getIntent());
			} else {
				comment.setText("");
				alert.showAlertDialog(mcontext, "Login",result);
			}	
		}
	}
	/**
	 * Appends every comment now held in appdata, so newdata grows rather than being replaced. The
	 * first call puts one blank entry under the header row at position 0, which lets position n of
	 * the list read newdata.get(n). The four appdata comment lists must be the same length, since
	 * index i is read from each.
	 */
	private void preparelist() { 
		if(newdata.isEmpty()){
		wsdata=new Commondata();
		wsdata.setId("");
		wsdata.setBlogcomment("");
		wsdata.setBlogcommentusername("");
		wsdata.setBlogcommentcreatedon("");
		newdata.add(wsdata);
		}
		// This loop's i is local and hides the page counter field of the same name.
		for(int i=0;i<appdata.getcommentid().size();i++){
			wsdata=new Commondata();
			wsdata.setId(appdata.getcommentid().get(i).toString());			
			wsdata.setBlogcomment(appdata.getcomment().get(i).toString());
			wsdata.setBlogcommentusername(appdata.getcommentUserName().get(i).toString());
			wsdata.setBlogcommentcreatedon(appdata.getcommentCreatedOn().get(i).toString());		
			newdata.add(wsdata);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first page is requested here, after onCreate, not in onCreate itself. Every later
		// resume requests the next page too, until an image has been opened.
		if(imageViewFlag==false)
		{
			demoListAdapter.onScrollNext();
		}
	}
	@Override
	public void onBackPressed() {
		Intent returnIntent = new Intent();
		// Returns result code 1 to the caller before the activity closes.
		setResult(1,returnIntent); 
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		// The up arrow goes through onBackPressed, so it also sets result code 1.
		case android.R.id.home:// Overridden to use Action Bar home button
			onBackPressed();
			result=true;
			break;
		default:
			result= super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
