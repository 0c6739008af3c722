/*
 * Promotion floor that turns its floor data's configs array into indexed BaseEntity items, passing
 * each the floor's type, id and module and the floorPointsType from extData. Besides the
 * superclass state, only those items travel through a Parcel.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

public class JshopPromotionFloorItem extends JshopTrimFloorItem {
    public JDJSONArray configs;
    public View.OnClickListener clickListener;
    public ArrayList<BaseEntity> configItems;

    public JshopPromotionFloorItem(JDJSONObject obj) {
        super(obj);
        // With no floorData or no configs array, configItems stays null.
        if (floorData != null) {
            venderId = floorData.optString("venderId");
            shopId = floorData.optString("shopId");
            configs = floorData.optJSONArray("configs");
            if (configs != null) {
                ArrayList<BaseEntity> list = new ArrayList<>();
                for (int i = 0; i < configs.size(); i++) {
                    JDJSONObject obj1 = configs.optJSONObject(i);
                    if (obj1 != null) {
                        // Stays -1 when there is no extData; otherwise it takes optInt's value for
                        // floorPointsType.
                        int extPointType = -1;
                        if (extData != null) {
                            extPointType = extData.optInt("floorPointsType");
                        }
                        BaseEntity baseEntity = new BaseEntity(obj1, floorType, floorId, moduleId, extPointType);
                        // The index is the position in configs, so numbers are skipped where null
                        // entries were dropped.
                        baseEntity.index = i;
                        list.add(baseEntity);
                    }
                }
                configItems = list;
            }
        }
    }

    public static final Creator<JshopPromotionFloorItem> CREATOR = new JshopPromotionFloorItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // configs and clickListener are not written, so they are null after unparceling.
        dest.writeList(this.configItems);
    }

    protected JshopPromotionFloorItem(Parcel in) {
        super(in);
        configItems = new ArrayList<>();
        in.readList(configItems, BaseEntity.class.getClassLoader());
    }
}
