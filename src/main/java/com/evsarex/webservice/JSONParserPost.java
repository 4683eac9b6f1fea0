/*
 * Sends an HTTP POST to a webservice URL and returns the reply body as a JSONObject. Both public
 * entry points build an HttpPost, one with a JSON body and one without, and pass it to post. post
 * adds the shared headers, executes the request on a new client and hands the reply stream to
 * ApplicationUtility.getJSON. A reply with no entity, or an IOException from sending or reading,
 * ends as null, so callers must check for null.
 */
package com.evsarex.webservice;

import com.evsarex.utils.ApplicationUtility;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

/**
 * Posts to a webservice URL with the headers every webservice uses and returns the reply parsed
 * as a JSONObject, or null when there is no reply or it is not JSON.
 */
public class JSONParserPost {

	// posts the URL with obj as its JSON body
	public JSONObject getJSONObjectFromUrl(String url, JSONObject obj) {
		HttpPost httpPost = new HttpPost(url);
		// The JSON text is sent encoded as UTF-8; obj must not be null, since toString is called
		// on it before anything is sent.
		httpPost.setEntity(new StringEntity(obj.toString(), "UTF-8"));
		return post(httpPost);
	}

	// posts the URL with no body
	public JSONObject getJSONObjectFromUrlData(String url) {
		return post(new HttpPost(url));
	}

	private JSONObject post(HttpPost httpPost) {
		// Both entry points get the same authorization and JSON headers here, so a bodiless post
		// still declares a JSON content type.
		httpPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
		httpPost.setHeader("Accept", "application/json");
		httpPost.setHeader("Content-type", "application/json");
		try {
			// A new DefaultHttpClient is made on every call, so no connection or cookie store is
			// shared between requests.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// This 10000 ms limit bounds only opening the connection; waiting for the reply falls
			// under the socket timeout, which is not set here.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000); // Timeout
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			// A reply without an entity falls through to the null return below.
			if (httpEntity != null) {
				return ApplicationUtility.getJSON(httpEntity.getContent());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
