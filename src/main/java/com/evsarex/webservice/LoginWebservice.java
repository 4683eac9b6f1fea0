/*
 * Drives sign-in and the account calls behind it. A click on the login button checks that both
 * fields are non-empty, then LoadUser calls connectWebService off the UI thread. On 200,
 * parseJSONLogin fills the shared KcmaData application object and the AOP_PREFS preferences from
 * the reply, and the Dashboard opens. The other public methods use the same pattern: a new
 * DefaultHttpClient with a 10 000 ms connect timeout, JSON headers, a JSON body and a POST. They
 * return the HTTP code, or 0 on any caught exception. Every method casts its Context to Activity,
 * so callers must pass an Activity.
 */
package com.evsarex.webservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evsarex.androidkcma.Dashboard;
import com.evsarex.androidkcma.R;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.utils.AlertDialogManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the login webservice activity where all Login related methods are used
 * 
 *
 */
public class LoginWebservice extends Activity {
	
	/**
	 * Shows both the empty-field message and every failed-login message.
	 */
	AlertDialogManager alert;// Calling Alert manager class to show alert
	/**
	 * Scratch state for parseJSONLoginDirect only. Because these are static, every instance shares
	 * them and each call overwrites the previous call's stream, text and parsed object.
	 */
	static InputStream is = null;
	static JSONObject jObj = null;
	static String jsonText = "";
	/**
	 * Holds the Menu array from whichever login parser ran last; either parser replaces it on each
	 * successful parse.
	 */
	public static JSONArray menu = null;
	/**
	 * Static and written by every connect method, so it always holds the code of the most recent
	 * call in any instance; each method returns this same field.
	 */
	public static int statusCode;
	public static final String user_id = "userid";
	/**
	 * Set on the UI thread at click time and read later by LoadUser's background step, so they
	 * must be assigned before execute() runs.
	 */
	String phone;
	String pwd;
	/**
	 * The KcmaData application object. Each connect method reassigns it before parsing, and
	 * parseJSONLogin and parseJSONNotification rely on that, since they do not fetch it
	 * themselves.
	 */
	KcmaData data;
	Boolean response = false;
	/**
	 * Preference keys that the login parsers fill with fixed string values only when the server
	 * menu holds an entry of the matching name.
	 */
	public static final String PREFS_MARKET_INFO = "MARKETINFO";
	public static final String PREFS_DIRECTORY = "Directory";
	public static final String PREFS_STUDYMATERIAL = "StudyMaterial";
	public static final String PREFS_STATISTICS = "Statistics";
	public static final String PREFS_LEGALAREA = "LegalArea";
	public static final String PREFS_NEWS = "News";
	public static final String PREFS_EVENTS = "Events";
	public static final String PREFS_REMINDERS = "Reminders";
	SharedPreferences sharedpreferences;
	/**
	 * Name of the private preferences file that both login parsers write through one editor each.
	 */
	public static final String PREFS_NAME = "AOP_PREFS";
	/**
	 * Keys for the profile and credentials, written only after the whole menu loop has succeeded.
	 */
	public static final String PREFS_FIRSTNAME = "FIRSTNAME";
	public static final String PREFS_BLOGNAME = "BLOGNAME";
	public static final String PREFS_KEY= "USERID";
	public static final String PREFS_USERNAME= "USERNAME";
	public static final String PREFS_PASSWORD= "PASSWORD";
	/**
	 * Starts as this activity and is replaced by whatever context a connect method receives; the
	 * dialogs in LoadUser use it.
	 */
	Context mContext;
	 String strParser;
	String url="";
	
