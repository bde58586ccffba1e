/*
 * A chat message that can travel through a Parcel. After a leading 0 version, which reading
 * discards, it writes text, title, sender and target channel as nested parcelables, then
 * timestamp, type, scope and flags. Reading follows the same order.
 */
package com.mimerio.mumbleclient.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Message implements Parcelable {
	public long timestamp;
	public String text;
	public int type;
	public String title;

	public int flags;
	public int scope;
	public User sender;
	public Channel targetChannel;
	
	public static final Parcelable.Creator CREATOR = new MessageCreator();
	
	public Message() {
	}
	
	public Message(Parcel parcel) {
		readFromParcel(parcel);
	}
	
	public void readFromParcel(Parcel parcel) {
		@SuppressWarnings("unused")
		int version = parcel.readInt();
		text = parcel.readString();
		title = parcel.readString();
		// Nested objects are read with their own class's loader so that their CREATOR can be
		// found.
		sender = parcel.readParcelable(User.class.getClassLoader());
		targetChannel = parcel.readParcelable(Channel.class.getClassLoader());
		timestamp = parcel.readLong();
		type = parcel.readInt();
		scope = parcel.readInt();
		flags = parcel.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(0);
		dest.writeString(text);
		dest.writeString(title);
		dest.writeParcelable(sender, 0);
		dest.writeParcelable(targetChannel, 0);
		dest.writeLong(timestamp);
		dest.writeInt(type);
		dest.writeInt(scope);
		// this.flags is the field; the parameter of the same name holds the write flags, and 0 is
		// passed for nested objects.
		dest.writeInt(this.flags);
	}
	
}
