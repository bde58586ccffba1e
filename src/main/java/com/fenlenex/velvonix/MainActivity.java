/*
 * Lets the user join one of the open wifi networks nearby and shows their saved account details.
 * onCreate loads the stored email, points and client id into ConnectionState, builds the network
 * list and receivers, takes a static wifi lock and starts StatisticsService. onResume registers
 * scanReceiver and calls scanWifi, and onPause unregisters it. scanWifi either turns wifi on and
 * leaves wifiStateReceiver to react, or starts a scan and fills the list through
 * updateScanResults, whose trimmed scanResults is what connectToNetwork indexes. Joining goes
 * through connectToNetworkId, which registers connectivityReceiver and shows connectingDialog, so
 * onCreate must have built both first.
 */
package com.fenlenex.velvonix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fenlenex.velvonix.download.ConnectionState;
import com.fenlenex.velvonix.download.DeviceUtils;
import com.fenlenex.velvonix.service.StatisticsService;

import java.util.Iterator;
import java.util.List;

public final class MainActivity extends SherlockActivity {
	WifiManager wifiManager;
	ProgressDialog connectingDialog;
	LinearLayout userPanel;
	TextView userNameView;
	TextView pointsView;
	
	String userEmail;
	private String userPoints;
	int clientId;	
	BroadcastReceiver wifiStateReceiver;
	BroadcastReceiver connectivityReceiver;
	ProgressDialog loadingDialog = null;
	private BroadcastReceiver scanReceiver;
	private ArrayAdapter wifiAdapter;
	
	/**
	 * Static, so one lock is shared across instances. onCreate acquires it, and onDestroy releases
	 * it only if it is still held.
	 */
	private static WifiManager.WifiLock wifiLock;
	SharedPreferences.Editor prefsEditor;
	private List scanResults;
	public static boolean updateRequired = false;
	public static int versionCode;

	/**
	 * Tests the five names from last to first and returns the first one found in capabilities, so
	 * "WPA2" is tested before "WPA". For example, "[WPA2-PSK-CCMP]" returns "WPA2". It returns
	 * "Open" only when none of the five appears.
	 */
	private static final String securityOf(ScanResult result) {
		final String[] securityStrings = {
				"WEP","WPA","WPA2","WPA_EAP","IEEE8021X"
		};
		
		String capabilities = result.capabilities;
		
		for (int i = securityStrings.length - 1; i >= 0; i--) {
			if (capabilities.contains(securityStrings[i]))
				return securityStrings[i];
		}
		return "Open";
	}

	final void showUpdateDialog() {
		new AlertDialog.Builder(this)
			.setIcon(R.drawable.icone)
	        .setTitle(R.string.title_warning)
	        .setMessage(R.string.what_is_connected)
        	.setPositiveButton(R.string.title_ok, new CheckConnectionListener(this))
        .show();
	}

	/**
	 * position indexes scanResults as the last updateScanResults left it. With wifi on, a saved
	 * configuration with a matching SSID is reused by its networkId; otherwise a new configuration
	 * with no key management is added. With wifi off, it only calls scanWifi to turn wifi on, and
	 * no connection is attempted.
	 */
	final void connectToNetwork(int position) {
		if (wifiManager == null)
			return;
		ScanResult sr = (ScanResult) scanResults.get(position);		
		
		if (wifiManager.isWifiEnabled()) {			
			Iterator iterator = wifiManager.getConfiguredNetworks().iterator();
			
			while (iterator.hasNext()) {
				WifiConfiguration config = (WifiConfiguration) iterator.next();
				
				// Saved configurations hold the SSID wrapped in double quotes, so the scanned name
				// is quoted before comparing. Entries with a null SSID are skipped.
				if ((config.SSID != null) && (config.SSID.equals("\"" + sr.SSID + "\""))) {
					connectToNetworkId(config.networkId);
					return;
				}
			}
			
			WifiConfiguration config = new WifiConfiguration();
			config.SSID = "\"" + sr.SSID + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			int netId = wifiManager.addNetwork(config);
			connectToNetworkId(netId);
		} else 
			scanWifi();
	}
	
