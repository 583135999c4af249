/*
 * Parcelable creator that rebuilds an OrderPreTicket through its Parcel constructor and allocates
 * typed arrays for unparceling.
 */
package com.solrozo.app.model.base;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderPreTicketCreator implements Parcelable.Creator<OrderPreTicket> {
    @Override
    public OrderPreTicket createFromParcel(Parcel source) {
        return new OrderPreTicket(source);
    }

    @Override
    public OrderPreTicket[] newArray(int size) {
        return new OrderPreTicket[size];
    }
}
