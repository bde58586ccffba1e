/*
 * Chooses which accessibility mode to start from the 'sync_modes' preference, the loaded session
 * and the device language, then starts the matching task. The background step writes the
 * activity's language and lectern fields before returning a mode code. onPostExecute reads that
 * code to start TitlingTask, SignsLanguageTask or AudioDescriptionTask, which depend on those
 * fields; -1 opens MenuFuncionalidad instead.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.Intent;
import android.os.AsyncTask;

import com.fenlenex.velvonix.MenuFuncionalidad;
import com.fenlenex.velvonix.download.SessionManager;

import java.util.Locale;

final class SyncModeTask extends AsyncTask<String, String, Integer> {

	final DetectarPeliculaActivity activity;

	SyncModeTask(final DetectarPeliculaActivity activity) {
		super();
		this.activity = activity;
	}

	protected Integer resolveSyncMode(final String... params) {
		// The preference is stored as a string; when it is absent, '-1' matches no case and the
		// result is -1, while a non-numeric value throws NumberFormatException.
		final int mode = Integer.parseInt(
				activity.preferences.getString("sync_modes", "-1"));
		// Only 'es' and 'en' can match below; any other device language falls through to -1.
		final String devLanguage = Locale.getDefault().getLanguage();
		if (SessionManager.loadSession(activity)) {
			switch (mode) {
			case 3: //Subtitulado
				if (SessionManager.hasSection(activity, new String[]{"captions"})) {
					final String[] languages = SessionManager.getCaptionLanguages(activity);
		
					for (int i = 0; i < languages.length; i++) {
						// The first label matching the device language wins, e.g. 'Español' on an
						// 'es' device.
						if (languages[i].equals("Español") && devLanguage.equals("es")) {
							activity.language = languages[i];
							return 3;
						}
						if (languages[i].equals("Ingles") && devLanguage.equals("en")) {
							activity.language = languages[i];
							return 3;
						}
					}
				}
				break;
			case 2: //Atril
				if (SessionManager.hasSection(activity, new String[]{"signs"})) {
					final String[] languages = SessionManager.getSignLanguages(activity);
		
					for (int i = 0; i < languages.length; i++) {
						// Lectern mode also needs hasSignsAtril for the language: with preference
						// 2 on an 'es' device and the languages 'Ingles para atril' then 'Español
						// para atril', both with lectern, the loop skips the first and returns 2
						// with the second.
						if (SessionManager.hasSignsAtril(activity, languages[i])) {
							if (languages[i].equals("Español para atril") && devLanguage.equals("es")) {
								activity.language = languages[i];
								activity.lectern = true;
								return 2;
							}
							if (languages[i].equals("Ingles para atril") && devLanguage.equals("en")) {
								activity.language = languages[i];
								activity.lectern = true;
								return 2;
							}
						}
					}
				}
				break;
			case 1: //Interprete
				if (SessionManager.hasSection(activity, new String[]{"signs"})) {
					final String[] languages = SessionManager.getSignLanguages(activity);
		
					for (int i = 0; i < languages.length; i++) {
						if (languages[i].equals("Español") && devLanguage.equals("es")) {
							activity.language = languages[i];
							activity.lectern = false;
							return 1;
						}
						if (languages[i].equals("Ingles") && devLanguage.equals("en")) {
							activity.language = languages[i];
							activity.lectern = false;
							return 1;
						}
					}
				}
				break;
			case 0: //Audiodescripcion
				if (SessionManager.hasSection(activity, new String[]{"audiodescription"})) {
					final String[] languages = SessionManager.getAudioLanguages(activity);
					
					for (int i = 0; i < languages.length; i++) {
						if (languages[i].equals("Español") && devLanguage.equals("es")) {
							activity.language = languages[i];
							return 0;
						}
						if (languages[i].equals("Ingles") && devLanguage.equals("en")) {
							activity.language = languages[i];
							return 0;
						}
					}					
				}
				break;
			}
		}
		// No session, no section or no language matching the device all end here.
		return -1;
	}

	protected final void startSyncMode(final Integer result) {		
		switch (result) {
		case 3: //Subtitulado
			new TitlingTask(activity).execute();
			break;
		case 2: //Atril
			new SignsLanguageTask(activity).execute();
			break;
		// Modes 1 and 2 run the same task; they differ only by the lectern flag set above.
		case 1: //Interprete
			new SignsLanguageTask(activity).execute();
			break;
		case 0: //Audiodescripcion
			new AudioDescriptionTask(activity).execute();
			break;
		default:
			activity.startActivity(new Intent(activity, MenuFuncionalidad.class)
					.putExtra("fortuity", activity.fortuity));
			break;
		}
	}

	@Override
	protected Integer doInBackground(final String... params) {
		return resolveSyncMode(params);
	}

	@Override
	protected void onPostExecute(final Integer result) {
		startSyncMode(result);
	}
}
