/*
 * Downloads one accessibility file in the background and opens the matching player once it is
 * ready. MenuVelvonix sets its mode and then executes the task with a single menu item.
 * onPreExecute shows a cancellable progress dialog. doInBackground picks the category from the
 * item's class and calls downloadFile, which skips the network when the file is already cached.
 * onPostExecute closes the dialog and starts the subtitle, sign language or audio description
 * screen chosen by the menu's mode. The cancelled flag is shared with CancelDownloadListener and
 * checked by the read loop.
 */
package com.fenlenex.velvonix.xmlmenu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.audiodescription.AudioDescription;
import com.fenlenex.velvonix.accessibility.sign.LenguaSignos;
import com.fenlenex.velvonix.accessibility.subtitle.SubtitleActivity;
import com.fenlenex.velvonix.download.ProgressCallback;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.xmlmenu.items.AudioItem;
import com.fenlenex.velvonix.xmlmenu.items.MenuItem;
import com.fenlenex.velvonix.xmlmenu.items.SubsItem;
import com.fenlenex.velvonix.xmlmenu.items.VideoItem;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/*
 * 	DOWNLOAD TASK
 * 	Efectuar descargas en segundo plano.
 */
final class DownloadTask extends AsyncTask {
	
	/**
	 * Package-visible so CancelDownloadListener can reach the activity. It also supplies mode and
	 * the context for the dialog and intents.
	 */
	final MenuVelvonix menu;
	/**
	 * Set only for subtitle downloads and passed to the subtitle screen as the "tc" extra.
	 */
	private String timecode;
	
	private ProgressDialog progressDialog;
	private ProgressCallback progressListener;
	/**
	 * Set on the UI thread by CancelDownloadListener and checked between buffer reads;
	 * downloadFile resets it after cleaning up.
	 */
	boolean cancelled;
	
	DownloadTask(MenuVelvonix activity) {
		this.menu = activity;
	}
	
	@Override
	protected final void onPreExecute() {
		this.cancelled = false;
		progressDialog = new ProgressDialog(menu);
		progressDialog.setMessage(menu.getText(R.string.loadingDialog));
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The back button cancels the dialog and so triggers CancelDownloadListener; touching
		// outside the dialog does not.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new CancelDownloadListener(this));
		// Created here so it already exists when doInBackground passes it to downloadFile.
		progressListener = new DownloadProgressListener(this);
		progressDialog.show();
	}
	
	/**
	 * Only the first item is used. An item of any other class leaves the result null, so
	 * openDownloaded just closes the dialog.
	 */
	protected final String resolveDownload(MenuItem... params) {
		MenuItem item = params[0];
		Class rtClass = item.getClass();
		/*
		 *  CODIGO DE ARTES MARCIALES: 
		 *  	- Si mode es 1 --> Subtitulos
		 *  	- Si mode es 2 --> Lengua de Signos
		 *  	- Si mode es 3 --> Audio-Descripcion
		 *  	- Si mode es 0 --> Unknown
		 */
		
		String file = null;
		
			// Matches the exact class, so a subclass of these item types falls through every
			// branch.
			if (rtClass == AudioItem.class) {
				file = downloadFile("http://media.example", "descripcion", ((AudioItem) item).getFileName(), progressListener);	// solo audio
			} else if(rtClass == SubsItem.class) {
				file = downloadFile("http://media.example", "captions", ((SubsItem) item).getFileName(), progressListener);
				// Stored after the download finishes and read later by openDownloaded on the UI
				// thread.
				this.timecode = ((SubsItem) item).getTimecode(); // programar timecode
			} else if (rtClass == VideoItem.class) {
				file = downloadFile("http://media.example", "signs", ((VideoItem) item).getFileName(), progressListener);
			} 
		
		return file;
		
	}

	/**
	 * Receives the downloaded file name, or null after a failure or cancellation; with null, only
	 * the dialog is closed.
	 */
	protected final void openDownloaded(String idioma) {
		
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
	
			if (idioma != null) {
				switch (menu.mode) {
				case 1:
					Intent subI = new Intent(menu, SubtitleActivity.class);
					// The subtitle screen gets the name without its extension, so "es.srt" becomes
					// "es". A name with no dot gives lastIndexOf -1, and substring then throws.
					subI.putExtra("idioma", idioma.substring(0, idioma.lastIndexOf(".")));
					if (timecode != null)
						subI.putExtra("tc", timecode);
					menu.startActivity(subI);
					break;
				case 2:
					Intent signI = new Intent(menu, LenguaSignos.class);
					signI.putExtra("idioma", idioma);
					menu.startActivity(signI);
					break;
				case 3:
					Intent audioI = new Intent(menu,AudioDescription.class);
					audioI.putExtra("idioma", idioma);
					menu.startActivity(audioI);
					break;
				default:
					break;
				}
			}
	}
	
