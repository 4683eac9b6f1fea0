/*
 * Shows the details of one legal-area record whose id arrives in the "id" extra. onCreate binds
 * the views and the shared application object. LoadUser then asks the webservice for the record
 * off the UI thread. After a 200 answer it fills each row from the application object and hides
 * any row whose value is empty or the text "null". When a document URL is present, a download
 * prompt appears at once. Accepting it runs DownloadFilesTask, which saves the file under a fixed
 * name in external storage, and readpdf then hands that file to a viewer app chosen by its type.
 */
package com.evsarex.androidkcma;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsarex.applicationdata.KcmaData;
import com.evsarex.imageutils.ImageLoader;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.LegalAreaWebservice;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class LegalAreaDetailsActivity extends Activity{
	
	
	/**
	 * The same application object as LegalAreaApplication, cast a second time in initialise.
	 * LoadUser reads the record's fields from it after the webservice call, and the click handlers
	 * read it again when tapped.
	 */
	KcmaData data;
	Context mcontext;
	String id,img_int;
	TextView txt_image;
	TextView pdftext;
	RelativeLayout rl_title;
	RelativeLayout rl_pdf;
	RelativeLayout rl_link;
	RelativeLayout rl_Description;
	RelativeLayout rl_updatedtext;
	private ActionBar actionBar;
	TextView Title;
	TextView TitleText;
	TextView Description;
	TextView pdftextdet;
	TextView txt_PdfClick;
	TextView DescriptionText;
	TextView Link;
	TextView LinkText;
	TextView Updatedtext;
	ImageView Image_old;
	ProgressDialog pd;
	KcmaData LegalAreaApplication;
	LegalAreaWebservice ws;
	/**
	 * Set to "success" for an HTTP 200 answer and "failure" for any other code. If the call
	 * throws, it keeps its prior value, which is null on the first load, and onPostExecute treats
	 * that as failure too.
	 */
	String status;
	int response;
	public ImageLoader imageLoader;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.legalarea_details);
		// Must be set before initialise, which casts it to Activity and passes it to ImageLoader;
		// left null, that cast throws a NullPointerException.
		mcontext = LegalAreaDetailsActivity.this;
		Intent intent = getIntent();
		// Runs before ActionBar(), which reads the first name from the application object set
		// here, and before the listeners below, which need LinkText and txt_PdfClick bound.
		initialise();
        id = intent.getStringExtra("id");
        
        ActionBar();
		System.out.println("id"+id);
		
// The load runs off the UI thread, and the click handlers below read the application object only
// when tapped, so they use whatever the load stored.
LoadUser load=new LoadUser();
load.execute();

// Linkening to bottom
LinkText.setOnClickListener(new View.OnClickListener() {

	public void onClick(View v) {
		// The link is read at tap time, not when the listener is set, and goToUrl opens it in
		// whatever app handles the URI.
		String url=data.getLinkdetails().toString();
		System.out.println("pdfurl"+url);
		goToUrl (url);
	}
});
// Linkening to bottom ends

// Downloadin PDf from bottom
txt_PdfClick.setOnClickListener(new View.OnClickListener() {

	
	public void onClick(View v) {
		// Asks before downloading, with the same prompt LoadUser shows right after loading.
		readtextpdf ();
	}
});
// Downloadin PDf from bottom ends
}
 

 /**
  * Shows a prompt that cannot be cancelled by tapping outside it. Only Download starts a download:
  * it reads the document URL at that moment and passes it to ReadPdf. Cancel just closes the
  * dialog.
  */
 public void readtextpdf ()
{
	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
			mcontext);

	// set title
	alertDialogBuilder.setTitle("Do you to want to download?");

	
	 
		// set dialog message
		alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton("Download",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					String url=data.getURLdetails().toString();
					System.out.println("pdfurl"+url);
					ReadPdf(url);

				}
			  })
			.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				}
			});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
}

/**
 * Uses an ACTION_VIEW intent, so the system picks a browser or another app for the URI's scheme.
 */
