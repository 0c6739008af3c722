/*
 * Floor item that keeps the raw floor JSON as text, plus a pixel height that defaults to 160 dp
 * converted by DPIUtil. Only height is added to the parcel after the parent's fields.
 */
package com.jd.lib.jshop.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONObject;

public class JshopTemplateFloorItem extends JshopFloorItem {
    /**
     * Computed once when the class loads, from the display density at that time.
     */
    public static final int defaultHeight = DPIUtil.dip2px(160.0F);
    public int height = defaultHeight;
    public String jsonString;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.height);
    }

    public JshopTemplateFloorItem(JSONObject json) {
        super(json);
        // A null json throws NullPointerException at this call.
        jsonString = json.toString();
    }

    protected JshopTemplateFloorItem(Parcel in) {
        super(in);
        // Read directly after super(in), matching the write order.
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<JshopTemplateFloorItem> CREATOR = new Parcelable.Creator<JshopTemplateFloorItem>() {
        public JshopTemplateFloorItem createFromParcel(Parcel source) {
            return new JshopTemplateFloorItem(source);
        }

        public JshopTemplateFloorItem[] newArray(int size) {
            return new JshopTemplateFloorItem[size];
        }
    };


}
