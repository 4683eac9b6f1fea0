/*
 * Fetches one news item by id with an empty POST to a path that ends in the id. On 200 with a
 * body, parseJSONNews fetches the same URL again through JSONParserPost and copies each field into
 * the shared KcmaData object. The HTTP code is returned, or 0 when any exception is caught. The
 * class extends Activity but sets no layout, and the Context passed in must be an Activity so the
 * application object can be cast to KcmaData.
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

/**
 * This is the news details webservice activity where news details related methods are used
 * 
 */
public class NewsDetailsWebservice extends Activity {
	/**
	 * Unlike the login class this is per instance, so each caller sees only its own last code.
	 */
	int statusCode;
	KcmaData data;
	Context mContext;
	JSONArray menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	/**
	 * This method is used to call webservice for getting news details.
	 * 
	 * @param id
	 * Takes variable id a String 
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
	public int connectWebService(String id,Context mcontext) throws UnsupportedEncodingException, JSONException {
		// Uses the same request pattern as the login calls, with a 10 000 ms connect timeout and
		// the id appended to the path without encoding.
		mContext=mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout Limit
		HttpResponse mResp;
		HttpPost mPost = new HttpPost("https://portal.example/api/webservice/News/NewsDetail/"+id);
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
					// Runs only for 200 with a non-null entity; a parse error is caught below and
					// the method returns 0.
					parseJSONNews("https://portal.example/api/webservice/News/NewsDetail/"+id,mcontext);
					}
				}
				} catch (IOException e) {
					statusCode = 0;
				} catch (Exception e) {
					statusCode = 0;
					 System.out.println("eeeeeee" + e);
				 }
				return statusCode;
	 }
	/**
	 * This method is used to parsing JSON data for news details
	 * 
	 * @param URL
	 * Takes Url a String 
	 * 
	 * @param context
	 * Takes variable context a Context object 
	 * 
	 * @throws JSONException
	 */
	private void parseJSONNews(String URL,Context context)throws JSONException  {
        // Stores eight fields one by one, so a missing key stops partway, leaving the earlier
        // fields already updated in KcmaData. The later reads only print the stored values.
        System.out.println("Inside Parse JSON...."); 
		JSONParserPost jParser = new JSONParserPost();	 	 
			JSONObject json = jParser.getJSONObjectFromUrlData(URL);
			 data.setDatedetails(json.getString("Date"));
			 data.setTitledetails(json.getString("Title"));
			 data.setDescriptiondetails(json.getString("Description"));
			 data.setPdf(json.getString("PDF"));
			 data.setIddetails(json.getString("Id"));
			 data.setLinkdetails(json.getString("Link"));
			 data.setUpdatedtextDetails(json.getString("UpdateText"));
			 data.setFileName(json.getString("FileName"));
			 String date = data.getDatedetails().toString(); 
				System.out.println("date"+date);
			 String title = data.getTitledetails().toString(); 
				System.out.println("title"+title);
			 String link = data.getLinkdetails().toString(); 
				System.out.println("link"+link);
			 String Description = data.getDescriptiondetails().toString(); 
				System.out.println("Description"+Description);
			 String url = data.getURLdetails().toString(); 
				System.out.println("url"+url);
				String Updatedtext = data.getUpdatedtextDetails().toString(); 
				System.out.println("Updatedtext"+Updatedtext);
				String Pdf = data.getPdf().toString(); 
				System.out.println("Pdf"+Pdf);
	}

}
