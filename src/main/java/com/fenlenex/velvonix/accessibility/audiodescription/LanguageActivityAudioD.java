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
public final class LanguageActivityAudioD extends SherlockActivity {
	/** Objeto que aloja la traducción seleccionada */
	String selectedLanguage;
	/** Objeto que aloja las listas de traducciones */
	ListView languageList;
	/** Valor del intervalo de tiempo */
	int fortuity;

	/** Funcion que ejecuta el listado de traducciones
	 * según el intervalo de tiempo
	 */
	@Override
    public final void onCreate(Bundle savedInstanceState) {
		// Dims to 0.3 brightness. fortuity is read with getInt, so a missing extra gives 0, and a
		// missing bundle throws.
		super.onCreate(savedInstanceState);
		
		//Ajuste de brillo
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 0.3f;
        getWindow().setAttributes(lp);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.select_language);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		
		
		Bundle extras = getIntent().getExtras();
		fortuity = extras.getInt("fortuity");
		
		setContentView(R.layout.activity_language);
		
		languageList = (ListView) findViewById(R.id.languages);
		
		// onResume also runs after onCreate, so on first start the list is loaded twice.
		new LanguageListLoadTask(this).execute();
		languageList.setOnItemClickListener(new AudioLoadItemClickListener(this));
	}
	
	/** Funcion que recarga la lista de traducciones */
	@Override
    protected final void onResume() {
        super.onResume();
		// Reloads the list each time the screen returns to the foreground.
		new LanguageListLoadTask(this).execute();
	}

	/** Permite relanzar la actividad desde las clases del paquete */
	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
