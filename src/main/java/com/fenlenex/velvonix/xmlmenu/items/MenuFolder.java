/*
 * Menu folder node with a type fixed at construction, a list of children and optional settings
 * filled in by setters. The url field is read through both getMenuUrl and getOfflinePrefix, and
 * the file field through getSessionName, so which meaning applies depends on the folder type.
 * Unset string fields stay null and int fields stay 0.
 */
package com.fenlenex.velvonix.xmlmenu.items;

import java.util.ArrayList;

/*
 * 	MENU FOLDER
 * Elemento <menu>. Tipo: 1 submenú, 2 detección de película, 3 modo sin conexión,
 * 4 cargar otro menú; 0 no hace nada.
 */
public final class MenuFolder extends MenuItem {

	private final int type;
	/**
	 * Starts as an empty list, so getItems returns null only if setChildren was given null.
	 */
	private ArrayList<MenuItem> children = new ArrayList<MenuItem>();
	private String url;
	private int time;
	private String background;
	private String phpFile;
	private int fortuity;
	private String file;

	public MenuFolder(String name, int type) {
		super(name);
		this.type = type;
	}

	public int getFolderType() {
		return type;
	}

	/**
	 * Keeps the caller's list without copying it, so later changes to that list change the folder.
	 */
	public void setChildren(ArrayList<MenuItem> children) {
		this.children = children;
	}

	// La lista viva de hijos: quien la recibe puede modificarla
	public ArrayList<MenuItem> getItems() {
		return children;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	// Tipo 4: ruta del menú bajo /resources/ del servidor
	public String getMenuUrl() {
		return url;
	}

	// Tipo 3: el atributo "url" es la URL absoluta de la carpeta que contiene offline_mode.json
	public String getOfflinePrefix() {
		return url;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getImageUrl() {
		return background;
	}

	public void setPhpFile(String phpFile) {
		this.phpFile = phpFile;
	}

	public String getPhp() {
		return phpFile;
	}

	public void setFortuity(int fortuity) {
		this.fortuity = fortuity;
	}

	public int getFortuity() {
		return fortuity;
	}

	public void setFile(String file) {
		this.file = file;
	}

	// Tipo 2: nombre de la película que devuelve el servidor de detección
	public String getSessionName() {
		return file;
	}
}
