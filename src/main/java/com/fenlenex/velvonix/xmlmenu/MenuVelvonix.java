/*
 * Shows one level of the menu tree held by MenuParser and opens whatever the user picks. onResume
 * follows the parser's history of folder positions down from the root to the current folder. It
 * passes advert entries to AdvertTask and binds the remaining items to the list. openItem then
 * acts on the item's exact class, starting another activity, a DownloadTask, a MenuLoadTask or a
 * deeper copy of this screen. Entering a folder pushes its position and back pops it, so each
 * stacked copy of this screen matches one history entry.
 */
package com.fenlenex.velvonix.xmlmenu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.mimerio.mumbleclient.app.ServerList;
import com.fenlenex.velvonix.MoviesActivity;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.DetectarPeliculaActivity;
import com.fenlenex.velvonix.accessibility.subtitle.titling.MainActivityTitling;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.games.GamesActivity;
import com.fenlenex.velvonix.offlinemode.OfflineModeActivity;
import com.fenlenex.velvonix.xmlmenu.items.AdItem;
import com.fenlenex.velvonix.xmlmenu.items.AudioItem;
import com.fenlenex.velvonix.xmlmenu.items.MenuFolder;
import com.fenlenex.velvonix.xmlmenu.items.MenuItem;
import com.fenlenex.velvonix.xmlmenu.items.SubsItem;
import com.fenlenex.velvonix.xmlmenu.items.TitlingItem;
import com.fenlenex.velvonix.xmlmenu.items.VideoItem;
import com.fenlenex.velvonix.xmlmenu.items.WebViewItem;

import java.io.File;
import java.util.ArrayList;

/*
 *      MENU VelvoNix
 * Presenta en un layout el menu Velvonix
 *
 */
public class MenuVelvonix extends SherlockActivity {

	/**
	 * Shared with MenuLoadTask, which creates it on first use and reuses it after that.
	 */
	ProgressDialog progressDialog = null;
	
	private ArrayList<MenuItem> items; 		//lista de elementos que se pasarán al menu VelvoNix
	/**
	 * Positions of the folders opened from the root; each one selects a MenuFolder in the list one
	 * level up.
	 */
	private ArrayList positions;
	private ListView listView;
	private ActionBar actionBar;
	/**
	 * Must be set before a DownloadTask is executed, because openDownloaded reads it only when the
	 * download finishes.
	 */
	int mode;
	/**
	 * Written by PasswordDialogListener with the text typed into the dialog.
	 */
	String enteredPassword;
	
