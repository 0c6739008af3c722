/*
 * Builds a product floor from dsConfig: title, venderId, shopId, the isMore flag, and a
 * ProductItem for each object in the products array. Each item records its JSON index and inherits
 * this floor's templateId, uid and moduleType. Two click listeners are stored for callers to set
 * and read. writeToParcel and the Parcel constructor carry count, hasMore, title, products and
 * footer in one matching order, but productsJson and the listeners are not parceled.
 */
package com.jd.lib.jshop.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//商品楼层
public class JshopProductFloorItem extends JshopTrimFloorItem {
    public String title;
    /**
     * This is null when dsConfig or its products array is missing. After a Parcel round trip it is
     * always a list, possibly empty.
     */
    private ArrayList<ProductItem> products;
    private JSONArray productsJson;
    public int count;
    public boolean hasMore;
    public String footer;
    private View.OnClickListener firstClickListener;
    private View.OnClickListener secondClickListener;

    /**
     * The JSON constructor does not set count or footer, so they keep their defaults, 0 and null,
     * unless they are assigned elsewhere.
     */
    public JshopProductFloorItem(JSONObject obj) {
        super(obj);
        if (this.dsConfig != null) {
            this.title = this.dsConfig.optString("title");
            this.venderId = this.dsConfig.optString("venderId");
            this.shopId = this.dsConfig.optString("shopId");
            this.productsJson = this.dsConfig.optJSONArray("products");
            if (this.productsJson != null) {
                ArrayList<ProductItem> items = new ArrayList<>();
                for (int i = 0; i < this.productsJson.length(); i++) {
                    JSONObject productJson = this.productsJson.optJSONObject(i);
                    if (productJson != null) {
                        ProductItem item = new ProductItem(productJson, this.templateId, this.uid, this.moduleType);
                        // 记录商品在列表中的位置
                        item.position = i;
                        items.add(item);
                    }
                }
                this.products = items;
            }
            // The JSON key is isMore; when it is missing, hasMore is false.
            this.hasMore = dsConfig.optBoolean("isMore");
        }
    }

    /**
     * The returned list is the stored one itself, and it can be null.
     */
    public final ArrayList<ProductItem> getProducts() {
        return products;
    }

    public final View.OnClickListener getFirstClickListener() {
        return firstClickListener;
    }

    public final void setFirstClickListener(View.OnClickListener productsClickListener) {
        this.firstClickListener = productsClickListener;
    }

    public final View.OnClickListener getSecondClickListener() {
        return secondClickListener;
    }

    public final void setSecondClickListener(View.OnClickListener clickListener) {
        this.secondClickListener = clickListener;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList needs each ProductItem to be a type Parcel can write, and the Parcel
        // constructor must read these fields in this same order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.count);
        dest.writeByte(this.hasMore ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeList(this.products);
        dest.writeString(this.footer);
    }

    protected JshopProductFloorItem(Parcel in) {
        super(in);
        this.count = in.readInt();
        this.hasMore = in.readByte() != 0;
        this.title = in.readString();
        this.products = new ArrayList<ProductItem>();
        // Items are rebuilt with ProductItem's class loader. The returned list's size follows what
        // was written, so a null products list comes back as an empty one.
        in.readList(this.products, ProductItem.class.getClassLoader());
        this.footer = in.readString();
    }

    public static final Parcelable.Creator<JshopProductFloorItem> CREATOR = new Parcelable.Creator<JshopProductFloorItem>() {
        public JshopProductFloorItem createFromParcel(Parcel source) {
            return new JshopProductFloorItem(source);
        }

        public JshopProductFloorItem[] newArray(int size) {
            return new JshopProductFloorItem[size];
        }
    };
}
