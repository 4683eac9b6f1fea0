/*
 * Sends authenticated JSON POST requests to a members directory service and copies the parsed
 * replies into the shared KcmaData application object. Each public connect method builds its
 * endpoint URL, posts it with a 10-second connect timeout and, on a 200 reply with a body, hands
 * the URL to a private parse method. That parse method loads the JSON through JSONParserPost and
 * writes fields or lists of KcmaData. Every connect method returns the HTTP status, or 0 when an
 * exception is caught. The static statusCode and menu fields are shared by every instance and
 * overwritten by each call, so concurrent calls can see each other's values.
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

public class DirectoryWebservice extends Activity {
	/**
	 * Application-wide store, looked up again from the caller's Activity at the start of every
	 * connect method; the private parse methods run only after that assignment and write all their
	 * results into it.
	 */
	KcmaData data;
	Context mContext;
	public static int statusCode;
	String strParser;
	Boolean response = false;
	String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only sets the context when Android starts this as an Activity; every connect method
		// replaces mContext with its own argument.
		mContext = this;
	}

	/**
	 * Fetches the top-level directory list into the NodeId, Name, Level and ChildExists lists.
	 * Returns the status code, or 0 if the request or its parsing failed.
	 */
	public int connectWebService(Context mcontext)
			throws UnsupportedEncodingException, JSONException {

		mContext = mcontext;
		// The context must be an Activity whose Application is a KcmaData. Otherwise the cast
		// throws ClassCastException here, before the try, so the exception reaches the caller
		// instead of the method returning 0.
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		// Only the connection timeout is set, in milliseconds: 10000 is 10 seconds. A new client
		// is built on every call, so the setting never carries over.
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000);
		HttpPost mPost;
		mPost = new HttpPost(
				"https://members.example/api/webservice/Directory/DirectoryList");
		
		mPost.setHeader("Authorization", "Basic YOUR_CREDENTIALS");
		mPost.setHeader("Accept", "application/json");
		mPost.setHeader("Content-type", "application/json");
		try {
			HttpResponse mResp = mClient.execute(mPost);
			StatusLine statusLine = mResp.getStatusLine();
			// statusCode is static, so every instance and every connect method share it. If
			// execute throws, the catch below sets it to 0, so no earlier call's code is returned.
			statusCode = statusLine.getStatusCode();
			// Any other status, such as 401 or 500, is returned as is, and parsing is skipped, so
			// the KcmaData lists keep their previous contents.
			if (statusCode == 200) {
				HttpEntity mEntity = mResp.getEntity();
				if (mEntity != null) {
					mEntity.getContent();
					String URL = "https://members.example/api/webservice/Directory/DirectoryList";
					// The parse step is given the URL, not this response, and gets its JSON
					// through JSONParserPost from that URL.
					parseJSONDirectory(URL, mcontext);
				}
			}
		} catch (IOException mIoError) {
			statusCode = 0;
		} catch (Exception mError) {
			// Parsing runs inside this try. A JSONException from a missing key or array lands
			// here, and the method returns 0 with the lists partly filled.
			statusCode = 0;
			System.out.println("eeeeeee" + mError);

		}

		return statusCode;
	}

	private void parseJSONDirectory(String URL, Context context)
			throws JSONException {
		System.out.println("Inside Parse JSON....");
		JSONParserPost jParser = new JSONParserPost();
		// The four lists are cleared before the JSON is loaded, so if loading or the DirectoryList
		// lookup throws, they end up empty instead of holding the previous directory. Name is also
		// cleared and refilled by parseJSONDirectoryItemList, so those two calls replace each
		// other's names.
		data.getNodeId().clear();
		data.getName().clear();
		data.getLevel().clear();
		data.getChildExists().clear();
		JSONObject json = jParser.getJSONObjectFromUrlData(URL);
		// menu is static, so this array replaces whatever any other parse method last stored
		// there. getJSONArray throws JSONException if the key is absent or not an array.
		menu = json.getJSONArray("DirectoryList");
		if (menu.length() > 0) {
			for (int i = 0; i < menu.length(); i++) {
				JSONObject c = menu.getJSONObject(i);
				// getString matches keys exactly, so "level" must stay lower-case while the others
				// are capitalised. Each element gives one value to each of the four setters, in
				// array order. A missing key stops the loop at that element, leaving the earlier
				// entries stored.
				data.setLevel(c.getString("level"));
				data.setName(c.getString("Name"));
				data.setNodeId(c.getString("NodeId"));
				data.setChildExists(c.getString("ChildExist"));

			}

		}

	}

	/**
	 * Shared by every instance and by all parse methods of this class; it holds the array from the
	 * most recent parse.
	 */
	public static JSONArray menu = null;

	/**
	 * id is appended to the path as given. Fills the Id and Name lists from
	 * "contactList".
	 */
	public int connectindividualitemWebService(String id,
			Context mcontext) throws UnsupportedEncodingException,
			JSONException {

		mContext = mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000);
		HttpPost mPost;
		// id is concatenated unescaped: id "42" gives .../IndividualContactsByGroup/42, and a null
		// id makes the path end in "null".
		mPost = new HttpPost(
				"https://members.example/api/webservice/Directory/IndividualContactsByGroup/"
						+ id);
		
		mPost.setHeader("Authorization", "Basic YOUR_CREDENTIALS");
		mPost.setHeader("Accept", "application/json");
		mPost.setHeader("Content-type", "application/json");
		try {
			HttpResponse mResp = mClient.execute(mPost);
			StatusLine statusLine = mResp.getStatusLine();
			statusCode = statusLine.getStatusCode();
			if (statusCode == 200) {
				HttpEntity mEntity = mResp.getEntity();
				if (mEntity != null) {
					mEntity.getContent();
					String URL = "https://members.example/api/webservice/Directory/IndividualContactsByGroup/"
							+ id;
					parseJSONDirectoryItemList(URL, mcontext);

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

	private void parseJSONDirectoryItemList(String URL, Context context)
			throws JSONException {
		JSONParserPost jParser = new JSONParserPost();
		// Id is also cleared and refilled by parseJSONOrganisationItemList, so the Id list belongs
		// to whichever of the two ran last.
		data.getId().clear();
		data.getName().clear();
		JSONObject json = jParser.getJSONObjectFromUrlData(URL);
		menu = json.getJSONArray("contactList");
		if (menu.length() > 0) {
			for (int i = 0; i < menu.length(); i++) {
				JSONObject c = menu.getJSONObject(i);
				data.setId(c.getString("Id"));
				data.setName(c.getString("Name"));

			}

		}

	}
	

	/**
	 * id is appended to the path as given. Fills Id, Title and Place from "ItemList".
	 */
	public int connectorganisationitemWebService(String id,
			Context mcontext) throws UnsupportedEncodingException,
			JSONException {

		mContext = mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000);
		HttpPost mPost;
		// As with the other id-based calls, id is appended to the path exactly as passed, with no
		// encoding.
		mPost = new HttpPost(
				"https://members.example/api/webservice/Directory/DirectoryItemList/"
						+ id);
		
		mPost.setHeader("Authorization", "Basic YOUR_CREDENTIALS");
		mPost.setHeader("Accept", "application/json");
		mPost.setHeader("Content-type", "application/json");
		try {
			HttpResponse mResp = mClient.execute(mPost);
			StatusLine statusLine = mResp.getStatusLine();
			statusCode = statusLine.getStatusCode();
			if (statusCode == 200) {
				HttpEntity mEntity = mResp.getEntity();
				if (mEntity != null) {
					mEntity.getContent();
					String URL = "https://members.example/api/webservice/Directory/DirectoryItemList/"
							+ id;
					parseJSONOrganisationItemList(URL, mcontext);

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

	private void parseJSONOrganisationItemList(String URL, Context context)
			throws JSONException {
		JSONParserPost jParser = new JSONParserPost();
		// A missing key throws partway through an element, so the lists can end up with different
		// lengths. For example, if element 2 of "ItemList" lacks "Place", Id and Title hold three
		// entries but Place holds two, and the caller returns 0.
		data.getId().clear();
		data.getTitle().clear();
		data.getPlace().clear();
		JSONObject json = jParser.getJSONObjectFromUrlData(URL);
		menu = json.getJSONArray("ItemList");
		if (menu.length() > 0) {
			for (int i = 0; i < menu.length(); i++) {
				JSONObject c = menu.getJSONObject(i);
				data.setId(c.getString("Id"));
				data.setTitle(c.getString("Title"));
				data.setPlace(c.getString("Place"));

			}

		}

	}

	public int connectDirectorydetail(String id, Context mcontext)
			throws UnsupportedEncodingException, JSONException {

		mContext = mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000);
		HttpPost mPost;
		// Posts to the same endpoint as connectIndivualDirectoryOrgdetail; the two differ only in
		// which KcmaData fields they fill from the reply.
		mPost = new HttpPost(
				"https://members.example/api/webservice/Directory/DirectoryItemDetail/"
						+ id);
		
		mPost.setHeader("Authorization", "Basic YOUR_CREDENTIALS");
		mPost.setHeader("Accept", "application/json");
		mPost.setHeader("Content-type", "application/json");
		try {
			HttpResponse mResp = mClient.execute(mPost);
			StatusLine statusLine = mResp.getStatusLine();
			statusCode = statusLine.getStatusCode();
			if (statusCode == 200) {
				HttpEntity mEntity = mResp.getEntity();
				if (mEntity != null) {
					mEntity.getContent();
					String URL = "https://members.example/api/webservice/Directory/DirectoryItemDetail/"
							+ id;
					parseJSONDirectorylDetail(URL, mcontext);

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

	private void parseJSONDirectorylDetail(String URL, Context context)
			throws JSONException {
		System.out.println("Inside Parse JSON....");
		JSONParserPost jParser = new JSONParserPost();
		JSONObject json = jParser.getJSONObjectFromUrlData(URL);
		// The six organisation fields are set one by one. A missing key leaves the earlier ones
		// updated and the later ones from the previous call, and it throws before the contact
		// lists below are cleared.
		data.setOrganizationName(json.getString("OrganizationName"));
		data.setTelephone(json.getString("Telephone"));
		data.setAddress(json.getString("Address"));
		data.setCity(json.getString("City"));
		data.setState(json.getString("State"));
		data.setPostcode(json.getString("Postcode"));
		// These values are read back from KcmaData only to print them; none of the locals is used
		// afterwards.
		String organisation_name = data.getOrganizationName().toString();
		System.out.println("organisation_name" + organisation_name);
		String telephone = data.getTelephone().toString();
		System.out.println("telephone" + telephone);
		String Address = data.getAddress().toString();
		System.out.println("Address" + Address);
		String city = data.getCity().toString();
		System.out.println("city" + city);
		String state = data.getState().toString();
		System.out.println("state" + state);
		String Postcode = data.getPostcode().toString();
		System.out.println("Postcode" + Postcode);
		
		// The eight contact lists are cleared only after all organisation fields were read. They
		// are then filled from "ContactList" one element at a time, one value per list.
		data.getContactIndIdOrg().clear();
		data.getContactNameDetailOrg().clear();
		data.getMobileNoDetailOrg().clear();
		data.getEmailAddressDetailOrg().clear();
		data.getFacebookLinkDetailOrg().clear();
		data.getTwitterIdDetailOrg().clear();
		data.getDesignationDetailOrg().clear();
		data.getSkypeIdDetailOrg().clear();
		// If "ContactList" is absent, the lists stay empty while the organisation fields keep
		// their new values, and the caller returns 0.
		menu = json.getJSONArray("ContactList");
		if (menu.length() > 0) {
			for (int i = 0; i < menu.length(); i++) {
				JSONObject c = menu.getJSONObject(i);
				data.setContactIndIdOrg(c.getString("Id"));
				System.out.println("Idofthelist" + c.getString("Id"));
				data.setContactNameDetailOrg(c.getString("ContactName"));
				data.setMobileNoDetailOrg(c.getString("MobileNo"));
				data.setEmailAddressDetailOrg(c.getString("EmailAddress"));
				data.setDesignationDetaillOrg(c.getString("Designation"));
				data.setFacebookLinkDetailOrg(c.getString("FacebookLink"));
				data.setTwitterIdDetailOrg(c.getString("TwitterId"));
				data.setSkypeIdDetailOrg(c.getString("SkypeId"));

			}

		}

	}


	
	public int connectIndivualDirectorydetail(String id,
			Context mcontext) throws UnsupportedEncodingException,
			JSONException {

		mContext = mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000);
		HttpPost mPost;
		// Uses the IndividualContact path rather than Directory; id is appended as given.
		mPost = new HttpPost(
				"https://members.example/api/webservice/IndividualContact/ContactDetail/"
						+ id);
		
		mPost.setHeader("Authorization", "Basic YOUR_CREDENTIALS");
		mPost.setHeader("Accept", "application/json");
		mPost.setHeader("Content-type", "application/json");
		try {
			HttpResponse mResp = mClient.execute(mPost);
			StatusLine statusLine = mResp.getStatusLine();
			statusCode = statusLine.getStatusCode();
			if (statusCode == 200) {
				HttpEntity mEntity = mResp.getEntity();
				if (mEntity != null) {
					mEntity.getContent();
					String URL = "https://members.example/api/webservice/IndividualContact/ContactDetail/"
							+ id;
					parseJSONIndividualDirectorylDetail(URL, mcontext);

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

	private void parseJSONIndividualDirectorylDetail(String URL, Context context)
			throws JSONException {
		System.out.println("Inside Parse JSON....");
		JSONParserPost jParser = new JSONParserPost();
		JSONObject json = jParser.getJSONObjectFromUrlData(URL);
		// Reads thirteen top-level keys in this order. Contact values go to the same setters that
		// parseJSONIndividualDirectoryOrglDetail uses. Organisation values go to the separate
		// ...Text setters, so they don't overwrite what parseJSONDirectorylDetail stored.
		data.setContactName(json.getString("ContactName"));
		data.setIndividualDesignation(json.getString("Designation"));
		data.setMobileNumber(json.getString("MobileNo"));
		data.setIndividualEmail(json.getString("EmailAddress"));
		data.setFacebook(json.getString("FacebookLink"));
		data.setSkypeId(json.getString("SkypeId"));
		data.setTwitterId(json.getString("TwitterId"));
		data.setOrganizationNameText(json.getString("OrganizationName"));
		data.setTelephoneText(json.getString("Telephone"));
		data.setAddressText(json.getString("Address"));
		data.setCityText(json.getString("City"));
		data.setStateText(json.getString("State"));
		data.setPostcodeText(json.getString("Postcode"));
		
		// Only printed; this block stores nothing.
		String Description = data.getIndividualDesignation().toString();
		System.out.println("Description" + Description);
		String Email = data.getIndividualDesignation().toString();
		System.out.println("Email" + Email);
		String Facebook = data.getFacebook().toString();
		System.out.println("Facebook" + Facebook);
		String SkypeId = data.getSkypeId().toString();
		System.out.println("SkypeId" + SkypeId);
		String TwitterId = data.getTwitterId().toString();
		System.out.println("TwitterId" + TwitterId);
		

	}
	public int connectIndivualDirectoryOrgdetail(String id,
			Context mcontext) throws UnsupportedEncodingException,
			JSONException {

		mContext = mcontext;
		data = (KcmaData) ((Activity) mcontext).getApplication();
		HttpClient mClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000);
		HttpPost mPost;
		// Posts to DirectoryItemDetail like connectDirectorydetail, but the reply is parsed for
		// top-level contact fields instead of the organisation fields and ContactList.
		mPost = new HttpPost(
				"https://members.example/api/webservice/Directory/DirectoryItemDetail/"
						+ id);
		
		mPost.setHeader("Authorization", "Basic YOUR_CREDENTIALS");
		mPost.setHeader("Accept", "application/json");
		mPost.setHeader("Content-type", "application/json");
		try {
			HttpResponse mResp = mClient.execute(mPost);
			StatusLine statusLine = mResp.getStatusLine();
			statusCode = statusLine.getStatusCode();
			if (statusCode == 200) {
				HttpEntity mEntity = mResp.getEntity();
				if (mEntity != null) {
					mEntity.getContent();
					String URL = "https://members.example/api/webservice/Directory/DirectoryItemDetail/"
							+ id;
					parseJSONIndividualDirectoryOrglDetail(URL, mcontext);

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

	private void parseJSONIndividualDirectoryOrglDetail(String URL, Context context)
			throws JSONException {
		System.out.println("Inside Parse JSON....");
		JSONParserPost jParser = new JSONParserPost();
		JSONObject json = jParser.getJSONObjectFromUrlData(URL);
		// Reads only six keys. MobileNo and the organisation values are not read, so those keep
		// whatever the last parseJSONIndividualDirectorylDetail call stored. The six it does read
		// replace that method's contact name, designation, email and social values.
		data.setContactName(json.getString("ContactName"));
		data.setIndividualDesignation(json.getString("Designation"));
		data.setIndividualEmail(json.getString("EmailAddress"));
		data.setFacebook(json.getString("FacebookLink"));
		data.setSkypeId(json.getString("SkypeId"));
		data.setTwitterId(json.getString("TwitterId"));
		
		String Description = data.getIndividualDesignation().toString();
		System.out.println("Description" + Description);
		String Email = data.getIndividualDesignation().toString();
		System.out.println("Email" + Email);
		String Facebook = data.getFacebook().toString();
		System.out.println("Facebook" + Facebook);
		String SkypeId = data.getSkypeId().toString();
		System.out.println("SkypeId" + SkypeId);
		String TwitterId = data.getTwitterId().toString();
		System.out.println("TwitterId" + TwitterId);
		}
	
}
