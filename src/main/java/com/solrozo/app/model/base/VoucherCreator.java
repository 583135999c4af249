/*
 * Lets Android rebuild Voucher objects from a Parcel through Voucher's protected constructor, and
 * allocate Voucher arrays.
 */
package com.solrozo.app.model.base;

import android.os.Parcel;
import android.os.Parcelable;

final class VoucherCreator implements Parcelable.Creator<Voucher>{

    @Override
    public Voucher createFromParcel(Parcel source){
        return new Voucher(source);
    }

    @Override
    public Voucher[] newArray(int size){
        return new Voucher[size];
    }
}
