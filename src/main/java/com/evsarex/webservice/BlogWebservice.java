/*
 * Sends POST requests to a blog and directory web service and copies the answers into list and
 * scalar fields of the KcmaData application object. Each public connect method records the context
 * and builds a request with fixed headers and a 10-second connect timeout. On HTTP 200 it calls a
 * private parse method that gets the JSON through JSONParserPost and refills KcmaData. Each call
 * returns its result and also stores it in the static statusCode, overwriting the previous value:
 * the HTTP code, or 0 on any exception. The calls block the calling thread, and all instances
 * share the static fields.
 */
package com.evsarex.webservice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.evsarex.applicationdata.KcmaData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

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

public class BlogWebservice extends Activity{

	
	/**
	 * Shared by every instance and overwritten by each connect call; holds the last HTTP status,
	 * or 0 after an exception.
	 */
	public static int statusCode;
	Boolean response = false;
	String url = "";
	String strParser;
	Context mContext;
	KcmaData data;
	
		/**
		 * These three hold the stream, raw text and parsed object of the last connectaddblog
		 * reply; being static, a later call sees what an earlier one left.
		 */
		static InputStream is = null;
		static JSONObject jObj = null;
		static String json = "";
		/**
		 * Holds the last array parsed, whichever of BlogList, CommentList or ItemList that was;
		 * each parse method replaces it.
		 */
		public static JSONArray menu = null;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// The connect methods reassign mContext and data from their own argument, so they
			// don't rely on onCreate having run.
			mContext = this;
			
		}

	
	/**
	 * Posts to the caller's base url with the user id as the last path segment and page and search
	 * as query values, then on 200 refills the blog lists. The context must be an Activity whose
	 * Application is KcmaData, or the cast throws before the try. Returns the HTTP status, or 0 if
	 * anything inside the try fails, including a JSONException from parsing.
	 */
	public  int connectWebService(int page, String user_id,String search, String url, Context mcontext)
			throws UnsupportedEncodingException, JSONException {
		// The search text is encoded before it goes into the query: for url "X/", user_id "7",
		// page 2 and search "a b" the request goes to X/7?page=2&search=a+b. A null search throws
		// here, outside the try.
		search = URLEncoder.encode(search, "UTF-8");
		mContext = mcontext;
		data = (KcmaData) ((Activity)mcontext).getApplication();

		HttpClient mClient = new DefaultHttpClient();
		// Only limits how long connecting may take, in milliseconds; no read timeout is set here.
		HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout

		HttpPost mPost = new HttpPost(url + user_id + "?page=" + page + "&search=" + search);
		mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
		mPost.setHeader("Accept", "application/json");
		// Content-type is declared as JSON even though this request carries no body.
		mPost.setHeader("Content-type", "application/json");

		

		try {
			HttpResponse mResp = mClient.execute(mPost);
			StatusLine statusLine = mResp.getStatusLine();
			statusCode = statusLine.getStatusCode();
			if (statusCode == 200) {
				HttpEntity mEntity = mResp.getEntity();
				if (mEntity != null) {
					// The stream is obtained but not read; the list data comes from the lookup in
					// parseJSONBlog, which is given the same URL.
					mEntity.getContent();
					
					parseJSONBlog(url + user_id + "?page=" + page + "&search=" + search, mcontext);									
				}
			}
		} catch (IOException e) {
			// A network failure reports 0, which no HTTP status uses, so callers can tell the two
			// apart.
			statusCode = 0;
		}catch (Exception e) {
			System.out.println("eeeeeee"+e);
			statusCode = 0;
		}

		return statusCode;
	}

/**
 * Deletes a blog article. The id goes both in the path, as given, and in the body as
 * BlogArticleId, trimmed. Only the status is used; the response body is never read.
 */
