/*
 * Parcelable creator that rebuilds a ProductItem through its Parcel constructor and allocates
 * typed arrays for unparceling.
 */
package com.solrozo.app.model.base;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductItemCreator implements Parcelable.Creator<ProductItem> {
    @Override
    public ProductItem createFromParcel(Parcel source) {
        return new ProductItem(source);
    }

    @Override
    public ProductItem[] newArray(int size) {
        return new ProductItem[size];
    }
}
