/*
 * Rebuilds AppPushEvent objects from a Parcel through its protected Parcel constructor, which it
 * can reach because both classes share a package, and creates typed arrays of the requested size.
 */
package com.solrozo.app.application;

import android.os.Parcel;
import android.os.Parcelable;

final class AppPushEventCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return create(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public AppPushEvent create(Parcel source) {
		return new AppPushEvent(source);
	}

	public AppPushEvent[] createArray(int size) {
		return new AppPushEvent[size];
	}

}
