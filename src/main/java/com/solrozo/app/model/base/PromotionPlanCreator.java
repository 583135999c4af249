/*
 * Parcelable creator that rebuilds a PromotionPlan through its Parcel constructor and allocates
 * typed arrays for unparceling.
 */
package com.solrozo.app.model.base;

import android.os.Parcel;
import android.os.Parcelable;

final class PromotionPlanCreator implements Parcelable.Creator<PromotionPlan> {
    @Override
    public PromotionPlan createFromParcel(Parcel source) {
        return new PromotionPlan(source);
    }

    @Override
    public PromotionPlan[] newArray(int size) {
        return new PromotionPlan[size];
    }
}
