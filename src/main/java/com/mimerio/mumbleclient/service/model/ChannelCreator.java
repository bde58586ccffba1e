/*
 * Serves as Channel.CREATOR. The untyped Parcelable.Creator methods delegate to typed helpers that
 * build a Channel from a Parcel or an empty Channel array of the given size.
 */
package com.mimerio.mumbleclient.service.model;

import android.os.Parcel;
import android.os.Parcelable;

class ChannelCreator implements Parcelable.Creator {
	public Channel createChannel(Parcel in) {
		return new Channel(in);
	}

	public Channel[] newChannelArray(int size) {
		return new Channel[size];
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return createChannel(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newChannelArray(size);
	}

}
