/*
 * Background task for the placeholder tab: its background work returns true straight away, and its
 * completion step does nothing.
 */
package com.fenlenex.velvonix.offlinemode.fragments;

import android.os.AsyncTask;

class PlaceholderLoadTask extends AsyncTask<String, Integer, Boolean> {
	final PlaceholderFragment fragment;
	
	PlaceholderLoadTask(PlaceholderFragment fragment) {
		this.fragment = fragment;
	}

	protected final Boolean doLoad(String... params) {
		return true;
	}
	
	protected final void onLoaded(Boolean loaded) {

	}

	@Override
	protected Boolean doInBackground(String... params) {
		return doLoad(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onLoaded(result);
	}
}
