/*
 * Checks off the main thread whether the selected language is served by a titling server, then
 * opens the screen that fits. onPreExecute shows a cancelable spinner, doInBackground delegates to
 * resolveTitlingSource, and onPostExecute hands the returned address to openNextScreen. The
 * address is the branch flag: non-null means titling, null means captions were loaded through
 * SessionManager instead. titlingChannels is filled on the worker thread and read only in
 * onPostExecute.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.subtitle.titling.ChannelServerClient;
import com.fenlenex.velvonix.accessibility.subtitle.titling.MainActivityTitling;
import com.fenlenex.velvonix.accessibility.subtitle.titling.SubtitleTitlingActivity;
import com.fenlenex.velvonix.download.SessionManager;

/** Resolves the titling server for the selected language and opens the matching subtitle screen. */
final class ResolveLanguageTask extends AsyncTask<Void, Void, String> {
    /**
     * Package-visible so ResolveCancelListener can reach the activity through the task.
     */
    final LanguageActivity activity;
    private String[] titlingChannels;
    private ProgressDialog progressDialog;

    ResolveLanguageTask(final LanguageActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Reads activity.selectedLanguage, so that must be set before execute(); with no titling
     * address for the language, its captions are loaded and null is returned.
     */
    protected final String resolveTitlingSource(Void... voids) {
        final String ipCanal =
                SessionManager.getTitlingText(activity, activity.selectedLanguage);
        if (ipCanal != null) {
            ChannelServerClient.setServerHost(ipCanal);
            this.titlingChannels =
                    ChannelServerClient.getChannelNames(activity);
        }
        else
            SessionManager.loadCaptions(activity, activity.selectedLanguage);
        return ipCanal;
    }

    /**
     * For example, channels {"News"} opens SubtitleTitlingActivity with canal "News" and direct
     * true, while {"News", "Sport"}, a null array or a lone loading-error entry goes to
     * MainActivityTitling with ipTitling set to the address.
     */
    protected final void openNextScreen(String result) {
        // onPreExecute creates the dialog, but it may already be closed by now; only a showing
        // dialog is dismissed.
        if (this.progressDialog != null && this.progressDialog.isShowing())
            this.progressDialog.dismiss();

        // Exactly one channel that is not the loading-error entry opens that channel directly. Any
        // other titling result goes to MainActivityTitling with the address. Without titling,
        // movie mode opens the synced screen, and otherwise the plain one.
        if (result != null)
            if (titlingChannels != null &&
                    titlingChannels.length == 1 &&
                    !titlingChannels[0].equals(activity.getString(R.string.title_channel_loading_error)))
                activity.startActivity(new Intent(activity, SubtitleTitlingActivity.class)
                        .putExtra("canal", this.titlingChannels[0])
                        .putExtra("direct", true));
            else
                activity.startActivity(new Intent(activity, MainActivityTitling.class)
                        .putExtra("ipTitling", result));
        else if (SessionManager.isMovieMode())
            activity.startActivity(new Intent(activity, SubtitleSincroActivity.class)
                    .putExtra("idioma", activity.selectedLanguage)
                    .putExtra("fortuity", activity.fortuity));
        else
            activity.startActivity(new Intent(activity, SubtitleActivity.class)
                    .putExtra("idioma", activity.selectedLanguage));
    }

    @Override
    protected String doInBackground(Void... voids) {
        return resolveTitlingSource(voids);
    }

    /**
     * AsyncTask calls this only if the task was not cancelled, so a cancelled lookup opens no
     * screen.
     */
    @Override
    protected void onPostExecute(String result) {
        openNextScreen(result);
    }

    /**
     * Runs on the main thread before doInBackground. Back cancels the dialog, which
     * ResolveCancelListener turns into cancelling this task, while touches outside it are ignored
     * so a stray tap does not abort the lookup.
     */
    @Override
    protected final void onPreExecute() {
        this.progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.titling_language));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new ResolveCancelListener(this));
        progressDialog.show();
    }
}
