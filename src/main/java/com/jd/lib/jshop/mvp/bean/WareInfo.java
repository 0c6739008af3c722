/*
 * A product (ware) record shown in the list. parse fills it from a JSON object and parseList does
 * the same for each element of an array. The Parcel constructor and writeToParcel move it between
 * components, and both must handle the fields in exactly the same order. CREATOR hands Parcel
 * reads to WareInfoCreator, which calls the Parcel constructor.
 */
package com.jd.lib.jshop.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WareInfo implements Parcelable {

    public String wareId;
    public String imgPath;
    public String url;
    public String wareName;
    public String jdPrice;
    public String mPrice;
    public String pcPrice;
    public String promoPrice;
    public boolean promotion;
    public Integer promFlag;
    public String promDesc;
    public String promName;
    /**
     * It starts as an empty map so writeToParcel can read its size even on an object built with
     * the no-argument constructor.
     */
    public Map<String, String> promotionFlags = new HashMap<String, String>();
    public int flashSale;
    public String winsDate;
    public String clk;
    public Integer status;
    public Long promoId;
    public Long activityType;
    public String spPrice;
    public String ppPrice;
    public int isUnderCarriage;//是否是下架商品  1.下架 0.默认
    /**
     * parse sets -1 when the JSON has no stock key.
     */
    public int stock;

    public WareInfo() {
    }

    /**
     * Each read must line up with the matching write in writeToParcel. Reordering or adding a
     * field on one side alone shifts every later value.
     */
    protected WareInfo(Parcel in) {
        wareId = in.readString();
        imgPath = in.readString();
        url = in.readString();
        wareName = in.readString();
        jdPrice = in.readString();
        mPrice = in.readString();
        pcPrice = in.readString();
        promoPrice = in.readString();
        promotion = in.readByte() != 0;
        // readValue pairs with writeValue and can give back null, so the boxed fields survive a
        // null round trip.
        promFlag = (Integer)in.readValue(Integer.class.getClassLoader());
        promDesc = in.readString();
        promName = in.readString();
        // The count written ahead of the pairs says how many key/value reads follow. A count of 0
        // gives an empty map.
        int size = in.readInt();
        promotionFlags = new HashMap<String,String>(size);
        for(int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            promotionFlags.put(key, value);
        }
        flashSale = in.readInt();
        winsDate = in.readString();
        clk = in.readString();
        status = (Integer)in.readValue(Integer.class.getClassLoader());
        promoId = (Long)in.readValue(Long.class.getClassLoader());
        activityType = (Long)in.readValue(Long.class.getClassLoader());
        spPrice = in.readString();
        ppPrice = in.readString();
        isUnderCarriage = in.readInt();
        stock = in.readInt();
    }

    public static final Parcelable.Creator<WareInfo> CREATOR = new WareInfoCreator();

    /**
     * A null object gives null. Otherwise the keys are copied across with opt getters, so absent
     * keys produce defaults rather than exceptions.
     */
    private static WareInfo parse(JDJSONObject object) {
        WareInfo info;
        if(object == null) {
            info = null;
        } else {
            info = new WareInfo();
            info.wareId = object.optString("wareId");
            info.imgPath = object.optString("imgPath");
            // The JSON key is "mUrl", not "url".
            info.url = object.optString("mUrl");
            info.wareName = object.optString("wareName");
            info.jdPrice = object.optString("jdPrice");
            info.mPrice = object.optString("mPrice");
            info.pcPrice = object.optString("pcPrice");
            info.promoPrice = object.optString("promoPrice");
            info.spPrice = object.optString("spPrice");
            info.ppPrice = object.optString("ppPrice");
            info.promotion = object.optBoolean("promotion");
            // optInt returns a primitive that is boxed here, so after parse promFlag, status,
            // promoId and activityType are never null.
            info.promFlag = object.optInt("promFlag");
            info.promDesc = object.optString("promDesc");
            info.promName = object.optString("promName");
            info.promotionFlags = new HashMap<String, String>();
            // The flag map is read from the singular key "promotionFlag". Each value is read with
            // optString, so a non-string JSON value still gets stored.
            JDJSONObject flagObject = object.optJSONObject("promotionFlag");
            if(flagObject != null) {
                for (String key : (Set<String>) flagObject.keySet()) {
                    String value = flagObject.optString(key);
                    info.promotionFlags.put(key, value);
                }
            }
            info.flashSale = object.optInt("flashSale");
            // The JSON key is all lower case, "winsdate".
            info.winsDate = object.optString("winsdate");
            info.clk = object.optString("clk");
            info.status = object.optInt("status");
            info.promoId = object.optLong("promoId");
            info.activityType = object.optLong("activityType");
            info.isUnderCarriage = object.optInt("isUnderCarriage", 0);
            info.stock = object.optInt("stock", -1);
        }

        return info;
    }

    /**
     * A null array gives null. Otherwise the list has one entry per array element, in order. If
     * getJSONObject throws for an element, the exception is printed and parse(null) adds null in
     * its place. So 3 elements with the middle one failing give [info, null, info].
     */
    public static List<WareInfo> parseList(JDJSONArray array) {
        List<WareInfo> list;
        if(array == null) {
            list = null;
        } else {
            list = new ArrayList<WareInfo>();
            int size = array.size();

            for(int index = 0; index < size; ++index) {
                JDJSONObject item = null;

                try {
                    item = array.getJSONObject(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                list.add(parse(item));
            }
        }

        return list;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wareId);
        dest.writeString(imgPath);
        dest.writeString(url);
        dest.writeString(wareName);
        dest.writeString(jdPrice);
        dest.writeString(mPrice);
        dest.writeString(pcPrice);
        dest.writeString(promoPrice);
        dest.writeByte((byte) (promotion ? 1 : 0));
        // writeValue rather than writeInt, so a null promFlag can be written.
        dest.writeValue(promFlag);
        dest.writeString(promDesc);
        dest.writeString(promName);
        // The size goes first so the reader knows how many pairs follow. The entries come out in
        // HashMap order, and the reader puts them back into a map, so order does not matter.
        dest.writeInt(promotionFlags.size());
        for(Map.Entry<String, String> entry : promotionFlags.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(flashSale);
        dest.writeString(winsDate);
        dest.writeString(clk);
        dest.writeValue(status);
        dest.writeValue(promoId);
        dest.writeValue(activityType);
        dest.writeString(spPrice);
        dest.writeString(ppPrice);
        dest.writeInt(isUnderCarriage);
        dest.writeInt(stock);
    }
}
