/*
 * Shows the details of one statistics item and lets the user download and open its attached file.
 * onCreate reads the "id" extra, binds the views and starts LoadUser. LoadUser calls
 * connectStatisticsdetail off the main thread, then fills the description, title, link and
 * updated-text rows from the KcmaData application object, hiding empty ones. If the item has an
 * attachment, it shows the file name and opens the download prompt. Confirming the prompt runs
 * DownloadFilesTask, which copies the URL to a fixed-name file in external storage, after which
 * readpdf opens that file by MIME type. Both tasks share the pd field, and back navigation sets
 * result code 1.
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
import com.evsarex.webservice.StatisticsWebservice;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class StatisticsDetailActivity extends Activity {
	/**
	 * Both fields are assigned from getApplication on this activity, so they refer to the same
	 * object; data's getters are read for the item's detail fields.
	 */
	KcmaData StatisticsApplication, data;
	Context mcontext;
	/**
	 * Shared by LoadUser and DownloadFilesTask; each onPreExecute replaces it, so onDestroy
	 * dismisses only the most recent dialog.
	 */
	ProgressDialog pd;
	TextView txt_image, Description, DescriptionText, Title, TitleText, Link,
			LinkText, pdfText, pdfTextdet, Updatedtext;
	RelativeLayout rl_Description, rl_title, rl_link, rl_pdf, rl_updatedtext;
	ImageView Image_old;
	public ImageLoader imageLoader;
	StatisticsWebservice ws;
	int response;
	String status;
	TextView txt_PdfClick;
	private ActionBar actionBar;
	String id, img_int;
	AsyncTask<?, ?, ?> loading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistics_detail);
		mcontext = this;
		Intent intent = getIntent();
		initialise();
		// A missing extra gives null, which is passed on unchanged to loadDetail.
		id = intent.getStringExtra("id");
		// Must follow initialise, because the subtitle reads from StatisticsApplication.
		ActionBar();
		System.out.println("id" + id);
		LoadUser load = new LoadUser();
		loading = load.execute();
		// The link is read from the application object at click time, not captured when loading
		// finishes.
		LinkText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = data.getLinkdetails().toString();
				System.out.println("pdfurl" + url);
				goToUrl(url);
			}
		});
		txt_PdfClick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				readtextpdf();
			}
		});

	}

	/**
	 * Hands the URL to whichever app the system picks for ACTION_VIEW on that URI.
	 */
	private void goToUrl(String url) {

		Uri uriUrl = Uri.parse(url);
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);

	}

	private void ActionBar() {

		actionBar = getActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Statistics Detail"
				+ "</font>"));
		actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>Welcome "
				+ StatisticsApplication.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#F78E1E")));

		actionBar.setDisplayHomeAsUpEnabled(true);

	}

	/**
	 * Needs setContentView to have run first, since every view lookup depends on the inflated
	 * layout.
	 */
	private void initialise() {
		StatisticsApplication = (KcmaData) getApplication();
		txt_image = (TextView) findViewById(R.id.txt_pdfdetails);
		Image_old = (ImageView) findViewById(R.id.img_pdfdetails);
		Description = (TextView) findViewById(R.id.txt_descriptiondetails);
		txt_PdfClick = (TextView) findViewById(R.id.txt_PdfClick);
		DescriptionText = (TextView) findViewById(R.id.txt_descriptiondetailstext);
		Title = (TextView) findViewById(R.id.txt_titledetails);
		TitleText = (TextView) findViewById(R.id.txt_titledetailstext);
		Link = (TextView) findViewById(R.id.txt_Linkdetails);
		LinkText = (TextView) findViewById(R.id.txt_LinkdetailsText);
		rl_link = (RelativeLayout) findViewById(R.id.rl_link);
		rl_title = (RelativeLayout) findViewById(R.id.rl_title);
		rl_Description = (RelativeLayout) findViewById(R.id.rl_description);
		rl_updatedtext = (RelativeLayout) findViewById(R.id.rl_updatedtext);
		rl_pdf = (RelativeLayout) findViewById(R.id.rl_pdf);
		Updatedtext = (TextView) findViewById(R.id.txt_updatedtextdetailsText);
		// Uses the same view id as txt_image, so both fields point at one TextView.
		pdfText = (TextView) findViewById(R.id.txt_pdfdetails);
		data = (KcmaData) ((Activity) mcontext).getApplication();
		imageLoader = new ImageLoader(mcontext);
		Title.setTextColor(Color.parseColor("#000000"));
		Description.setTextColor(Color.parseColor("#000000"));
		Link.setTextColor(Color.parseColor("#000000"));
		pdfText.setTextColor(Color.parseColor("#000000"));
		data = (KcmaData) ((Activity) mcontext).getApplication();
		imageLoader = new ImageLoader(mcontext);
		ws = new StatisticsWebservice();

	}

	/**
	 * The dialog cannot be dismissed by back or by an outside touch; the URL is read only when
	 * Download is pressed, and only that button starts a download.
	 */
	public void readtextpdf() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				mcontext);
		alertDialogBuilder.setTitle("Do you to want to download?");
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("Download",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								String url = data.getURLdetails().toString();
								System.out.println("pdfurl" + url);
								ReadPdf(url);
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Takes a View so it has the shape of a click handler; otherwise it behaves exactly like
	 * readtextpdf.
	 */
	public void readitem(View v) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				mcontext);
		alertDialogBuilder.setTitle("Do you to want to download?");
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("Download",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								String url = data.getURLdetails().toString();
								System.out.println("pdfurl" + url);
								ReadPdf(url);
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Fetches the item into KcmaData and returns the HTTP status.
	 */
	int loadDetail(String id) throws Exception {
		return ws.connectStatisticsdetail(id, this);
	}

	private void ReadPdf(String url) {

		// Each call creates a new task, since an AsyncTask instance can run only once.
		new DownloadFilesTask().execute(url);
	}

	private class DownloadFilesTask extends AsyncTask<String, Void, String> {
		/**
		 * Stays null unless the URL's extension matches one of the five cases below; it is
		 * returned to onPostExecute.
		 */
		String filename = null;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(StatisticsDetailActivity.this);
			pd.setTitle("Downloading File ...");
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();

		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				URL url = new URL(urls[0]);
				URLConnection conexion = url.openConnection();
				conexion.connect();

				conexion.getContentLength();

				// Download the file
				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = null;
				// Compares the last four characters, ignoring case; for example, ".../report.PDF"
				// ends in ".PDF" and is saved as someneww.pdf. A URL shorter than four characters
				// throws, and the catch below returns null.
				if (urls[0]
						.substring(urls[0].length() - 4, urls[0].length())
						.equalsIgnoreCase(".doc")) {
					// The name is fixed per extension, so each download of the same type
					// overwrites the previous file.
					output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.doc");
					filename = "someneww.doc";

				}

				else if (urls[0]
						.substring(urls[0].length() - 4, urls[0].length())
						.equalsIgnoreCase(".pdf")) {
					output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.pdf");
					filename = "someneww.pdf";

				}

				else if (urls[0]
						.substring(urls[0].length() - 4, urls[0].length())
						.equalsIgnoreCase(".xls")) {
					output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.xls");
					filename = "someneww.xls";

				}

				else if (urls[0]
						.substring(urls[0].length() - 4, urls[0].length())
						.equalsIgnoreCase(".png")) {
					output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.png");
					filename = "someneww.png";

				}

				else if (urls[0]
						.substring(urls[0].length() - 5, urls[0].length())
						.equalsIgnoreCase(".jpeg")) {
					output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/someneww.jpeg");
					filename = "someneww.jpeg";

				}

				// Copies in 1024-byte chunks; total sums the bytes written.
				byte data[] = new byte[1024];
				long total = 0;
				int count;

				while ((count = input.read(data)) != -1) {
					total += count;
					output.write(data, 0, count);
				}

				// Flushing output
				output.flush();

				// Closing streams
				output.close();
				input.close();

			} catch (Exception e) {
				// filename is set before copying starts, so a failure during the copy still
				// returns the name.
				e.printStackTrace();
			}
			return filename;
		}

		@Override
		protected void onPostExecute(String filename) {
			// No file name when the download failed
			if (filename != null) {
				// The viewer is started before the dialog is dismissed on the next line.
				readpdf(filename);
			}
			pd.dismiss();
		}

	}

	/**
	 * Looks the name up in the external storage root and does nothing if the file is absent; the
	 * MIME type is chosen by the same extension checks used when saving.
	 */
	private void readpdf(String filename) {

		File dir = Environment.getExternalStorageDirectory();
		File file = new File(dir, filename);
		if (file.exists()) {
			Intent intent = null;
			if (filename
					.substring(filename.length() - 4, filename.length())
					.equalsIgnoreCase(".doc")) {
				intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.fromFile(file);
				intent.setDataAndType(uri, "application/msword");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			} else if (filename
					.substring(filename.length() - 4, filename.length())
					.equalsIgnoreCase(".pdf")) {
				intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.fromFile(file);
				intent.setDataAndType(uri, "application/pdf");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			} else if (filename
					.substring(filename.length() - 4, filename.length())
					.equalsIgnoreCase(".xls")) {
				intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.fromFile(file);
				intent.setDataAndType(uri, "application/vnd.ms-excel");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}

			else if (filename
					.substring(filename.length() - 4, filename.length())
					.equalsIgnoreCase(".png")) {
				intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.fromFile(file);
				// PNG and JPEG files both get the generic image type, leaving the choice of viewer
				// to the system.
				intent.setDataAndType(uri, "image/*");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}

			else if (filename
					.substring(filename.length() - 5, filename.length())
					.equalsIgnoreCase(".jpeg")) {
				intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.fromFile(file);
				intent.setDataAndType(uri, "image/*");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}

			// When no installed app handles the type, the exception is swallowed and nothing
			// opens.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {

			}

		}

	}

	/**
	 * Rotation or finish while loading: the load must not go on to this screen, nor its dialog leak.
	 */
	@Override
	protected void onDestroy() {
		loading.cancel(true);
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The result is set first: finishing delivers it.
		Intent returnIntent = new Intent();
		// The value 1 is the result code the caller receives.
		setResult(1, returnIntent);
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean val = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			val = super.onOptionsItemSelected(item);
		}
		return val;
	}

	class LoadUser extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(StatisticsDetailActivity.this);
			pd.setTitle("StatisticsDetail...");
			pd.setMessage("Loading..");
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();

		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// A non-200 status sets "failure"; an exception leaves status at its previous
				// value, which is null on the first run.
				response = loadDetail(id);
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

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// Dismissed before the check, so both the error path and the success path close it.
			pd.dismiss();
			if (!"success".equals(result)) {
				// The alert's title is the action bar title set in ActionBar.
				new AlertDialogManager().showAlertDialog(StatisticsDetailActivity.this, getActionBar().getTitle().toString(), "Internal server error.");
				return;
			}

			// A value that is empty or the literal text "null" hides the whole row instead of
			// showing it.
			if (!(data.getDescriptiondetails().toString().equals("null") || data
					.getDescriptiondetails().toString().isEmpty())) {
				DescriptionText.setText(data.getDescriptiondetails().toString());
			} else {
				rl_Description.setVisibility(View.GONE);
			}

			if (!(data.getTitledetails().toString().equals("null") || data
					.getTitledetails().toString().isEmpty())) {
				TitleText.setText(data.getTitledetails().toString());
			} else {
				rl_title.setVisibility(View.GONE);
			}

			if (!(data.getLinkdetails().toString().equals("null") || data
					.getLinkdetails().toString().isEmpty())) {
				LinkText.setText(data.getLinkdetails().toString());
			} else {
				rl_link.setVisibility(View.GONE);
			}
			
			if (!(data.getUpdatedtextDetails().toString().equals("null") || data
					.getUpdatedtextDetails().toString().isEmpty())) {
				Updatedtext.setText(data.getUpdatedtextDetails().toString());
			} else {
				rl_updatedtext.setVisibility(View.GONE);
			}

			// A URL equal to this fixed base address hides the attachment row; any other URL shows
			// the file name.
			if (data.getURLdetails().toString()
					.equals("http://stats.example/Document/Statistics/")) {
				rl_pdf.setVisibility(View.GONE);
			} else {
				txt_PdfClick.setText(data.getFileName().toString());
				// The download prompt opens as soon as the details load, without waiting for a
				// tap.
				readtextpdf();
			}
		}
	}
}
