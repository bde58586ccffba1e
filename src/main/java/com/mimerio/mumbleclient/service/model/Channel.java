/*
 * A channel record that can travel through a Parcel. writeToParcel writes a leading 0 as a format
 * version, then id, name, userCount, position and maxUsers. readFromParcel reads in the same order
 * and discards the version, so the two must change together. selected is not written, so an
 * unparcelled copy has it false. Equality and hash use only id.
 */
package com.mimerio.mumbleclient.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Channel implements Parcelable {
	public int id;
	public String name;
	
	public int userCount;
	public boolean selected = false;
	
	public int position;
	public int maxUsers;
	
	public static final Parcelable.Creator CREATOR = new ChannelCreator();
	
	public Channel() {
	}
	
	public Channel(Parcel parcel) {
		readFromParcel(parcel);
	}
	
	private void readFromParcel(Parcel parcel) {
		@SuppressWarnings("unused")
		int version = parcel.readInt();
		id = parcel.readInt();
		name = parcel.readString();
		userCount = parcel.readInt();
		position = parcel.readInt();
		maxUsers = parcel.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(0);
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeInt(userCount);
		dest.writeInt(position);
		dest.writeInt(maxUsers);
	}
	@Override
	public final boolean equals(Object o) {
		return o instanceof Channel && id == ((Channel) o).id;
	}
	@Override
	public final int hashCode() {
		return id;
	}
	@Override
	public final String toString() {
		return "Channel [id=" + id + ", name=" + name + ", userCount="
				+ userCount + "]";
	}
}
