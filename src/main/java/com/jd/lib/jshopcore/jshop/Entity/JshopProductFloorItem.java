/*
 * Holds one page floor that shows a titled list of products parsed from the floor JSON. The
 * superclass constructor runs first and supplies dataJson, floorId, floorType and floorExtra,
 * which this constructor reads to build one FloorProduct per entry. Click listeners are attached
 * later through setters, and they are not parceled.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

public class JshopProductFloorItem extends JshopTrimFloorItem {
    public int useTitle;
    public boolean more;
    public String title;
    private ArrayList<FloorProduct> products;
    private JDJSONArray productsJson;
    public String extraText;
    private View.OnClickListener clickListener;
    private View.OnClickListener moreClickListener;

    public JshopProductFloorItem(JDJSONObject floorJson) {
        super(floorJson);
        // When dataJson is null nothing is parsed, so products stays null and the flags keep their
        // defaults.
        if (dataJson != null) {
            title = dataJson.optString("title");
            venderId = dataJson.optString("venderId");
            shopId = dataJson.optString("shopId");
            useTitle = dataJson.optInt("isUseTitle", 0);
            productsJson = dataJson.optJSONArray("products");
            if (productsJson != null) {
                ArrayList<FloorProduct> myList = new ArrayList<>();
                FloorProduct product;
                // Null entries are skipped, but itemPosition keeps the original index. For
                // example, entries [obj, null, obj] give positions 0 and 2.
                for (int i = 0; i < productsJson.size(); i++) {
                    JDJSONObject object = productsJson.optJSONObject(i);
                    if (object == null) {
                        continue;
                    }
                    product = new FloorProduct(object, floorId, floorType, floorExtra);
                    product.itemPosition = i;
                    myList.add(product);
                }
                products = myList;
            }
            more = dataJson.optBoolean("isMore");
        }
    }

    public final ArrayList<FloorProduct> getProducts() {
        return products;
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final View.OnClickListener getMoreClickListener() {
        return moreClickListener;
    }

    public final void setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.useTitle);
        dest.writeByte(this.more ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeList(this.products);
        dest.writeString(this.extraText);
    }

    protected JshopProductFloorItem(Parcel in) {
        super(in);
        this.useTitle = in.readInt();
        this.more = in.readByte() != 0;
        this.title = in.readString();
        // Products becomes an empty list, not null, when a null list was written.
        this.products = new ArrayList();
        in.readList(this.products, FloorProduct.class.getClassLoader());
        this.extraText = in.readString();
    }

    public static final Parcelable.Creator<JshopProductFloorItem> CREATOR = new JshopProductFloorItemCreator();

}
