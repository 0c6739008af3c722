/*
 * Holds a buyer show post's text and image URLs and carries both across a Parcel, content first
 * and then the list, in the same order on writing and reading.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A buyer's show post: its text and the images the pager shows.
 */
public class BuyerShowComment implements Parcelable {
    public String content;
    public ArrayList<String> imageUrls = new ArrayList<>();

    public BuyerShowComment() {
    }

    protected BuyerShowComment(Parcel in) {
        content = in.readString();
        // Fills the list in place, which works because the field initializer has already created
        // it.
        in.readStringList(imageUrls);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeStringList(imageUrls);
    }

    public static final Creator<BuyerShowComment> CREATOR = new BuyerShowCommentCreator();
}
