/*
 * Serves as User.CREATOR. The untyped Parcelable.Creator methods delegate to typed helpers that
 * build a User from a Parcel or an empty User array of the given size.
 */
package com.mimerio.mumbleclient.service.model;

import android.os.Parcel;
import android.os.Parcelable;

class UserCreator implements Parcelable.Creator {
	public User createUser(Parcel in) {
		return new User(in);
	}

	public User[] newUserArray(int size) {
		return new User[size];
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return createUser(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newUserArray(size);
	}

}
