/*
 * Carries language, type, path and note strings plus an enabled flag; the four-argument
 * constructor fills the strings and sets enabled to false, and the getters and setters read or
 * replace each string without checks.
 */
package com.fenlenex.velvonix.offlinemode.items;

public class OfflineInfo {
	private String language, type, path ,note ;
	private boolean enabled ;
	
	public OfflineInfo() {
	}
	
	public OfflineInfo(String type,String language,String path,String note)
	{
		this.language=language;
		this.type=type;
		this.path=path;
		enabled = false ;
		this.setNote(note);
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}




}
