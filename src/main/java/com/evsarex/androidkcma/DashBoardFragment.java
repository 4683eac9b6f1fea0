package com.evsarex.androidkcma;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.evsarex.adapter.CustomGrid;
import com.evsarex.applicationdata.KcmaData;
import com.evsarex.imageutils.ImageLoader;
import com.evsarex.utils.AlertDialogManager;
import com.evsarex.webservice.LoginWebservice;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DashBoardFragment extends Fragment {

	ArrayList<String> menu;
	ArrayList<String> menuCurrency;
	ArrayList<Integer> unReadCount;

	ArrayList<Integer> menuImage;

	public static final String PREFS_NAME = "AOP_PREFS";
	public static final String PREFS_NAMENEW = "AOP_PREFSNEW";

	public static final String PREFS_KEY = "USERID";
	public static final String PREFS_KEY_PASSWORD = "PASSWORD";

	public static final String PREFS_USERNAME = "USERNAME";
	public static final String PREFS_TYPE = "TYPE";

	public static final String PREFS_PASSWORD = "PASSWORD";

	public static final String PREFS_MARKET_INFO = "MARKETINFO";
	public static final String PREFS_DIRECTORY = "Directory";
	public static final String PREFS_STUDYMATERIAL = "StudyMaterial";
	public static final String PREFS_STATISTICS = "Statistics";
	public static final String PREFS_LEGALAREA = "LegalArea";
	public static final String PREFS_NEWS = "News";
	public static final String PREFS_REMINDERS = "Reminders";
	public static final String PREFS_EVENTS = "Events";
	public static final String PREFS_REG_ID = "REG_ID";
	String Marketinfo = "";
	String Directory = "";
	String StudyMaterial = "";
	String Statistics = "";
	String LegalArea = "";
	String News = "";
	String Reminders = "";
	String Events = "";
	String user_id = "";
	String password = "";
	String user = "";

	KcmaData data;
	CustomGrid adapter;
	Context mcontext;
	GridView grid;
	TextView lblMessage;
	AlertDialogManager alert;
	ConnectionDetector cd;
	private String AppDeviceType = "ANDROID";
	SharedPreferences.Editor editor;

	public static String regId = "";
	public static String device_id = "";
	public static int response;
	LoginWebservice login;
	String status;

	ImageLoader imageLoader;

	ImageView imageViewAdd;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		mcontext = activity;
		data = (KcmaData) ((Activity) mcontext).getApplication();
		login = new LoginWebservice();
		register();

	}

	SharedPreferences settings;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dashboard, container, false);

		menuCurrency = new ArrayList<String>();
		unReadCount = new ArrayList<Integer>();

		imageViewAdd = (ImageView) rootView.findViewById(R.id.imageViewAdd);

		imageLoader = new ImageLoader(mcontext);

		login = new LoginWebservice();
		settings = mcontext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		login = new LoginWebservice();

		Marketinfo = "";
		Directory = "";
		StudyMaterial = "";
		Statistics = "";
		LegalArea = "";
		News = "";
		Reminders = "";
		Events = "";
		user_id = "";
		password = "";
		user = "";

		user_id = settings.getString(PREFS_KEY, null);
		password = settings.getString(PREFS_PASSWORD, null);
		user = settings.getString(PREFS_USERNAME, null);

		Marketinfo = settings.getString(PREFS_MARKET_INFO, "");
		Directory = settings.getString(PREFS_DIRECTORY, "");
		StudyMaterial = settings.getString(PREFS_STUDYMATERIAL, "");
		Statistics = settings.getString(PREFS_STATISTICS, "");
		LegalArea = settings.getString(PREFS_LEGALAREA, "");
		News = settings.getString(PREFS_NEWS, "");
		Reminders = settings.getString(PREFS_REMINDERS, "");
		Events = settings.getString(PREFS_EVENTS, "");

		menu = new ArrayList<String>();
		menuImage = new ArrayList<Integer>();

		data = (KcmaData) ((Activity) mcontext).getApplication();

		menuCurrency.add("");
		menuCurrency.add("");
		menuCurrency.add("");

		unReadCount.add(0);

		menu.add("Currency");
		menuImage.add(R.drawable.market_info);

		if (Marketinfo.equalsIgnoreCase("7")) {
			menu.add("Buy/Sell/Discuss");
			menuImage.add(R.drawable.market_info);
		}

		if (Directory.equalsIgnoreCase("4")) {
			menu.add("Directory");
			menuImage.add(R.drawable.directoryload);
		}
		if (StudyMaterial.equalsIgnoreCase("10")) {
			menu.add("StudyMaterial");
			menuImage.add(R.drawable.study_material);
		}
		if (Statistics.equalsIgnoreCase("5")) {
			menu.add("Statistics");
			menuImage.add(R.drawable.statistics);
		}
		if (LegalArea.equalsIgnoreCase("6")) {
			menu.add("Laws,Acts and Rules");
			menuImage.add(R.drawable.legal_area);
		}
		if (News.equalsIgnoreCase("3")) {
			menu.add("News");
			menuImage.add(R.drawable.news);
		}

		if (Events.equalsIgnoreCase("8")) {
			menu.add("Events");
			menuImage.add(R.drawable.events);
		}

		data.setBlogUnreadCount(0);

		adapter = new CustomGrid(mcontext, menu, menuImage, menuCurrency,
				unReadCount);
		grid = (GridView) rootView.findViewById(R.id.gridView1);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				String item = grid.getItemAtPosition(position).toString();

				if (item.equals("Currency")) {
					Intent intent = new Intent(mcontext, CurrencyActivity.class);
					intent.putExtra("current", menuCurrency.get(0));
					intent.putExtra("low", menuCurrency.get(1));
					intent.putExtra("high", menuCurrency.get(2));
					startActivity(intent);
				}
				if (item.equals("Statistics")) {
					Intent intent = new Intent(mcontext,
							StatisticsActivity.class);
					startActivity(intent);
				}
				if (item.equals("Directory")) {
					Intent intent = new Intent(mcontext, DirectoryActivity.class);
					startActivity(intent);
				}
				if (item.equals("News")) {
					Intent intent = new Intent(mcontext, NewsActivity.class);
					startActivity(intent);
				}
				if (item.equals("StudyMaterial")) {
					Intent intent = new Intent(mcontext,
							StudyMaterialActivity.class);
					startActivity(intent);
				}
				if (item.equals("Laws,Acts and Rules")) {
					Intent intent = new Intent(mcontext,
							LegalAreaActivity.class);
					startActivity(intent);
				}
				if (item.equals("Events")) {
					Intent intent = new Intent(mcontext, EventsActivity.class);
					startActivity(intent);
				}
				if (item.equals("Buy/Sell/Discuss")) {
					Intent intent = new Intent(mcontext, BlogTab.class);
					intent.putExtra("user_id", user_id);
					intent.putExtra("blogurl",
							"https://portal.example/api/webservice/Blog/BlogList/");
					startActivityForResult(intent, 33);
				}

			}
		});

		String url = "http://portal.example/Admin/CropImage?path=%2FDocument%2FWebsiteAdvert%2F816banner.jpg&width=924&height=112";
		imageLoader.DisplayImage(url, imageViewAdd, null, false, null);

		new BlogUnReadCountTask().execute();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 33) {
			// Returning from the blog: refresh the unread count
			new BlogUnReadCountTask().execute();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		menuCurrency.set(0, "");
		menuCurrency.set(1, "");
		menuCurrency.set(2, "");
		adapter.notifyDataSetChanged();

		new DownloadCurencyTask().execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// register() added the receiver on attach
		getActivity().unregisterReceiver(mHandleMessageReceiver);
	}

	/* Download currency details */
	class DownloadCurencyTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected void onPreExecute() {

		}

		protected Boolean doInBackground(final Void... args) {

			try {
				URL url = new URL(
						"http://finance.yahoo.com/d/quotes.csv?s=USDINR=X&f=l1gh");
				URLConnection conexion = url.openConnection();
				conexion.connect();
				int lenghtOfFile = conexion.getContentLength();
				InputStream input = new BufferedInputStream(url.openStream());
				BufferedReader br = new BufferedReader(new InputStreamReader(
						input));

				try {
					String line = "";
					while ((line = br.readLine()) != null) {
						String[] RowData = line.split(",");

						menuCurrency.set(0, RowData[0]); // Current
						menuCurrency.set(1, RowData[1]); // low
						menuCurrency.set(2, RowData[2]); // high

					}

				} catch (IOException e) {

				} finally {
					try {
						input.close();
					} catch (IOException e) {
					}
				}

				input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}

		protected void onPostExecute(final Boolean success) {

			adapter.notifyDataSetChanged();

		}

	}

	
	class BlogUnReadCountTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected void onPreExecute() {

		}

		protected Boolean doInBackground(final Void... args) {

			try {
				login.parseJSONLoginDirect(
						"https://portal.example/api/webservice/userlogin/login", user,
						password, getActivity());

			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}

		protected void onPostExecute(final Boolean success) {
			System.out.println("Un Read blog count : "
					+ data.getBlogUnreadCount());
			unReadCount.set(0, data.getBlogUnreadCount());
			adapter.notifyDataSetChanged();

		}

	}

	// RegisterGCM
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String newMessage = intent.getExtras().getString(CommonUtilities.EXTRA_MESSAGE);
			String type = intent.getExtras().getString(CommonUtilities.EXTRA_TYPE);
			// Waking up mobile if it is sleeping
			WakeLocker.acquire(context.getApplicationContext());

			// Showing received message
			Toast.makeText(context.getApplicationContext(),
					"New Message: " + newMessage, Toast.LENGTH_LONG).show();

			// Releasing wake lock
			WakeLocker.release();
		}

		protected String getGCMIntentServiceClassName(Context context) {
			return context.getPackageName() + DashBoardFragment.class;
		}
	};

	public void register() {
		GCMRegistrar.checkDevice(mcontext);

		// Make sure the manifest was properly set
		GCMRegistrar.checkManifest(mcontext);

		getActivity().registerReceiver(mHandleMessageReceiver,
				new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION));

		regId = GCMRegistrar.getRegistrationId(mcontext);

		settings = mcontext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = settings.edit();

		editor.putString(PREFS_REG_ID, regId);
		editor.commit();

		System.out.println("regId" + regId);
		if (regId.equals("")) {
			// Automatically registers application on startup.
			GCMRegistrar.register(mcontext, CommonUtilities.SENDER_ID);
		} else {
			// Device is already registered on GCM, send the id to the server.
			LoadNotification loadnew = new LoadNotification();
			loadnew.execute();
		}

	}

	public class LoadNotification extends AsyncTask<Void, Void, String> {

		protected String doInBackground(Void... params) {
			try {

				user_id = data.getUserid().toString();
				device_id = Settings.Secure.getString(mcontext.getContentResolver(),
						Settings.Secure.ANDROID_ID);

				response = login.registerWebService(user_id, regId, device_id,
						AppDeviceType, mcontext);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return status;
		}

	}

}
