/*
 * Audio menu entry that holds the file name and headphone setting, plus four integer settings
 * filled in through setters. headphones starts as "no" and the integers start at 0, keeping those
 * values until their setters run; every value is stored as given, without checks.
 */
package com.fenlenex.velvonix.xmlmenu.items;

/*
 * 	AUDIO ITEM
 * Elemento <audio>: audiodescripción que se descarga, o "mumble" para el canal de voz.
 * headphones "yes" exige auriculares con cable.
 */
public final class AudioItem extends MenuItem {

	private final String file;
	private String headphones = "no";
	private int noAudio;
	private int noSync;
	private int tcRep;
	private int delay;

	public AudioItem(String name, String file) {
		super(name);
		this.file = file;
	}

	public String getFileName() {
		return file;
	}

	public String getHeadphones() {
		return headphones;
	}

	public void setHeadphones(String headphones) {
		this.headphones = headphones;
	}

	public void setNoAudio(int noAudio) {
		this.noAudio = noAudio;
	}

	public void setNoSync(int noSync) {
		this.noSync = noSync;
	}

	public void setTcRep(int tcRep) {
		this.tcRep = tcRep;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}
}
