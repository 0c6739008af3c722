/*
 * Parcelable model of one product in a topic list, built from a JSON object or a Parcel. The JSON
 * constructor sets isNumericPrice by trying to parse jdPrice as a double. getPriceSpannable uses
 * that flag to choose between a label-prefixed 17 dp price, a 15 dp text price, and a 17 dp
 * no-price string. writeToParcel and the Parcel constructor must keep the same field order and
 * types, or reading shifts every later field.
 */
package com.jd.lib.jshop.jshop;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.StockStatus;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JshopTopicWareItem implements Parcelable {
    public String wareName;
    public String winsDate;
    public boolean promotion;
    public String imgPath;
    public String mPrice;
    public String jdPrice;
    public int flashSale;
    public String wareId;
    /**
     * Defaults to true; only the JSON constructor with a non-null object can clear it.
     */
    public boolean isNumericPrice = true;
    public String spPrice;
    public String ppPrice;
    public String sfpPrice;
    public StockStatus stockStatus;

    public static final Parcelable.Creator<JshopTopicWareItem> CREATOR = new TopicWareItemCreator();

    public JshopTopicWareItem(JDJSONObject json) {
        // A null object leaves every field at its default, with isNumericPrice true and
        // stockStatus null.
        if (json != null) {
            this.wareName = json.optString("wareName");
            this.winsDate = json.optString("winsdate");
            this.promotion = json.optBoolean("promotion");
            this.imgPath = json.optString("imgPath");
            this.mPrice = json.optString("mPrice");
            this.jdPrice = json.optString("jdPrice");
            this.flashSale = json.optInt("flashSale");
            this.wareId = json.optString("wareId");
            this.spPrice = json.optString("spPrice");
            this.ppPrice = json.optString("ppPrice");
            this.sfpPrice = json.optString("sfpPrice");

            // Missing keys default to isUnderCarriage 0 and stock -1 before StockStatus maps them.
            this.stockStatus = StockStatus.from(json.optInt("isUnderCarriage", 0), json.optInt("stock", -1));
            try {
                // For example, "59.90" parses, so the flag stays true. Text or an empty value
                // throws, so the flag becomes false and the text is shown as is.
                Double.parseDouble(this.jdPrice);
                this.isNumericPrice = true;
            } catch (Exception e) {
                this.isNumericPrice = false;
            }
        }
    }

    public final Spannable getPriceSpannable() {
        Spannable spannableString = null;

        try {
            if (this.isNumericPrice) {
                String str = BasePluginApplication.getInstance().getString(R.string.jshop_price_label) + this.jdPrice;
                spannableString = SpannableUtils.applySizeSpanDip(str, DPIUtil.dip2px(17.0F));
            } else {
                // When jdPrice equals the jshop_continue string, the price label is prepended and
                // stored back. Later calls then no longer match and do not prefix again.
                if (BasePluginApplication.getInstance().getString(R.string.jshop_continue).equals(this.jdPrice)) {
                    this.jdPrice = BasePluginApplication.getInstance().getString(R.string.jshop_price_label) + this.jdPrice;
                }
                spannableString = SpannableUtils.applySizeSpanDip(this.jdPrice, DPIUtil.dip2px(15.0F));
            }
        } catch (Exception e) {
            spannableString = null;
            e.printStackTrace();
        }
        if (spannableString == null) {
            spannableString = new SpannableString(BasePluginApplication.getInstance().getString(R.string.jshop_no_price));
            // The 17 dp size span covers the whole no-price string.
            spannableString.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(17.0F)), 0, BasePluginApplication.getInstance().getString(R.string.jshop_no_price).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.wareName);
        dest.writeString(this.winsDate);
        // Parcel has no boolean writer here, so flags go as a 1 or 0 byte and are read back as
        // non-zero.
        dest.writeByte((byte)(this.promotion ? 1 : 0));
        dest.writeString(this.imgPath);
        dest.writeString(this.mPrice);
        dest.writeString(this.jdPrice);
        dest.writeInt(this.flashSale);
        dest.writeString(this.wareId);
        dest.writeByte((byte)(this.isNumericPrice ? 1 : 0));
        dest.writeString(this.spPrice);
        dest.writeString(this.ppPrice);
        dest.writeString(this.sfpPrice);
        // The enum is stored by ordinal, with -1 for null, so reordering StockStatus constants
        // changes how existing parcels read back.
        dest.writeInt(this.stockStatus == null ? -1 : this.stockStatus.ordinal());
    }

    protected JshopTopicWareItem(Parcel in)
    {
        this.wareName = in.readString();
        this.winsDate = in.readString();
        this.promotion = (in.readByte() != 0);
        this.imgPath = in.readString();
        this.mPrice = in.readString();
        this.jdPrice = in.readString();
        this.flashSale = in.readInt();
        this.wareId = in.readString();
        this.isNumericPrice = (in.readByte() != 0);
        this.spPrice = in.readString();
        this.ppPrice = in.readString();
        this.sfpPrice = in.readString();

        int tmpNumObj = in.readInt();
        // -1 restores null; any other value indexes StockStatus.values().
        this.stockStatus = (tmpNumObj == -1 ? null : StockStatus.values()[tmpNumObj]);
    }

    public JshopTopicWareItem()
    {
    }
}
