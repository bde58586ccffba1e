/*
 * Serves as Message.CREATOR. The untyped Parcelable.Creator methods delegate to typed helpers that
 * build a Message from a Parcel or an empty Message array of the given size.
 */
package com.mimerio.mumbleclient.service.model;

import android.os.Parcel;
import android.os.Parcelable;

class MessageCreator implements Parcelable.Creator {
	public Message createMessage(Parcel in) {
		return new Message(in);
	}

	public Message[] newMessageArray(int size) {
		return new Message[size];
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return createMessage(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newMessageArray(size);
	}

}