private void goToUrl (String url)
{   
	 Uri uriUrl = Uri.parse(url);
	 Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
	 startActivity(launchBrowser);
} 
 /**
  * Sets the title, a subtitle greeting the first name from the application object, a fixed
  * background color and the up arrow, which onOptionsItemSelected routes to onBackPressed. Needs
  * initialise to have run first.
  */
 private void ActionBar() {
		actionBar = getActionBar();
		actionBar.setTitle(Html
				.fromHtml("<font color='#ffffff'>Laws,Acts and Rules</font>"));
		actionBar.setSubtitle(Html
				.fromHtml("<font color='#ffffff'>Welcome "
						+ LegalAreaApplication.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#DA780F")));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
 
/**
 * Binds every view and helper that the tasks and click handlers use, and all later code assumes
 * these fields are non-null. txt_image and pdftextdet both point to the same view.
 */
private void initialise() {
		LegalAreaApplication = (KcmaData) getApplication();
		txt_image = (TextView) findViewById(R.id.txt_pdfdetails);
		Image_old = (ImageView) findViewById(R.id.img_pdfdetails);
		Description = (TextView) findViewById(R.id.txt_descriptiondetails);
		txt_PdfClick= (TextView) findViewById(R.id.txt_PdfClick);
		DescriptionText = (TextView) findViewById(R.id.txt_descriptiondetailstext);
		Title = (TextView) findViewById(R.id.txt_titledetails);
		TitleText = (TextView) findViewById(R.id.txt_titledetailstext);
		Link = (TextView) findViewById(R.id.txt_Linkdetails);
		LinkText = (TextView) findViewById(R.id.txt_LinkdetailsText);
		Updatedtext = (TextView) findViewById(R.id.txt_updatedtextdetailsText);
		data=(KcmaData)((Activity) mcontext).getApplication();
		imageLoader = new ImageLoader(mcontext);
		ws = new LegalAreaWebservice();
		pdftext = (TextView) findViewById(R.id.txt_PdfText);
		pdftextdet= (TextView) findViewById(R.id.txt_pdfdetails);
		rl_link = (RelativeLayout)findViewById(R.id.rl_link);
		rl_title = (RelativeLayout)findViewById(R.id.rl_title);
		rl_Description = (RelativeLayout)findViewById(R.id.rl_description);
		rl_updatedtext= (RelativeLayout)findViewById(R.id.rl_updatedtext);
		rl_pdf = (RelativeLayout)findViewById(R.id.rl_pdf);
		Title.setTextColor(Color.parseColor("#000000"));
		Description.setTextColor(Color.parseColor("#000000"));
		Link.setTextColor(Color.parseColor("#000000"));
		pdftextdet.setTextColor(Color.parseColor("#000000"));
		
	}
/**
 * Has the signature of a view click handler. It hides the document row when the URL is empty or
 * the text "null", then shows the same download prompt in every case.
 */
public void readitem(View v){
	
	if(data.getURLdetails().toString().equals("null")||data.getURLdetails().toString().isEmpty())
	{
		rl_pdf.setVisibility(View.GONE);
	}
	
    
	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
			mcontext);

	// set title
	alertDialogBuilder.setTitle("Do you to want to download?");

	
	 
		// set dialog message
		alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton("Download",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					String url=data.getURLdetails().toString();
					System.out.println("pdfurl"+url);
					ReadPdf(url);

				}
			  })
			.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				}
			});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
}


//To Download PDF from website
private void ReadPdf( String url) {
	
	// Kick off the download 
	DownloadFilesTask download =new DownloadFilesTask();
	// Each call builds a new task, since an AsyncTask instance can be executed only once.
	download.execute(url);

}
/**
 * Downloads one file to a fixed name in external storage and returns that name, or null. pd is shared with
 * LoadUser and is replaced here.
 */
private class DownloadFilesTask extends AsyncTask<String, Void, String> {
    /**
     * Replaces pd with a spinner that cannot be cancelled; onPostExecute dismisses it whether or
     * not the download worked.
     */
    protected void onPreExecute(){
       pd=new ProgressDialog(LegalAreaDetailsActivity.this);
	   pd.setTitle("Downloading File ...");
	   pd.setMessage("Please wait...");
	   pd.setCancelable(false);
	   pd.setIndeterminate(true);
           pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
          
	   pd.show();
       
    }

