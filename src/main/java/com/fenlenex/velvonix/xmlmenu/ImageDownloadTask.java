/*
 * Downloads one image in the background, stores it as a PNG in the app cache directory, then opens
 * OfflineModeActivity with its name, title and fortuity. The fields carry the three string
 * parameters from doInBackground to onPostExecute, which runs after it on the UI thread. Failures
 * are caught and printed, so the activity is started whether or not the file was written.
 */
package com.fenlenex.velvonix.xmlmenu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.fenlenex.velvonix.offlinemode.OfflineModeActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Background Async Task to download file
 * */
class ImageDownloadTask extends AsyncTask<String, Integer, Void> {
	final MenuVelvonix menu;
	private String fileName, title;
	private int fortuity;

	ImageDownloadTask(MenuVelvonix menu) {
		this.menu = menu;
	}

	@Override
	protected Void doInBackground(String... params) {
		fileName = params[0];
		title = params[1];
		// Parsed before the try block, so a non-numeric third parameter is not caught by the
		// handlers below.
		fortuity = Integer.parseInt(params[2]);
		HttpURLConnection connection = null;
		try {
			URL url = new URL("http://images.example/" + fileName);
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			input.close();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Re-encodes the decoded image as PNG; quality 100 has no effect on this lossless
			// format.
			myBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			File cacheDir = menu.getBaseContext().getCacheDir();
			File file = new File(cacheDir.getPath() + "/" + fileName);
			// Resolving both paths canonically rejects a name such as ../x that would land outside
			// the cache directory.
			if (!file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator))
				throw new IOException("Invalid file name: " + fileName);
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				fos.write(baos.toByteArray());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fos != null) fos.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) connection.disconnect();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		Intent intent = new Intent(menu, OfflineModeActivity.class);
		intent.putExtra("background", fileName);
		intent.putExtra("title", title);
		intent.putExtra("fortuity", fortuity);
		menu.startActivity(intent);
	}
}
