/*
 * A node in the shop category tree, read from an org.json object. Its nested "subCategories" are
 * parsed recursively, an extra "all" entry is appended, and JshopTwoCategory.pairCategories groups
 * them into the list this node keeps. The node is passed between components as a Parcelable.
 * Fields start as empty strings and an empty list, so a node built from null JSON or the no-arg
 * constructor holds no nulls.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshopcore.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JshopCategory implements Parcelable {
    public String id = "";
    public boolean open;
    public String title = "";
    public String shopId = "";
    public List<JshopTwoCategory> subCategories = new ArrayList<>();
    public String parentTitle = "";

    public JshopCategory() {

    }

    public JshopCategory(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optString("id");
            // open is false when the key is absent.
            open = jsonObject.optBoolean("open");
            title = jsonObject.optString("title");
            shopId = jsonObject.optString("shopId");

            JSONArray array = jsonObject.optJSONArray("subCategories");
            // A missing or empty array leaves subCategories as the initial empty list and adds no
            // "all" entry.
            if (array != null && array.length() > 0) {
                List<JshopCategory> shopCategories = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    // A null element from optJSONObject still yields a child with empty defaults;
                    // it is not skipped.
                    JshopCategory shopCategory = new JshopCategory(json);
                    shopCategories.add(shopCategory);
                }

                // The "all" entry copies this node's id and shopId, stores this node's title as
                // parentTitle, and is added after every real child.
                JshopCategory shopCategory = new JshopCategory();
                shopCategory.title = BasePluginApplication.getInstance().getString(R.string.jshop_find_all);
                shopCategory.shopId = shopId;
                shopCategory.open = false;
                shopCategory.id = id;
                shopCategory.parentTitle = title;
                //不要忘记添加全部
                shopCategories.add(shopCategory);

                if (shopCategories.size() > 0){
                    // pairCategories always gets at least two entries here: one or more children
                    // plus the "all" entry.
                    subCategories = JshopTwoCategory.pairCategories(shopCategories);
                }
            }
        }
    }

    /**
     * The read order id, open, title, shopId, subCategories, parentTitle must match writeToParcel.
     */
    protected JshopCategory(Parcel in) {
        this.id = in.readString();
        // open travels as one byte, 1 for true and 0 for false.
        this.open = in.readByte() != 0;
        this.title = in.readString();
        this.shopId = in.readString();
        // subCategories comes back null if it was written as null, because writeTypedList marks a
        // null list with -1.
        this.subCategories = in.createTypedArrayList(JshopTwoCategory.CREATOR);
        this.parentTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeByte(this.open ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.shopId);
        dest.writeTypedList(this.subCategories);
        dest.writeString(this.parentTitle);
    }

    public static final Parcelable.Creator<JshopCategory> CREATOR = new Parcelable.Creator<JshopCategory>() {
        @Override
        public JshopCategory createFromParcel(Parcel source) {
            return new JshopCategory(source);
        }

        @Override
        public JshopCategory[] newArray(int size) {
            return new JshopCategory[size];
        }
    };

}
