/*
 * Models one timed shop promotion built from server JSON. It reads the promotion fields and turns
 * the begin, end and server times into millisecond values. It then builds one JshopProduct per
 * skuList entry, stamps each with those times, and groups the products into ProductPair rows.
 * Construction throws IllegalArgumentException with a localized message when the times, the id or
 * the products are missing. Afterwards the millisecond fields drive isInPeriod, isExpired and
 * getRemainingMillis, and the object travels through a Parcel in a fixed field order.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.utils.DateTimeUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JdStringUtils;

import java.util.ArrayList;
import java.util.List;

public class JshopPromotionEntity implements Parcelable {

    /**
     * -1 marks a missing id, and fillFromJson throws when it is still -1 after parsing.
     */
    public int promotionId = -1;
    public String promoTag;
    public String validityTime;
    public String tabAboveText = "";
    public String tabBelowText = "";
    /**
     * Not written to the Parcel, so an unparceled copy starts with false.
     */
    public boolean selected = false;
    public String beginTime;
    public String endTime;
    public List<ProductPair> productPairs = new ArrayList<>();

    public String serverTime;//服务器时间
    public long startTimeMillis;
    public long endTimeMillis;
    /**
     * Server clock at parse time, or the device clock when parsing gave 0; every period check
     * compares against this fixed value rather than the current time.
     */
    public long serverTimeMillis;


    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    protected JshopPromotionEntity(Parcel in) {
        promotionId = in.readInt();
        promoTag = in.readString();
        validityTime = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
        serverTime = in.readString();
        tabAboveText = in.readString();
        tabBelowText = in.readString();
        startTimeMillis = in.readLong();
        endTimeMillis = in.readLong();
        serverTimeMillis = in.readLong();
        productPairs = new ArrayList<>();
        in.readList(productPairs, ProductPair.class.getClassLoader());
    }

    /**
     * Throws when the JSON lacks a start time, end time, id or products; with a null jsonObject it
     * returns with only the field defaults.
     */
    public JshopPromotionEntity(JDJSONObject jsonObject, String timeStr, String shopId) throws Exception {
        Log.d("JshopPromotionEntity", "JshopPromotionEntity  = " + timeStr + this);
        fillFromJson(jsonObject, timeStr, shopId);
    }

    private void fillFromJson(JDJSONObject jsonObject, String timeStr, String shopId) throws Exception {
        if (jsonObject != null) {
            promotionId = jsonObject.optInt("promotionId", -1);
            promoTag = jsonObject.optString("promoTag");
            validityTime = jsonObject.optString("validatyTime");
            tabAboveText = jsonObject.optString("proTabAbove");
            tabBelowText = jsonObject.optString("proTabBellow");
            beginTime = jsonObject.optString("beginTime");
            endTime = jsonObject.optString("endTime");
            // serverTime keeps the raw string only when one was given, but the millis below are
            // parsed either way.
            if (!TextUtils.isEmpty(timeStr)) {
                this.serverTime = timeStr;
            }

            // These must be set before the product loop, because isInPeriod and isExpired read
            // them for every product.
            this.startTimeMillis = DateTimeUtils.parseTime(beginTime);
            this.endTimeMillis = DateTimeUtils.parseTime(endTime);
            this.serverTimeMillis = DateTimeUtils.parseTime(timeStr);
            Log.d("JshopPromotionEntity", "set serverTimeMillis = " + DateTimeUtils.formatTime(this.serverTimeMillis) + this);
            // A parsed value of 0 is treated as no server time, so the device clock is used
            // instead.
            if (this.serverTimeMillis == 0) {
                this.serverTimeMillis = System.currentTimeMillis();
            }

            JDJSONArray productJsonArray = jsonObject.optJSONArray("skuList");
            if (null != productJsonArray && productJsonArray.size() > 0) {
                ArrayList<JshopProduct> products = new ArrayList<>();
                for (int i = 0; i < productJsonArray.size(); i++) {
                    JDJSONObject item = productJsonArray.optJSONObject(i);
                    // A product is created even for a null entry, so it still carries the
                    // promotion's times, id, shop and position.
                    JshopProduct product = new JshopProduct();
                    if (null != item) {
                        product.setId(JdStringUtils.string2Long(item.optString("wareId")));
                        product.setName(item.optString("wareName"));
                        product.setImage(item.optString("imgPath"), item.optString("imgPath"));
                        product.setMarketPrice(item.optString("pcPrice"));
                        product.setJdPrice(item.optString("promoPrice"));
                        product.status = item.optInt("status");
                        product.subStatus = item.optInt("subStatus");
                    }
                    // Products take seconds, with the fraction dropped: for example, 90500 ms
                    // becomes 90 s.
                    product.setStartTime(startTimeMillis / 1000);
                    product.setEndTime(endTimeMillis / 1000);
                    product.mHasStart = isInPeriod();
                    product.promotionId = promotionId + "";
                    product.setShopId(JdStringUtils.string2Long(shopId));
                    product.isOver = isExpired();

                    // Runs only after every other product field above has been assigned.
                    product.createStauts();
                    // Because null entries still yield products, positions run from 0 to n-1 with
                    // no gaps and match the skuList index.
                    product.position = i;

                    products.add(product);
                }
                productPairs = ProductPair.fromProducts(products);
            }

            // The checks run in this order, so a promotion missing both times reports the
            // start-time message.
            if (startTimeMillis == 0) {
                throw new IllegalArgumentException(BasePluginApplication.getInstance().getString(R.string.jshop_promotion_exception_tip_1));
            }

            if (endTimeMillis == 0) {
                throw new IllegalArgumentException(BasePluginApplication.getInstance().getString(R.string.jshop_promotion_exception_tip_2));
            }

            if (promotionId == -1) {
                throw new IllegalArgumentException(BasePluginApplication.getInstance().getString(R.string.jshop_promotion_exception_tip_3));
            }

            // Fires when skuList is absent or empty, leaving the initial empty list, or when
            // pairing returns an empty list.
            if (null != productPairs && productPairs.isEmpty()) {
                throw new IllegalArgumentException(BasePluginApplication.getInstance().getString(R.string.jshop_promotion_exception_tip_4));
            }

        }
    }


    /**
     * Counts from the stored server time, not the current clock, so the value does not shrink on
     * its own. For example, end 2000 and server 1500 give 500, and past the end the result is
     * negative.
     */
    public final long getRemainingMillis() {
        Log.d("JshopPromotionEntity", "end time = " + DateTimeUtils.formatTime(endTimeMillis) + this);
        Log.d("JshopPromotionEntity", "sever time = " + DateTimeUtils.formatTime(serverTimeMillis) + this);
        return endTimeMillis - serverTimeMillis;
    }

    /*
     *判断服务器当前时间在开始时间和结束时间中间
     */
    public final boolean isInPeriod() {
        try {
            // Start is inclusive and end exclusive: with start 1000 and end 2000, server 1000 is
            // in the period and 2000 is not.
            return serverTimeMillis >= startTimeMillis && serverTimeMillis < endTimeMillis;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*
     * 判断服务器当前时间是否大于结束时间
     * */
    private boolean isExpired() {
        try {
            // Strictly later than the end, so with server 2000 and end 2000 the promotion is
            // neither in its period nor expired.
            return serverTimeMillis > endTimeMillis;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static final Creator<JshopPromotionEntity> CREATOR = new JshopPromotionEntityCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor; productPairs goes last through writeList,
        // so each ProductPair must be a type writeList supports.
        dest.writeInt(promotionId);
        dest.writeString(promoTag);
        dest.writeString(validityTime);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(serverTime);
        dest.writeString(tabAboveText);
        dest.writeString(tabBelowText);
        dest.writeLong(startTimeMillis);
        dest.writeLong(endTimeMillis);
        dest.writeLong(serverTimeMillis);
        dest.writeList(productPairs);
    }


    /*
     * 将两个商品的按钮状态设为 11006
     * */
    public static void setButtonsOver(ProductPair productPair){
        // Writes 11006 straight into both products' button status; if the right side or a status
        // object is null, the left may already have changed when the exception is caught and
        // printed.
        try {
            if(productPair != null){
                productPair.leftProduct.mBtnStatus.status = 11006;
                productPair.rightProduct.mBtnStatus.status = 11006;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