	/**
	 * Reached on the UI thread through onProgressUpdate; only the first value is used, as a
	 * percentage of the bar's maximum of 100.
	 */
	protected final void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
		progressDialog.setProgress(values[0]);
	}

	// Publica el progreso desde el listener de descarga
	void publishDownloadProgress(int progress) {
		// Called from the download thread; publishProgress delivers the value to onProgressUpdate
		// on the UI thread.
		publishProgress(new Integer[]{progress});
	}
	
	/*
	 *	Implementacion de los metodos abstractos de AsyncTask<Params, Progress, Result>
	 */

	@Override
	protected Object doInBackground(Object... obj) {
		// The raw AsyncTask passes Object[]. The cast holds because openItem always executes this
		// task with a MenuItem[].
		return resolveDownload((MenuItem[]) obj);
	}
	
	@Override
	protected void onPostExecute(Object obj) {
		openDownloaded((String) obj);
	}
	
	@Override
	protected void onProgressUpdate(Object...objects) {
		// publishDownloadProgress always publishes an Integer[], so this cast holds.
		updateProgress((Integer[])objects);
	}

	
	/*
	 * File downloader
	 */

	private String downloadFile(String url, String category, String filename, ProgressCallback progressListener) {
		// Return value (name of the downloaded file)
		String downloadedFile = filename;
				
		// Check if the file was already downloaded
		if(!isFileCached(category, downloadedFile)) {
			// The file must end up inside its category folder
			File categoryDir = new File(SessionManager.downloadDir, category);
			// Refuses any file name that resolves outside the category folder, such as one
			// containing "../", before the network is touched.
			if(!isInsideDir(categoryDir, new File(categoryDir, downloadedFile)))
				return null;
			
			// Create an URL object with the file url
			URL fileUrl;
			try {
				// The category only chooses the local folder; every file is fetched from the same
				// remote resources path.
				fileUrl = new URL(url + "/resources/" + filename);
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			}
			
			// Create a HTTP connection
			HttpURLConnection fileConnection;
			try {
				fileConnection = (HttpURLConnection) fileUrl.openConnection();
				// Both timeouts are 15000 ms, so a stalled server fails the download after 15
				// seconds instead of hanging.
				fileConnection.setReadTimeout(15000);
				fileConnection.setConnectTimeout(15000);
				fileConnection.setDoInput(true);
				fileConnection.connect();
			} catch (ProtocolException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			
			// Define file path
			File file = new File(SessionManager.downloadDir, category + "/" + downloadedFile);
			
			// Check if directory exists try to create one if it doesn't
			if(!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			
			// Create a file output stream
			BufferedOutputStream stream = null;
			try {
				stream = new BufferedOutputStream(new FileOutputStream(file));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// The connection is already open, so it is closed before giving up.
				fileConnection.disconnect();
				return null;
			}
			
			// Create a buffer and progress counters for the downloading
			byte buffer[] = new byte[4096];
			int totalBytes = 0;
			// Taken from the response header and used as the divisor for the percentage;
			// HttpURLConnection returns -1 when the header is absent.
			int totalSize = fileConnection.getContentLength();
			
			// Save the content to a new file
			try {
				BufferedInputStream download = new BufferedInputStream(fileConnection.getInputStream());
				int content, progress;
				if(progressListener != null) {
					while((content = download.read(buffer)) != -1) {
						// Check for cancellation
						if(cancelled)
							break;
						
						totalBytes += content;
						stream.write(buffer, 0, content); // Write the bytes to the file
						// Whole-number percentage of the bytes read so far; 2048 of 8192 bytes
						// gives 25.
						progress = (int) (((float) totalBytes/totalSize)*100);
						progressListener.onProgress(progress);
					}
				} else {
					while((content = download.read(buffer)) != -1) {
						// Check for cancellation
						if(cancelled)
							break;
						
						stream.write(buffer, 0, content); // Write the bytes to the file
					}
				}
				download.close();
				stream.close();
				fileConnection.disconnect();
				
				// Check if download was cancelled
				if(cancelled) {
					// Reset so the flag does not carry over. The partial file is removed and null
					// is reported, so nothing opens.
					cancelled = false;
					file.delete();
					return null;
				}
				
			} catch (IOException e) {
				e.printStackTrace();
				fileConnection.disconnect();
				try {
					stream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				// Deleting the partial file on any read or write error keeps a later isFileCached
				// check from treating it as complete.
				file.delete();
				return null;
			}
			
			// Correct timestamps if subtitles
			if(category.equals("captions"))
				SessionManager.fixTimestamps(category + "/" + downloadedFile);

		} 
		// Reached both after a fresh download and for a cached file, so the bar always ends at 100
		// before the name is returned.
		progressListener.onProgress(100);
		return downloadedFile;
	}
	
	/**
	 * Compares canonical paths, which resolve ".." and links. The added separator keeps a sibling
	 * such as "captions2" from matching "captions", and the folder itself does not count as
	 * inside.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.startsWith(base + File.separator);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Looks for an exact name match in the category's listing. A missing folder or a null listing
	 * counts as not cached.
	 */
	private boolean isFileCached(String category, String fileName) {
		// Open internal storage
		File storage = new File(SessionManager.downloadDir + category + "/");
		if(storage.exists()) {
			File files[] = storage.listFiles();
			if(files != null) {
				for(int i = 0; i < files.length; i++) {
					if (files[i].getName().equals(fileName)) 
						return true;
				}
			}
		}
		return false;
	}

}
