/*
 * Fetches legal-area data from a remote JSON API and stores it in the app's shared KcmaData
 * application object. Each public method builds a POST with fixed headers and a 10-second
 * connection timeout. On status 200 with a body, it passes the same URL to a private parser, which
 * fetches it through JSONParserPost and writes the fields into KcmaData. Each method returns the
 * HTTP status, or 0 when the request or the parsing throws. The status and the last parsed array
 * sit in static fields shared by every instance.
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

public class LegalAreaWebservice extends Activity{
	Context mContext;
	KcmaData data;
	String phone,pwd;
	Boolean response=false;
    String strParser,url = "";
	/**
	 * Holds the array from the most recent list parse, either LegalAreaList or ItemList; being
	 * static, every caller sees whichever was written last.
	 */
	public static JSONArray legalarea = null;
	/**
	 * Status of the last request made by any instance, set to 0 after an exception; this is also
	 * the value the connect methods return.
	 */
	public static int statusCode;

	 @Override
	     protected void onCreate(Bundle savedInstanceState) {
	         super.onCreate(savedInstanceState);  
	         // Set here only when the class runs as a started Activity; every connect method
	         // overwrites it with its own argument.
	         mContext=this;
	     }

	 /**
	  * Loads the top-level list, the path ending in 0. Returns 200 after parsing, any other HTTP
	  * code without touching KcmaData, or 0 on an exception.
	  */
	 public int connectWebService(Context mcontext) throws UnsupportedEncodingException, JSONException
		{
			mContext=mcontext;    		
			// Sits outside the try, so a context that is not an Activity, or whose application is
			// not KcmaData, throws ClassCastException to the caller instead of returning 0.
			data=(KcmaData) ((Activity) mcontext).getApplication();
	      HttpClient mClient = new DefaultHttpClient();
	      // 10000 ms bounds only connection setup; no read timeout is set here.
	      HttpConnectionParams.setConnectionTimeout(mClient.getParams(),10000); 
		    // Create POST method 		    		    
		      HttpPost mPost = new HttpPost("https://api-host.example/api/webservice/LegalArea/LegalAreaList/0");
		      
		      mPost.setHeader("Authorization","Basic USERNAME:PASSWORD");
		      mPost.setHeader("Accept","application/json");
		      mPost.setHeader("Content-type", "application/json");
		        
		      try 
		      {
		          HttpResponse mResp = mClient.execute(mPost);
		          StatusLine statusLine = mResp.getStatusLine();
		          statusCode = statusLine.getStatusCode();
		          // A status such as 404 is returned as is and leaves the stored collections as
		          // they were.
		          if (statusCode == 200) 
		          {   
		                  HttpEntity mEntity = mResp.getEntity();
		          
		                  if (mEntity != null) 
		                  {
		                  	// The body is not read here; the parser requests the URL again
		                  	mEntity.getContent();
		                      
		                      parseJSONLegalAreaList("https://api-host.example/api/webservice/LegalArea/LegalAreaList/0",mcontext);
		                  }
		          }                     
		      }
		      catch (IOException e)
		      {
		      	statusCode = 0;
		      }
		      catch (Exception e)
		      {
		      	// Also catches the JSONException thrown while parsing, so a malformed or
		      	// incomplete body yields 0 instead of reaching the caller despite the throws
		      	// clause.
		      	statusCode = 0;
		      	System.out.println("eeeeeee"+e);
		      }
		      return statusCode;    
		}
	 /**
	  * Clears the four collections, then calls the four setters once for each array entry, in the
	  * same order, with the values of level, Name, ChildExist and NodeId.
	  */
	 private void parseJSONLegalAreaList(String URL, Context context) throws JSONException
	    { 
	    	JSONParserPost jParser = new JSONParserPost();
	    	
			data.getNodeId().clear();
			data.getName().clear();
			data.getLevel().clear();
			data.getChildExists().clear();
			
			legalarea=jParser.getJSONObjectFromUrlData(URL).getJSONArray("LegalAreaList");

	   	 	// An empty array leaves the collections cleared; a response without the LegalAreaList
	   	 	// key throws before this check.
	   	 	if(legalarea.length() > 0)
	           {
	   	 		
	               for(int i = 0; i < legalarea.length(); i++) 
	               {
	            	   // getString throws if an entry lacks one of the keys, which stops the loop
	            	   // with the earlier entries already stored.
	            	   JSONObject c = legalarea.getJSONObject(i);      

	                   // Storing JSON item in the application data
	            	   data.setLevel(c.getString("level"));
	            	   data.setName(c.getString("Name"));
	            	   data.setChildExists(c.getString("ChildExist"));
	            	   data.setNodeId(c.getString("NodeId"));
	               }     		
	           }
	    }
	 
	 
	 
	 /**
	  * The id is appended to the path unchanged, so "12" requests .../LegalAreaItemList/12; the
	  * status handling matches connectWebService.
	  */
	 public int legalAreaItemListWebservice(Context mcontext,String id) throws UnsupportedEncodingException, JSONException
		{
			mContext=mcontext;    		
			data=(KcmaData) ((Activity) mcontext).getApplication();
	      HttpClient mClient = new DefaultHttpClient();
	      HttpConnectionParams.setConnectionTimeout(mClient.getParams(),10000); 
		    // Create POST method 		    		    
		      HttpPost mPost = new HttpPost("https://api-host.example/api/webservice/LegalArea/LegalAreaItemList/"+id);
		      
		      mPost.setHeader("Authorization","Basic USERNAME:PASSWORD");
		      mPost.setHeader("Accept","application/json");
		      mPost.setHeader("Content-type", "application/json");
		        
		      try 
		      {
		          HttpResponse mResp = mClient.execute(mPost);
		          StatusLine statusLine = mResp.getStatusLine();
		          statusCode = statusLine.getStatusCode();
		          if (statusCode == 200) 
		          {   
		                  HttpEntity mEntity = mResp.getEntity();
		          
		                  if (mEntity != null) 
		                  {
		                  	// The body is not read here; the parser requests the URL again
		                  	mEntity.getContent();
		                      parseJSONItemList("https://api-host.example/api/webservice/LegalArea/LegalAreaItemList/"+id,mcontext);
		                  }
		          }                     
		      }
		      catch (IOException e)
		      {
		      	statusCode = 0;
		      }
		      catch (Exception e)
		      {
		      	statusCode = 0;
		      	System.out.println("eeeeeee"+e);
		      }
		      return statusCode;    
		}
		private void parseJSONItemList(String URL, Context context) throws JSONException
	    {
	    	JSONParserPost jParser = new JSONParserPost();
	    	
			// Only the Id and Title collections are reset; the top-level list collections keep
			// their contents.
			data.getId().clear();
			data.getTitle().clear();
			
			// Overwrites the same static legalarea used by the top-level list parse.
			legalarea=jParser.getJSONObjectFromUrlData(URL).getJSONArray("ItemList");
		   
		       if(legalarea.length() > 0)
		       {
		           for(int i = 0; i < legalarea.length(); i++) 
		           {
		        	   JSONObject c = legalarea.getJSONObject(i);      

		               // Storing JSON item in the application data
		        	   data.setId(c.getString("Id"));
		               data.setTitle(c.getString("Title"));
		           }     		
		       }
	    }
		/**
		 * Takes id first and the context second, the reverse of legalAreaItemListWebservice.
		 */
		public int connectLegalAreaDetail(String id,Context mcontext) throws UnsupportedEncodingException, JSONException
		{
			mContext=mcontext;    		
			data=(KcmaData) ((Activity) mcontext).getApplication();
	      HttpClient mClient = new DefaultHttpClient();
	      HttpConnectionParams.setConnectionTimeout(mClient.getParams(),10000); 
		    // Create POST method 		    		    
		      HttpPost mPost = new HttpPost("https://api-host.example/api/webservice/LegalArea/LegalAreaItemDetail/"+id);
		      
		      mPost.setHeader("Authorization","Basic USERNAME:PASSWORD");
		      mPost.setHeader("Accept","application/json");
		      mPost.setHeader("Content-type", "application/json");
		        
		      try 
		      {
		          HttpResponse mResp = mClient.execute(mPost);
		          StatusLine statusLine = mResp.getStatusLine();
		          statusCode = statusLine.getStatusCode();
		          if (statusCode == 200) 
		          {   
		                  HttpEntity mEntity = mResp.getEntity();
		          
		                  if (mEntity != null) 
		                  {
		                  	// The body is not read here; the parser requests the URL again
		                  	mEntity.getContent();
		                      
		                      parseJSONLegalAreaDetail("https://api-host.example/api/webservice/LegalArea/LegalAreaItemDetail/"+id,mcontext);
		                  }
		          }                     
		      }
		      catch (IOException e)
		      {
		      	statusCode = 0;
		      }
		      catch (Exception e)
		      {
		      	statusCode = 0;
		      	System.out.println("eeeeeee"+e);
		      }
		      return statusCode;    
		}
		
		/**
		 * Reads a single object rather than an array and stores seven keys in order, so a missing
		 * key such as FileName throws after the six earlier values are already set, and the caller
		 * then returns 0.
		 */
		private void parseJSONLegalAreaDetail(String URL, Context context) throws JSONException
	    { 
	    	System.out.println("Inside Parse JSON....");
	    	JSONParserPost jParser = new JSONParserPost();
			JSONObject json=jParser.getJSONObjectFromUrlData(URL);
			
			 data.setTitledetails(json.getString("Title"));
			 data.setDescriptiondetails(json.getString("Description"));
			 data.setURLdetails(json.getString("PDF"));
			 data.setIddetails(json.getString("Id"));
			 data.setLinkdetails(json.getString("Link"));
			 data.setUpdatedtextDetails(json.getString("UpdateText"));
			 data.setFileName(json.getString("FileName"));
				
			 // These reads go back through KcmaData only to print the stored values to the
			 // console.
			 String title=data.getTitledetails().toString();
			 System.out.println("title"+title);
			 
			 String link=data.getLinkdetails().toString();
			 System.out.println("link"+link);
			 
			 String Description=data.getDescriptiondetails().toString();
			 System.out.println("Description"+Description);
			
			 String url=data.getURLdetails().toString();
			 System.out.println("url"+url);
			
	    }

}
