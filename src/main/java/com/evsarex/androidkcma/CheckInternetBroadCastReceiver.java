/*
 * Shows a short toast with the connection state each time a broadcast reaches it; isOnline looks
 * up the state through ConnectivityManager.
 */
package com.evsarex.androidkcma;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

// Shows a message when internet connectivity changes
public class CheckInternetBroadCastReceiver extends BroadcastReceiver {
	 @Override
	    public void onReceive(Context context, Intent intent) {

	        if (isOnline(context)) {
	        	Log.d("Netowk Available ", "Flag No 1");
	        	Toast.makeText(context, "Connected to Internet",
				   Toast.LENGTH_SHORT).show();
	        } else {
	            Toast.makeText(context, "No Internet Connections",
	                    Toast.LENGTH_SHORT).show();
	        }
	    }

	    /**
	     * True only when there is an active network and it is connected; with no active network,
	     * getActiveNetworkInfo returns null and the result is false.
	     */
	    public boolean isOnline(Context context) {
	        ConnectivityManager cm =
	            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo netInfo = cm.getActiveNetworkInfo();
	        return (netInfo != null && netInfo.isConnected());
	    }
}