public  int connectdeleteblog(String blog_id, Context mcontext)
			throws UnsupportedEncodingException, JSONException {
		
		
	mContext = mcontext;
	data = (KcmaData) ((Activity)mcontext).getApplication();

	HttpClient mClient = new DefaultHttpClient();
	HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout

	HttpPost mPost = new HttpPost("https://blogportal.example/api/webservice/Blog/MyBlogDelete/" + blog_id);
	mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
	mPost.setHeader("Accept", "application/json");
	mPost.setHeader("Content-type", "application/json");

	JSONObject obj = new JSONObject();

	obj.put("BlogArticleId", blog_id.trim());

	// The body is sent as UTF-8 JSON, e.g. {"BlogArticleId":"12"} for blog_id " 12 ".
	StringEntity se = new StringEntity(obj.toString(), "UTF-8");

		mPost.setEntity(se);

	try {
		HttpResponse mResp = mClient.execute(mPost);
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
	}catch (Exception e) {
		System.out.println("eeeeeee"+e);
		statusCode = 0;
	}

	return statusCode;
}

/**
 * Posts with no body and the id in the path, and reports only the status; nothing in KcmaData
 * changes.
 */
public  int connectblogsettings( String id, Context mcontext)
		throws UnsupportedEncodingException, JSONException {
		
	mContext = mcontext;
	data = (KcmaData) ((Activity)mcontext).getApplication();

	HttpClient mClient = new DefaultHttpClient();
	HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout

	HttpPost mPost = new HttpPost("https://blogportal.example/api/webservice/Blog/BlogMakeAllRead/" + id);
	mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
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
				 
			}
		}
	} catch (IOException e) {
		statusCode = 0;
	}catch (Exception e) {
		System.out.println("eeeeeee"+e);
		statusCode = 0;
	}

	return statusCode;
}

/**
 * Clears the blog lists, then for each BlogList entry calls every setter once and stores
 * IsLastPage as a string. The lists are cleared before the lookup, so if it fails they stay empty
 * rather than keeping the previous page. A missing key throws JSONException partway, and
 * connectWebService turns it into 0. For example, if the third entry lacks Image, the setters for
 * that entry run up to setBlogTime and stop, so the lists no longer share one length.
 */
private void parseJSONBlog(String URL, Context context) throws JSONException {

	System.out.println("Inside Parse JSON....");
	JSONParserPost jParser = new JSONParserPost();

	// clear arraylist for new entry
	data.getNodeId().clear();
	data.getBlogTitle().clear();
	data.getBlogDescription().clear();
	data.getBlogTime().clear();
	// BlogCount is cleared here, but the loop below adds nothing to it, so it is left empty after
	// every parse.
	data.getBlogCount().clear();
	data.getBlogImage().clear();
	data.getUnreadComments().clear();
	data.getTotalComments().clear();
	data.getBlogread().clear();
	data.getBlogName().clear();
	// get JSON Data from url
	JSONObject json = jParser.getJSONObjectFromUrlData(URL);

	// getJSONArray throws if BlogList is absent or not an array; an empty array leaves the lists
	// empty but still updates IsLastPage.
	menu = json.getJSONArray("BlogList");

	if(menu.length()> 0)
	{

	for (int i = 0; i < menu.length(); i++) {
		JSONObject c = menu.getJSONObject(i);

		//Storing Values to ArrayList
		data.setBlogTitle(c.getString("Title"));
		data.setBlogDescription(c.getString("Description"));
		data.setNodeId(c.getString("Id"));
		data.setBlogName(c.getString("BlogName"));
		data.setBlogTime(c.getString("createdOn"));
		data.setBlogImage(c.getString("Image"));
		data.setUnreadComments(c.getString("UnreadComments"));
		data.setTotalComments(c.getString("TotalComments"));
		data.setBlogread(c.getString("Blogread"));
		
	}
	}
	// This is read after the loop, so a missing IsLastPage leaves the new lists in place while the
	// last-page flag keeps its old value.
	String IsLastPage =json.getString("IsLastPage");

	data.setIslastPage(json.getString("IsLastPage"));
	System.out.println("IsLastPage"+IsLastPage);
	
}

/**
 * Same flow as connectWebService, but with a fixed MyBlogList base address, filling the separate
 * MyBlog lists and last-page flag, so the results of the two calls are kept in different KcmaData
 * fields.
 */
