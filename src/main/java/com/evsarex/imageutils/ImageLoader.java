/*
 * Shows images by URL through two caches. A synchronized in-memory map is checked first on the UI
 * thread. On a miss, a background task downloads the image to a file named by the URL's hash, only
 * when that file doesn't exist yet, then decodes it and stores the bitmap in the map. show puts
 * the bitmap in the view, can set the file path text, and hides the progress bar on every outcome.
 */
package com.evsarex.imageutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads an image from its URL off the UI thread and shows it. Each image is kept in memory and as
 * a file in the app's cache folder, named after its URL.
 */
public class ImageLoader {

	/**
	 * Background tasks write to this map while the UI thread reads it, hence the synchronized
	 * wrapper. Nothing ever removes an entry.
	 */
	private Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private File cacheDir;

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	/**
	 * Shows the image at url in imageView. With showProgress the given progressBar is hidden once
	 * loading ends; a given filePath TextView gets the path of the cached image file.
	 */
	public void DisplayImage(String url, ImageView imageView, ProgressBar progressBar,
			boolean showProgress, TextView filePath) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			show(url, bitmap, imageView, progressBar, showProgress, filePath);
		} else {
			new LoadImage(url, imageView, progressBar, showProgress, filePath).execute();
		}
	}

	private File getFile(String url) {
		// String.hashCode is fixed by the language, so a URL maps to the same file in every run
		// and the file cache lasts across restarts.
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	private void show(String url, Bitmap bitmap, ImageView imageView, ProgressBar progressBar,
			boolean showProgress, TextView filePath) {
		// A null bitmap, from a failed download or decode, leaves the view as it was, but the
		// progress bar is still hidden below.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			imageView.setVisibility(View.VISIBLE);
			if (filePath != null) {
				filePath.setText(getFile(url).getAbsolutePath());
			}
		}
		if (showProgress && progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	class LoadImage extends AsyncTask<Void, Void, Bitmap> {
		String url;
		ImageView imageView;
		ProgressBar progressBar;
		boolean showProgress;
		TextView filePath;

		LoadImage(String url, ImageView imageView, ProgressBar progressBar, boolean showProgress,
				TextView filePath) {
			this.url = url;
			this.imageView = imageView;
			this.progressBar = progressBar;
			this.showProgress = showProgress;
			this.filePath = filePath;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			File file = getFile(url);
			try {
				// the file cache is filled from the URL only once
				if (!file.exists()) {
					URLConnection conn = new URL(url).openConnection();
					// Each step waits at most 10 seconds: 10000 ms to connect and 10000 ms between
					// reads.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					InputStream is = conn.getInputStream();
					OutputStream os = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					int count;
					while ((count = is.read(buffer)) != -1) {
						os.write(buffer, 0, count);
					}
					os.close();
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				// A partly written file would pass the exists check on every later load, so it is
				// deleted here.
				file.delete();
				return null;
			}
			// Decoding also runs in the background. A file that isn't an image decodes to null: it
			// is not put in memory but stays on disk.
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bitmap != null) {
				memoryCache.put(url, bitmap);
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// This runs on the UI thread, where the views may be changed.
			show(url, bitmap, imageView, progressBar, showProgress, filePath);
		}
	}
}