	/*
	 *  CODIGO DE ARTES MARCIALES: 
	 *  	- Si mode es 1 --> Subtitulos
	 *  	- Si mode es 2 --> Lengua de Signos
	 *  	- Si mode es 3 --> Audio-Descripcion
	 *  	- Si mode es 0 --> Unknown
	 */

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.menu_layout);

		listView = (ListView) findViewById(R.id.list);
		
		// Barra de acción con el botón de inicio desactivado
		actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(false);
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		
		items = MenuParser.getInstance().getItems();			// coge los items del parser (MenuParser)
		positions = MenuParser.getInstance().getHistory();

		// With no parsed menu there is nothing to show, so the screen closes.
		if(items==null) {
			finish();
			return;
		}
		
		// Take history [2, 0]: root item 2 is opened first, then item 0 inside it, and the
		// subtitle ends as the last folder's title. Each stored position must point at a
		// MenuFolder, or the cast throws.
		if (positions.size() > 0) {
			for (int i=0; i<positions.size(); i++) {
				int pos = (Integer) positions.get(i);
				MenuFolder f = (MenuFolder) items.get(pos);
				items =  f.getItems();
				actionBar.setSubtitle(f.getTitle());
			}
		}
		
		if (items != null) {
			if (items.size() > 0) {		// si la actividad contiene elementos
				for (int i = 0; i < items.size(); i++) {
					// Adverts are not listed. Each one is handed to AdvertTask and removed, and i
					// steps back so the element that shifts into its place is still checked. With
					// several adverts, each setAd replaces the previous one, and AdvertTask reads
					// the advert again when it finishes.
					if (items.get(i).getClass() == AdItem.class) {
						MenuParser.getInstance().setAd((AdItem) items.get(i));
						new AdvertTask(this).execute();
						items.remove(i--);
					}
				}
				// A placeholder folder keeps the list from being empty when every entry was an
				// advert.
				if (items.size() == 0)
					items.add(new MenuFolder(getString(R.string.sin_entradas), 0));
			}
			else
				items.add(new MenuFolder(getString(R.string.sin_entradas), 0));
	
			MenuItemAdapter adapter = new MenuItemAdapter(this, R.layout.listitem, items);	// adaptador para ListView con getView() personalizado
			listView.setAdapter(adapter);
			// Taps go to MenuItemClickListener, which checks for a password before calling
			// openItem.
			listView.setOnItemClickListener(new MenuItemClickListener(this));
		}
	}
	
	@Override
	public final void onBackPressed() {
		// super finishes this screen. History is popped only when this level was reached through a
		// folder, which keeps it in step with the activity stack.
		super.onBackPressed();
		if (positions.size() != 0) {
			MenuParser.getInstance().popHistory();
			overridePendingTransition(R.anim.back_in_anim, R.anim.back_out_anim);
		}
	}
	
	/**
	 * Matches exact classes, so a subclass or any other item type does nothing here.
	 */
	final void openItem(MenuItem item, int position) {
		
		if (item.getClass() == WebViewItem.class) {		//cuando llega un webview
			if (((WebViewItem) item).getType().equals("games")) {
			     // Open games activity
			     startActivity(new Intent(MenuVelvonix.this, GamesActivity.class));
			} else if (((WebViewItem) item).getType().equals("movies")) {
				Intent intent = new Intent(MenuVelvonix.this, MoviesActivity.class);
				intent.putExtra("web_url", ((WebViewItem) item).getUrl());
				startActivity(intent);
			}	
		} else if (item.getClass() == AudioItem.class) {//intenta abrir el audio
			if (((AudioItem) item).getHeadphones().equals("yes")) {	//requiere cascos
				
				// Accedemos al servicio del sistema para saber si hay auriculares enchufados
				AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
				
				// When the item requires headphones and none are plugged in, only a warning
				// appears and nothing opens.
				if (audioManager.isWiredHeadsetOn()) {
					if (((AudioItem) item).getFileName().equals("mumble")) { //es de mumble 
						startActivity(new Intent(MenuVelvonix.this, ServerList.class));
						
					} else { //es normal
						mode = 3;
						new DownloadTask(this).execute(new MenuItem[]{item});
					}
				} else {
					new AlertDialog.Builder(MenuVelvonix.this)
						.setIcon(R.drawable.ic_launcher)
						.setTitle(R.string.AppWarning)
						.setMessage(R.string.normal_headphones)
						.setPositiveButton(R.string.aceptar, new NoOpDialogListener(this)).show();
				}
			} else {	//no requiere cascos
				if (((AudioItem) item).getFileName().equals("mumble")) { //es de mumble
					startActivity(new Intent(MenuVelvonix.this, ServerList.class));
				} else {			//es audiodescripción normal
					mode = 3;
					new DownloadTask(this).execute(new MenuItem[]{item});
				}
			}
		} else if (item.getClass() == MenuFolder.class) {	//cuando llega una carpeta
			// Folder types: 1 opens a nested menu level, 2 opens film detection, 3 opens offline
			// mode and 4 loads another menu file; any other value does nothing.
			if (((MenuFolder) item).getFolderType() == 1) { 
				//menu
				MenuParser.getInstance().pushHistory(position);
				// The new screen's onResume follows the position just pushed to reach this folder.
				startActivity(new Intent(MenuVelvonix.this, MenuVelvonix.class));
				overridePendingTransition(R.anim.forward_in_anim, R.anim.forward_out_anim);
			} else if (((MenuFolder) item).getFolderType() == 2) {  
				//acceso por fortuity o tittle
				Intent intent = new Intent(MenuVelvonix.this, DetectarPeliculaActivity.class);
				intent.putExtra("php", ((MenuFolder) item).getPhp());
				intent.putExtra("fortuity", ((MenuFolder) item).getFortuity());	
				SessionManager.setSessionName(((MenuFolder) item).getSessionName());
				startActivity(intent);
				
			} else if (((MenuFolder) item).getFolderType() == 3) {  
				//offline mode
				if (((MenuFolder) item).getItems().size() >= 1 
						&& ((MenuFolder) item).getItems().get(0).getClass() == AdItem.class) {
					// A leading advert is handed to AdvertTask and removed from the folder. Any
					// exception here is only logged, and offline mode still opens.
					try {
						MenuParser.getInstance().setAd((AdItem) ((MenuFolder) item).getItems().get(0));
						new AdvertTask(this).execute();
						((MenuFolder) item).getItems().remove(0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				// mkdir creates only the last folder, so its parent must already exist; the result
				// is not checked.
				new File(SessionManager.offlineDir).mkdir();
				// The session name is the folder's prefix followed by offline_mode.json.
				String name = ((MenuFolder) item).getOfflinePrefix() + "offline_mode.json";		
				SessionManager.setSessionName(name);
				
				// Intent de la actividad offline
				Intent intent = new Intent(MenuVelvonix.this, OfflineModeActivity.class);
				
				// Obtener imagen, título y fortuity
				String imageUrl = ((MenuFolder) items.get(position)).getImageUrl();
				String title = ((MenuFolder) items.get(position)).getTitle();
				int fortuity = ((MenuFolder) items.get(position)).getFortuity();
				
				// Cargar actividad
				if(imageUrl != null) {
					// When there is an image, the URL, title and fortuity go to ImageDownloadTask
					// as strings; only the branch without an image starts OfflineModeActivity
					// here.
					String[] params = new String[3];
					params[0] = imageUrl;
					params[1] = title;
					params[2] = String.valueOf(fortuity);
					new ImageDownloadTask(this).execute(params);
				} else {
					intent.putExtra("title", title);
					intent.putExtra("fortuity", fortuity);
					startActivity(intent);
				}
				
			} else if (((MenuFolder) item).getFolderType() == 4) {				// CASO EXTRA: cargar otro menú
				// Loads a replacement menu from the folder's URL; MenuLoadTask restarts this
				// screen if parsing succeeds.
				new MenuLoadTask(this).execute(new String[]{((MenuFolder) item).getMenuUrl()});
			}
			  
		} else if (item.getClass() == TitlingItem.class) {	//cuando llega titling
			 Intent intent = new Intent(MenuVelvonix.this, MainActivityTitling.class);  
			 intent.putExtra("ipTitling", ((TitlingItem) item).getIp());
			 startActivity(intent);	
			 
		} else if (item.getClass() == SubsItem.class) {
			mode = 1;								// Subtitulos
			new DownloadTask(this).execute(new MenuItem[]{item});	// Abre el item y descarga 
			
		} else if (item.getClass() == VideoItem.class) {
			mode = 2;								// Lengua de signos
			new DownloadTask(this).execute(new MenuItem[]{item});
		}
	}
    
	/**
	 * The inflated view is passed to PasswordDialogListener so it can read the typed text when OK
	 * is pressed; cancel only closes the dialog.
	 */
	final void showPasswordDialog(final MenuItem item, final int position) {
		// Create a view from the dialog with a EditText and set it
		View view = LayoutInflater.from(this).inflate(R.layout.password_dialog, null);
	
		//obtener un AlertDialog dependiendo de la versión de Android
		AlertDialog.Builder passwordDialog;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) { // 3.0.x 
		    passwordDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);

		} else { // 2.x
		    passwordDialog = new AlertDialog.Builder(this);
		}
		
		// Attach the view and configure the dialog
		passwordDialog.setView(view);
		passwordDialog.setTitle(R.string.password_dialog_title);
		passwordDialog.setPositiveButton(R.string.aceptar, new PasswordDialogListener(this, view, item, position));
		passwordDialog.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
		passwordDialog.show();	    	
	}

	// Accesible para las clases del paquete (cancelación de descargas)
	@Override
	protected void onRestart() {
		// Calling it directly runs only the framework's restart handling; the list is rebuilt in
		// onResume, not here.
		super.onRestart();
	}
}