	/**
	 * The only check before a request is that neither field is empty. Trimming happens later in
	 * connectWebService, so a phone of "  " passes here and is sent as "".
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		alert = new AlertDialogManager();
		// Kept so the click listener and LoadUser have a context for dialogs and for starting the
		// Dashboard.
		mContext=this;
		final EditText txtPhone = (EditText) findViewById(R.id.et_phone);
		final EditText txtPassword = (EditText) findViewById(R.id.et_password);
		Button login = (Button) findViewById(R.id.btn_login);
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phone = txtPhone.getText().toString();
				pwd = txtPassword.getText().toString();
				if (phone.length() > 0 && pwd.length() > 0) {
					// A fresh task per click is needed, because an AsyncTask instance can run only
					// once.
					new LoadUser().execute();
				} else {
					alert.showAlertDialog(mContext, "Login failed..",
							"Please enter phone and password");
				}
			}
		});
	}	
	/**
	 * Signs in off the UI thread; 200 opens the Dashboard, any other code is told to the member.
	 */
	class LoadUser extends AsyncTask<Void, Void, String> {
		/**
		 * Created in onPreExecute and dismissed in onPostExecute, so both always run on the UI
		 * thread around the request.
		 */
		ProgressDialog pd;
		/**
		 * Written in doInBackground and read in onPostExecute. AsyncTask runs the second only
		 * after the first returns, so the value is set by then. It stays 0 if connectWebService
		 * throws.
		 */
		int login_response;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(mContext);
			pd.setTitle("Signing in ...");
			pd.setMessage("Please wait...");
			// The spinner cannot be dismissed by the user, which keeps the login screen blocked
			// until the request ends.
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			// This default message covers every code except 200 and 404, including 0 from a
			// timeout or parse error, and any exception thrown out of connectWebService.
			String status = "Internal server error.";
			try {
				login_response = connectWebService(phone, pwd, mContext);
				// Mapping example: 200 gives "success", 404 gives the wrong-credentials text, and
				// 401 or 500 keep the default message.
				if (login_response == 200) {
					status = "success";
				} else if (login_response == 404) {
					status = "Phone or Password is incorrect.";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			// The branch is chosen by the numeric code, not by the returned message; the message
			// is shown only on failure.
			if (login_response == 200) {
				startActivity(new Intent(mContext, Dashboard.class));
				// Finishing removes the login screen from the back stack, so Back from the
				// Dashboard does not return here.
				finish();
			} else {
				alert.showAlertDialog(mContext, "Login failed..", result);
			}
		}
	}
	/**
	 * This method is used to call webservice for login.
	 * 
	 * @param phone
	 * Takes variable phone a String 
	 * 
	 * @param pwd
	 * Takes variable pwd a string 
	 * 
	 * @param mcontext
	 * Takes variable mcontext a context object
	 * 
	 * @return
	 * At last returns variable statusCode of the HTTP response
	 * 
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public int connectWebService(String phone, String pwd,Context mcontext) throws UnsupportedEncodingException, JSONException {
		// Sends the trimmed phone and password. When the reply is 200 with a body, parseJSONLogin
		// then issues its own request through JSONParserPost with the same JSON and fills KcmaData
		// and the preferences. A JSONException from that parse is caught below, so a 200 whose
		// reply cannot be parsed comes back as 0.
		mContext=mcontext;
		// A context that is not an Activity throws ClassCastException here, outside the try, so
		// the exception reaches the caller instead of becoming 0.
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		// A connection that cannot be set up within 10 000 ms fails with an IOException, which the
		// catch below turns into status 0.
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout Limit
		HttpResponse mResp;
		HttpPost mPost = new HttpPost("https://portal.example/api/webservice/userlogin/login");
			mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
			mPost.setHeader("Accept", "application/json");
			mPost.setHeader("Content-type", "application/json");
		JSONObject obj = new JSONObject();
		//Create a JSON object and assign values Phone and Password.
			obj.put("Phone", phone.trim());
			// Both values are trimmed, so " 555 " is sent as "555". A null argument throws before
			// the try and reaches the caller.
			obj.put("password", pwd.trim());
			mPost.setEntity(new StringEntity(obj.toString(), "UTF-8"));
			try {
				mResp = mClient.execute(mPost);
				StatusLine statusLine = mResp.getStatusLine();
				statusCode = statusLine.getStatusCode();
				if (statusCode == 200) 
				{
					HttpEntity mEntity = mResp.getEntity();
					if (mEntity != null) 
					{	mEntity.getContent();
					// Called only for status 200 with a non-null entity, so the menu and profile
					// are never touched after a rejected login.
					parseJSONLogin("https://portal.example/api/webservice/userlogin/login",obj,phone,pwd,mcontext);
					}
				}
				} catch (IOException e) {
					// Network failures and timeouts are reported as 0, which LoadUser shows with
					// its default message.
					statusCode = 0;
				} catch (Exception e) {
					 System.out.println("eeeeeee" + e);
					 statusCode = 0;
				 }
				return statusCode;
	}
	/**
	 * This method is used to call webservice for logout.
	 * 
	 * @param user_id
	 * Takes variable user_id a String 
	 * 
	 * @param reg_id
	 * Takes variable reg_id as a string 
	 * 
	 * @param device_id
	 * Takes variable device_id a string 
	 * 
	 * @param device
	 * Takes variable device as a string 
	 * 
	 * @param mcontext
	 * Takes variable mcontext a context object
	 * 
	 * @return
	 * At last returns variable statusCode of the HTTP response
	 * 
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public int connectLogoutWebService(String user_id, String reg_id, String device_id, String device,Context mcontext) throws UnsupportedEncodingException, JSONException {
		// Deregisters a device. Note the field mapping: reg_id goes to AppDeviceId, device to
		// AppDeviceType and device_id to DeviceUniqueId. Unlike the other methods, the values are
		// not trimmed, and the reply body is ignored. Any code other than 200 is returned as the
		// server sent it.
		mContext=mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout Limit
		HttpResponse mResp;
		HttpPost mPost = new HttpPost("https://portal.example/api/webservice/userlogin/Logout");
			mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
			mPost.setHeader("Accept", "application/json");
			mPost.setHeader("Content-type", "application/json");
		JSONObject obj = new JSONObject();
			// org.json's put removes a key whose value is null, so a null argument leaves that
			// field out of the body instead of failing.
			obj.put("Id", user_id);
			obj.put("AppDeviceId", reg_id);
			obj.put("AppDeviceType", device);
			obj.put("DeviceUniqueId", device_id);
			mPost.setEntity(new StringEntity(obj.toString(), "UTF-8"));	
			try {
				
				mResp = mClient.execute(mPost);
				StatusLine statusLine = mResp.getStatusLine();
				statusCode = statusLine.getStatusCode();	
				if (statusCode == 200) {
					HttpEntity mEntity = mResp.getEntity();
						if (mEntity != null) {
							mEntity.getContent();
						}
				}
				
				} catch (IOException e) {
					statusCode = 0;
				} catch (Exception e) {
					 System.out.println("eeeeeee" + e);
					 statusCode = 0;
				 }
				return statusCode;
	 }
	/**
	 * This method is used to call webservice for reset password.
	 * 
	 * @param oldpass
	 * Takes variable oldpass a String 
	 * 
	 * @param newpass
	 * Takes variable newpass as a string 
	 * 
	 * @param confirmpass
	 * Takes variable confirmpass a string 
	 * 
	 * @param id
	 * Takes variable id as a string 
	 * 
	 * @param mcontext
	 * Takes variable mcontext a context object
	 * 
	 * @return
	 * At last returns variable statusCode of the HTTP response
	 * 
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public int connectresetpassword(String oldpass, String newpass, String confirmpass,String id,Context mcontext) throws UnsupportedEncodingException, JSONException {
		// Sends the old, new and confirmed passwords with the user id. Nothing is compared on the
		// client, so a mismatch between new and confirmed is left to the server's status code. The
		// reply body is ignored.
		mContext=mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout Limit
		HttpResponse mResp;
		HttpPost mPost = new HttpPost("https://portal.example/api/webservice/userlogin/Changepassword");
			mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
			mPost.setHeader("Accept", "application/json");
			mPost.setHeader("Content-type", "application/json");
		JSONObject obj = new JSONObject();
		//Create a JSON object and assign the old, new and confirmed passwords and the user id.
			obj.put("Oldpassword", oldpass.trim());
			obj.put("Newpassword", newpass.trim());
			obj.put("Confirmpassword", confirmpass.trim());
			obj.put("UserId", id.trim());
			mPost.setEntity(new StringEntity(obj.toString(), "UTF-8"));
			try {
				mResp = mClient.execute(mPost);
				StatusLine statusLine = mResp.getStatusLine();
				statusCode = statusLine.getStatusCode();
				if (statusCode == 200) 
				{
					HttpEntity mEntity = mResp.getEntity();
					if (mEntity != null) 
					{	mEntity.getContent();
					}
				}
				} catch (IOException e) {
					statusCode = 0;
				} catch (Exception e) {
					 System.out.println("eeeeeee" + e);
					 statusCode = 0;
				 }
				return statusCode;
	 }
	/**
	 * This method is used to call webservice for reset blog name.
	 * 
	 * @param newblog
	 * Takes variable newblog a String 
	 * 
	 * @param id
	 * Takes variable id a string 
	 * 
	 * @param mcontext
	 * Takes variable mcontext a context object
	 * 
	 * @return
	 * At last returns variable statusCode of the HTTP response
	 * 
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public int connectresetblogname(String newblog,String id,Context mcontext) throws UnsupportedEncodingException, JSONException {
		// Sends the new blog name and user id, both trimmed, and returns only the status. KcmaData
		// and the saved BLOGNAME preference are not updated here.
		mContext=mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout Limit
		HttpResponse mResp;
		HttpPost mPost = new HttpPost("https://portal.example/api/webservice/userlogin/ChangeBlogName");
			mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
			mPost.setHeader("Accept", "application/json");
			mPost.setHeader("Content-type", "application/json");
		JSONObject obj = new JSONObject();
			obj.put("BlogName", newblog.trim());
			obj.put("Id", id.trim());			
			mPost.setEntity(new StringEntity(obj.toString(), "UTF-8"));
			try {
				mResp = mClient.execute(mPost);
				StatusLine statusLine = mResp.getStatusLine();
				statusCode = statusLine.getStatusCode();
				if (statusCode == 200) 
				{
					HttpEntity mEntity = mResp.getEntity();
					if (mEntity != null) 
					{	mEntity.getContent();					
					}
				}
				} catch (IOException e) {
					statusCode = 0;
				} catch (Exception e) {
					 System.out.println("eeeeeee" + e);
					 statusCode = 0;
				 }
				return statusCode;
	 }
	/**
	 * This method is used to call webservice for register device.
	 * 
	 * @param userid
	 * Takes variable userid a String 
	 * 
	 * @param regid
	 * Takes variable regid as a string 
	 * 
	 * @param device_id
	 * Takes variable device_id a string 
	 * 
	 * @param appdevicetype
	 * Takes variable appdevicetype as a string 
	 * 
	 * @param mcontext
	 * Takes variable mcontext a context object
	 * 
	 * @return
	 * At last returns variable statusCode of the HTTP response
	 * 
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public int registerWebService(String userid, String regid, String device_id,String appdevicetype,Context mcontext) throws UnsupportedEncodingException, JSONException {
		// Registers a device for the user. regid goes to AppDeviceId, appdevicetype to
		// AppDeviceType and device_id to DeviceUniqueId, all trimmed. The reply body is ignored.
		mContext=mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout Limit
		HttpResponse mResp;
		HttpPost mPost = new HttpPost("https://portal.example/api/webservice/userlogin/RegisterDevice");
			mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
			mPost.setHeader("Accept", "application/json");
			mPost.setHeader("Content-type", "application/json");
		JSONObject obj = new JSONObject();
			obj.put("Id", userid.trim());
			obj.put("AppDeviceId", regid.trim());
			obj.put("AppDeviceType", appdevicetype.trim());
			obj.put("DeviceUniqueId", device_id.trim());						
			mPost.setEntity(new StringEntity(obj.toString(), "UTF-8"));
			try {
				mResp = mClient.execute(mPost);
				StatusLine statusLine = mResp.getStatusLine();
				statusCode = statusLine.getStatusCode();
				if (statusCode == 200) 
				{
					HttpEntity mEntity = mResp.getEntity();
					if (mEntity != null) 
					{	mEntity.getContent();					
					}
				}
				} catch (IOException e) {
					statusCode = 0;
				} catch (Exception e) {
					 System.out.println("eeeeeee" + e);
					 statusCode = 0;
				 }
				return statusCode;
	 }
	/**
	 * This method is used to call webservice for get notification.
	 * 
	 * @param user_id
	 * Takes variable user_id a String 
	 * 
	 * @param mcontext
	 * Takes variable mcontext a context object
	 * 
	 * @return
	 * At last returns variable statusCode of the HTTP response
	 * 
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public int connectNotificationWebService(String user_id,Context mcontext) throws UnsupportedEncodingException, JSONException {
		// Asks for the user's notification settings with an empty POST, because the user id is
		// carried in the URL path. On 200 with a body, parseJSONNotification fetches the same URL
		// again and copies the settings into KcmaData.
		mContext=mcontext;		
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout Limit
		HttpResponse mResp;
		// The id is concatenated without encoding, so it must already be valid as a path segment.
		HttpPost mPost = new HttpPost("https://portal.example//api/webservice/userlogin/GetNotification/"+user_id);
			mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
			mPost.setHeader("Accept", "application/json");
			mPost.setHeader("Content-type", "application/json");
			try {
				mResp = mClient.execute(mPost);
				StatusLine statusLine = mResp.getStatusLine();
				statusCode = statusLine.getStatusCode();
				if (statusCode == 200) 
				{
					HttpEntity mEntity = mResp.getEntity();
					if (mEntity != null) 
					{	mEntity.getContent();	
					// A missing key in the reply throws JSONException inside the try, so the
					// method returns 0, and KcmaData may already hold the fields stored before the
					// failure.
					parseJSONNotification("https://portal.example//api/webservice/userlogin/GetNotification/"+user_id,mcontext);
					}
				}
				} catch (IOException e) {
					statusCode = 0;
				} catch (Exception e) {
					 System.out.println("eeeeeee" + e);
					 statusCode = 0;
				 }
				return statusCode;
	 }
	/**
	 * This method is used to call webservice for send notification.
	 * 
	 * @param user_id
	 * Takes variable user_id a String 
	 * 
	 * @param blog
	 * Takes variable blog as a string 
	 * 
	 * @param stat
	 * Takes variable stat a string
	 * 
	 * @param study
	 * takes variable study as a string
	 * 
	 * @param legal
	 * Takes variable legal as a string
	 * 
	 * @param news
	 * Takes variable news as a string
	 * 
	 * @param mcontext
	 * Takes variable mcontext a context object
	 * 
	 * @return
	 * At last returns variable statusCode of the HTTP response
	 * 
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public int sendNotificationWebService(String user_id,String blog,String stat,String study,String legal,String news,Context mcontext) throws UnsupportedEncodingException, JSONException {
		// Saves the notification settings: the user id plus five values, each trimmed and sent
		// under its server field name. The reply body is ignored; only the status reports the
		// outcome.
		mContext=mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout Limit
		HttpResponse mResp;
		HttpPost mPost = new HttpPost("https://portal.example//api/webservice/userlogin/SetNotification");
			mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
			mPost.setHeader("Accept", "application/json");
			mPost.setHeader("Content-type", "application/json");
		JSONObject obj = new JSONObject();
		obj.put("Id", user_id.trim());
		obj.put("Blog", blog.trim());
		obj.put("Statistic", stat.trim());
		obj.put("StudyMaterial", study.trim());
		obj.put("LegalArea", legal.trim());
		obj.put("News", news.trim());
		mPost.setEntity(new StringEntity(obj.toString(), "UTF-8"));
			try {
				mResp = mClient.execute(mPost);
				StatusLine statusLine = mResp.getStatusLine();
				statusCode = statusLine.getStatusCode();
				if (statusCode == 200) 
				{
					HttpEntity mEntity = mResp.getEntity();
					if (mEntity != null) 
					{	mEntity.getContent();					
					}
				}
				} catch (IOException e) {
					statusCode = 0;
				} catch (Exception e) {
					 System.out.println("eeeeeee" + e);
					 statusCode = 0;
				 }
				return statusCode;
	 }
	/**
	 * This method is used to parsing JSON data for notification.
	 * 
	 * @param URL
	 * Takes Url a String 
	 * 
	 * @param context
	 * Takes variable context a Context object 
	 * 
	 * @throws JSONException
	 */
	private void parseJSONNotification(String URL,Context context)throws JSONException  {
		// Reads six string fields in a fixed order and stores each in KcmaData at once. getString
		// throws for a missing key, leaving the earlier fields already stored. Depends on data
		// having been set by connectNotificationWebService.
		System.out.println("Inside Parse JSON...."); 
		JSONParserPost jParser = new JSONParserPost();	 	 
			JSONObject json = jParser.getJSONObjectFromUrlData(URL);
			 String UserId = json.getString("UserId");
			 data.setUseridnot(UserId);
			 String Blog = json.getString("Blog");
			 data.setBlognot(Blog);	
			 String Statistic = json.getString("Statistic");
			 data.setStatnot(Statistic);
			 String StudyMaterial = json.getString("StudyMaterial");
			 data.setStudnot(StudyMaterial);
			 String LegalArea = json.getString("LegalArea");
			 data.setLegalnot(LegalArea);
			 String News = json.getString("News");
			 data.setNewsnot(News);
	}
	
	
	/**
	 * This method is used to parsing login JSON data directly
	 * 
	 * @param URL
	 * Takes Url a String 
	 * 
	 * @param user
	 * Takes variable user a String 
	 * 
	 * @param pwd
	 * Takes variable pwd as a string
	 * 
	 * @param context
	 * Takes variable context a Context object 
	 * 
	 * @return
	 * At last returns variable statusCode of the HTTP response
	 * @throws JSONException
	 */
	public int parseJSONLoginDirect(String URL, String user, String pwd,Context context)throws JSONException  {
		// Login in a single request: unless the call fails before the response is read, the body
		// is read here instead of through JSONParserPost. It returns the server's code when that
		// is not 200, and 0 for protocol, I/O, read or JSON-syntax errors. A reply without a Menu
		// array throws JSONException out to the caller.
		System.out.println("Inside Parse JSON...."); 
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();		
		data = (KcmaData) ((Activity) context).getApplication();
		// The menu lists are cleared before the request, so any failure below leaves them empty,
		// not holding the previous login's entries.
		data.getId().clear();
		data.getmenuName().clear();
		JSONObject obj = new JSONObject();
		obj.put("Phone", user.trim());
		obj.put("password", pwd.trim());
		
		//http post
		try{
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			httpPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
			httpPost.setHeader("Accept", " application/json");
			httpPost.setHeader("Content-type", "application/json");
			
			 httpPost.setEntity(new StringEntity(obj.toString(), "UTF-8")); 
			HttpResponse httpResponse = httpClient.execute(httpPost);
			StatusLine statusLine = httpResponse.getStatusLine();
			statusCode = statusLine.getStatusCode();
			// Only a 200 reply continues to the parsing steps below; any other code is returned at
			// once with nothing stored.
			if (statusCode == 200) 
			{
				HttpEntity mEntity = httpResponse.getEntity();
				if (mEntity != null) 
				{	
					HttpEntity httpEntity = httpResponse.getEntity();
					is = httpEntity.getContent();         
				}
			}else
			 return statusCode;
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}catch(ClientProtocolException e){
			e.printStackTrace();
			statusCode = 0;
			return statusCode;
		}catch(IOException e){
			e.printStackTrace();
			statusCode = 0;
			return statusCode;
		}
		//convert response to string
		try{
			// The body is decoded as ISO-8859-1 and rebuilt line by line, with "\n" added after
			// each line.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				System.out.println(line +" Line in Buffer");
				sb.append(line + "\n");
			}
			is.close();
			jsonText = sb.toString();
		}catch(Exception e){
			Log.e("Buffer Error", "Error converting result "+e.toString());
			statusCode = 0;
			return statusCode;
		}
		 