public int connectMyBlogWebService(int page, String user_id,String search, Context mcontext)
		throws UnsupportedEncodingException, JSONException {
	search = URLEncoder.encode(search, "UTF-8");
	mContext = mcontext;
	data = (KcmaData) ((Activity)mcontext).getApplication();

	HttpClient mClient = new DefaultHttpClient();
	HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout

	HttpPost mPost = new HttpPost("https://blogportal.example/api/webservice/Blog/MyBlogList/" + user_id + "?page=" + page + "&search=" + search);
	mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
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
				
				// The encoded search is reused, so the lookup URL matches the one just checked.
				parseJSONBlogMyBlog("https://blogportal.example/api/webservice/Blog/MyBlogList/" + user_id + "?page=" + page + "&search=" + search, mcontext);									
			}
		}
	} catch (IOException e) {
		statusCode = 0;
	}catch (Exception e) {
		System.out.println("eeeeeee"+e);
		statusCode = 0;
	}

	return statusCode;
}

/**
 * Mirrors parseJSONBlog field for field, writing to the MyBlog lists and setIslastPageMyBlog; it
 * has no count list to clear.
 */
private void parseJSONBlogMyBlog(String URL, Context context) throws JSONException {

	System.out.println("Inside Parse JSON....");
	JSONParserPost jParser = new JSONParserPost();

	// clear arraylist for new entry
	data.getMyBlogId().clear();
	data.getMyBlogTitle().clear();
	data.getMyBlogDescription().clear();
	data.getMyBlogTime().clear();
	data.getMyBlogImage().clear();
	data.getMyUnreadComments().clear();
	data.getMyTotalComments().clear();
	data.getMyBlogread().clear();
	data.getMyBlogName().clear();
	// get JSON Data from url
	JSONObject json = jParser.getJSONObjectFromUrlData(URL);

	menu = json.getJSONArray("BlogList");

	if(menu.length()> 0)
	{

	for (int i = 0; i < menu.length(); i++) {
		JSONObject c = menu.getJSONObject(i);

		//Storing Values to ArrayList
		data.setMyBlogTitle(c.getString("Title"));
		data.setMyBlogDescription(c.getString("Description"));
		data.setMyBlogId(c.getString("Id"));
		data.setMyBlogName(c.getString("BlogName"));
		data.setMyBlogTime(c.getString("createdOn"));
		data.setMyBlogImage(c.getString("Image"));
		data.setMyUnreadComments(c.getString("UnreadComments"));
		data.setMyTotalComments(c.getString("TotalComments"));
		data.setMyBlogread(c.getString("Blogread"));
		
	}
	}
	String IsLastPage =json.getString("IsLastPage");

	data.setIslastPageMyBlog(json.getString("IsLastPage"));
	System.out.println("IsLastPage"+IsLastPage);
	
}


/**
 * Fetches one blog's detail and a page of its comments. The ids travel trimmed in the JSON body,
 * while the URL carries only the page, e.g. BlogDetail/?page=3. A null id or user_id throws
 * NullPointerException before the try.
 */
public int connectdescriptiondetailWebService(int page,String id, String user_id, Context mcontext)
		throws UnsupportedEncodingException, JSONException {
	
	
	mContext = mcontext;
	data = (KcmaData) ((Activity)mcontext).getApplication();

	HttpClient mClient = new DefaultHttpClient();
	HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout

	HttpPost mPost = new HttpPost("https://blogportal.example/api/webservice/Blog/BlogDetail/" + "?page=" + page );
	mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
	mPost.setHeader("Accept", "application/json");
	mPost.setHeader("Content-type", "application/json");

	JSONObject obj = new JSONObject();

	obj.put("BlogId", id.trim());
	obj.put("UserId", user_id.trim());
	

	StringEntity se = new StringEntity(obj.toString(), "UTF-8");

	mPost.setEntity(se);

	

	try {
		HttpResponse mResp = mClient.execute(mPost);
		StatusLine statusLine = mResp.getStatusLine();
		statusCode = statusLine.getStatusCode();
		if (statusCode == 200) {
			HttpEntity mEntity = mResp.getEntity();
			if (mEntity != null) {
				mEntity.getContent();
				// The same URL and body object are handed to the parse step, which passes both on
				// to JSONParserPost.
				parseJSONBlogDescriptor("https://blogportal.example/api/webservice/Blog/BlogDetail/"  + "?page=" + page , obj, mcontext);
					
			}
		}
	} catch (IOException e) {
		statusCode = 0;
	}catch (Exception e) {
		System.out.println("eeeeeee"+e);
		statusCode = 0;
	}

	return statusCode;
}

