package com.fenlenex.velvonix.accessibility.audiodescription;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.Toast;

import com.fenlenex.velvonix.MoviesActivity;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.AudioRecorder;
import com.fenlenex.velvonix.download.DeviceUtils;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.service.StatisticsService;
import com.fenlenex.velvonix.xmlmenu.MenuParser;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Session-aligned audio description. It uses offline_url when given, otherwise the downloaded file
 * for the chosen language. It can also open the advert web page.
 */
public class AudiodescripcionSincroActivity extends Activity {
	/** Objeto de la clase AudioRecorder */
	AudioRecorder syncClient;
	/** Objeto que permite el reproductor de Multimedia */
	static MediaPlayer player;
	/** Objeto que permite la gestion de archivos en CACHE */
	File cacheFile;
	/** Respuesta del servidor de sincronizacion, o "error" */
	String syncResponse;
	/** Objeto que permite llamar al web en un dispositivo */
	private String webUrl;
	/** Objeto que aloja la traducción seleccionada */
	private static String language;
	/** Objeto que aloja la Direccion MAC de un dispositivo */
	String macAddress;
	/** Valor del intervalo de tiempo */
	int fortuity;
	long syncStartTime;
	String filmTitle;
	private Chronometer chronometer = null;
	ProgressDialog loadingDialog = null;
	ProgressDialog syncDialog = null;
	private SincroCountdownTask syncTask = null;
	DetectFilmTask mediaTask = null;
	private String startTime;
	private String endTime;
	String offlineUrl;
    
	//Statistics
	private void recordStatistics() {
		endTime = new Timestamp(new Date().getTime()).toString();
		DeviceUtils.sendStatistics(startTime, endTime, "audiodescripcion", getApplicationContext());
		SharedPreferences settings = this.getSharedPreferences("preferences", MODE_PRIVATE);
		String access = settings.getString("statistics", "");
		
		//Vemos si hay pelicula para concatenar
		if (filmTitle != null) access += "\n" + DeviceUtils.buildStatisticsRecord(filmTitle, startTime, endTime, "audiodescripcion", getApplicationContext());
		else access += "\n" + DeviceUtils.buildAccessRecord(startTime, endTime, "audiodescripcion", getApplicationContext());
		    	
		settings.edit().putString("statistics", access).commit();
		startService(new Intent(this, StatisticsService.class));
	}
	
	//Get the device corresponding macaddress
	/** Obtener la Direccion MAC de un dispositivo */
	public String getMacAddress(Context context) {
	    WifiManager wimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	    return wimanager.getConnectionInfo().getMacAddress();
	}

	/** Funcion que inicia la reproduccion con el desplazamiento de la sesion */
    public void startPlayback() {
    	
    	chronometer.setVisibility(Chronometer.VISIBLE);
		chronometer.setBase(SessionManager.getStartTime() - ((long)(SessionManager.getTimeOffset() * 1000.0)));
		chronometer.start();
        player.start();
        player.seekTo((int)((SystemClock.elapsedRealtime() - SessionManager.getStartTime()) + ((long)(SessionManager.getTimeOffset() * 1000.0))));
    }

    /** Funcion que reinicia la sincronizacion del audio
     * @param view: (View) Vista pulsada.
     */
	public void audioSync(View view) {
		
       	findViewById(R.id.desyncNote).setVisibility(View.GONE);
        findViewById(R.id.startSync).setVisibility(View.GONE);
        // Reloads the same source onCreate chose. A null language gives a path ending in "null".
        // On a failure the user is told, and no re-sync starts.
        player.reset();
        boolean reloaded = false;
        try {
        	if(offlineUrl != null)
        		player.setDataSource(offlineUrl);
        	else player.setDataSource(SessionManager.downloadDir + "descripcion/" + language);
			player.prepare();
			reloaded = true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        if (!reloaded) {
        	Toast.makeText(this, R.string.alertError_AudioOptions, Toast.LENGTH_LONG).show();
        	return;
        }
        
        chronometer.setVisibility(Chronometer.GONE);
        chronometer.stop();
			
		// Marks the attempt start. Dialog progress is counted against
		// SessionManager.getRecordingSeconds().
		syncStartTime = SystemClock.elapsedRealtime();
		syncClient = new AudioRecorder(SessionManager.downloadDir, macAddress);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		loadingDialog.setMessage(getString(R.string.waiting_for_sync));
		loadingDialog.setCancelable(false);
		loadingDialog.setMax(SessionManager.getRecordingSeconds());
		
		syncTask = new SincroCountdownTask(this);
		syncDialog = new ProgressDialog(this);
		syncTask.execute(new String[0]);
    }

    /** Operacion que permite la creacion del Activity 
     * Con presentacion segun esta orientado el dispositivo
     * A esta vista se le agrega los objetos visibles como incurrir en costo o no
     * y el tiempo de reproduccion*/
    @SuppressLint("NewApi")
	@Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 0.3f;
        getWindow().setAttributes(lp);
        
		setContentView(R.layout.activity_audiodescription_sync);
		
		webUrl = SessionManager.getAdvert(this);
		// Colons become underscores before the address is passed to AudioRecorder.
		macAddress = getMacAddress(this).replace(":", "_");
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		
		filmTitle = this.getIntent().getExtras().getString("offline_film", null);
    	offlineUrl = this.getIntent().getExtras().getString("offline_url", null);
    	
		language = this.getIntent().getExtras().getString("idioma", null);
		// When the extra is absent, the default comes from MenuParser.
		fortuity = this.getIntent().getExtras().getInt("fortuity",  MenuParser.getInstance().getDefaultFortuity());
		
		// The cost warning is shown only when an advert exists and the audio is not a local file.
		if(webUrl != null && offlineUrl == null) {
			findViewById(R.id.costWarning).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.costWarning).setVisibility(View.INVISIBLE);
		}
			    
		player = new MediaPlayer();
		// Playback starts at once at the session position. Any setDataSource or prepare error
		// skips startPlayback.
		try {
			if(offlineUrl != null)
				player.setDataSource(offlineUrl);
			else player.setDataSource(SessionManager.downloadDir + "descripcion/" + language);
			player.prepare();
			startPlayback();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    /** Funcion de pausa de la operacion */
    @Override
    protected final void onPause() {
        super.onPause();
        //Save statistics
        recordStatistics();
    }
    
    /** Funcion que permite recargar la operacion */
    @Override
    protected final void onResume(){
    	super.onResume();
        // Only opens the statistics interval; this screen has no refresh task.
        startTime = new Timestamp(new Date().getTime()).toString();
    }

    /** Funcion que aplica la rotacion del dispositivo */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);
    }

    /** Implementacion de boton que abre la interfaz web */
    public void visitWeb(View view) {
    	Intent wIntent = new Intent(this, MoviesActivity.class);
    	// webUrl is null when SessionManager.getAdvert returned none.
    	wIntent.putExtra("web_url", webUrl);
    	startActivity(wIntent);
    }
    
    /**
     * Deja la pantalla y vuelve a la que la abrio (la de deteccion), donde puede empezar de nuevo;
     * ResetSincroDialogListener la llama tras parar el reproductor
     */
    final void startDetectionProcess() {
        super.onBackPressed();
    }

    /** Funcion que permite crear el cuadro de dialogo de la Audiodescripcion */
    @Override
    public final void onBackPressed() {
        new AlertDialog.Builder(this)
        .setTitle(R.string.pay_attention)
        .setMessage(R.string.audioD_will_stop)
        .setPositiveButton(R.string.cont, new ResetSincroDialogListener(this))
        .setNegativeButton(R.string.cancel, null)
        .show();
    }
}
