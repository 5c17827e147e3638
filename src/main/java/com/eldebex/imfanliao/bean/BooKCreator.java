package com.eldebex.imfanliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a BooK from a parcel, reading the thirteen fields in the order writeToParcel wrote them.
 */
final class BooKCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new BooK(parcel.readInt(), parcel.readString(), parcel.readDouble(), parcel.readInt(),
				parcel.readDouble(), parcel.readDouble(), parcel.readInt(), parcel.readFloat(),
				parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
				parcel.readString());
	}

	@Override
	public final Object[] newArray(int size) {
		return new BooK[size];
	}
}
