/*
 * Fetches event data from the members service and stores it in the shared KcmaData application
 * object. connectWebService posts with no body and collects each event's date from "EventList".
 * connectEventsdetail posts a JSON body holding one date and fills six per-event lists from the
 * reply's "EventList". Both return the HTTP status, or 0 on any caught exception, and parse only
 * after a 200 reply that has a body. The static statusCode and events fields are shared by every
 * instance and replaced by each call.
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
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsWebservice extends Activity {

	KcmaData data;
	Context mContext;
	public static int statusCode;
	String strParser;
	Boolean response = false;
	String url = "";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	public int connectWebService(Context mcontext)
			throws UnsupportedEncodingException, JSONException {

		mContext = mcontext;
		// mcontext must be an Activity whose Application is a KcmaData; otherwise the cast throws
		// before the try and the exception reaches the caller.
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000);
		HttpPost mPost;
		mPost = new HttpPost(
				"https://members.example/api/webservice/event/Eventlist");
		
		mPost.setHeader("Authorization", "Basic YOUR_CREDENTIALS");
		mPost.setHeader("Accept", "application/json");
		mPost.setHeader("Content-type", "application/json");
		try {
			HttpResponse mResp = mClient.execute(mPost);
			StatusLine statusLine = mResp.getStatusLine();
			// This field is static and shared, so each catch below sets it to 0.
			statusCode = statusLine.getStatusCode();
			if (statusCode == 200) {
				HttpEntity mEntity = mResp.getEntity();
				if (mEntity != null) {
					mEntity.getContent();
					String URL = "https://members.example/api/webservice/event/Eventlist";
					// The parse step receives the URL, not this response, and gets its JSON from
					// JSONParserPost.
					parseJSONEvents( URL,mcontext);
				}
			}
		} catch (IOException mIoError) {
			statusCode = 0;
		} catch (Exception mError) {
			statusCode = 0;
			System.out.println("eeeeeee" + mError);

		}

		return statusCode;
	}

	private void parseJSONEvents(String URL,Context context) throws JSONException {
		System.out.println("Inside Parse JSON....");
		JSONParserPost jParser = new JSONParserPost();
		// Cleared before loading, so a failed load or a missing "EventList" leaves the list empty,
		// and the method returns 0.
		data.getDateEventList().clear();
		JSONObject json = jParser.getJSONObjectFromUrlData(URL);
		events = json.getJSONArray("EventList");
		if (events.length() > 0) {
			for (int i = 0; i < events.length(); i++) {
				JSONObject c = events.getJSONObject(i);
				// The key "date" is lower-case and must match exactly; one date is stored per
				// array element, in order.
				data.setDateEventList(c.getString("date"));

			}

		}

	}

	/**
	 * Holds the array from whichever of the two parse methods ran last.
	 */
	public static JSONArray events = null;

	public int connectEventsdetail(String date,
			Context mcontext)throws UnsupportedEncodingException,
			JSONException {

		mContext = mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000);
		HttpPost mPost;
		mPost = new HttpPost(
				"https://members.example/api/webservice/event/EventDetail" 
				);
		
		mPost.setHeader("Authorization", "Basic YOUR_CREDENTIALS");
		mPost.setHeader("Accept", "application/json");
		mPost.setHeader("Content-type", "application/json");
		JSONObject obj = new JSONObject();
		// The date is trimmed and sent as a UTF-8 JSON body {"date": ...}. A null date
		// throws here, before the try, and the exception reaches the caller.
		obj.put("date", date.trim());
		// StringEntity with "UTF-8" can throw UnsupportedEncodingException here, outside the try,
		// so the caller sees the exception instead of a 0 return.
		mPost.setEntity(new StringEntity(obj.toString(), "UTF-8"));
		
		try {
			HttpResponse mResp = mClient.execute(mPost);
			StatusLine statusLine = mResp.getStatusLine();
			statusCode = statusLine.getStatusCode();
			if (statusCode == 200) {
				HttpEntity mEntity = mResp.getEntity();
				if (mEntity != null) {
					mEntity.getContent();
					String URL = "https://members.example/api/webservice/event/EventDetail" ;
					// The same obj is handed on, so JSONParserPost gets both the EventDetail URL
					// and the same date body.
					parseJSONEventDetail(URL, obj, mcontext);
				}
			}
		} catch (IOException mIoError) {
			statusCode = 0;
		} catch (Exception mError) {
			statusCode = 0;
			System.out.println("eeeeeee" + mError);

		}

		return statusCode;
	}

	private void parseJSONEventDetail(String URL,JSONObject obj ,Context context)
			throws JSONException {
		System.out.println("Inside Parse JSON....");
		JSONParserPost jParser = new JSONParserPost();
		// All six lists are cleared first. A missing key throws partway through an event after
		// some of its fields were stored, and the exception is caught in connectEventsdetail,
		// which then returns 0.
		data.NameEventDetail().clear();
		data.IDEventDetail().clear();
	    data.VenueEventDetail().clear();
	    data.DecriptionEventDetail().clear();
	    data.FromDateEventDetail().clear();
	    data.ToDateEventDetail().clear();
		JSONObject json = jParser.getJSONObjectFromUrl(URL,obj);
		events = json.getJSONArray("EventList");
		if (events.length() > 0) {
			for (int i = 0; i < events.length(); i++) {
				JSONObject c = events.getJSONObject(i);

				// getString matches keys exactly, and the casing is mixed: "venue" and "Todate"
				// versus "Name" and "FromDate". If event 1 lacks "venue", Name and Id hold two
				// entries but Venue holds only one.
				data.setNameEventDetail(c.getString("Name"));
				data.setIDEventDetail(c.getString("Id"));
				data.setVenueEventDetail(c.getString("venue"));
				data.setDecsriptionEventDetail(c.getString("Description"));
				data.setFromDateEventDetail(c.getString("FromDate"));
				data.setToDateEventDetail(c.getString("Todate"));
			}
		}

	}
}
