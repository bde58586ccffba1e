package com.fenlenex.velvonix.accessibility.audiodescription;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.fenlenex.velvonix.R;

/**
 * Esta clase se encarga de obtener la lista de lenguajes de vocalización.
 */
public final class LanguageAudiodescriptionActivity extends SherlockActivity {
	/** Objeto que aloja las listas de traducciones */
	ListView languageList;
	/** Objeto que aloja la traducción seleccionada */
	String selectedLanguage;


	/** Funcion que ejecuta el listado de traducciones */
	@Override
    public final void onCreate(Bundle savedInstanceState) {
		// Dims to 0.3 brightness and shows the language list.
		super.onCreate(savedInstanceState);
		
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 0.3f;
        getWindow().setAttributes(lp);
        
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.select_language);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		
				
		setContentView(R.layout.activity_language);
		
		languageList = (ListView) findViewById(R.id.languages);
		
		// The list is loaded only here. Until the task finishes, the list has no adapter and
		// nothing to click.
		new LanguageLoadTask(this).execute();
		languageList.setOnItemClickListener(new LanguageItemClickListener(this));
	}

	/** Permite relanzar la actividad desde las clases del paquete */
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
}
