/*
 * Talks to the statistics endpoints of the portal: a top-level list of tree nodes, the items under
 * one node, and the detail of one item. Each public method builds a POST to a fixed URL, appending
 * the given id where needed, checks the status and passes the same URL to a private parser that
 * writes into the KcmaData application object. Results are shared through that object and through
 * the static statistics array and statusCode, so the last call made wins for every instance. Each
 * method returns the HTTP status, or 0 on any exception, and blocks on the network.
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

public class StatisticsWebservice extends Activity {

	/**
	 * Static, so it holds the array from whichever list parse ran last in the process, either the
	 * node list or an item list.
	 */
	public static JSONArray statistics = null;
	KcmaData data;
	Context mContext;
	Boolean response = false;
	String pwd;
	String strParser;
	String phone;
	/**
	 * Static and overwritten by every request method; each method also returns it, so callers can
	 * rely on the return value instead.
	 */
	public static int statusCode;

	String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	/**
	 * Requires an Activity context whose Application is a KcmaData; the cast runs outside the try,
	 * so a wrong context throws instead of yielding 0. Example: a 200 with a parsable body gives
	 * 200, a 500 gives 500 with no parsing, and a connect timeout gives 0.
	 */
	public int connectWebService(Context mcontext)
			throws UnsupportedEncodingException, JSONException {
		mContext = mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();

		String url_select = "https://portal.example/api/webservice/Statistics/StatisticsList/";
		HttpClient mClient = null;
		StatusLine statusLine;
		HttpResponse mResp = null;
		mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000);
		HttpPost mPost = new HttpPost(url_select);
		mPost.setHeader("Authorization", "Basic USERNAME:PASSWORD");
		mPost.setHeader("Accept", "application/json");
		mPost.setHeader("Content-type", "application/json");

		try {

			mResp = mClient.execute(mPost);
			statusLine = mResp.getStatusLine();
			statusCode = statusLine.getStatusCode();
			// Only 200 leads to parsing; a 200 with no entity also returns 200 without touching
			// the stored data.
			if (statusCode == 200) {

				HttpEntity mEntity = mResp.getEntity();
				if (mEntity != null) {

					// The body is not read here; the parser requests the URL again
					mEntity.getContent();

					parseJSONStatistics(
							"https://portal.example/api/webservice/Statistics/StatisticsList/",
							mcontext);
				}
			}

		} catch (IOException e) {
			statusCode = 0;
		} catch (Exception e) {
			// Catches JSONException and runtime errors from the parser as well, so a reply lacking
			// "StatisticList" returns 0.
			statusCode = 0;
			System.out.println("eeeeeee" + e);
		}
		return statusCode;
	}

	private void parseJSONStatistics(String URL, Context context)
			throws JSONException {
		System.out.println("Inside Parse JSON....");

		JSONObject c;
		JSONParserPost jParser = new JSONParserPost();

		// The four node lists are cleared before fetching, so after a failure they stay empty or
		// keep only the nodes read before the error.
		data.getNodeId().clear();
		data.getName().clear();
		data.getLevel().clear();
		data.getChildExists().clear();

		JSONObject json = jParser.getJSONObjectFromUrlData(URL);
		statistics = json.getJSONArray("StatisticList");
		// Each node must carry level, Name, NodeId and ChildExist; getString throws on a missing
		// key, which ends the loop.
		if (statistics.length() > 0) {
			for (int i = 0; i < statistics.length(); i++) {

				c = statistics.getJSONObject(i);
				data.setLevel(c.getString("level"));
				data.setName(c.getString("Name"));
				data.setNodeId(c.getString("NodeId"));
				data.setChildExists(c.getString("ChildExist"));

			}
		}

	}

	/**
	 * The id is concatenated into the path without encoding, so it must already be a valid path
	 * segment; for id 7 the request goes to .../StatisticsItemList/7.
	 */
	public int statisticsItemListWebservice(Context mcontext, String id)
			throws UnsupportedEncodingException, JSONException {
		mContext = mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();

		String url_select = "https://portal.example/api/webservice/Statistics/StatisticsItemList/"
				+ id;
		HttpClient mClient = null;
		StatusLine statusLine;
		HttpResponse mResp = null;
		mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000);
		HttpPost mPost = new HttpPost(url_select);
		mPost.setHeader("Authorization", "Basic USERNAME:PASSWORD");
		mPost.setHeader("Accept", "application/json");
		mPost.setHeader("Content-type", "application/json");

		try {

			mResp = mClient.execute(mPost);
			statusLine = mResp.getStatusLine();
			statusCode = statusLine.getStatusCode();
			if (statusCode == 200) {

				HttpEntity mEntity = mResp.getEntity();
				if (mEntity != null) {

					mEntity.getContent();

					parseJSONItemList(
							"https://portal.example/api/webservice/Statistics/StatisticsItemList/"
									+ id, mcontext);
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

	private void parseJSONItemList(String URL, Context context)
			throws JSONException {

		JSONObject c;
		JSONParserPost jParser = new JSONParserPost();
		// Only the id and title lists are reset; the node lists from the top-level parse are kept.
		data.getId().clear();
		data.getTitle().clear();

		JSONObject json = jParser.getJSONObjectFromUrlData(URL);
		statistics = json.getJSONArray("ItemList");
		if (statistics.length() > 0) {
			for (int i = 0; i < statistics.length(); i++) {

				c = statistics.getJSONObject(i);
				data.setId(c.getString("Id"));
				data.setTitle(c.getString("Title"));

			}
		}

	}

	/**
	 * Hits the same StatisticItemDetail URL as connectStatisticsdetail but stores the reply
	 * through different setters (settitle, setdescription, setUpdatetext, setlink, setPdf) and
	 * does not read Id or FileName.
	 */
	public int statisticdetail(String id, Context mcontext)
			throws UnsupportedEncodingException, JSONException {
		mContext = mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();

		String url_select = "https://portal.example/api/webservice/Statistics/StatisticItemDetail/"
				+ id;

		HttpClient mClient = null;
		StatusLine statusLine;
		HttpResponse mResp = null;
		mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000);
		HttpPost mPost = new HttpPost(url_select);
		mPost.setHeader("Authorization", "Basic USERNAME:PASSWORD");
		mPost.setHeader("Accept", "application/json");
		mPost.setHeader("Content-type", "application/json");

		try {

			mResp = mClient.execute(mPost);
			statusLine = mResp.getStatusLine();
			statusCode = statusLine.getStatusCode();
			if (statusCode == 200) {

				HttpEntity mEntity = mResp.getEntity();
				if (mEntity != null) {

					mEntity.getContent();

					parseJSONStatisticItemDetail(
							"https://portal.example/api/webservice/Statistics/StatisticItemDetail/"
									+ id, mcontext);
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

	private void parseJSONStatisticItemDetail(String URL, Context context)
			throws JSONException {
		System.out.println("Inside Parse JSON....");

		JSONParserPost jParser = new JSONParserPost();

		// Clears the id and menu-name lists; the detail values below are single fields set once
		// per call.
		data.getId().clear();
		data.getmenuName().clear();

		JSONObject json = jParser.getJSONObjectFromUrlData(URL);

		// The detail reply is a single object, not an array; all five keys must be present or
		// getString throws and the caller's catch turns it into 0.
		data.settitle(json.getString("Title"));
		data.setdescription(json.getString("Description"));
		data.setUpdatetext(json.getString("UpdateText"));
		data.setlink(json.getString("Link"));
		data.setPdf(json.getString("PDF"));

	}

	/**
	 * Same request as statisticdetail; the only difference is which KcmaData fields
	 * parseJSONStatisticsDetail fills.
	 */
	public int connectStatisticsdetail(String id, Context mcontext)
			throws UnsupportedEncodingException, JSONException {
		mContext = mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();

		String url_select = "https://portal.example/api/webservice/Statistics/StatisticItemDetail/"
				+ id;
		HttpClient mClient = null;
		StatusLine statusLine;
		HttpResponse mResp = null;
		mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000);
		HttpPost mPost = new HttpPost(url_select);
		mPost.setHeader("Authorization", "Basic USERNAME:PASSWORD");
		mPost.setHeader("Accept", "application/json");
		mPost.setHeader("Content-type", "application/json");

		try {

			mResp = mClient.execute(mPost);
			statusLine = mResp.getStatusLine();
			statusCode = statusLine.getStatusCode();
			if (statusCode == 200) {

				HttpEntity mEntity = mResp.getEntity();
				if (mEntity != null) {

					mEntity.getContent();
					parseJSONStatisticsDetail(
							"https://portal.example/api/webservice/Statistics/StatisticItemDetail/"
									+ id, mcontext);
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
	 * Unlike the list parsers this clears nothing, so each detail field is simply overwritten; if
	 * a key is missing, fields set before it hold the new values and later ones keep the old.
	 */
	private void parseJSONStatisticsDetail(String URL, Context context)
			throws JSONException {
		System.out.println("Inside Parse JSON....");

		JSONParserPost jParser = new JSONParserPost();

		JSONObject json = jParser.getJSONObjectFromUrlData(URL);

		data.setTitledetails(json.getString("Title"));
		data.setDescriptiondetails(json.getString("Description"));
		data.setURLdetails(json.getString("PDF"));
		data.setIddetails(json.getString("Id"));
		data.setLinkdetails(json.getString("Link"));
		data.setUpdatedtextDetails(json.getString("UpdateText"));

		data.setFileName(json.getString("FileName"));

		// The values are read back only to print them to standard output.
		String title = data.getTitledetails().toString();
		System.out.println("title" + title);
		String link = data.getLinkdetails().toString();
		System.out.println("link" + link);
		String Description = data.getDescriptiondetails().toString();
		System.out.println("Description" + Description);
		String url = data.getURLdetails().toString();
		System.out.println("url" + url);

	}

}
