/*
 * Floor that keeps its whole JSON as a string, together with the module name and parameters it
 * starts and a display height that defaults to 160dp in pixels.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JshopTemplateFloorItem extends JshopFloorItem {

    public String jsonString;

    public int height = DEFAULT_HEIGHT;

    /** The React module a popup or floating layer starts, and the parameters it is given (JSON). */
    public String moduleName, moduleParams;

    public static final int DEFAULT_HEIGHT = DPIUtil.dip2px(160.0F);

    public static final Creator<JshopTemplateFloorItem> CREATOR = new JshopTemplateFloorItemCreator();

    public JshopTemplateFloorItem(JDJSONObject floorJson) {
        super(floorJson);
        jsonString = floorJson.toString();
        moduleName = floorJson.optString("moduleName");
        moduleParams = floorJson.optString("moduleParams");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Only height is added to the superclass data; jsonString, moduleName and moduleParams are
        // not written, so they are null after unparceling.
        dest.writeInt(this.height);
    }

    protected JshopTemplateFloorItem(Parcel in) {
        super(in);
        this.height = in.readInt();
    }


}
