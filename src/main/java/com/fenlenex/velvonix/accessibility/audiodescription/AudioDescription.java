package com.fenlenex.velvonix.accessibility.audiodescription;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.DeviceUtils;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.service.StatisticsService;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * En esta clase se realiza la audiodescripcion.
 */

public final class AudioDescription extends Activity {
    static byte stopCount = 0;
    static byte outOfSyncCount = 0;
    /** Objeto que permite el reproductor de Multimedia */
    MediaPlayer player;
    /** Valor recibido en el extra "cable" */
    String cable;
    /** Objeto que permite el modificacion de textos y el nombre de la clase */
    TextView statusText;
    /** Variable de sincronizacion */
    Runnable refreshTask;
    /** Objeto que permite la sincronizacion */
    Handler handler;
    /** Ruta del archivo de audiodescripcion recibida por Intent */
    private String offlineUrl;
    private static String language;
    /** Titulo de la pelicula recibido por Intent */
    private String filmTitle;
    //Statistics
    private String startTime;
    private String endTime;
    int position;
    /** Ultimo tiempo leido del timecode, en ms; PlaybackSyncRunnable lo compara para ver si se ha parado */
    int lastTimecodeMs;
    /** Funcion que permite el registro de estadistica de uso */
    private void recordStatistics() {
        endTime = new Timestamp(new Date().getTime()).toString();
        DeviceUtils.sendStatistics(startTime, endTime, "audiodescripcion", getApplicationContext());
        SharedPreferences settings = this.getSharedPreferences("preferences", MODE_PRIVATE);
        String access = settings.getString("statistics", "");
        
        //Vemos si hay pelicula para concatenar
        if (filmTitle != null)
        	access += "\n" + DeviceUtils.buildStatisticsRecord(filmTitle, startTime, endTime, "audiodescripcion", getApplicationContext());
        else access += "\n" + DeviceUtils.buildAccessRecord(startTime, endTime, "audiodescripcion", getApplicationContext());
        
        // commit() writes synchronously, so the appended record is stored before StatisticsService
        // is started.
        settings.edit().putString("statistics", access).commit();
        startService(new Intent(this, StatisticsService.class));
    }
	
	/** Funcion global que ajusta el brillo de la pantalla 
	 * @param horizontal: (boolean) booleano que indica el modo horizontal.
	 */
	private void applyScreenMode(boolean horizontal) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		if (horizontal) {
			lp.screenBrightness = 1.0f;
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else {
			lp.screenBrightness = 0.45f;
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		getWindow().setAttributes(lp);
	}
    
    /** Funcion que aplica la orientacion del sensor del dispositivo */
    @SuppressLint("NewApi")
	@Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyScreenMode(false);
        setContentView(R.layout.activity_audiodescription);
        statusText = (TextView) findViewById(R.id.statusText);
        handler = new Handler();

        player = new MediaPlayer();
        refreshTask = new SyncTickRunnable(this);
        
        //Get URL and Title
    	try{
        	offlineUrl = this.getIntent().getExtras().getString("offline_url");
        	filmTitle = this.getIntent().getExtras().getString("offline_film");
        	cable = this.getIntent().getExtras().getString("cable");
        } catch (Exception e) {
        	offlineUrl = null;
        	filmTitle = null;
        	cable = null;
        }
        try{
        	// language is static, so every instance shares the last value read. A failure here
        	// resets it to null.
        	language = this.getIntent().getExtras().getString("idioma");
        } catch (Exception e) {
        	language = null;
        }
        
        //Si no hay Url por Intent asumimos Cache
        try {
        	if(offlineUrl != null)
        		player.setDataSource(offlineUrl);
        	else player.setDataSource(SessionManager.downloadDir + "descripcion/" + language);
			player.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        new LoadTimesTask(this).execute(new Void[0]);
    }

    /** Funcion que lanza el tiempo de reproduccion*/
    final void startBackgroundWork() {
        new Thread(new PlaybackSyncRunnable(this)).start();
    }
    
    @Override
    protected final void onPause() {
        super.onPause();
        //Save statistics
        recordStatistics();
        // Only a playing player is paused, and only then does the status text change.
        if (player.isPlaying()) {
            player.pause();
			statusText.setText(getString(R.string.paused));
        }
        // Stops the 2-second refresh loop so no new background threads start while paused.
        handler.removeCallbacks(refreshTask);
    }
    
    @Override
    protected final void onResume() {
        super.onResume();
        // startTime opens the statistics interval that recordStatistics closes in onPause. Posting
        // refreshTask restarts the refresh loop.
        startTime = new Timestamp(new Date().getTime()).toString();
        handler.post(refreshTask);
    }
    
    /** Funcion de finalizacion de la operacion */
    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // The player cannot be used after release.
        player.release();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);
    }
    
    /** Funcion que permite crear el cuadro de dialogo de la Audiodescripcion */
    @Override
    public final void onBackPressed() {
        new AlertDialog.Builder(this)
        .setTitle(R.string.pay_attention)
        .setMessage(R.string.audioD_will_stop)
        .setPositiveButton(R.string.cont, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the positive button leaves the screen. Cancel keeps playback going.
				AudioDescription.super.onBackPressed();
			}
	
        })
        .setNegativeButton(R.string.cancel, null)
        .show();
    }
    
}