    /**
     * Returns the saved name for a URL ending in .doc, .pdf, .xls, .png or .jpeg, compared
     * case-insensitively. For example, ".../act.PDF" has the last four characters ".PDF", takes
     * the .pdf branch and returns "someneww.pdf". A URL ending ".jpg" matches no branch and
     * returns null.
     */
    protected String doInBackground(String... urls) {
       String filename=null;
       try {
       URL url = new URL(urls[0]);
       URLConnection conexion = url.openConnection();
       conexion.connect();
       conexion.getContentLength();
       InputStream input = new BufferedInputStream(url.openStream());

       OutputStream output;
       // This stream receives the bytes unless one of the branches below opens another stream for
       // the matched type.
       output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.pdf");

          
           // A URL shorter than four characters makes substring throw, and the catch then returns
           // null.
           if(urls[0].substring(urls[0].length()-4, urls[0].length()).equalsIgnoreCase(".doc"))
           { 
           
            output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.doc");
            filename="someneww.doc";

       }
           
           else if(urls[0].substring(urls[0].length()-4, urls[0].length()).equalsIgnoreCase(".pdf"))
           {  
             
                output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.pdf");
                filename="someneww.pdf";

           }
          
           
           else if(urls[0].substring(urls[0].length()-4, urls[0].length()).equalsIgnoreCase(".xls"))
           {  
               
                 
                output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.xls");
                filename="someneww.xls";                  
           }
           
           
           else if(urls[0].substring(urls[0].length()-4, urls[0].length()).equalsIgnoreCase(".png"))
           {  
               
                 
                 output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.png");
                 filename="someneww.png";
                                      
           }
           
           else if(urls[0].substring(urls[0].length()-5, urls[0].length()).equalsIgnoreCase(".jpeg"))
           {  
               
                  
                  output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.jpeg");
                  filename="someneww.jpeg";                     
           }
              // Copies in chunks of up to 1024 bytes. read returns -1 at end of stream, and only
              // the count bytes filled by each read are written.
              byte data[] = new byte[1024];
              long total = 0;
              int count;

              while ((count = input.read(data)) != -1) {
                  total += count;
                  output.write(data, 0, count);

              }

              output.flush();
              output.close();
              input.close();
       // If an exception occurs after a branch set filename, for example during the copy, that
       // name is still returned and onPostExecute opens the file as written so far.
       return filename;
       } catch (Exception e) {
          e.printStackTrace();
       }
       return filename;
    }

    protected void onPostExecute(String filename){

       // No file name when the download failed or the type is unknown
       if (filename != null) {
           readpdf(filename);
       }
       
       pd.dismiss();
    }
 }