/**
 * Clears the comment lists and stores the blog's scalar details, then appends id, user name, text
 * and time for each CommentList entry. The scalars are set before the array is read, so a missing
 * CommentList still updates them. A missing scalar key stops everything after it and leaves the
 * comment lists empty.
 */
private void parseJSONBlogDescriptor(String URL, JSONObject obj, Context context) throws JSONException {

	System.out.println("Inside Parse JSON....");
	JSONParserPost jParser = new JSONParserPost();

	// clear arraylist for new entry
	
	data.getcommentCreatedOn().clear();
	data.getcommentid().clear();
	data.getcommentUserName().clear();
	data.getcomment().clear();
	
	// get JSON Data from url
	JSONObject json = jParser.getJSONObjectFromUrl(URL, obj);

	data.setDescriptionblog(json.getString("Description"));
	data.setBlogNameDesc(json.getString("BlogName"));
	data.setPhoneBlog(json.getString("Phone"));
	data.setEmailBlog(json.getString("Email"));	
	data.setImageDescBlog(json.getString("Image"));
	// UnreadComments is read as an int, unlike the other fields, so a value that can't convert to
	// a number throws JSONException.
	data.setUnread(json.getInt("UnreadComments"));
	data.setIslastPagedesc(json.getString("IsLastPage"));
	data.setDescriptinblogid(json.getString("Id"));
	System.out.println("Descriptinblogid"+json.getString("Id"));
	System.out.println("BlogDescriptiondetail"+json.getString("Description"));
	System.out.println("IsLastPage"+json.getString("IsLastPage"));
	menu = json.getJSONArray("CommentList");

	
	if(menu.length()> 0)
	{
		for (int i = 0; i < menu.length(); i++) {
			 JSONObject c = menu.getJSONObject(i);
							
							//Storing Values to ArrayList
					
							data.setcommentid(c.getString("Id"));
							data.setcommentUserName(c.getString("UserName"));
							data.setcomment(c.getString("Comment"));
							data.setcommentCreatedOn(c.getString("CreatedOn"));	
	         }
	}
	
	
}

/**
 * Fetches the items of one directory entry, with the id in the path and no body, and on 200
 * refills the Id, Title and Place lists.
 */
public  int connectorganisationitemWebService(String id, Context mcontext)
		throws UnsupportedEncodingException, JSONException {
		
	mContext = mcontext;
	data = (KcmaData) ((Activity)mcontext).getApplication();

	HttpClient mClient = new DefaultHttpClient();
	HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout

	HttpPost mPost = new HttpPost("https://blogportal.example/api/webservice/Directory/DirectoryItemList/" + id);
	mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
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
				parseJSONOrganisationItemList("https://blogportal.example/api/webservice/Directory/DirectoryItemList/" + id, mcontext);	
					
			}
		}
	} catch (IOException e) {
		statusCode = 0;
	}catch (Exception e) {
		System.out.println("eeeeeee"+e);
		statusCode = 0;
	}

	return statusCode;
}

/**
 * Clears the three lists before the lookup, then appends Id, Title and Place for each ItemList
 * entry; no paging value is read or stored.
 */
private void parseJSONOrganisationItemList(String URL, Context context) throws JSONException {

	JSONParserPost jParser = new JSONParserPost();

	// clear arraylist for new entry
	  
	data.getId().clear();
	data.getTitle().clear();
	data.getPlace().clear();
	
	JSONObject json = jParser.getJSONObjectFromUrlData(URL);

	menu = json.getJSONArray("ItemList");

	if(menu.length()> 0)
	{

	for (int i = 0; i < menu.length(); i++) {
		JSONObject c = menu.getJSONObject(i);

		//Storing Values to ArrayList
		
		data.setId(c.getString("Id"));
		data.setTitle(c.getString("Title"));
		data.setPlace(c.getString("Place"));
		
	}

	}
	
	
}

