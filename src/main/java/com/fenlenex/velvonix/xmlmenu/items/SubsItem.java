/*
 * Subtitle menu entry. The file name is fixed at construction, and the timecode path stays null
 * until setTimecode runs.
 */
package com.fenlenex.velvonix.xmlmenu.items;

/*
 * 	SUBS ITEM
 * Elemento <subs>: fichero de subtítulos y, opcional, la ruta del TC.xml que los sincroniza.
 */
public final class SubsItem extends MenuItem {

	private final String file;
	private String timecode;

	public SubsItem(String name, String file) {
		super(name);
		this.file = file;
	}

	public String getFileName() {
		return file;
	}

	public void setTimecode(String timecode) {
		this.timecode = timecode;
	}

	public String getTimecode() {
		return timecode;
	}
}
