/*
 * Ends the advert activity when video playback completes by calling its closeAdvert method.
 */
package com.fenlenex.velvonix;

import android.media.MediaPlayer;

class AdvertCompletionListener implements MediaPlayer.OnCompletionListener {
	final AdvertActivity advertActivity;
	
	AdvertCompletionListener(AdvertActivity advertActivity) {
		this.advertActivity = advertActivity;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		advertActivity.closeAdvert();
	}


}