/**
 * Fetches one directory item's detail, with the id in the path, and on 200 stores its six address
 * fields as single values.
 */
public  int connectDirectorydetail(String id, Context mcontext)
		throws UnsupportedEncodingException, JSONException {
		
	mContext = mcontext;
	data = (KcmaData) ((Activity)mcontext).getApplication();

	HttpClient mClient = new DefaultHttpClient();
	HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout

	HttpPost mPost = new HttpPost("https://blogportal.example/api/webservice/Directory/DirectoryItemDetail/" + id );
	mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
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
				parseJSONDirectorylDetail("https://blogportal.example/api/webservice/Directory/DirectoryItemDetail/" + id, mcontext);	
					
			}
		}
	} catch (IOException e) {
		statusCode = 0;
	}catch (Exception e) {
		System.out.println("eeeeeee"+e);
		statusCode = 0;
	}

	return statusCode;
}

/**
 * Each key must be present, or JSONException stops the run; fields stored before the missing one
 * keep their new values. The read-back below only logs the stored values.
 */
private void parseJSONDirectorylDetail(String URL, Context context) throws JSONException {

	System.out.println("Inside Parse JSON....");
	JSONParserPost jParser = new JSONParserPost();

	JSONObject json = jParser.getJSONObjectFromUrlData(URL);

	data.setOrganizationName(json.getString("OrganizationName"));
	data.setTelephone(json.getString("Telephone"));
	data.setAddress(json.getString("Address"));
	data.setCity(json.getString("City"));
	data.setState(json.getString("State"));
	data.setPostcode(json.getString("Postcode"));
	
	String organisation_name = data.getOrganizationName().toString();
	System.out.println("organisation_name"+organisation_name);
	String telephone = data.getTelephone().toString();
	System.out.println("telephone"+telephone);
	String Address = data.getAddress().toString();
	System.out.println("Address"+Address);
	String city = data.getCity().toString();
	System.out.println("city"+city);
	String state = data.getState().toString();
	System.out.println("state"+state);
	String Postcode = data.getPostcode().toString();
	System.out.println("Postcode"+Postcode);
		
		}


/**
 * Adds a comment to a blog. The text, article id and user id go trimmed in a JSON body, and only
 * the status is returned. A null argument throws at its trim, before the try.
 */
public  int connectblogcomment(String comment,String user_id,String blog_id, Context mcontext)
		throws UnsupportedEncodingException, JSONException {
	
	
	mContext = mcontext;
data = (KcmaData) ((Activity)mcontext).getApplication();

HttpClient mClient = new DefaultHttpClient();
HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout

HttpPost mPost = new HttpPost("https://blogportal.example/api/webservice/Blog/BlogAddComment" );
mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
mPost.setHeader("Accept", "application/json");
mPost.setHeader("Content-type", "application/json");

JSONObject obj = new JSONObject();

obj.put("Description", comment.trim());
obj.put("BlogArticleId", blog_id.trim());
obj.put("UserId", user_id.trim());

StringEntity se = new StringEntity(obj.toString(), "UTF-8");

mPost.setEntity(se);

try {
	HttpResponse mResp = mClient.execute(mPost);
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
}catch (Exception e) {
	System.out.println("eeeeeee"+e);
	statusCode = 0;
}

return statusCode;
}

/**
 * Sends the same body to the same BlogAddComment address as connectblogcomment and returns the
 * status the same way.
 */
public  int connectmorecomment(String comment,String user_id,String blog_id, Context mcontext)
		throws UnsupportedEncodingException, JSONException {
	
	
	mContext = mcontext;
data = (KcmaData) ((Activity)mcontext).getApplication();

HttpClient mClient = new DefaultHttpClient();
HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout

HttpPost mPost = new HttpPost("https://blogportal.example/api/webservice/Blog/BlogAddComment" );
mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
mPost.setHeader("Accept", "application/json");
mPost.setHeader("Content-type", "application/json");

JSONObject obj = new JSONObject();

obj.put("Description", comment.trim());
obj.put("BlogArticleId", blog_id.trim());
obj.put("UserId", user_id.trim());

StringEntity se = new StringEntity(obj.toString(), "UTF-8");

mPost.setEntity(se);

try {
	HttpResponse mResp = mClient.execute(mPost);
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
}catch (Exception e) {
	System.out.println("eeeeeee"+e);
	statusCode = 0;
}

return statusCode;
}

