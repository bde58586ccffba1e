/*
 * Downloads the current advert's image off the UI thread and then shows it in place of the advert
 * video. doInBackground hands off to loadBitmap, which asks for a bitmap scaled to 300 by 300 from
 * the resource host. onPostExecute passes the result to showBitmap on the UI thread. Any download
 * error is only logged and yields null, and a null image makes showBitmap close the advert
 * instead.
 */
package com.fenlenex.velvonix;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Timer;

import org.apache.http.client.ClientProtocolException;

import com.fenlenex.velvonix.download.NetworkClient;

final class AdvertImageTask extends AsyncTask<Void, Void, Bitmap>
{
	final AdvertActivity activity;
	
	AdvertImageTask(AdvertActivity activity) { this.activity = activity; }
	
	protected Bitmap loadBitmap(Void... params)
	{
		NetworkClient networkClient = new NetworkClient();
		Bitmap image = null;
		
		try {
			// The request path is the advert's file name appended to the resource folder, so the
			// advert must be set before the task runs.
			image = networkClient.downloadScaledBitmap("http://content.example/resources/"
					+ activity.advert.getFileName(), 300, 300);
		}
		catch (ClientProtocolException e) { e.printStackTrace(); }
		catch (URISyntaxException e) { e.printStackTrace(); }
		catch (IOException e) { e.printStackTrace(); }
		
		return image;
	}
	
	protected final void showBitmap(Bitmap image)
	{
		// Duration is read as whole seconds, so a value of 5 schedules AdvertCloseTask after 5 *
		// 1000 = 5000 ms on a new Timer thread.
		if (image != null) {
			activity.videoView.setVisibility(View.INVISIBLE);
			activity.imageView.setVisibility(View.VISIBLE);
			activity.imageView.setImageBitmap(image);
			// "-1" means the advert stays until closed by the user
			if (!"-1".equals(activity.advert.getDuration()))
				new Timer().schedule(new AdvertCloseTask(this),
						Integer.parseInt(activity.advert.getDuration()) * 1000);
		}
		else activity.closeAdvert();
	}
	
	@Override
	protected final Bitmap doInBackground(Void... params) { return loadBitmap(params); }
	
	@Override
	protected final void onPostExecute(Bitmap result) { showBitmap(result); }
}
