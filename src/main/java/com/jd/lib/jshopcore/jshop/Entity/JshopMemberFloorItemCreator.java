/*
 * Rebuilds a JshopMemberFloorItem from a Parcel via its Parcel-taking constructor, and allocates
 * JshopMemberFloorItem arrays with the requested number of slots.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopMemberFloorItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopMemberFloorItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopMemberFloorItem[size];
    }
}
