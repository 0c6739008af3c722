/*
 * Models one shop promotion built from a JSON object plus a server time string. The constructor
 * parses the plain fields and turns the three time strings into millisecond timestamps through
 * JshopTimeUtils.parseMillis. It then builds one JshopProduct per skuList entry and groups them
 * into items with PromotionProductGroup.fromProducts. The timestamps must be set before the
 * product loop, because each product's start and end seconds and its in-progress and expired flags
 * come from them. After parsing, validation throws IllegalArgumentException for a zero timestamp,
 * a missing promotionId or an empty items list. Parcel writes and reads the fields in one fixed
 * order.
 */
package com.jd.lib.jshop.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jd.lib.jshop.jshop.PromotionProductGroup;
import com.jd.lib.jshop.jshop.utils.JshopTimeUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JdStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JshopPromotionEntity implements Parcelable {

    /**
     * -1 marks "not parsed"; parseFromJson throws if it is still -1 after reading the JSON.
     */
    public int promotionId = -1;
    public String tabAboveText = ""; //tab上文字
    public String tabBelowText = "";//tab下文字
    public String promoTag;
    public String validityTime; // 有效时间
    public String beginTime; // 开始时间
    public String endTime; // 结束时间
    public String serverTime; // 系统当前时间
    /**
     * The parse code treats 0 as missing: a begin or end value of 0 throws, while a server value
     * of 0 is replaced by the device clock.
     */
    public long beginTimeMillis;//由beginTime转换成的时间戳
    public long endTimeMillis;
    public long serverTimeMillis;
    public boolean isSelected = false;
    /**
     * Starts as an empty list, so the emptiness check at the end of parseFromJson rejects a
     * promotion whose skuList is missing or empty.
     */
    public List<PromotionProductGroup> items = new ArrayList<PromotionProductGroup>(); //存放的是已经划分好的楼层子元素

    /**
     * Any IllegalArgumentException from parseFromJson propagates, so callers must catch it to drop
     * a malformed promotion.
     */
    public JshopPromotionEntity(JSONObject json, String serverTime, String venderId) throws Exception {
        Log.d("JshopPromotionEntity", "JshopPromotionEntity  = " + serverTime + this);
        parseFromJson(json, serverTime, venderId);
    }

    private void parseFromJson(JSONObject json, String serverTime, String venderId) throws Exception {
        // A null json parses nothing and throws nothing, leaving every field at its initial value.
        if (json != null) {
            promotionId = json.optInt("promotionId", -1);
            promoTag = json.optString("promoTag");
            validityTime = json.optString("validatyTime");
            tabAboveText = json.optString("proTabAbove");
            tabBelowText = json.optString("proTabBellow");
            beginTime = json.optString("beginTime");
            endTime = json.optString("endTime");
            if (!TextUtils.isEmpty(serverTime)) {
                this.serverTime = serverTime;
            }
            beginTimeMillis = JshopTimeUtils.parseMillis(beginTime);
            endTimeMillis = JshopTimeUtils.parseMillis(endTime);
            serverTimeMillis = JshopTimeUtils.parseMillis(serverTime);
            Log.d("JshopPromotionEntity", "set serverTimeMillis = " + JshopTimeUtils.formatMillis(serverTimeMillis) + this);
            // With no usable server time, timing falls back to the device clock, so remaining time
            // and the flags are measured against local time.
            if (serverTimeMillis == 0) {
                serverTimeMillis = System.currentTimeMillis();
            }
            JSONArray proList = json.optJSONArray("skuList");
            if (proList != null && proList.length() > 0) {
                ArrayList<JshopProduct> mProductList = new ArrayList<JshopProduct>();
                for (int i = 0; i < proList.length(); i++) {
                    JSONObject pro = proList.optJSONObject(i);
                    JshopProduct product = new JshopProduct();
                    // A null entry still yields a product carrying the timing, promotion and shop
                    // fields, so position always equals the index in skuList.
                    if (pro != null) {
                        product.setId(JdStringUtils.string2Long(pro.optString("wareId")));
                        product.setName(pro.optString("wareName"));
                        // The same imgPath value is passed as both image arguments.
                        product.setImage(pro.optString("imgPath"), pro.optString("imgPath"));
                        product.setMarketPrice(pro.optString("pcPrice"));
                        product.setJdPrice(pro.optString("promoPrice"));
                        product.status = pro.optInt("status");
                        product.subStatus = pro.optInt("subStatus");
                    }
                    // Integer division converts to seconds, e.g. 1500999 ms becomes 1500.
                    product.setStartTime(this.beginTimeMillis / 1000);
                    product.setEndTime(this.endTimeMillis / 1000);
                    // Both flags are computed once here from serverTimeMillis and are not
                    // refreshed later.
                    product.mHasStart = isInProgress();
                    product.promotionId = "" + promotionId;
                    product.setShopId(JdStringUtils.string2Long(venderId));
                    product.isOver = isExpired();
                    // Called only after the timing and status fields above are set on the product.
                    product.createStauts();
                    product.position = i;
                    mProductList.add(product);
                }
                // 经过分组返回 楼层子元素
                this.items = PromotionProductGroup.fromProducts(mProductList);
            }
            // These checks run after the product loop, so a bad time still builds the products
            // before the exception is thrown.
            if (beginTimeMillis == 0) {
                throw new IllegalArgumentException("beginTime参数异常");
            }
            if (endTimeMillis == 0) {
                throw new IllegalArgumentException("endTime参数异常");
            }
            if (promotionId == -1) {
                throw new IllegalArgumentException("promotionId参数异常");
            }
            if (items != null && items.isEmpty()) throw new IllegalArgumentException("参数异常,skuList商品数据为空");
        }
    }

    /**
     * 获取促销活动剩余的时间
     *
     * @return 剩余的时间 时间戳 毫秒
     */
    public final long getRemainingTime() {
        Log.d("JshopPromotionEntity", "end time = " + JshopTimeUtils.formatMillis(endTimeMillis) + this);
        Log.d("JshopPromotionEntity", "sever time = " + JshopTimeUtils.formatMillis(serverTimeMillis) + this);
        // Both values are fixed at parse time, so the result does not shrink on its own. Example:
        // end 10:00:00 and server 09:59:30 give 30000; once the server time passes the end, the
        // result is negative.
        return endTimeMillis - serverTimeMillis;
    }

    /**
     * 促销时间是否在进行中
     *
     * @return true 代表在进行 false 代表未开始或者已结束
     */
    public final boolean isInProgress() {
        try {
            // Half-open range: with begin 1000 and end 2000, a server time of 1000 is in progress
            // and 2000 is not.
            if (serverTimeMillis >= beginTimeMillis && serverTimeMillis < endTimeMillis) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 促销活动是否过期
     *
     * @return true 代表已经过期
     */
    private boolean isExpired() {
        try {
            // Strict comparison: when the server time equals the end time, this and isInProgress
            // both return false.
            if (serverTimeMillis > endTimeMillis) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor. isSelected is not written, so it comes
        // back at its initial value.
        dest.writeInt(this.promotionId);
        dest.writeString(this.promoTag);
        dest.writeString(this.validityTime);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.serverTime);
        dest.writeString(this.tabAboveText);
        dest.writeString(this.tabBelowText);
        dest.writeLong(this.beginTimeMillis);
        dest.writeLong(this.endTimeMillis);
        dest.writeLong(this.serverTimeMillis);
        // Each group must be a type Parcel.writeList can write; the constructor below restores
        // them with PromotionProductGroup's class loader.
        dest.writeList(this.items);
    }

    protected JshopPromotionEntity(Parcel in) {
        this.promotionId = in.readInt();
        this.promoTag = in.readString();
        this.validityTime = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.serverTime = in.readString();
        this.tabAboveText = in.readString();
        this.tabBelowText = in.readString();
        this.beginTimeMillis = in.readLong();
        this.endTimeMillis = in.readLong();
        this.serverTimeMillis = in.readLong();
        this.items = new ArrayList<PromotionProductGroup>();
        in.readList(this.items, PromotionProductGroup.class.getClassLoader());
    }

    public static final Parcelable.Creator<JshopPromotionEntity> CREATOR = new Parcelable.Creator<JshopPromotionEntity>() {
        public JshopPromotionEntity createFromParcel(Parcel source) {
            return new JshopPromotionEntity(source);
        }

        public JshopPromotionEntity[] newArray(int size) {
            return new JshopPromotionEntity[size];
        }
    };
}
