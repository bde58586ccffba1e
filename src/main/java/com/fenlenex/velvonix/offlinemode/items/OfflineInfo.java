package com.fenlenex.velvonix.offlinemode.items;

public class OfflineInfo {
	private String title, url, subtitle ,note ;
	private boolean enabled ;
	
	public OfflineInfo() {
	}
	
	public OfflineInfo(String url,String title,String note,String language)
	{
		this.title=title;
		this.url=url;
		this.subtitle=note;
		enabled = false ;
		this.setNote(language);
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	// Entry type (subtitles, audio, signs), kept in url
	public String getType() {
		return url;
	}

	// Language code, kept in title
	public String getLanguage() {
		return title;
	}

	// Path of the entry's file on the device, kept in subtitle
	public String getPath() {
		return subtitle;
	}




}
