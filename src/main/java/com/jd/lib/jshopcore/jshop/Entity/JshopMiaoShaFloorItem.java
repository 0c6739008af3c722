/*
 * Models a flash-sale floor whose promotion list is parsed from the configs object in floorData
 * after the parent constructor runs, and rejects the floor when that list is empty.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.jd.framework.json.JDJSONObject;

public class JshopMiaoShaFloorItem extends JshopTrimFloorItem {

    private PromotionList config;
    private View.OnClickListener clickListener;

    public JshopMiaoShaFloorItem(JDJSONObject json) throws Exception {
        super(json);
        if (floorData != null) {
            venderId = floorData.optString("venderId");
            shopId = floorData.optString("shopId");
            JDJSONObject sub = floorData.optJSONObject("configs");
            if (sub != null) {
                config = new PromotionList(sub, floorType, shopId,floorId, floorName);
            }
            // This check runs only when floorData exists, so callers must catch the exception, and
            // a floor without floorData is still built with a null config.
            if (config == null || config.promotions.isEmpty()) {
                throw new IllegalArgumentException("miaosha promotions is empty!");
            }
        }
    }

    public final PromotionList getConfig() {
        return config;
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the parent's state is parceled; config and clickListener are not written, so an item
     * rebuilt from a Parcel returns null from getConfig.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected JshopMiaoShaFloorItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<JshopMiaoShaFloorItem> CREATOR = new JshopMiaoShaFloorItemCreator();
}
