/*
 * Describes one offline entry: name, folder, source, cable name and address, a thumbnail, an entry
 * list and an int value, all set through the constructor or setters and returned unchanged, except
 * that source never becomes null after construction.
 */
package com.fenlenex.velvonix.offlinemode.items;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class OfflineItem {
	private String name , folder , source , cableName , cableIp;
	private Bitmap thumbnail ;
	private ArrayList  entries;
	private int fortuity ;
	
	public OfflineItem()
	{
	}
	
	public OfflineItem(String folder,String source,int fortuity,String name, Bitmap thumbnail)
	{
		this.name = name ;
		this.folder = folder ;
		this.source = "offline" ;
		this.fortuity = fortuity ;
		this.thumbnail = thumbnail ;
		// Source is first set to "offline" and replaced only when the given value is non-null, so
		// passing null keeps that default.
		this.setSource(source);
	}
	public String getName() {
		return name;
	}

	public void setFortuity(int fortuity) {
		this.fortuity = fortuity;
	}
	
	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setName(String name) {
		this.name = name;
	}
	public void setEntries(ArrayList videos)
	{
		// Keeps the caller's list reference itself, so later changes to that list show through
		// getEntries.
		entries = videos ;
	}
	public String getFolder() {
		return folder;
	}
	public void setFolder(String folder) {
		this.folder = folder;
	}
	
	
	public String getSource() {
		return source;
	}



	public void setSource(String source) {
		
		if (source != null)
			this.source = source;
	}



	public int getFortuity() {
		return fortuity;
	}



	public void setCableIp(String cableIp) {
		this.cableIp = cableIp;
	}
	
	public String getCableIp() {
		return cableIp;
	}

	public void setCableName(String cableName) {
		this.cableName = cableName;
	}

	public String getCableName() {
		return cableName;
	}
	
	public Bitmap getThumbnail() {
		return thumbnail;
	}
	
	public ArrayList  getEntries() {
		return entries;
	}
	
	
}