		//try parse JSON
		try{
			// Malformed text ends the method with 0 before anything is stored in KcmaData or the
			// preferences.
			jObj = new JSONObject(jsonText);
		}catch(JSONException e){
			Log.e("JSON Parser", "Error parsing data " + e.toString());
			statusCode = 0;
			return statusCode;
		}
		JSONObject json = jObj;		
		menu = json.getJSONArray("Menu");
		// An empty Menu returns 200 without saving the name, id or credentials. The editor is
		// never committed, and the lists stay cleared.
		if(menu.length()>0){
		for (int i = 0; i < menu.length(); i++) {
			JSONObject c = menu.getJSONObject(i);
			// Called once per entry in menu order, after the clears above.
			data.setId(c.getString("Id"));
			data.setmenuName(c.getString("Name"));
			// The match ignores case but must be exact: "market info" matches, "MarketInfo" does
			// not.
			if(c.getString("Name").equalsIgnoreCase("Market Info")){
				editor.putString(PREFS_MARKET_INFO, "7");
				// A non-numeric Unread value throws NumberFormatException, which is not caught
				// here and reaches the caller.
				data.setBlogUnreadCount(Integer.parseInt(c.getString("Unread")));
				}
			// Keys are only ever put, never removed, so a value saved by an earlier login stays
			// when this menu lacks that entry.
			if(c.getString("Name").equalsIgnoreCase("Directory"))
				editor.putString(PREFS_DIRECTORY, "4");
			if(c.getString("Name").equalsIgnoreCase("StudyMaterial"))
				editor.putString(PREFS_STUDYMATERIAL, "10");
			if(c.getString("Name").equalsIgnoreCase("Statistics"))
				editor.putString(PREFS_STATISTICS, "5");
			if(c.getString("Name").equalsIgnoreCase("LegalArea"))
				editor.putString(PREFS_LEGALAREA, "6");
			if(c.getString("Name").equalsIgnoreCase("News"))
				editor.putString(PREFS_NEWS, "3");
			if(c.getString("Name").equalsIgnoreCase("Events"))
				editor.putString(PREFS_EVENTS, "8");
			if(c.getString("Name").equalsIgnoreCase("Reminders"))
				editor.putString(PREFS_REMINDERS, "9");
			System.out.println(c.getString("Id") +" Id");
			System.out.println(c.getString("Name") +" Name"); 
			
		}    
		 String FirstName = json.getString("FirstName");
		 data.setFirstName(FirstName);
		 String BlogName = json.getString("BlogName");
		 data.setBlogNameDash(BlogName);
		 editor.putString(PREFS_FIRSTNAME, FirstName);
		 editor.putString(PREFS_BLOGNAME, BlogName);
		 String userid=json.getString("Id");
		 data.setUserid(userid);
		 editor.putString(PREFS_KEY, userid);
		 // The credentials are stored as passed, untrimmed, while the request body used the
		 // trimmed values.
		 editor.putString(PREFS_USERNAME, user);
		 editor.putString(PREFS_PASSWORD, pwd);							
		// commit() writes all puts at once. Any exception before this line leaves the preferences
		// file unchanged, even though KcmaData may already be partly updated.
		editor.commit();
		return statusCode;
		}else
		 return statusCode;
    }
	/**
	 * This method is used to parsing login JSON data.
	 * 
	 * @param URL
	 * Takes Url a String  
	 * 
	 * @param obj
	 * Takes variable obj as object
	 * 
	 * @param user
	 * Takes variable user a String 
	 * 
	 * @param pwd
	 * Takes variable pwd as a string
	 * 
	 * @param context
	 * Takes variable context a Context object 
	 * 
	 * @throws JSONException
	 */
	private void parseJSONLogin(String URL,JSONObject obj,String user, String pwd,Context context)throws JSONException  {
		// Fills the menu lists, first name and user id from a reply fetched by
		// JSONParserPost.getJSONObjectFromUrl with the same JSON body the caller sent. Unlike
		// parseJSONLoginDirect, it stores no unread count or blog name. It requires data to have
		// been set by connectWebService.
		System.out.println("Inside Parse JSON...."); 
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();		
		JSONParserPost jParser = new JSONParserPost();	
		data.getId().clear();
		data.getmenuName().clear();
		// The second request happens here; the status of the first request is what the caller
		// returns.
		JSONObject json = jParser.getJSONObjectFromUrl(URL,obj);
		menu = json.getJSONArray("Menu");
		// As in the direct parser, an empty menu skips storing the profile and credentials and
		// never commits the editor.
		if(menu.length()>0){
		for (int i = 0; i < menu.length(); i++) {
			JSONObject c = menu.getJSONObject(i);
			data.setId(c.getString("Id"));
			data.setmenuName(c.getString("Name"));
			if(c.getString("Name").equalsIgnoreCase("Market Info"))
				editor.putString(PREFS_MARKET_INFO, "7");
			if(c.getString("Name").equalsIgnoreCase("Directory"))
				editor.putString(PREFS_DIRECTORY, "4");
			if(c.getString("Name").equalsIgnoreCase("StudyMaterial"))
				editor.putString(PREFS_STUDYMATERIAL, "10");
			if(c.getString("Name").equalsIgnoreCase("Statistics"))
				editor.putString(PREFS_STATISTICS, "5");
			if(c.getString("Name").equalsIgnoreCase("LegalArea"))
				editor.putString(PREFS_LEGALAREA, "6");
			if(c.getString("Name").equalsIgnoreCase("News"))
				editor.putString(PREFS_NEWS, "3");
			if(c.getString("Name").equalsIgnoreCase("Events"))
				editor.putString(PREFS_EVENTS, "8");
			if(c.getString("Name").equalsIgnoreCase("Reminders"))
				editor.putString(PREFS_REMINDERS, "9");
			System.out.println(c.getString("Id") +" Id");
			System.out.println(c.getString("Name") +" Name"); 
			
		}    
		 String FirstName = json.getString("FirstName");
		 data.setFirstName(FirstName);
		 editor.putString(PREFS_FIRSTNAME, FirstName);
		 String userid=json.getString("Id");
		 data.setUserid(userid);
		 editor.putString(PREFS_KEY, userid);
		 editor.putString(PREFS_USERNAME, user);
		 editor.putString(PREFS_PASSWORD, pwd);							
		editor.commit();
		return;
		}else
			return;
    }

}
