package com.fenlenex.velvonix.offlinemode.items;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class OfflineItem {
	private String name , title , source , url , path;
	private Bitmap thumbnail ;
	private ArrayList  entries;
	private int position ;
	
	public OfflineItem()
	{
	}
	
	public OfflineItem(String name,String url,int position,String title, Bitmap thumbnail)
	{
		this.name = title ;
		this.title = name ;
		this.source = "offline" ;
		this.position = position ;
		this.thumbnail = thumbnail ;
		this.setSource(url);
	}
	public String getName() {
		return name;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setName(String name) {
		this.name = name;
	}
	public void setEntries(ArrayList videos)
	{
		entries = videos ;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
	public String getSource() {
		return source;
	}



	public void setSource(String source) {
		
		if (source != null)
			this.source = source;
	}



	public int getPosition() {
		return position;
	}



	public void setPath(String path) {
		this.path = path;
	}
	
	public String getPath() {
		return path;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
	
	public Bitmap getThumbnail() {
		return thumbnail;
	}
	
	public ArrayList  getEntries() {
		return entries;
	}
	
	
}
