/*
 * Lets Android rebuild Share objects from a Parcel through Share's Parcel constructor, and
 * allocate typed Share arrays.
 */
package com.solrozo.app.model.base;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareCreator implements Parcelable.Creator<Share>{

    @Override
    public Share createFromParcel(Parcel source){
        return new Share(source);
    }

    @Override
    public Share[] newArray(int size){
        return new Share[size];
    }
}
