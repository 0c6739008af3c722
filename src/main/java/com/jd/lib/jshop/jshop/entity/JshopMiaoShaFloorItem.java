/*
 * Builds a MiaoSha floor from dsConfig: venderId, shopId and a MiaoShaConfig made from the configs
 * object together with this floor's templateId, shopId, uid and moduleType. The constructor throws
 * IllegalArgumentException when that config is missing or has no promotions, so callers must
 * handle a failed build. Parceling adds nothing beyond the base fields, so config and
 * clickListener are null after a round trip.
 */
package com.jd.lib.jshop.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import org.json.JSONObject;

public class JshopMiaoShaFloorItem extends JshopTrimFloorItem {
    private MiaoShaConfig config;
    private View.OnClickListener clickListener;

    /**
     * The promotions check only runs when dsConfig is non-null; a null dsConfig yields an item
     * whose config is null.
     */
    public JshopMiaoShaFloorItem(JSONObject obj) throws Exception {
        super(obj);
        if (this.dsConfig != null) {
            this.venderId = this.dsConfig.optString("venderId");
            this.shopId = this.dsConfig.optString("shopId");
            JSONObject config = this.dsConfig.optJSONObject("configs");
            if(config !=null){
                // shopId is assigned just above, so the config receives this floor's value rather
                // than an earlier one.
                this.config = new MiaoShaConfig(config,templateId,shopId, uid, moduleType);
            }
            // One check covers both a missing configs object and a config whose promotions list is
            // empty.
            if (this.config == null || this.config.promotions.isEmpty()) {
                throw new IllegalArgumentException("miaosha promotions is empty!");
            }
        }
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    public final MiaoShaConfig getConfig() {
        return config;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields of this class are written, so the Parcel constructor only restores what the
        // base class reads.
        super.writeToParcel(dest, flags);
    }

    protected JshopMiaoShaFloorItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<JshopMiaoShaFloorItem> CREATOR = new Parcelable.Creator<JshopMiaoShaFloorItem>() {
        public JshopMiaoShaFloorItem createFromParcel(Parcel source) {
            return new JshopMiaoShaFloorItem(source);
        }

        public JshopMiaoShaFloorItem[] newArray(int size) {
            return new JshopMiaoShaFloorItem[size];
        }
    };
}
