/*
 * Shows the advert that MenuParser holds and picks image or video by the extension of its file
 * name. Images go to AdvertImageTask. Videos stream from a fixed resources address plus the file
 * name, resume at the saved position after the activity is recreated, and end the activity through
 * AdvertCompletionListener. Any other extension ends the activity at once.
 */
package com.fenlenex.velvonix;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.actionbarsherlock.app.SherlockActivity;
import com.fenlenex.velvonix.xmlmenu.MenuParser;

public class AdvertActivity extends SherlockActivity {
	ImageView imageView;
	VideoView videoView;
	com.fenlenex.velvonix.xmlmenu.items.AdItem advert;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the playback position under "pos", and onCreate seeks to it when the activity is
		// recreated.
		outState.putInt("pos", videoView.getCurrentPosition());
		super.onSaveInstanceState(outState);
	}

	final void closeAdvert() {
		this.finish();
	}	

	@Override
	public final void onBackPressed() {
		// Back is only honoured when the advert carries "-1"
		if ("-1".equals(advert.getSkipTime()))
			super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.advert);
		
		imageView = (ImageView)findViewById(R.id.imageView);
		videoView = (VideoView)findViewById(R.id.videoView);
		advert = MenuParser.getInstance().getAd();
		
		// Takes everything from the last dot, so "promo.v2.mp4" gives ".mp4". The checks below are
		// case-sensitive, so ".MP4" falls through to closeAdvert.
		String fileType = advert.getFileName().substring(advert.getFileName().lastIndexOf("."));
		
		if (fileType.equals(".jpg") || fileType.equals(".png")) 
			new AdvertImageTask(this).execute();

		
		else if (fileType.equals(".3gp") || fileType.equals(".mp4")) {
			videoView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.INVISIBLE);
			
			Uri video = Uri.parse("http://adverts.example/resources/" + advert.getFileName());

		    // No controller is attached, so the viewer gets no pause or seek controls.
		    videoView.setMediaController(null);
		    videoView.setVideoURI(video);
		    if (savedInstanceState != null) {
		    	videoView.seekTo(savedInstanceState.getInt("pos", 0));
		    	videoView.start();
		    } else
		    	videoView.start();
		    
		    videoView.setOnCompletionListener(new AdvertCompletionListener(this));
		} else 
			closeAdvert();
			
		
	}	
}
