/*
 * A user record that can travel through a Parcel, holding session, name, certificate hash, mute
 * and deafen states and the current channel. Writing and reading use the same field order after a
 * leading version int that reading discards. localMute travels as 1 or 0, and muted, deafened and
 * suppressed travel as a three-element boolean array in that order. Equality and hash use only
 * session.
 */
package com.mimerio.mumbleclient.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.data.StringValue;

import junit.framework.Assert;

public class User implements Parcelable {
	public int session;
	public String name;
	public StringValue certificateHash;
	public String comment;
	public float volume;
	public boolean muted;
	public boolean suppressed;
	public boolean deafened;
	public boolean localMute = false;
	public int version;
	public int udpPing;
	private Channel channel;
	
	public static final Parcelable.Creator CREATOR = new UserCreator();
	
	public User() {
	}
	
	public User(Parcel parcel) {
		readFromParcel(parcel);
	}
	
	private void readFromParcel(Parcel parcel) {
		@SuppressWarnings("unused")
		int version = parcel.readInt();
		session = parcel.readInt();
		name = parcel.readString();
		localMute = parcel.readInt() == 1;
		comment = parcel.readString();
		certificateHash = StringValue.fromString(parcel.readString());
		volume = parcel.readFloat();
		// this.version is the field; the local version read first is thrown away.
		this.version = parcel.readInt();
		boolean[] boolTable = new boolean[3];
		parcel.readBooleanArray(boolTable);
		muted = boolTable[0];
		deafened = boolTable[1];
		suppressed = boolTable[2];
		// The channel is assigned directly rather than through setChannel, so reading leaves its
		// userCount unchanged.
		channel = parcel.readParcelable(Channel.class.getClassLoader());
	}
	
	public final Channel getChannel() {
		return channel;
	}

	/**
	 * Keeps userCount in step. Moving from A with 3 users to B with 1 leaves both at 2, and
	 * setting the same channel again lowers and raises it for no net change. A null argument makes
	 * Assert throw AssertionFailedError after the previous channel's count has already been
	 * lowered.
	 */
	public void setChannel(Channel channel) {
		if (this.channel != null)
			this.channel.userCount--;
		Assert.assertNotNull(channel);
		this.channel = channel;
		this.channel.userCount++;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(0);
		dest.writeInt(session);
		dest.writeString(name);
		dest.writeInt(localMute ? 1 : 0);
		dest.writeString(comment);
		dest.writeString(certificateHash.asString());
		dest.writeFloat(volume);
		dest.writeInt(version);
		dest.writeBooleanArray(new boolean[]{
				muted,deafened,suppressed
		});
		dest.writeParcelable(channel, 0);
	}
	
	@Override
	public final boolean equals(Object o) {
		return o instanceof User && session == ((User) o).session;
	}
	@Override
	public final int hashCode() {
		return session;
	}
	
	@Override
	public final String toString() {
		return "User [session=" + session + ", name=" + name + ", channel="
				+ channel + "]";
	}
}
