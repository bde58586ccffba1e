/*
 * Immutable menu entry that carries only a title and a server address string, both set once.
 */
package com.fenlenex.velvonix.xmlmenu.items;

/*
 * 	TITLING ITEM
 * Elemento <titling>: dirección del servidor de rotulado en directo.
 */
public final class TitlingItem extends MenuItem {

	private final String ip;

	public TitlingItem(String name, String ip) {
		super(name);
		this.ip = ip;
	}

	public String getIp() {
		return ip;
	}
}
