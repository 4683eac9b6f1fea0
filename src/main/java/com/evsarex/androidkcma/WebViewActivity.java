/*
 * Opens the page in the "url" extra inside a WebView under a news-styled action bar. The Up button
 * acts like back.
 */
package com.evsarex.androidkcma;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evsarex.applicationdata.KcmaData;

/**
 * Shows the page in the "url" extra (a news item's link).
 */
public class WebViewActivity extends Activity {
	WebView webView;
	KcmaData data;
	private ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_page);
		data = (KcmaData) getApplication();
		// data must be set before this, because the subtitle greets the member by data's first
		// name.
		ActionBar();
		webView = (WebView) findViewById(R.id.webview_page);
		// Links on the page open here too
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	private void ActionBar() {
		actionBar = getActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>News </font>"));
		actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>Welcome "
				+ data.getFirstName() + " </font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#5070B1")));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
