package com.evsarex.androidkcma;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities { // class has various features for GCM Service

   // give your server registration url here
   static final String SERVER_URL = "http://appserver.example";
   // Google project id
   static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
   /**
    * Tag used on log messages.
    */
   static final String TAG = "Kcma";
   /**
    * Receivers must register for this action to get messages from displayMessage. The EXTRA_
    * constants are the keys of its extras.
    */
   static final String DISPLAY_MESSAGE_ACTION = "com.evsarex.androidkcma.DISPLAY_MESSAGE";
   static final String EXTRA_MESSAGE = "message";
   static final String EXTRA_TYPE = "type";
   static final String EXTRA_TYPEID = "typeId";
   static final String EXTRA_TITLE = "title";
   static final String EXTRA_DATE = "date";
   static final String EXTRA_UNREAD="UnreadComments";
   /**
    * Notifies UI to display a message.
    *
    * @param context   application's context.
    * @param message   message to be displayed.
    */
   static void displayMessage(Context context, String message,String type,String typeid,String title,String date) 

   {
       // A broadcast with message, type, typeId, title and date extras, kept to this app: it reaches
       // only this app's receivers registered for DISPLAY_MESSAGE_ACTION.
       Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
       intent.setPackage(context.getPackageName());
       intent.putExtra(EXTRA_MESSAGE, message);
       intent.putExtra(EXTRA_TYPE, type);
       intent.putExtra(EXTRA_TYPEID, typeid);
       intent.putExtra(EXTRA_TITLE, title);
       intent.putExtra(EXTRA_DATE, date);
       context.sendBroadcast(intent);
       
   }

}
