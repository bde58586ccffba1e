/*
 * Saves one track of an OfflineItem to local storage on a background thread. onPreExecute builds
 * the progress dialog, a CancelListener and a ProgressReporter. doInBackground goes through
 * runDownload to download, which records the film in the "offline_mode" preferences, streams the
 * URL to a file and reports percent through the reporter. publishProgress brings that percent to
 * onProgressUpdate on the UI thread, and onPostExecute dismisses the dialog and shows a result
 * toast. The cancelled flag is shared between the UI-thread cancel listener and the worker-thread
 * copy loop.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.ProgressCallback;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.offlinemode.items.OfflineInfo;
import com.fenlenex.velvonix.offlinemode.items.OfflineItem;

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

/**
 * Downloads one track of a film into offlineDir/<film folder>/ behind a cancelable progress dialog.
 * download returns true only when the whole transfer completed.
 */
final class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
	/**
	 * Set by CancelListener on the UI thread and read before each 4 KB chunk in the copy loop.
	 * onPreExecute clears it, and download clears it again after a cancelled copy.
	 */
	boolean cancelled;
	final FilmListAdapter adapter;
    private OfflineItem film;
    private ProgressDialog progressDialog;
	/**
	 * Created in onPreExecute, so it is set before doInBackground runs.
	 */
	private ProgressCallback progressListener;
    /**
     * Index into film.getEntries() of the track to fetch; it is the row position
     * TrackClickListener received.
     */
    private int trackIndex;

    public DownloadTask(FilmListAdapter adapter, OfflineItem film, int trackIndex) {
        this.adapter = adapter;
        this.film = film;
        this.trackIndex = trackIndex;

    }

	/**
	 * Returns false on any connection, file or read failure, or on cancel, after deleting the
	 * partial file. The film folder and logo are removed as well only when this call created the
	 * folder.
	 */
	private boolean download(String cable_ip, String cable_name, String name,
                             String dir, OfflineInfo track, ProgressCallback progressCallback) {

		// The extension keeps its dot: a path ending "movie.es.srt" gives ".srt", which becomes
		// the saved file's suffix.
		String extension = track.getPath().substring(
				track.getPath().lastIndexOf("."));

		SharedPreferences sharedPreferences = adapter.context
				.getSharedPreferences("offline_mode", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Keys are built from the folder name: dir maps to the film name, and dir_cable_ip and
		// dir_cable_name hold the cable fields. They are committed before connecting, so they
		// remain even if the download then fails.
		editor.putString(dir, name);
		editor.putString(dir + "_cable_ip", cable_ip);
		editor.putString(dir + "_cable_name", cable_name);
		editor.commit();

		HttpURLConnection connection;
		try {
			connection = (HttpURLConnection) new URL(track.getPath())
					.openConnection();
			// Connecting and each read are limited to 15 seconds; running out throws an
			// IOException, and the method returns false.
			connection.setReadTimeout(15000);
			connection.setConnectTimeout(15000);
			connection.setDoInput(true);
			connection.connect();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			return false;
		} catch (ProtocolException e1) {
			e1.printStackTrace();
			return false;
		} catch (IOException e1) {
			e1.printStackTrace();
			return false;
		}

		// The name is <language>_<type>_<note with dashes>_<dir><ext>. For example, es, subtitles,
		// "Full text", film and .srt give film/es_subtitles_Full-text_film.srt.
		File file = new File(SessionManager.offlineDir, dir + "/" + track.getLanguage() + "_"
				+ track.getType() + "_"
				+ track.getNote().replace(" ", "-") + "_" + dir + extension);
		// Rejects a name whose folder, language, type or note parts would place the file outside
		// offlineDir, for example through "..". The check runs before any folder or file is
		// created.
		if (!isInsideOfflineDir(file)) {
			connection.disconnect();
			return false;
		}
		File logoFile = null;

		// A folder that does not exist yet marks the first download for this film. The folder is
		// created and the thumbnail is saved in it as logo.png; a logo write failure is only
		// printed. A non-null logoFile records that this call created the folder, so cleanup may
		// remove it.
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
			logoFile = new File(file.getParentFile(), "logo.png");
			try {
				FileOutputStream out = new FileOutputStream(logoFile);
				film.getThumbnail().compress(Bitmap.CompressFormat.PNG, 85, out);
				out.flush();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		}

		BufferedOutputStream output;
		try {
			output = new BufferedOutputStream(new FileOutputStream(file));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			connection.disconnect();
			return false;
		}
		byte data[] = new byte[4096];
		int count;
		int read = 0;
		// The expected byte count is used only to compute the percentage.
		int fileSize = connection.getContentLength();
		BufferedInputStream input;
		try {
			input = new BufferedInputStream(connection.getInputStream());
            // The two loops differ only in progress reporting. Both check cancelled before writing
            // each chunk and stop early when it is set.
            if (null != progressCallback)
                while ((count = input.read(data)) != -1) {
                    if (cancelled)
                        break;

                    output.write(data, 0, count);
                    read += count;
                    // Percent of bytes so far: 2,048,000 of 8,192,000 bytes gives 0.25 * 100 = 25.
                    progressCallback
                            .onProgress((int) ((read / (float) fileSize) * 100));
                }
            else
                while ((count = input.read(data)) != -1) {
                    if (cancelled)
                        break;

                    output.write(data, 0, count);
                }
			input.close();
			output.close();
			connection.disconnect();
			// On cancel the partial file is deleted. The logo and folder are deleted only when
			// this call created them, and File.delete removes a folder only if it is then empty.
			if (cancelled) {
				cancelled = false;
				file.delete();
                if (null != logoFile) {
                    logoFile.delete();
                    file.getParentFile().delete();
                }
				return false;
			}
		} catch (IOException e) {
			// A read or write failure gets the same cleanup as a cancel.
			e.printStackTrace();
			connection.disconnect();
			try {
				output.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			file.delete();
            if (null != logoFile) {
                logoFile.delete();
                file.getParentFile().delete();
            }
			return false;
		}

		// Fix timestamps
		if (track.getType().equals("subtitles"))
			SessionManager.fixTimestampsFile(file.getAbsolutePath());

        // Reports 100 at the end, so the bar finishes full even when the last computed percent
        // rounded lower.
        progressCallback.onProgress(100);

		return true;
	}

	/**
	 * Compares canonical paths, which resolve ".." and symbolic links. The base gets a trailing
	 * separator so a sibling such as "offline2" does not count as inside "offline". An IOException
	 * counts as outside.
	 */
	private static boolean isInsideOfflineDir(File file) {
		try {
			String base = new File(SessionManager.offlineDir, ".").getCanonicalPath();
			if (!base.endsWith(File.separator))
				base += File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The film's getCableIp, getCableName, getName and getFolder become cable_ip, cable_name, name and dir,
	 * in that order.
	 */
	protected Boolean runDownload(Void... arg0) {
		return download(film.getCableIp(), film.getCableName(), film.getName(),
                        film.getFolder(), (OfflineInfo) film.getEntries().get(trackIndex),
                        progressListener);

	}

	/**
	 * Dismisses the dialog only if it is still showing, because cancelling has already closed it.
	 * The toast shows download_result on success and audio_error on any false result, including a
	 * cancel.
	 */
	protected void showResult(Boolean result) {
		if (null != progressDialog && progressDialog.isShowing())
			progressDialog.dismiss();

		Toast.makeText(adapter.context, adapter.context.getText(result ? R.string.download_result : R.string.audio_error),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Runs on the UI thread; progress[0] is the percent passed to reportProgress.
	 */
	protected void updateProgress(Integer... progress) {
		super.onProgressUpdate(progress);
		progressDialog.setProgress(progress[0]);
	}

	// Lets the progress reporter publish progress from outside this class
	void reportProgress(Integer... progress) {
		publishProgress(progress);
	}

	/**
	 * Runs on a worker thread; the dialog and listener that download relies on were built in
	 * onPreExecute before it starts.
	 */
	@Override
	protected final Boolean doInBackground(Void... arg0) {
		return runDownload(arg0);
	}

	protected final void onPostExecute(Boolean result) {
		showResult(result);
	}

	@Override
	protected final void onPreExecute() {
		// Reset the cancel flag and show the progress dialog
		cancelled = false;
		progressDialog = new ProgressDialog(adapter.context);
		progressDialog.setMessage(adapter.context
				.getText(R.string.progress_message));
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The dialog can be cancelled by Back but not by touching outside it, so Back, through
		// CancelListener, is the only way to stop the download.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog
				.setOnCancelListener(new CancelListener(
                                             DownloadTask.this));
		progressListener = new ProgressReporter(
				DownloadTask.this, this);
		progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		updateProgress(progress);
	}
}
