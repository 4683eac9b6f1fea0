/*
 * Shows three currency values, current, low and high, taken from the intent extras under a
 * coloured action bar with a welcome subtitle. The home arrow acts as Back.
 */
package com.evsarex.androidkcma;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import com.evsarex.applicationdata.KcmaData;

public class CurrencyActivity extends Activity{
	
	private KcmaData appdata;
	private ActionBar actionBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currency_layout);
		
		// Must be assigned before ActionBar(), which reads the first name for the subtitle.
		appdata=(KcmaData)getApplication();
		ActionBar();
		TextView tv_dollarvalue=(TextView)findViewById(R.id.tv_dollarvalue);
		TextView tv_lowvalue=(TextView)findViewById(R.id.tv_lowvalue);
		TextView tv_highvaluel=(TextView)findViewById(R.id.tv_highvaluel);
		
		// The launching intent must carry extras; getExtras() returns null otherwise, and the
		// getString call below would throw.
		Bundle b=getIntent().getExtras();
	    // Only "current" is checked; whenever it is present, low and high are copied as well, with
	    // no check of their own.
	    if(b.getString("current") != null){
	    	tv_dollarvalue.setText(b.getString("current"));
	    	tv_lowvalue.setText(b.getString("low"));
	    	tv_highvaluel.setText(b.getString("high"));
	    }
	}
	
	/**
	 * Sets a white HTML-coloured title, a "Welcome <first name>" subtitle, a background colour and
	 * the up arrow.
	 */
	private void ActionBar(){
		actionBar=getActionBar();
        actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Currency </font>"));
        actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>Welcome "+appdata.getFirstName()+" </font>"));
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#56A0D4")));
        actionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	/**
	 * Home/up goes back to the previous screen; other items use the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
      boolean result;
       switch (item.getItemId()) {
       case android.R.id.home:
		    onBackPressed();
           result = true;
           break;
       default:
           result = super.onOptionsItemSelected(item);
           break;
       }
 	return result;		
   }
}
