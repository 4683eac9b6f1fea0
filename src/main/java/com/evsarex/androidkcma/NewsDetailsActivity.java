/*
 * Shows the details of one news item, chosen by the "id" extra of the launching intent. onCreate
 * binds the views through initialise(), sets up the action bar and starts LoadUser, which calls
 * the web service off the main thread. On HTTP 200, its onPostExecute reads each field back from
 * the shared application object and either fills the matching view or hides its row. When a
 * document is attached, a download prompt runs DownloadFilesTask, which writes the file under
 * external storage, and readpdf then hands it to a viewer. The single progress dialog field is
 * reused by both tasks and dismissed in onDestroy.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsarex.applicationdata.KcmaData;
import com.evsarex.imageutils.ImageLoader;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.NewsDetailsWebservice;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class NewsDetailsActivity extends Activity {

	/**
	 * id is the news item id from the launching intent; LoadUser passes it to the web service.
	 */
	String type, id, img_int;
	/**
	 * HTTP status code returned by connectWebService; doInBackground turns it into status, which
	 * becomes the task result.
	 */
	int response;
	String status;
	/**
	 * Shared by LoadUser and DownloadFilesTask: each task's onPreExecute replaces it, so it always
	 * refers to the dialog created most recently.
	 */
	ProgressDialog pd;
	/**
	 * Filled in initialise(). It is the same application object as newsApplication, and every
	 * detail getter below is read from it.
	 */
	KcmaData data;

	TextView Date, Description,pdftext, Title, Updatedtext, Link;

	Button sub_button;

	KcmaData newsApplication;

	NewsDetailsWebservice ws;

	Context mcontext;

	ImageView Image_old;
	public ImageLoader imageLoader;
	private ActionBar actionBar;
	RelativeLayout rl_link,rl_title,rl_Description,rl_updatedtext,rl_pdf,rl_date;
	TextView txt_PdfClick;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_details);

		mcontext = this;
		Intent intent = getIntent();
		initialise();
		id = intent.getStringExtra("id");
		// Runs after initialise() because the subtitle reads the first name from
		// newsApplication, which initialise() assigns.
		ActionBar();

		System.out.println("id" + id);

		LoadUser load = new LoadUser();
		load.execute();
		// The link is read from data at click time, so it reflects whatever the last successful
		// load stored there.
		Link.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				String url = data.getLinkdetails().toString();
				System.out.println("pdfurl" + url);

				goToUrl(url);
			}
		});


		// Lets the user reopen the same download prompt that onPostExecute shows automatically
		// after loading.
		txt_PdfClick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				readtextpdf();
			}
		});
	
	}

	/**
	 * The dialog can't be dismissed by tapping outside it. Download reads the document URL from
	 * data and passes it to ReadPdf, which starts DownloadFilesTask. Cancel only closes the
	 * dialog.
	 */
	public void readtextpdf() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcontext);
		alertDialogBuilder.setTitle("Do you to want to download?");

		alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton("Download",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
				
					String url = data.getPdf().toString();
					System.out.println("pdfurl" + url);

					ReadPdf(url);
				}


			})
			.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				}
			});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Sets a white title, a subtitle greeting the user by first name and a coloured bar.
	 * Home-as-up makes the bar's home button send android.R.id.home, which onOptionsItemSelected
	 * treats as back.
	 */
	private void ActionBar() {
		actionBar = getActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>News Detail</font>"));
		actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>Welcome "
				+ newsApplication.getFirstName() + " </font>"));

		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#5070B1")));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	/* intialise the elements */
	private void initialise() {

		// Must run after setContentView, since each findViewById below looks the id up in the
		// news_details layout.
		newsApplication = (KcmaData) getApplication();
		txt_PdfClick =(TextView) findViewById(R.id.txt_PdfClick);
		Date = (TextView) findViewById(R.id.txt_datedetails);
		Description = (TextView) findViewById(R.id.txt_descriptiondetails);
		Updatedtext = (TextView) findViewById(R.id.txt_updatedtext);
		Title = (TextView) findViewById(R.id.txt_titletxtdetails);
		Link = (TextView) findViewById(R.id.txt_linkdetails);
		// Same application object as newsApplication. The web service fills it, and
		// onPostExecute reads the details back from it.
		data = (KcmaData) ((Activity) mcontext).getApplication();
		imageLoader = new ImageLoader(mcontext);

		sub_button = (Button) findViewById(R.id.dialog_btn_edit);

		ws = new NewsDetailsWebservice();
		rl_link  =(RelativeLayout)findViewById(R.id.rl_header_link);
		rl_title=(RelativeLayout)findViewById(R.id.rl_title);
		rl_Description=(RelativeLayout)findViewById(R.id.rl_description);
		rl_updatedtext=(RelativeLayout)findViewById(R.id.rl_updatedtext);
		rl_pdf=(RelativeLayout)findViewById(R.id.rl_pdf);
		rl_date=(RelativeLayout)findViewById(R.id.rl_date);



	}



	/**
	 * Has the View-parameter signature of a click handler. Unlike readtextpdf, Download here opens
	 * the document URL in WebViewActivity instead of downloading it.
	 */
	public void readitem(View v) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				mcontext);

		// set title
		alertDialogBuilder.setTitle("Do you to want to download?");

		// set dialog message
		alertDialogBuilder
		.setCancelable(false)
		.setPositiveButton("Download",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int id) {
				String url = data.getPdf().toString();
				goToUrl(url);
			}


		})
		.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int id) {
				dialog.cancel();
			}
		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}

	/* Downloads the file to external storage and opens it */
	private class DownloadFilesTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

			// Replaces any earlier dialog held in pd. It is not cancelable, so the screen stays
			// blocked until onPostExecute dismisses it.
			pd = new ProgressDialog(NewsDetailsActivity.this);
			pd.setTitle("Downloading File ...");
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();

		}

		@Override
		protected String doInBackground(String... Url) {
			String filename = null;
			InputStream input = null;
			OutputStream output = null;
			try {
				// The first connection is only connected and its content length queried; the bytes
				// themselves are read through a separate stream from url.openStream().
				URL url = new URL(Url[0]);
				URLConnection conexion = url.openConnection();
				conexion.connect();
				conexion.getContentLength();

				// download the file
				input = new BufferedInputStream(url.openStream());
				// The file is first opened under the .pdf name. A matching extension branch below
				// closes it and reopens it under that extension. If no branch matches, bytes still
				// go to the .pdf file but filename stays null, so nothing is opened afterwards.
				output = new FileOutputStream(
						Environment.getExternalStorageDirectory() + "/someneww.pdf");

				// The last 4 characters pick the type; .jpeg needs the last 5. Example:
				// "…/report.xls" ends in ".xls", so the file becomes someneww.xls. A URL shorter
				// than the slice throws, which the catch turns into a null result.
				if (Url[0].substring(Url[0].length() - 4, Url[0].length())
						.equalsIgnoreCase(".doc")) {
					output.close();
					output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.doc");
					filename = "someneww.doc";
				} else if (Url[0]
						.substring(Url[0].length() - 4, Url[0].length())
						.equalsIgnoreCase(".pdf")) {
					output.close();
					output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.pdf");
					filename = "someneww.pdf";
				} else if (Url[0]
						.substring(Url[0].length() - 4, Url[0].length())
						.equalsIgnoreCase(".xls")) {
					output.close();
					output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.xls");
					filename = "someneww.xls";
				} else if (Url[0]
						.substring(Url[0].length() - 4, Url[0].length())
						.equalsIgnoreCase(".png")) {
					output.close();
					output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.png");
					filename = "someneww.png";
				} else if (Url[0]
						.substring(Url[0].length() - 5, Url[0].length())
						.equalsIgnoreCase(".jpeg")) {
					output.close();
					output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.jpeg");
					filename = "someneww.jpeg";
				}

				// Copies in 1024-byte chunks until read returns -1 at the end of the stream,
				// writing only the count actually read each time.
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

			} catch (Exception e) {
				e.printStackTrace();
				filename = null;
			} finally {
				// On success both streams are already closed, and closing them again has no
				// effect. On failure this is where they get closed.
				try {
					if (output != null) output.close();
					if (input != null) input.close();
				} catch (IOException e) {
				}
			}

			return filename;
		}

		@Override
		protected void onPostExecute(String filename) {
			// readpdf returns at once for a null filename, so the dialog is dismissed whether or
			// not the download worked.
			readpdf(filename);

			pd.dismiss();
		}
	}

	/* Starts downloading the given file */
	private void ReadPdf(String url) {
		DownloadFilesTask myDownloadFilesTask = new DownloadFilesTask();
		myDownloadFilesTask.execute(url);
	}



	/*Go to url*/
	private void goToUrl(String url) {
		// The address travels as the "url" extra; WebViewActivity is expected to read it under
		// that key.
		Intent i = new Intent(this, WebViewActivity.class);
		i.putExtra("url", url);
		startActivity(i);
	}

	/* Opens the downloaded file with a viewer matching its type */
	private void readpdf(String filename) {

		// nothing was downloaded
		if (filename == null) {
			return;
		}
		// The name is resolved under the external storage root, where the download wrote it.
		File dir = Environment.getExternalStorageDirectory();
		File file = new File(dir, filename);
		if (file.exists()) {
			Intent intent = null;

			if (filename.substring(filename.length() - 4, filename.length())
					.equalsIgnoreCase(".doc")) {
				intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.fromFile(file);
				intent.setDataAndType(uri, "application/msword");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			} else if (filename.substring(filename.length() - 4,
					filename.length()).equalsIgnoreCase(".pdf")) {
				intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.fromFile(file);
				intent.setDataAndType(uri, "application/pdf");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			} else if (filename.substring(filename.length() - 4,
					filename.length()).equalsIgnoreCase(".xls")) {
				intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.fromFile(file);
				intent.setDataAndType(uri, "application/vnd.ms-excel");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			} else if (filename.substring(filename.length() - 4,
					filename.length()).equalsIgnoreCase(".png")) {
				intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.fromFile(file);
				intent.setDataAndType(uri, "image/*");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			} else if (filename.substring(filename.length() - 5,
					filename.length()).equalsIgnoreCase(".jpeg")) {
				intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.fromFile(file);
				intent.setDataAndType(uri, "image/*");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			// When no installed app handles the MIME type, the exception is swallowed and nothing
			// happens.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {

			}
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing a still-showing dialog before the activity goes away avoids Android's
		// leaked-window error, for example when the activity is destroyed during a download.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean return_value;

		switch (item.getItemId()) {
		// The action bar's up arrow behaves exactly like the system back button.
		case android.R.id.home:
			onBackPressed();
			return_value = true;
			break;
		default:
			return_value = super.onOptionsItemSelected(item);
			break;
		}

		return return_value;
	}

	/* Loads the news details from the web service and fills the views */
	class LoadUser extends AsyncTask<Void, Void, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 */
		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(NewsDetailsActivity.this);
			pd.setTitle("NewsDetail...");
			pd.setMessage("Loading...");
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();

		};

		protected String doInBackground(Void... params) {

			try {

				// Runs on the background thread. Any exception skips the status assignment below.
				response = ws.connectWebService(id, NewsDetailsActivity.this);
				// Only HTTP 200 counts as success. On an exception, status keeps its previous
				// value, which is null on the first run. onPostExecute fills the views from data
				// only on success.
				if (response == 200) {
					status = "success";
				} else {
					status = "failure";
				}

			} catch (Exception e) {
				e.printStackTrace();

			}

			return status;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Covers both "failure" and a null result from an exception, and shows the error alert
			// instead of filling the views.
			if (!"success".equals(result)) {
				new AlertDialogManager().showAlertDialog(NewsDetailsActivity.this, "News Detail", "Internal server error.");
				return;
			}

			// Each field follows the same rule: it is shown only when its text is neither empty
			// nor the literal string "null". Otherwise its whole row is hidden.
			if (!data.getDatedetails().toString().equals("null") && !data.getDatedetails().toString().isEmpty()) {
				Date.setText(data.getDatedetails().toString());
			}else{
				rl_date.setVisibility(View.GONE);
			}
			
			if(!data.getDescriptiondetails().toString().equals("null") && !data.getDescriptiondetails().toString().isEmpty()){
				Description.setText(data.getDescriptiondetails().toString());
			}else{
				rl_Description.setVisibility(View.GONE);
			}
			
			if(!data.getTitledetails().toString().equals("null")&& !data.getTitledetails().toString().isEmpty() ){
				Title.setText(data.getTitledetails().toString());
			}else{
				rl_title.setVisibility(View.GONE);
			}
			
			if(!data.getLinkdetails().toString().equals("null") && !data.getLinkdetails().toString().isEmpty()){
				Link.setText(data.getLinkdetails().toString());
			}else{
				rl_link.setVisibility(View.GONE);
			}
			
			if(!data.getUpdatedtextDetails().toString().equals("null") && !data.getUpdatedtextDetails().toString().isEmpty()){
				Updatedtext.setText(data.getUpdatedtextDetails().toString());
			}else{
				rl_updatedtext.setVisibility(View.GONE);
			}
			
			// When the pdf value equals this fixed URL exactly, the document row is hidden.
			// Otherwise the file name is shown, and the download prompt opens immediately after
			// loading.
			if(data.getPdf().toString().equals("http://news-portal.example/Document/News/")){
				rl_pdf.setVisibility(View.GONE);
			}else{
				txt_PdfClick.setText(data.getFileName().toString());
				readtextpdf();
			}
	
			
		}


	}

}