/**
 * Creates a blog article from title, description, display date and user id, all trimmed. On 200 it
 * reads the reply itself rather than through a parse method, and stores the reply's BlogId in
 * KcmaData.
 */
public  int connectaddblog(String title,String user_id,String description,String date, Context mcontext)
		throws UnsupportedEncodingException, JSONException {
	
	
	mContext = mcontext;
	data = (KcmaData) ((Activity)mcontext).getApplication();

	HttpClient mClient = new DefaultHttpClient();
	HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); // Timeout

	HttpPost mPost = new HttpPost("https://blogportal.example/api/webservice/Blog/BlogAddArticle" );
	mPost.setHeader("Authorization", "Basic API_USER:API_PASSWORD");
	mPost.setHeader("Accept", "application/json");
	mPost.setHeader("Content-type", "application/json");

	JSONObject obj = new JSONObject();

	obj.put("Title", title.trim());
	obj.put("Description", description.trim());
	obj.put("DisplayDate", date.trim());
	obj.put("UserId", user_id.trim());
	StringEntity se = new StringEntity(obj.toString(), "UTF-8");

		mPost.setEntity(se);

	try {
		HttpResponse mResp = mClient.execute(mPost);
		StatusLine statusLine = mResp.getStatusLine();
		statusCode = statusLine.getStatusCode();
		if (statusCode == 200) {
			HttpEntity mEntity = mResp.getEntity();
			if (mEntity != null) {
				
				// A second getEntity call returns the same entity as mEntity; its stream goes into
				// the static is.
				try {
			
				// getting contents from the stream
				HttpEntity httpEntity = mResp.getEntity();
				is = httpEntity.getContent();
				
				} catch (UnsupportedEncodingException e) {
	                e.printStackTrace();
	            } catch (ClientProtocolException e) {
	                e.printStackTrace();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
			}
	         
	         
	            // This runs for every 200 reply. The body is decoded as ISO-8859-1 with an
	            // 8-character buffer and rejoined with a newline after each line. A failure here
	            // is only logged, so json keeps the text of an earlier call.
	            try {
	                BufferedReader reader = new BufferedReader(new InputStreamReader(
	                        is, "iso-8859-1"), 8);
	                StringBuilder sb = new StringBuilder();
	                String line = null;
	                while ((line = reader.readLine()) != null) {
	                    System.out.println(line+" Line in Buffer");
	                    sb.append(line + "\n");
	                }
	                is.close();
	                json = sb.toString();
	            } catch (Exception e) {
	                Log.e("Buffer Error", "Error converting result " + e.toString());
	            }
	         
	            // try parse the string to a JSON object
	            try {
	                // Parse or lookup failures are only logged; the method still returns 200 even
	                // when no BlogId was stored.
	                jObj = new JSONObject(json);
	                System.out.println("addBlogId"+jObj.getString("BlogId"));
	                data.setAddBlogid(jObj.getString("BlogId"));
	            } catch (JSONException e) {
	                Log.e("JSON Parser", "Error parsing data " + e.toString());
	            }
		}
	} catch (IOException e) {
		statusCode = 0;
	}catch (Exception e) {
		System.out.println("eeeeeee"+e);
		statusCode = 0;
	}

	return statusCode;
}

/**
 * Posts obj to URL through JSONParserPost and stores the reply's BlogId; connectaddblog reads its
 * reply inline and does not call this.
 */
private void parseAddBlog(String URL, JSONObject obj, Context context) throws JSONException {

	System.out.println("Inside Parse JSON....");
	JSONParserPost jParser = new JSONParserPost();

	// get JSON Data from url
	JSONObject json = jParser.getJSONObjectFromUrl(URL, obj);

	System.out.println("addBlogId"+json.getString("BlogId"));
	data.setAddBlogid(json.getString("BlogId"));
   
	
}

}
