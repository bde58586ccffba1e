/*
 * Builds the menu rows from SessionManager.getAccessibilityOptions in the background, then, back
 * on the main thread, sets the finished adapter on the activity's list.
 */
package com.fenlenex.velvonix.accessibility;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

final class LoadAdapterTask extends AsyncTask<Void, Void, Void> {

	private ArrayAdapter<String> adapter;
	final Accesibilidad activity;

	LoadAdapterTask(final Accesibilidad activity) {
		this.activity = activity;
	}

	protected final Void loadItems(final Void... params) {
		adapter = new ArrayAdapter<String>(activity,
				R.layout.view_acessibility_item, SessionManager.getAccessibilityOptions(activity));
		return null;
	}

	protected final void applyItems(final Void result) {
		// Done in onPostExecute because views may only be changed on the main thread.
		activity.listView.setAdapter(adapter);
	}

	@Override
	protected Void doInBackground(final Void... params) {
		return loadItems(params);
	}

	@Override
	protected void onPostExecute(final Void result) {
		applyItems(result);
	}
}
