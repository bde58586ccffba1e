/*
 * Immutable advert entry that keeps file name, code and duration strings exactly as parsed, with
 * no numeric conversion.
 */
package com.fenlenex.velvonix.xmlmenu.items;

/*
 * 	AD ITEM
 * Elemento <ad>: fichero del anuncio, código (tamaño del fichero por 87) y duración en
 * segundos; "-1" deja el anuncio hasta que el usuario lo cierra.
 */
public final class AdItem extends MenuItem {

	private final String file;
	private final String crc;
	private final String duration;

	public AdItem(String file, String crc, String duration) {
		// Adverts pass a null title, so getTitle returns null for them.
		super(null);
		this.file = file;
		this.crc = crc;
		this.duration = duration;
	}

	public String getFileName() {
		return file;
	}

	public String getCode() {
		return crc;
	}

	public String getDuration() {
		return duration;
	}

	// Solo se lee "duration": "-1" es también el valor que permite cerrar el anuncio
	public String getSkipTime() {
		return duration;
	}
}
