/*
 * Fetches the news list from a fixed endpoint with a POST and, when the server answers 200 with a
 * body, fills the shared KcmaData application object with an id, date, update text, title and link
 * for each news item. connectWebService is the entry point: it binds the application object, sends
 * the request and hands the URL to parseJSONNewsList, which clears the lists and fills them. The
 * result is the HTTP status, or 0 if anything throws, and the call blocks on the network, so
 * callers need to run it off the main thread.
 */
package com.evsarex.webservice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evsarex.applicationdata.KcmaData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListWebservice extends Activity {
	
	JSONArray menu = null;
	KcmaData data;
	Context mContext;
	int statusCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		
	}
	
	/**
	 * The context must be an Activity whose Application is a KcmaData; the cast runs before the
	 * try block, so a wrong context throws ClassCastException to the caller instead of returning
	 * 0.
	 */
	public int connectWebService(Context mcontext) throws UnsupportedEncodingException, JSONException{
		mContext = mcontext;
		data = (KcmaData)((Activity)mcontext).getApplication();
		String  url_select = "https://portal.example/api/webservice/News/NewsList";
		HttpClient    mClient      = null;
		StatusLine statusLine;
		HttpResponse  mResp   = null;
		mClient      = new DefaultHttpClient();
		// Only connecting is bounded, to 10 seconds; no read timeout is set here.
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000);
		HttpPost mPost  = new HttpPost(url_select);
        mPost.setHeader("Authorization","Basic USERNAME:PASSWORD");
        mPost.setHeader("Accept", "application/json");
		mPost.setHeader("Content-type", "application/json");
		
		try {
			
			mResp = mClient.execute(mPost);
			statusLine = mResp.getStatusLine();
	        statusCode = statusLine.getStatusCode();
			// Any other status, such as 404, is returned as is and leaves the stored lists
			// untouched.
			if(statusCode == 200){
				
				HttpEntity  mEntity = mResp.getEntity();
				if(mEntity  != null ){

					// The body is not read here; the parser requests the URL again
					mEntity.getContent();
					parseJSONNewsList("https://portal.example/api/webservice/News/NewsList",mcontext);
			   }
			} 
			
		}catch(IOException e){
			statusCode = 0;
		}
		catch (Exception e) {
			statusCode = 0;
			System.out.println("eeeeeee"+e);
		}
		
		return statusCode;

}
	private void parseJSONNewsList(String URL,Context context) throws JSONException{
		System.out.println("Inside Parse JSON....");	
		
		JSONObject c;
		JSONParserPost jParser = new JSONParserPost();
		
		// The lists are emptied before the fetch, so a failed request or a missing key part-way
		// leaves them empty or holding only the items read so far.
		data.getId().clear();
		data.getDate().clear();
		data.getDescription().clear();
		data.getTitle().clear();
		
		JSONObject json = jParser.getJSONObjectFromUrlData(URL);
		menu = json.getJSONArray("NewsList");
		
		if (menu.length() > 0) {
			for (int i = 0; i < menu.length(); i++) {

				c = menu.getJSONObject(i);
				data.setId(c.getString("Id"));
				data.setDate(c.getString("Date"));
				data.setDescription(c.getString("UpdateText"));
				data.setTitle(c.getString("Title"));
				data.setLink(c.getString("Link"));
				
				System.out.println(c.getString("Id")+" Id");
				System.out.println(c.getString("Date")+" Date");
				System.out.println(c.getString("Description")+" Description");
				System.out.println(c.getString("Title")+" Title");
				System.out.println(c.getString("Link")+" Link");
				
			}
		}

	}

}
