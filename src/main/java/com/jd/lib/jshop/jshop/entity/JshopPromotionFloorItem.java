/*
 * Builds a promotion floor from floor JSON. After the parent constructor parses the JSON, it reads
 * venderId, shopId and the configs array from dsConfig. Each JSON-object entry becomes a
 * HotAreaAction that carries the floor's templateId, uid, moduleType and points type. Only
 * configItems is added to the parcel after the parent's data.
 */
package com.jd.lib.jshop.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JshopPromotionFloorItem extends JshopTrimFloorItem {
    public JSONArray configs;
    public View.OnClickListener onClickListener;
    public ArrayList<HotAreaAction> configItems;

    public JshopPromotionFloorItem(JSONObject json) {
        super(json);
        if (dsConfig != null) {
            this.venderId = dsConfig.optString("venderId");
            this.shopId = dsConfig.optString("shopId");
            configs = dsConfig.optJSONArray("configs");
            // Without a configs array, configItems stays null rather than empty.
            if (configs != null) {
                ArrayList<HotAreaAction> actions = new ArrayList<HotAreaAction>();
                for (int i = 0; i < configs.length(); i++) {
                    JSONObject action = configs.optJSONObject(i);
                    if (action != null) {
                        // The points type defaults to -1 when the floor has no points object.
                        HotAreaAction hotAreaAction = new HotAreaAction(action, templateId, uid, moduleType, points != null ? points.optInt("floorPointsType") : -1);
                        // The position is the index in configs, so skipped non-object entries
                        // leave gaps in the numbering.
                        hotAreaAction.position = i;
                        actions.add(hotAreaAction);
                    }
                }
                this.configItems = actions;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.configItems);
    }


    protected JshopPromotionFloorItem(Parcel in) {
        super(in);
        this.configItems = new ArrayList<HotAreaAction>();
        // Read after super(in), in the same order writeToParcel uses.
        in.readList(this.configItems, HotAreaAction.class.getClassLoader());
    }

    public static final Parcelable.Creator<JshopPromotionFloorItem> CREATOR = new Parcelable.Creator<JshopPromotionFloorItem>() {
        public JshopPromotionFloorItem createFromParcel(Parcel source) {
            return new JshopPromotionFloorItem(source);
        }

        public JshopPromotionFloorItem[] newArray(int size) {
            return new JshopPromotionFloorItem[size];
        }
    };
}
