/*
 * Hosts the web game player and runs the prize dialogs that the player page starts by navigating
 * to its save address. PlayerWebViewClient either fills game, prizeCode and points and calls
 * showPrizeDialog, or calls showCodeDialog for a prize that has a code but no points. The dialog
 * listeners then read these shared fields, register the prize and finish the activity. The code
 * dialog and the renounce dialog reopen each other until the user saves or renounces. The session
 * start is stamped once in onCreate, and every onPause sends an access record and appends it to a
 * log.
 */
package com.fenlenex.velvonix.games;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.ConnectionState;
import com.fenlenex.velvonix.download.DeviceUtils;
import com.fenlenex.velvonix.service.StatisticsService;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the web games in a WebView and handles the prizes they report.
 */
@SuppressLint("NewApi")
public final class GamesActivity extends Activity {

	private WebView webView;
	/**
	 * game, prizeCode and points are filled from the save URL by PlayerWebViewClient before
	 * showPrizeDialog runs, and SavePrizeListener reads them later.
	 */
	String game;
	String prizeCode;
	String points;
	/**
	 * Set from the stored email in showPrizeDialog, or from the typed text by ReadUserIdListener.
	 */
	String userId;
	String startTime;
	private String endTime;

	/**
	 * Builds both dialogs first and then shows only one. With no stored email, the register dialog
	 * appears, and its OK handler stores the typed email before showing the prize dialog built
	 * here. Otherwise the prize dialog is shown directly.
	 */
	final void showPrizeDialog() {

		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.alert_registro, null);

		AlertDialog.Builder prizeDialog;
		// The themed Builder constructor needs API 11, so older devices fall back to the default
		// theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			prizeDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		} else {
			prizeDialog = new AlertDialog.Builder(this);
		}
		prizeDialog.setTitle(R.string.congrats).setMessage(getString(R.string.prize_msg) + " " + points);
		prizeDialog.setCancelable(false).setPositiveButton(R.string.ok,	new SavePrizeListener(this));

		AlertDialog.Builder registerDialog;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			registerDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		} else {
			registerDialog = new AlertDialog.Builder(this);
		}
		registerDialog.setTitle(R.string.alert_registro)	.setMessage(R.string.registro_premio);
		registerDialog.setCancelable(false).setView(textEntryView).setPositiveButton(R.string.ok, new ReadUserIdListener(this, textEntryView, prizeDialog)).setNegativeButton(R.string.cancelar, new ExitListener(this));

		// An empty string here is the case that sends the user through the register dialog first.
		userId = ConnectionState.getUserEmail();

		if ("".equals(userId)) {
			registerDialog.create().show();
		} else {
			prizeDialog.create().show();
		}
	}
	
	/**
	 * Asks for an email to attach to a code-only prize. OK saves it through SaveCodeListener, and
	 * Cancel opens the renounce confirmation, whose No button comes back here. The dialog cannot
	 * be dismissed any other way.
	 */
	final void showCodeDialog(final String game, final String code) {
		AlertDialog.Builder registerDialog = new AlertDialog.Builder(this);
		registerDialog.setTitle(R.string.alert_registro)	.setMessage(R.string.registro_premio);		
			
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.alert_registro, null);				
			
			registerDialog.setView(textEntryView).setCancelable(false).
	         setPositiveButton("OK", new SaveCodeListener(this, textEntryView, code, game)).			         
			 setNegativeButton("Cancel", new ShowRenounceDialogListener(this, game, code)).
			 create().show();
	}
	
	/**
	 * Draws the whole page picture, not just the visible area, into an ARGB bitmap. It writes this
	 * as a JPEG at quality 100 to the public Pictures folder, named premio plus the current time
	 * in yyyyMMdd_HHmmss form.
	 */
	final void saveScreenshot() {
		Picture picture = webView.capturePicture();
		int w = picture.getWidth();
		int h = picture.getHeight();
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bm);
		picture.draw(c);
		String path = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES).getAbsolutePath()
				+ "/premio"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
				+ ".jpg";
		File file = new File(path);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		// Write errors are only printed, and the media scan below is still broadcast.
		try {
			FileOutputStream fos = new FileOutputStream(file);
			if (fos != null) {
				bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Asks the media scanner to index the new file so gallery apps can show it.
		Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		i.setData(Uri.fromFile(file));
		sendBroadcast(i);
	}
	
	/**
	 * Yes records the renouncement and finishes, and No reopens the code dialog with the same
	 * values. RenounceListener takes code before game, while the other listeners take game before
	 * code.
	 */
	final void confirmRenounce(final String game, final String code){
		AlertDialog.Builder renounceDialog = new AlertDialog.Builder(this);
		renounceDialog.setTitle("Aviso")	.setMessage("¿Esta seguro que desea renunciar a su premio?"); 
		
		renounceDialog.setCancelable(false).setPositiveButton("Si", new RenounceListener(this, code, game)).
		setNegativeButton("No", new ShowCodeDialogListener(this, game, code)).
		create().show();		
	}

	/**
	 * Replaces the normal back behaviour with a choice: save a screenshot and then leave through
	 * defaultBackPressed, or leave at once through finish.
	 */
	@Override 
	public final void onBackPressed() {
		new AlertDialog.Builder(this).setTitle(R.string.done)
				.setMessage(R.string.msg_save_screenshot)
				.setPositiveButton(R.string.btn_save_screenshot, new CaptureAndExitListener(this))
				.setNegativeButton(R.string.btn_dont_save_screenshot, new ExitListener(this))
				.show();
	}

	/** Runs the default back handling, bypassing the confirmation dialog. */
	final void defaultBackPressed() {
		super.onBackPressed();
	}

	@Override  
	public final void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.game);
		// Set only here, so every onPause reports its period from this same start.
		startTime = new Timestamp(new Date().getTime()).toString();
		webView = (WebView) findViewById(R.id.gameBrowser);
		// Clearing the cache makes each launch fetch the player page again.
		webView.clearCache(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
        // Swallows drag moves so the page cannot scroll, while taps still reach the game.
        webView.setOnTouchListener(new MoveTouchListener(this));
        // Intercepts the player's save URL to start the prize dialogs.
        webView.setWebViewClient(new PlayerWebViewClient(this));
		webView.loadUrl("http://games.example/player/");
	}

	@Override
	protected final void onDestroy() {
		// Detaches the WebView from its parent before destroying it, so the layout no longer holds
		// a destroyed view.
		if (webView != null) {
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected final void onPause() {
		super.onPause();
		endTime = new Timestamp(new Date().getTime()).toString();
		DeviceUtils.sendStatistics(startTime, endTime, "juegos", this);
		
		// Appends the record to the newline-separated statistics log. commit writes it
		// synchronously, so the log is saved before StatisticsService is started.
		SharedPreferences preferences = getSharedPreferences("preferences", MODE_PRIVATE);
		String log = preferences.getString("statistics", "");
		log = log + "\n"
				+ DeviceUtils.buildAccessRecord(startTime, endTime, "juegos", getApplicationContext());
		preferences.edit().putString("statistics", log).commit();
		startService(new Intent(GamesActivity.this, StatisticsService.class));
	}
}