//To Open the downloaded PDF file
private void readpdf ( String filename)
{

	// filename comes only from DownloadFilesTask, so it is one of the five fixed names in the
	// external storage root, where the download wrote it.
	File dir = Environment.getExternalStorageDirectory();
	File file = new File(dir, filename);

	if (file.exists()) {


		Intent intent = null;

		if(filename.substring(filename.length()-4, filename.length()).equalsIgnoreCase(".doc"))
		{    
			intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(file);
			intent.setDataAndType(uri, "application/msword");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}

		else if(filename.substring(filename.length()-4, filename.length()).equalsIgnoreCase(".pdf"))
		{    
			intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(file);
			intent.setDataAndType(uri, "application/pdf");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		else if(filename.substring(filename.length()-4, filename.length()).equalsIgnoreCase(".xls"))
		{    
			intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(file);
			intent.setDataAndType(uri, "application/vnd.ms-excel");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		else if(filename.substring(filename.length()-4, filename.length()).equalsIgnoreCase(".png"))
		{    
			intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(file);
			intent.setDataAndType(uri, "image/*");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}

		else if(filename.substring(filename.length()-5, filename.length()).equalsIgnoreCase(".jpeg"))
		{   
			intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(file);
			intent.setDataAndType(uri, "image/*");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}          

		// When no installed app handles the type, ActivityNotFoundException is caught and nothing
		// opens.
		try
		{
			startActivity(intent);
		}catch(ActivityNotFoundException e)
		{
		}
	}
	

}
/**
 * setResult(1) runs after super.onBackPressed() has finished this screen, so the caller does not
 * get result code 1. LegalAreaItemListActivity reacts to request code 1 and does not check the code.
 */
@Override
public void onBackPressed() {
	super.onBackPressed();
	Intent returnIntent = new Intent();
	setResult(1,returnIntent);
    
}
/**
 * The action bar's up arrow goes through onBackPressed, so it finishes the screen the same way the
 * back key does.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	boolean result = false;
	switch (item.getItemId()) {
	case android.R.id.home:
		
	    
		onBackPressed();
		result = true;
		break;
	default:
		result = super.onOptionsItemSelected(item);
	}
	return result;
}
class LoadUser extends AsyncTask<Void, Void, String>{
	@Override
	protected void onPreExecute() {
		pd = new ProgressDialog(
			     LegalAreaDetailsActivity.this);
		pd.setTitle("Laws,Acts and Rules ...");
			    pd.setMessage("Loading...");
			    pd.setCancelable(false);
			    pd.setIndeterminate(true);
		           pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			   
			    pd.show();
		
	}
	@Override
	protected String doInBackground(Void... params) {
		try
		{
		
			
		// A blocking network call, so it has to stay in doInBackground; the webservice is given
		// this activity as its context.
		response=ws.connectLegalAreaDetail(id,LegalAreaDetailsActivity.this);
		// Only 200 counts as success. A 500, for example, sets "failure", and onPostExecute then
		// shows the server-error alert and leaves the layout unfilled.
		if(response==200)
		{
			status="success";
		}
		else
		{
			status="failure";
		}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		  return status;
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		 // Dismissed before either branch, so both the failure alert and the download prompt
		 // appear without the spinner.
		 pd.dismiss();
		 if(!"success".equals(result))
		 {
			 new AlertDialogManager().showAlertDialog(mcontext, "Laws,Acts and Rules", "Internal server error.");
			 return;
		 }
		 
		 // Each block below shows its value only when it is neither the text "null" nor empty, and
		 // otherwise hides the whole row. For example, a description of "null" hides
		 // rl_Description instead of printing the word.
		 if(!(data.getDescriptiondetails().toString().equals("null"))&&!(data.getDescriptiondetails().toString().isEmpty()))
			{
				
				
				
				DescriptionText.setText(data.getDescriptiondetails().toString());
				
				
			}
			else
			{
				rl_Description.setVisibility(View.GONE);
				
			}
			
			
			
			if(!(data.getTitledetails().toString().equals("null"))&&!(data.getTitledetails().toString().isEmpty()))
			{
				
				
				
				TitleText.setText(data.getTitledetails().toString());
				
				
			}
			else
			{
				rl_title.setVisibility(View.GONE);
				
			}
			if(!(data.getLinkdetails().toString().equals("null"))&&!(data.getLinkdetails().toString().isEmpty()))
			{
				
				
				
				
				LinkText.setText(data.getLinkdetails().toString());
				
				
			}
			else
			{
				rl_link.setVisibility(View.GONE);
				
			}
			
			
			
			if(!(data.getUpdatedtextDetails().toString().equals("null"))&&!(data.getUpdatedtextDetails().toString().isEmpty()))
			{
				
				
				
			
				Updatedtext.setText(data.getUpdatedtextDetails().toString());
				
			}
			else
			{
				rl_updatedtext.setVisibility(View.GONE);
				
			}
			
			// The bare folder URL means no document is attached
			if(data.getURLdetails().toString().equals("http://portal.example/Document/legalArea/"))
			{
				
				
				
				rl_pdf.setVisibility(View.GONE);
				
			}
			else
			{
				// A document is attached, so its name is shown and the download prompt opens
				// straight away, without a tap.
				txt_PdfClick.setText(data.getFileName().toString());
				readtextpdf();
			}
			
				

			
			String dumm_data=data.getDatedetails().toString();
			System.out.println("dumm_date"+dumm_data);
			
			// Passes the document URL itself to ImageLoader for Image_old.
			imageLoader.DisplayImage(data.getURLdetails(),
					Image_old, null, false,null);
} }
}
