/*
 * Launches MainActivity under Robolectric with native graphics and two networks in the Wi-Fi scan,
 * then prints the action bar's title and subtitle, every visible text and list row, and any dialog
 * that is showing. It also renders the window, with that dialog on top, into target/start.png. It
 * asserts nothing; its output is the printout and the image. network builds the scan results, and
 * print walks the view tree recursively.
 */
package com.fenlenex.velvonix;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the launcher activity inside Robolectric, with the stand-in servers running, prints what
 * the screen shows and writes target/start.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		standin.StandIn.start();
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Activity.WIFI_SERVICE);
		// One network's capabilities list only ESS, so it is open; the other's include WPA2-PSK,
		// so it needs a password.
		shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(network("Velvonix_Sala1", "[ESS]"), network("Casa", "[WPA2-PSK-CCMP][ESS]"))));
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Work posted to the main looper during startup runs now, so the printout and image show
		// the screen after it.
		ShadowLooper.idleMainLooper();
		com.actionbarsherlock.app.ActionBar bar = ((SherlockActivity) activity).getSupportActionBar();
		System.out.println("== " + bar.getTitle() + " | " + bar.getSubtitle());
		View root = activity.getWindow().getDecorView();
		print(root);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("-- dialog --");
			print(dialog.getWindow().getDecorView());
		}
		// The bitmap has the decor view's size. A showing dialog is drawn over a black wash at
		// alpha 120 and centred by half the size difference; for example, a 480-wide window and a
		// 400-wide dialog give a shift of 40.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		if (dialog != null && dialog.isShowing()) {
			View top = dialog.getWindow().getDecorView();
			canvas.drawARGB(120, 0, 0, 0);
			canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
		}
		// The path is relative to the working directory. FileOutputStream does not create the
		// target directory, so that directory must already exist.
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: " + png.getAbsolutePath());
	}

	private static ScanResult network(String ssid, String capabilities) {
		ScanResult result = new ScanResult();
		result.SSID = ssid;
		// The last digit is the SSID's length mod 10, which keeps it a single digit;
		// "Velvonix_Sala1" has 14 characters and gives 4.
		result.BSSID = "02:00:00:00:00:0" + ssid.length() % 10;
		result.capabilities = capabilities;
		result.level = -50;
		return result;
	}

	private static void print(View view) {
		// Views that are GONE or INVISIBLE are skipped, together with all their children.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		// An AdapterView prints its adapter's items through toString and is not descended into, so
		// each row is printed once, as data.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
				System.out.println("  [" + i + "] " + list.getAdapter().getItem(i));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		}
	}
}
