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
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.Toast;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.AudioRecorder;
import com.fenlenex.velvonix.download.DeviceUtils;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.service.StatisticsService;

import java.io.File;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Plays an offline audio description file aligned to the session clock in SessionManager.
 * audioSync restarts the alignment on demand.
 */
public class AudiodescripcionCableOffline extends Activity {
	/** Objeto de la clase AudioRecorder */
	AudioRecorder syncClient;
	/** Objeto que permite el reproductor de Multimedia */
	static MediaPlayer player;
	/** Objeto que permite la gestion de archivos en CACHE */
	File cacheFile;
	/** Direccion web del anuncio de la sesion, o null */
	private String webUrl;
	/** Objeto que aloja la traducción seleccionada */
	String selectedLanguage;
	/** Objeto que aloja la Direccion MAC de un dispositivo */
	String macAddress;
	/** Ultimo timecode del cable, en ms, o -99 si no lo hay */
	int lastTimecode = 0;
	/** Retraso en ms del timecode del cable sobre la posicion del reproductor*/
	int delay = 0;
	/** ms contados desde que el cable se paro*/
	int pauseElapsed = 0;
	int resumeElapsed = 0;
	/** El cable se ha parado; el reproductor se parara pasado el retraso*/
	boolean pausePending = false;
	/** El cable ha vuelto; el reproductor volvera pasado el retraso*/
	boolean resumePending = false;
	/** Se ha medido el retraso */
	boolean delayMeasured = false;
	/** Objeto que permite la sincronizacion */
	Handler handler;
	/** Variable de sincronizacion */
	Runnable refreshTask;
	long syncStartTime;
	String filmTitle;
	private Chronometer chronometer = null;
	ProgressDialog loadingDialog = null;
	ProgressDialog syncDialog = null;
	private CableOfflineCountdownTask syncTask = null;
	private String startTime;
	private String endTime;
    String cableIp;
	private String offlineUrl;
	/** Respuesta del servidor de sincronizacion, o "error" (como syncResponse en AudiodescripcionSincroActivity) */
	String syncResponse;
	
	/**
	 * Same record keeping as AudioDescription: sends the interval, appends one "\n"-prefixed
	 * record to "statistics", commits and starts StatisticsService.
	 */
	private void recordStatistics()
	{
		endTime = new Timestamp(new Date().getTime()).toString();
		DeviceUtils.sendStatistics(startTime, endTime, "audiodescripcion", getApplicationContext());
		SharedPreferences settings = this.getSharedPreferences("preferences", MODE_PRIVATE);
		String access = settings.getString("statistics", "");

        //Vemos si hay pelicula para concatenar
    	if (filmTitle != null)
    		access += "\n" + DeviceUtils.buildStatisticsRecord(filmTitle, startTime, endTime, "audiodescripcion", getApplicationContext());
    	else access += "\n" + DeviceUtils.buildAccessRecord(startTime, endTime, "audiodescripcion", getApplicationContext());
        
		settings.edit().putString("statistics", access).commit();
		startService(new Intent(this, StatisticsService.class));
	}
	
	/** Funcion que lanza la sincronizacion en segundo plano*/
    final void startBackgroundWork() {
        new Thread(new CableOfflineSyncRunnable(this)).start();
    }
	
	//Get the device corresponding macaddress
	/** Obtener la Direccion MAC de un dispositivo */
	public String getMacAddress(Context context) {
	    WifiManager wimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	    return wimanager.getConnectionInfo().getMacAddress();
	}

	/** Funcion que inicia la reproduccion con el desplazamiento de la sesion */
    public void startPlayback() {
    	chronometer.setVisibility(Chronometer.INVISIBLE);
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
        player.reset();
        // Reloads offlineUrl. On a failure the user is told, and no re-sync starts.
        try {
			player.setDataSource(offlineUrl);	
			player.prepare();
		} catch(Exception e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.alertError_AudioOptions, Toast.LENGTH_LONG).show();
			return;
		}
        
		chronometer.setVisibility(Chronometer.GONE);
		chronometer.stop();
			
		// Marks when this attempt began. The dialog maximum is SessionManager.getRecordingSeconds(), so
		// its progress counts retries, not time.
		syncStartTime = SystemClock.elapsedRealtime();
		syncClient = new AudioRecorder(SessionManager.downloadDir, macAddress);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		loadingDialog.setMessage(getString(R.string.waiting_for_sync));
		loadingDialog.setCancelable(false);
		loadingDialog.setMax(SessionManager.getRecordingSeconds());
		syncTask = new CableOfflineCountdownTask(this);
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
        
        // Colons become underscores before the address is passed to AudioRecorder.
        macAddress = getMacAddress(this).replace(":", "_");
        webUrl = SessionManager.getAdvert(this);
        
        chronometer = (Chronometer) findViewById(R.id.chronometer);

    	// There is no fallback to the downloaded file here. A null offline_url makes setDataSource
    	// fail, and the failure is only logged.
    	offlineUrl = this.getIntent().getExtras().getString("offline_url", null);
    	filmTitle = this.getIntent().getExtras().getString("offline_film", null);
    	cableIp = this.getIntent().getExtras().getString("cable_ip", null);
        
        // The cost warning is shown only when an advert exists and the audio is not a local file.
        if(webUrl != null && offlineUrl == null) {
			findViewById(R.id.costWarning).setVisibility(View.VISIBLE);
			
		} else {
			findViewById(R.id.costWarning).setVisibility(View.INVISIBLE);
		}

        handler = new Handler();
        player = new MediaPlayer();
        // Playback starts at once at the session position. If setDataSource or prepare throws,
        // startPlayback is skipped.
        try {
			player.setDataSource(offlineUrl);	
			player.prepare();
			startPlayback();
		} catch(Exception e) {e.printStackTrace();}
        
        // Created after the player. onResume, which runs after onCreate, posts it.
        refreshTask = new CableOfflineSyncTickRunnable(this);
    }

    /**
     * Deja la pantalla y vuelve a la que la abrio (la de deteccion), donde puede empezar de nuevo;
     * ResetCableOfflineDialogListener la llama tras parar el reproductor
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
        .setPositiveButton(R.string.cont, new ResetCableOfflineDialogListener(this))
        .setNegativeButton(R.string.cancel, null)
        .show();
    }
    
    /** Funcion de pausa de la operacion */
    @Override
    protected final void onPause() {
        // Only records statistics; the player keeps playing.
        super.onPause();
        //Save statistics
        recordStatistics();
    }
    
    /** Funcion que permite recargar la operacion */
    @Override
    protected final void onResume(){
    	super.onResume();
        startTime = new Timestamp(new Date().getTime()).toString();
		handler.removeCallbacks(refreshTask);
		handler.post(refreshTask);
    }

    /** Funcion que aplica la rotacion del dispositivo */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);
    }

}
