/*
 * Immutable menu entry pairing a title with the file name of its video, both set once.
 */
package com.fenlenex.velvonix.xmlmenu.items;

/*
 * 	VIDEO ITEM
 * Elemento <video>: vídeo en lengua de signos.
 */
public final class VideoItem extends MenuItem {

	private final String file;

	public VideoItem(String name, String file) {
		super(name);
		this.file = file;
	}

	public String getFileName() {
		return file;
	}
}
