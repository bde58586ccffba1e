/*
 * Immutable menu entry with a title, a url and a type string. Both strings are stored as given,
 * with no check against known type values.
 */
package com.fenlenex.velvonix.xmlmenu.items;

/*
 * 	WEBVIEW ITEM
 * Elemento <webview>: tipo "games" abre los juegos, tipo "movies" la página de "url".
 */
public final class WebViewItem extends MenuItem {

	private final String url;
	private final String type;

	public WebViewItem(String name, String url, String type) {
		super(name);
		this.url = url;
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public String getType() {
		return type;
	}
}
