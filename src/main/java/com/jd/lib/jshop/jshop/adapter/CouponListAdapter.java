/*
 * Shows a shop's coupons in a RecyclerView as at most ten coupon cards, followed by one "more"
 * card that opens the full coupon list when there are more than ten. Cards with an image URL load
 * that image; the rest are drawn from the coupon's style, type, discount and quota.
 * CouponClickListener reads shopId, context and the coupon tag set here. updateLocalCoupons writes
 * a coupon's new status into the couponsJson and crmCouponsJson strings kept on couponsItem, which
 * gotoCouponList passes to the list screen.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.JshopCouponsItem;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.shop.JshopCoupon;
import com.weltetia.common.utils.JDImageUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券Adapter
 *
 */
public final class CouponListAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * 优惠券数据
     */
    ArrayList<JshopCoupon> coupons;
    /**
     * CouponClickListener also casts this to BaseActivity, so it must be an activity of that type.
     */
    Context context;
    /**
     * 店铺Id
     */
    String shopId;
    /**
     * Taken from couponsItem.source and passed to the coupon list as its shop name.
     */
    String shopName;
    /**
     *
     * @param context 上下文对象
     * @param couponsItem 优惠券信息
     */
    public CouponListAdapter(Context context,JshopCouponsItem couponsItem) {
        // couponsItem must be non-null; its coupons list is stored by reference.
        this.coupons = couponsItem.coupons;
        this.context = context;
        this.shopId = couponsItem.shopId;
        this.shopName = couponsItem.source;
        imageOptions = new JDDisplayImageOptions().cacheInMemory(true).cacheInMemory(true);
        this.couponsItem = couponsItem;
    }

    /**
     * 超过10条转至优惠券列表 因此添加一条更多优惠券 用于跳转到优惠券列表
     */
    @Override
    public final int getItemCount() {
        // For example, 15 coupons give 11 items, with positions 0 to 9 as coupons and position 10
        // as the more card, while 7 coupons give 7 items.
        return coupons!= null?(coupons.size()>10?11:coupons.size()):0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 (the more card) for position 10 onward and type 0 otherwise; onCreateViewHolder
        // and onBindViewHolder both switch on these values.
        return coupons != null && position >= 10? 1 : 0;
    }
    /**
     * 布局文件
     */
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View layout = LayoutInflater.from(context).inflate(R.layout.jshop_coupons_horiz_item, parent, false);
            holder = new CouponViewHolder(layout);
        }else {
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_jshop_coupons_more,parent,false);
            holder = new CouponMoreViewHolder(layout);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(final ViewHolder holder1, int position) {
        int type = getItemViewType(position);
        if (type == 0) {
            final CouponViewHolder holder = (CouponViewHolder) holder1;
            // Hidden at the start of every bind; no code in this class makes it visible again.
            holder.typeText.setVisibility(View.GONE);

            if (coupons == null || position >= coupons.size()) {
                return;
            }

            final JshopCoupon coupon = coupons.get(position);
            if (coupon == null) {
                return;
            }
            //增加优惠券信息给生成的view
            holder.itemLayout.setTag(coupon);
            holder.itemLayout.setOnClickListener(new CouponClickListener(this, position));
            // Cancels any display task still pending on this recycled image view before a new
            // coupon is bound to it.
            JDImageUtils.cancelDisplayTask(holder.imageView);
            // With an image URL, the image replaces the drawn card and the item background becomes
            // transparent; without one, bindCouponView draws the card.
            if (!TextUtils.isEmpty(coupon.imageUrl)) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.defaultLayout.setVisibility(View.GONE);
                holder.itemLayout.setBackgroundResource(android.R.color.transparent);
                JDImageUtils.displayImage(coupon.imageUrl,  holder.imageView, imageOptions, new CouponImageLoadListener(this, holder, coupon));
            } else {
                bindCouponView(holder, coupon);
            }
            boolean enabled = coupon.applicability;
            holder.itemLayout.setEnabled(enabled);
            holder.typeText.setEnabled(enabled);

            if (enabled) {//优惠券可点击
                holder.takenIcon.setVisibility(View.GONE);

                // A recycled view may still hold an image grayed for an unavailable coupon, so the
                // filter is cleared; mutate keeps the change off drawables that share state.
                Drawable drawable = ((ImageView) holder.imageView)
                        .getDrawable();
                if (drawable != null) {
                    drawable.mutate();
                    drawable.setColorFilter(null);
                    drawable.invalidateSelf();
                }

            } else {
                //优惠券不可点击
                holder.takenIcon.setVisibility(View.VISIBLE);
                holder.typeText.setTextColor(context.getResources().getColor(R.color.jshop_dynamic_disable_coupon_color));

                // The image is grayed and a status mark is chosen; any status other than 2 or 3
                // uses the same grey mark as status 1.
                JDImageUtils.imageToGray(holder.imageView);

                switch (coupon.couponStatus) {
                    case 1://已领取
                        holder.takenIcon.setBackgroundResource(R.drawable.jshop_focus_coupon_grey_mark);
                        break;
                    case 2://未开始
                        holder.takenIcon.setBackgroundResource(R.drawable.jshop_focus_coupon_unactive_mark);
                        break;
                    case 3://已抢光
                        holder.takenIcon.setBackgroundResource(R.drawable.jshop_focus_coupon_sellout_mark);
                        break;
                    default:
                        holder.takenIcon.setBackgroundResource(R.drawable.jshop_focus_coupon_grey_mark);
                        break;

                }
            }

            if(coupon.crmCoupon){
                holder.crmIcon.setVisibility(View.VISIBLE);
                if(coupon.applicability) {
                    holder.crmIcon.setImageResource(R.drawable.jshop_coupon_mark_yellow);
                }else{
                    holder.crmIcon.setImageResource(R.drawable.jshop_coupon_mark_gray);
                }
            }else{
                holder.crmIcon.setVisibility(View.GONE);
            }

        } else {
            CouponMoreViewHolder holder = (CouponMoreViewHolder)holder1;
            // The more card only gets a click handler and shows no coupon data.
            holder.moreLayout.setOnClickListener(new AdapterClickListener(this));
        }
    }

    /**
     * 用新的优惠券状态更新本地保存的优惠券json
     * @param coupon 新的优惠券
     */
    void updateLocalCoupons(JshopCoupon coupon) {
        // Both stored strings are updated because the coupon may appear in either list; each
        // becomes an empty string if it was empty or fails to parse.
        couponsItem.crmCouponsJson = updateCouponJson(couponsItem.crmCouponsJson, coupon);
        couponsItem.couponsJson = updateCouponJson(couponsItem.couponsJson, coupon);
    }

    /**
     * 优惠券json更新 本地保存
     * @param json oldjson
     * @param coupon 新的优惠券
     * @return 空串 or 新的json串
     */
    private static String updateCouponJson(String json, JshopCoupon coupon) {
        // Starts as the empty string, which is also what is returned when json is empty or parsing
        // throws.
        String tempStr = "";
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray jsonArr = new JSONArray(json);
                applyCouponToArray(jsonArr, coupon);
                tempStr = jsonArr.toString();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return tempStr;
    }

    /**
     *
     * @param jsonArr 旧数据json串
     * @param coupon 新的优惠券
     */
    private static void applyCouponToArray(JSONArray jsonArr, JshopCoupon coupon) {
        // Updates applicability and couponStatus on the first entry whose non-zero couponId equals
        // coupon.couponId, or whose non-empty crmCouponId equals coupon.crmCouponId, and then
        // stops; with no match the array is left unchanged. The entry object is changed in place,
        // so the caller's toString includes the update.
        if (coupon == null || jsonArr.length() <= 0) {
            return;
        }
        for (int i = 0; i < jsonArr.length(); i++) {
            JSONObject valueJson = jsonArr.optJSONObject(i);
            /* 匹配到对应优惠券数据  重新更新*/
            if (valueJson != null && valueJson.optLong("couponId") != 0
                    && valueJson.optLong("couponId") == coupon.couponId) {
                try {
                    valueJson.put("applicability", coupon.applicability);
                    valueJson.put("couponStatus", coupon.couponStatus);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                return;
            }else if(valueJson != null && !TextUtils.isEmpty(valueJson.optString("crmCouponId"))
                    && valueJson.optString("crmCouponId").equals(coupon.crmCouponId)){
                try {
                    valueJson.put("applicability", coupon.applicability);
                    valueJson.put("couponStatus", coupon.couponStatus);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * 跳转至优惠券列表
     */
    public final void gotoCouponList(){
        // Returns without navigating when the list holds ten or fewer coupons, the case in which
        // no more card exists.
        if (coupons != null && coupons.size() <= 10) {
            return;
        }
        Intent intent = new Intent();
        //跳转进行传值
        intent.putExtra("shopId",shopId);
        intent.putExtra("shopName",shopName);
        intent.putExtra("index", 10);
        intent.putExtra("coupons", couponsItem.couponsJson);
        intent.putExtra("crmCoupons", couponsItem.crmCouponsJson);
        intent.putExtra("pageSource","shophome");
        Bundle bundle = new Bundle();
        bundle.putSerializable("source", null);
        intent.putExtras(bundle);
        // The intent only gathers extras, and the helper receives them as a bundle.
        DeepLinkJShopHomeHelper.gotoJShopCouponList(context,intent.getExtras());
    }

    /**
     * 优惠券ViewHolder
     */
    final class CouponViewHolder extends RecyclerView.ViewHolder {

        /**
         * Click target and tag holder for the card; onBindViewHolder stores the JshopCoupon here.
         */
        View itemLayout;

        /**
         * 优惠券已领完标志
         */
        ImageView takenIcon;

        JDMultiTextView priceText;

        TextView quotaText;

        TextView typeText;

        /**
         * crm优惠券标识
         */
        ImageView crmIcon;

        JDMultiTextView discountRangeText;

        SimpleDraweeView imageView;

        FrameLayout defaultLayout;

        public CouponViewHolder(View v) {
            super(v);

            itemLayout = v.findViewById(R.id.jshop_coupon_item_layout);
            takenIcon = (ImageView) v.findViewById(R.id.jshop_coupon1_taken);
            priceText = (JDMultiTextView) v.findViewById(R.id.coupon_discount);
            discountRangeText = (JDMultiTextView) v.findViewById(R.id.jshop_coupon_discount);
            typeText = (TextView) v.findViewById(R.id.jshop_coupon1_type);
            imageView = (SimpleDraweeView) v.findViewById(R.id.jshop_iv_coupon_image);
            defaultLayout = (FrameLayout) v.findViewById(R.id.jshop_coupon_layout_default);

            quotaText = (TextView) v.findViewById(R.id.coupon_quota);

            crmIcon = (ImageView)v.findViewById(R.id.jshop_crm_coupon_item_icon);
        }
    }

    /**
     * Draws a card that has no image: style 3 shows a discount rate or range, and other styles
     * show an amount. Type 1 coupons get a quota line and a blue background, others get a no-limit
     * line and a red one, and a coupon that cannot be taken gets the grey background.
     */
    void bindCouponView(CouponViewHolder holder, JshopCoupon coupon) {
        holder.imageView.setVisibility(View.GONE);
        holder.defaultLayout.setVisibility(View.VISIBLE);
        //优惠券样式
        if (coupon.style == 3) {

            holder.priceText.setVisibility(View.GONE);
            holder.discountRangeText.setVisibility(View.VISIBLE);

            //设置折扣量字体大小
            float priceTextSize = context.getResources().getDimension(R.dimen.jshop_coupon_discount);
            float priceTextSmallSize = context.getResources().getDimension(R.dimen.jshop_coupon_discount_pre);

            //设置折字体大小
            float textSize;
            // A maxDiscount of -1 marks a single rate, shown alone at priceTextSize, while a
            // "max-min" range uses priceTextSmallSize; the suffix size depends on the same check.
            if (coupon.maxDiscount == -1) {
                textSize = context.getResources().getDimension(R.dimen.jshop_coupon_discount_12);
            } else {
                textSize = context.getResources().getDimension(R.dimen.jshop_coupon_discount_10);
            }

            StringBuilder coupon2Price = new StringBuilder();
            if (coupon.maxDiscount == -1) {
                coupon2Price.append(formatDiscount(coupon.minDiscount));
            } else {
                coupon2Price.append(formatDiscount(coupon.maxDiscount)).append("-").append(formatDiscount(coupon.minDiscount));
            }
            SpannableStringBuilder spannable = new SpannableStringBuilder();

            int length = coupon2Price.length();

            // The number covers 0 to length and the suffix covers length to length plus its own
            // length. For example, max 9.0 and min 8.5 give "9-8.5" of length 5, so the suffix
            // starts at 5. Pixel sizes are truncated to int and then raised by one.
            spannable.append(coupon2Price).setSpan(new AbsoluteSizeSpan((int)(coupon.maxDiscount == -1?priceTextSize:priceTextSmallSize) + 1), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            String txt = context.getString(R.string.jshop_coupon_discount);
            spannable.append(txt).setSpan(new AbsoluteSizeSpan((int)textSize + 1), length, length + txt.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            holder.discountRangeText.setText(spannable);
        } else {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.discountRangeText.setVisibility(View.GONE);

            holder.priceText.setMultiTypeFace(4097);

            int symbolWidth = (int) holder.priceText.getPaint().measureText("¥");

            // Right padding is half the width of the ¥ glyph, measured with the view's own paint.
            holder.priceText.setPadding(0, 0, symbolWidth >> 1, 0);

            String priceStr = PriceUtils.formatPrice(coupon.discount).toString();
            String target = ("¥ " + priceStr);
            SpannableString style = new SpannableString(target);
            // Only the two-character "¥ " prefix is drawn at 75% of the text size.
            style.setSpan(new RelativeSizeSpan(0.75f), 0, "¥ ".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            holder.priceText.setText(style);
        }

        // Type 1 coupons choose their label by platformType, with 3 picking the VIP text; every
        // other type gets the third label and its own colour.
        if (coupon.type == 1) {
            if (coupon.platformType == 3) {
                holder.typeText.setText(R.string.jshop_vip_vtext);
            } else {
                holder.typeText.setText(R.string.jshop_normal_vtext);
            }
            holder.typeText.setTextColor(context.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
        } else {
            holder.typeText.setText(R.string.jshop_jing_vtext);
            holder.typeText.setTextColor(context.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
        }

        if (coupon.type == 1) {
            String mann = BasePluginApplication.getInstance().getString(R.string.jshop_man);
            String sum = BasePluginApplication.getInstance().getString(R.string.jshop_money_limit);
            holder.quotaText.setText(mann + coupon.quota + sum);
        } else {
            String noQuotaLimit = BasePluginApplication.getInstance().getString(R.string.jshop_money_no_limit);
            holder.quotaText.setText(noQuotaLimit);
        }

        // The unavailable grey background takes precedence over the type colours.
        if (!coupon.applicability) {
            holder.defaultLayout.setBackgroundResource(R.drawable.jshop_focus_coupon_grey);
        } else if (coupon.type == 1) {
            holder.defaultLayout.setBackgroundResource(R.drawable.jshop_focus_coupon_blue_normal);
        } else {
            holder.defaultLayout.setBackgroundResource(R.drawable.jshop_focus_coupon_red_normal);
        }
    }

    /**
     * Formats to one decimal and drops a trailing zero decimal where the separator is a dot: 8.0
     * gives "8", 8.5 stays "8.5" and 10.0 gives "10". Returns an empty string if formatting
     * throws.
     */
    private static String formatDiscount(double discount) {
        String result = "";
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        try {
            result = decimalFormat.format(discount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(result) && '0' == result.charAt(result.length() - 1) && result.contains(".")) {
            result = result.substring(0, result.indexOf("."));
        }
        return result;
    }


    /**
     * 优惠券更多优惠券
     */
    private final class CouponMoreViewHolder extends RecyclerView.ViewHolder {

        LinearLayout moreLayout;

        public CouponMoreViewHolder(View v) {
            super(v);
            moreLayout = (LinearLayout)v.findViewById(R.id.layout_shop_coupon_more);
        }
    }

    /**
     * Built once in the constructor and shared by every image load.
     */
    private JDDisplayImageOptions imageOptions;
    /**
     * 整个优惠券的数据
     */
    JshopCouponsItem couponsItem;




}
