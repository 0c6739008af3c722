/*
 * Supplies the support library's Parcelable creator callbacks for the pager's saved state,
 * rebuilding one from a parcel with the given class loader and allocating typed arrays.
 */
package com.jd.lib.jshopcore.jshop.ui;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Callbacks for creating SavedState from Parcel.
 */
final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<MyViewPager.SavedState> {
    @Override
    public MyViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new MyViewPager.SavedState(in, loader);
    }

    @Override
    public MyViewPager.SavedState[] newArray(int size) {
        return new MyViewPager.SavedState[size];
    }
}