	/**
	 * Builds an email field with 20 pixels of padding on every side and passes that EditText to
	 * EmailDialogListener, which runs on the register button.
	 */
	final void showRegisterDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.register_desc);
		final EditText text = new EditText(this);
		text.setHint(R.string.title_email);
		int pad = 20;
		text.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		text.setPadding(pad, pad, pad, pad);
		builder.setView(text);
		
		builder.setPositiveButton(R.string.register, 
				new EmailDialogListener(this, text));
		builder.show();
	}
	
	/**
	 * Disconnects, then enables netId and disables the other saved networks (second argument
	 * true). It registers connectivityReceiver for connectivity changes before reconnecting, so
	 * the change caused by reconnect is not missed. Any exception is printed, and the steps after
	 * it, including the dialog, are skipped.
	 */
	private final void connectToNetworkId(int netId) {
		try {
			wifiManager.disconnect();
			wifiManager.enableNetwork(netId, true);
			registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			wifiManager.reconnect();
			connectingDialog.show();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	/**
	 * When wifi is off, it registers wifiStateReceiver before enabling wifi so the state change is
	 * caught, and no scan starts on this path. When wifi is on, it requests a scan and refreshes
	 * the list at once from the latest results the system holds; new results arrive through
	 * scanReceiver while that receiver is registered.
	 */
	final void scanWifi() {
		if (!wifiManager.isWifiEnabled()) {
			registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
			wifiManager.setWifiEnabled(true);
		} else {
			wifiManager.startScan();
			updateScanResults();
		}
	}
	
	/**
	 * The adapter's first entry is always the one to go on without the venue's wifi, which
	 * WifiItemClickListener handles. Each kept scan result then maps to the
	 * following entries in order, and dropped results are removed from scanResults to keep that
	 * mapping.
	 */
	final void updateScanResults() {
		try {
			wifiAdapter.clear();
			wifiAdapter.add(getString(R.string.no_panel));
			scanResults = wifiManager.getScanResults();
			// size is -1 when getScanResults returns null, which leaves only the first entry in
			// the list.
			int size = scanResults != null ? scanResults.size() : -1;
			
			if (size > 0) {
				// Only open networks and the currently connected one are listed
				for (int i = 0; i < size; i++) {
					ScanResult result = (ScanResult) scanResults.get(i);
					// A result is kept when its SSID is not yet listed and it is either open or
					// the current connection's SSID, with or without quotes. Example: scans [A
					// open, B WPA2 not connected, A open again] give entries [first, A] and
					// scanResults [A], because B and the second A are removed.
					if ((wifiAdapter.getPosition(result.SSID) == -1) && securityOf(result).equals("Open")) {
						wifiAdapter.add(result.SSID);
					} else if ( wifiAdapter.getPosition(result.SSID) == -1
							&& ( wifiManager.getConnectionInfo().getSSID().equals("\""+result.SSID+"\"") 
									|| wifiManager.getConnectionInfo().getSSID().equals(result.SSID))) {
						wifiAdapter.add(result.SSID);
					} else {
						// Stepping i back and lowering size makes the loop look next at the
						// element that moved into slot i.
						scanResults.remove(i--);
						size--;
					}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setSubtitle(DeviceUtils.getAppVersionName(this));
		
		versionCode = DeviceUtils.getAppVersionCode(this);
		
		SharedPreferences prefs = getSharedPreferences("preferences", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		// Missing values default to an empty email, points "-1" and client id -1. An empty email
		// is what marks the user as unregistered below and in onResume.
		userEmail 	= prefs.getString("user_email", "");
		userPoints	= prefs.getString("user_points", "-1");
		clientId 	= prefs.getInt("client_id", -1);
		
		ConnectionState.setUserEmail(userEmail);
		ConnectionState.setMacAddress(DeviceUtils.getMacAddress(getApplicationContext()));
		ConnectionState.setClientId(clientId);
		
		setContentView(R.layout.main);
		
		userPanel = (LinearLayout)findViewById(R.id.user_panel);
		userNameView = (TextView)findViewById(R.id.user_name);
		pointsView = (TextView)findViewById(R.id.user_points);
		// With a stored email, the panel shows the user and ClientInfoTask refreshes their info.
		// Without one, tapping the panel opens registration through RegisterClickListener.
		if (!"".equals(userEmail)) {
			userNameView.setText(userEmail);
			pointsView.setText(String.valueOf(userPoints));
			new ClientInfoTask(this).execute();
		} else
			userPanel.setOnClickListener(new RegisterClickListener(this));
		
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in);
		userPanel.startAnimation(animation);
		userPanel.setVisibility(View.VISIBLE);
		
		ListView wifiListView = (ListView)findViewById(R.id.wifi_list);
		wifiAdapter = new ArrayAdapter(this, R.layout.spiiner_item);
		wifiListView.setAdapter(wifiAdapter);
		wifiListView.setOnItemClickListener(new WifiItemClickListener(this));
		
		wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		wifiStateReceiver = new WifiStateReceiver(this);
		scanReceiver = new ScanResultsReceiver(this);
		connectivityReceiver = new WifiConnectReceiver(this);
		
		boolean starting = prefs.getBoolean("starting", true);

		// Welcome dialog, shown on first launch only
		if (starting) {
			new AlertDialog.Builder(this)
			.setIcon(R.drawable.icone)
			.setTitle(R.string.welcome_title)
			.setMessage(R.string.welcome_message)
			.setPositiveButton(R.string.title_ok, 
					new OpenMenuListener(this))
			.setNegativeButton(R.string.title_cancel, 
					new DismissDialogListener(this))
					.show();
			
			// The flag is written synchronously with commit right after the dialog is shown,
			// whichever button is later pressed.
			prefs
			.edit()
			.putBoolean("starting", false)
			.commit();
		}
		
		// connectingDialog must exist before connectToNetworkId runs. Back cancels it and runs
		// ReconnectCancelListener, while touches outside do nothing.
		connectingDialog = new ProgressDialog(this);
		connectingDialog.setMessage(getString(R.string.please_wait));
		connectingDialog.setIndeterminate(true);
		connectingDialog.setCancelable(true);
		connectingDialog.setCanceledOnTouchOutside(false);
		connectingDialog.setOnCancelListener(new ReconnectCancelListener(this));
		
		// A new lock goes into the static field on each onCreate and is acquired at once. A
		// high-performance full lock keeps the wifi radio active while held.
		wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "VelvonixWifiLock");
		wifiLock.acquire();
		Log.d("PRUEBA", "Start StatisticsService");
		startService(new Intent(this, StatisticsService.class));
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main_activity_actions, menu);
		return true;
	}
	
	@Override
	protected final void onDestroy() {
		super.onDestroy();
		// Releasing a lock that is not held throws, hence the check. The cache is then cleared on
		// a separate thread, off the main thread.
		if (wifiLock.isHeld())
			wifiLock.release();

		new Thread(new CacheClearRunnable(this)).start();
	}
	
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {        
        // Refresh rescans, the session item starts SessionLoadTask, and any other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.menu_refresh:
            	scanWifi();
				return true;
            case R.id.menu_session:
                new SessionLoadTask(this).execute();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
	
	@Override
	protected final void onPause() {
		super.onPause();
		try {
			// Undoes the registration made in onResume. An exception, such as for a receiver that
			// is not registered, is printed and ignored.
			unregisterReceiver(scanReceiver);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	// Redeclared here so ReconnectCancelListener can call it.
	@Override
	protected final void onRestart() {
		super.onRestart();
	}

	@Override
	protected final void onResume() {
		super.onResume();
		if (!"".equals(userEmail)) {
			// For a registered user, the name comes from ConnectionState rather than the field,
			// and ClientInfoTask refreshes their info on each resume.
			userNameView.setText(ConnectionState.getUserEmail());
			new ClientInfoTask(this).execute();
		}
		try {
			// The same receiver is registered for system scan results and for the app's own
			// scan-request action, and then scanWifi runs at once.
			registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
			registerReceiver(scanReceiver, new IntentFilter("com.fenlenex.velvonix.PERFORM_SCAN"));
			scanWifi();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
