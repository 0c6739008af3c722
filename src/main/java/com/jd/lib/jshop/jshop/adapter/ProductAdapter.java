/*
 * Binds a promotion's products into a list where each row is a WarePair showing up to two products
 * side by side. getView reuses a ProductListBinder.ProductHolder kept in the row's tag. It draws
 * an optional promotion header on the first row, then fills each present cell with image, name,
 * stock state, one of three price styles and an optional gift line. The promotion, the line count
 * and the price and click helpers are read from the owning ProductListBinder, so that binder must
 * be configured before rows are drawn. Cell heights are worked out last so both cells in a row
 * share one height.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JShopProRuleTextView;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshopcore.jshop.Entity.WarePair;
import com.jd.lib.jshopcore.jshop.Entity.promotion.Promotion;
import com.jd.lib.jshopcore.jshop.ui.JshopFansPriceView;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.jshop.utils.ProductStatusViewUtils;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * getView is overridden and never calls super, so the empty from/to arrays passed to the parent
 * play no part in drawing rows.
 */
final class ProductAdapter extends MySimpleAdapter {

    /**
     * Supplies the promotion, realLines, the activity and the bindClick, bindPrice and
     * bindLineationPrice helpers used below.
     */
    private final ProductListBinder owner;

    ProductAdapter(ProductListBinder owner, IMyActivity activity, List<?> data, int resource, String[] from, int[] to, JDDisplayImageOptions options) {
        super(activity, data, resource, from, to, true, options);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout; a new row is inflated from the product item
        // layout with no parent.
        if (convertView == null) {
            convertView = ImageUtil.inflate(owner.activity, R.layout.jshop_activity_fragment_item, null);
        }
        // Views are looked up once per inflated row and cached in the tag. Because rows are
        // recycled, the steps below set each visibility explicitly instead of relying on layout
        // defaults.
        ProductListBinder.ProductHolder productHolder = (ProductListBinder.ProductHolder) convertView.getTag();
        if (productHolder == null) {
            productHolder = new ProductListBinder.ProductHolder();
            productHolder.contentView = convertView.findViewById(R.id.content_view);
            productHolder.contentTime = (TextView) convertView.findViewById(R.id.content_time);
            productHolder.contentRule = (JShopProRuleTextView) convertView.findViewById(R.id.content_rule);
            productHolder.contentArrow = (ImageView) convertView.findViewById(R.id.content_arrow);
            productHolder.contentTitleView = convertView.findViewById(R.id.content_title_view);
            productHolder.oneView = convertView.findViewById(R.id.product_one_view);
            productHolder.oneImage = (JShopProductImageView) convertView.findViewById(R.id.pd_one_img);
            productHolder.oneName = (TextView) convertView.findViewById(R.id.pd_one_name);
            productHolder.oneActivity = convertView.findViewById(R.id.pd_one_activity);
            productHolder.oneActivityImage = (TextView) convertView.findViewById(R.id.pd_one_activity_img);
            productHolder.oneActivityName = (TextView) convertView.findViewById(R.id.pd_one_activity_name);
            productHolder.onePrice = (FlexboxLayout) convertView.findViewById(R.id.pd_one_price);
            productHolder.oneJdPrice = (JDMultiTextView) convertView.findViewById(R.id.pd_one_jd_price);
            productHolder.oneLineationPrice = (JDMultiTextView) convertView.findViewById(R.id.pd_one_lineation_price);
            productHolder.oneSamsPrice = (JshopSamsPriceView) convertView.findViewById(R.id.jshop_sams_view_one);
            productHolder.oneFansPrice = (JshopFansPriceView) convertView.findViewById(R.id.ly_jshop_fans_price1);
            productHolder.onePresentLayout = (LinearLayout) convertView.findViewById(R.id.ll_present_one);
            productHolder.onePresentText = (TextView) convertView.findViewById(R.id.tv_present_one);
            productHolder.twoView = convertView.findViewById(R.id.product_two_view);
            productHolder.twoImage = (JShopProductImageView) convertView.findViewById(R.id.pd_two_img);
            productHolder.twoName = (TextView) convertView.findViewById(R.id.pd_two_name);
            productHolder.twoActivity = convertView.findViewById(R.id.pd_two_activity);
            productHolder.twoActivityImage = (TextView) convertView.findViewById(R.id.pd_two_activity_img);
            productHolder.twoActivityName = (TextView) convertView.findViewById(R.id.pd_two_activity_name);
            productHolder.twoPrice = (FlexboxLayout) convertView.findViewById(R.id.pd_two_price);
            productHolder.twoJdPrice = (JDMultiTextView) convertView.findViewById(R.id.pd_two_jd_price);
            productHolder.twoLineationPrice = (JDMultiTextView) convertView.findViewById(R.id.pd_two_lineation_price);
            productHolder.twoSamsPrice = (JshopSamsPriceView) convertView.findViewById(R.id.jshop_sams_view_two);
            productHolder.twoFansPrice = (JshopFansPriceView) convertView.findViewById(R.id.ly_jshop_fans_price2);
            productHolder.twoPresentLayout = (LinearLayout) convertView.findViewById(R.id.ll_present_two);
            productHolder.twoPresentText = (TextView) convertView.findViewById(R.id.tv_present_two);
            productHolder.twoDivider = convertView.findViewById(R.id.v_divider);
            convertView.setTag(productHolder);
        }
        // The data list is expected to hold one WarePair per row; a null pair skips all cell
        // binding, so only the header visibility is updated for that row.
        WarePair pair = (WarePair) getItem(position);
        // contentTitleView is hidden on every row; contentView is set here and then decided again
        // by the header check below.
        productHolder.contentTitleView.setVisibility(View.GONE);
        productHolder.contentView.setVisibility(View.VISIBLE);

        // Without a promotion, proType stays -1 so no header can be shown, and the title falls
        // back to an empty string.
        int proType = -1;
        if (null != owner.activityInfo)
            proType = owner.activityInfo.type;

        String proTitle = null != owner.activityInfo ? owner.activityInfo.promotionTitle : "";
        String proLabel = "";
        Promotion item = owner.activityInfo;
        // Non-null rules are joined with commas: ["a","b",null] gives "a,b".
        if (null != item && null != item.rules) {
            StringBuilder sb = new StringBuilder();
            int tagSize = item.rules.size();
            for (int i = 0; i < item.rules.size(); i++) {
                if (item.rules.get(i) != null) {
                    if (sb.length() > 0)
                        sb.append(",");
                    sb.append(item.rules.get(i));
                }
            }
            proLabel = sb.toString();
        }

        // The header with title and joined rules appears only on row 0 and only for promotion
        // types 10 and 10000. Every other row hides it, so a recycled first row does not carry the
        // header further down the list.
        if (position == 0 && (proType == 10 || proType == 10000)) {
            productHolder.contentView.setVisibility(View.VISIBLE);
            productHolder.contentTime.setText(proTitle);
            productHolder.contentRule.setText(proLabel);
            productHolder.contentArrow.setVisibility(View.GONE);
        } else {
            productHolder.contentView.setVisibility(View.GONE);
        }

        if (pair != null) {
            int oneHeight = 0;
            int twoHeight = 0;

            // Both cells start INVISIBLE, which keeps their space; a slot whose ware id is -1
            // therefore stays an empty gap instead of letting the other cell move over.
            productHolder.oneView.setVisibility(View.INVISIBLE);
            productHolder.twoView.setVisibility(View.INVISIBLE);

            // 这里是计算每一个子视图的高度
            int imgLongAix = (DPIUtil.getAppWidth(owner.activity) - DPIUtil.dip2px(60)) / 2;
            // Each image is a square whose side is half of the app width minus 60dp: with an app
            // width of 1080 and dip2px(60) returning 180, the side is (1080 - 180) / 2 = 450. This
            // one LayoutParams instance is given to both images.
            LinearLayout.LayoutParams proLayoutParams = new LinearLayout.LayoutParams(imgLongAix, imgLongAix);
            if (pair.firstWareId != -1) { // 显示第一项商品
                // Rows hold two products, so the click index is flattened: row 3 reports 6 for its
                // left product and 7 for its right product.
                owner.bindClick(productHolder.oneView, pair.firstWareId, pair.firstImgPath, pair.firstWareName, pair.firstJdPrice, position * 2);

                productHolder.oneView.setVisibility(View.VISIBLE);

                // Image overlay and name colour both take firstStockInfo, so the stock state shows
                // on the picture and the title alike.
                JDImageUtils.displayImage(pair.firstImgPath, productHolder.oneImage);
                productHolder.oneImage.setLayoutParams(proLayoutParams);
                productHolder.oneImage.setStockStatus(pair.firstStockInfo);
                productHolder.oneName.setText(pair.firstWareName);
                ProductStatusViewUtils.setTextViewStatusWithColor(productHolder.oneName, pair.firstStockInfo,
                        owner.activity.getResources().getColor(R.color.jshop_popwindow_text_color));
                // sams价格
                if (PriceUtils.isSamsPrice(pair.firstSpPrice, pair.firstPpPrice)) {
                    // Sams pricing is checked first, then fans pricing, then plain pricing, and
                    // only the chosen price view stays visible. Here the JD price line gets a
                    // size-14 span and the Sams price is prefixed with the same price label.
                    String samsPrice = PriceUtils.bindSamsPrice(productHolder.oneSamsPrice, pair.firstSpPrice, pair.firstPpPrice);
                    productHolder.onePrice.setVisibility(View.GONE);
                    productHolder.oneFansPrice.setVisibility(View.GONE);
                    productHolder.oneSamsPrice.setVisibility(View.VISIBLE);
                    // A failure while building the spans only prints the stack trace; the Sams
                    // stock status and the height below are still applied.
                    try {
                        Spannable jdPriceSpan = SpannableUtils.applySizeSpan(owner.activity.getString(R.string.product_jd_price_label) + pair.firstJdPrice, 14);
                        productHolder.oneSamsPrice.setJdPrice(jdPriceSpan);
                        productHolder.oneSamsPrice.setSamPrice(owner.activity.getString(R.string.product_jd_price_label) + samsPrice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ProductStatusViewUtils.setSamsPriceStatus(productHolder.oneSamsPrice,
                            pair.firstStockInfo);
                    // The height is the image side plus a text area of 90dp when realLines is 1
                    // and 105dp otherwise: with side 450 and dip2px(105) returning 315 this gives
                    // 765.
                    oneHeight = imgLongAix + DPIUtil.dip2px(owner.realLines == 1 ? 90 : 105);
                } else if (!TextUtils.isEmpty(pair.firstSfpPrice)) { // fans价格
                    // Fans pricing shows a yen-prefixed fans price with the JD price at size 13.
                    // This branch sets no oneHeight, so it stays 0 unless a compact rule or the
                    // gift rule below assigns it.
                    productHolder.onePrice.setVisibility(View.GONE);
                    productHolder.oneSamsPrice.setVisibility(View.GONE);
                    productHolder.oneFansPrice.setVisibility(View.VISIBLE);
                    productHolder.oneFansPrice.setFansPrice("\u00a5" + pair.firstSfpPrice);
                    try {
                        Spannable jdPriceSpan = SpannableUtils.applySizeSpan(owner.activity.getString(R.string.product_jd_price_label) + pair.firstJdPrice, 13);
                        productHolder.oneFansPrice.setJdPrice(jdPriceSpan);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Plain pricing shows the JD price and the struck-through price through the
                    // owner's helpers, which make a view INVISIBLE when its string is empty; the
                    // text area is 90dp.
                    productHolder.onePrice.setVisibility(View.VISIBLE);
                    productHolder.oneFansPrice.setVisibility(View.GONE);
                    productHolder.oneSamsPrice.setVisibility(View.GONE);
                    oneHeight = imgLongAix + DPIUtil.dip2px(90); // 文字所占高度
                    owner.bindPrice(productHolder.oneJdPrice, pair.firstJdPrice, pair.firstStockInfo);
                    owner.bindLineationPrice(productHolder.oneLineationPrice, pair.firstLineationPrice, pair.firstStockInfo);
                }

                // The gift line is shown only for non-empty gift text; any gift in the row also
                // adds 24dp to the row height further down.
                if (!TextUtils.isEmpty(pair.firstPresent)) {
                    productHolder.onePresentText.setText(pair.firstPresent);
                    productHolder.onePresentLayout.setVisibility(View.VISIBLE);
                } else {
                    productHolder.onePresentLayout.setVisibility(View.GONE);
                }

            }

            // The right cell repeats the left cell's binding with the second fields, and reports
            // click index position * 2 + 1.
            if (pair.secondWareId != -1) {
                owner.bindClick(productHolder.twoView, pair.secondWareId, pair.secondImgPath,
                        pair.secondWareName, pair.secondJdPrice, position * 2 + 1);
                Log.d(ProductListBinder.TAG, "position == : " + position + " , show second product !!!");

                productHolder.twoView.setVisibility(View.VISIBLE);

                JDImageUtils.displayImage(pair.secondImgPath, productHolder.twoImage);
                productHolder.twoImage.setStockStatus(pair.secondStockInfo);
                productHolder.twoImage.setLayoutParams(proLayoutParams);
                productHolder.twoName.setText(pair.secondWareName);
                ProductStatusViewUtils.setTextViewStatusWithColor(productHolder.twoName, pair.secondStockInfo,
                        owner.activity.getResources().getColor(R.color.jshop_popwindow_text_color));
                // sams价格
                if (PriceUtils.isSamsPrice(pair.secondSpPrice, pair.secondPpPrice)) {
                    // Same three-way price choice as the left cell; each branch sets twoHeight the
                    // way the left branches set oneHeight.
                    String samsPrice = PriceUtils.bindSamsPrice(productHolder.twoSamsPrice, pair.secondSpPrice, pair.secondPpPrice);
                    productHolder.twoPrice.setVisibility(View.GONE);
                    productHolder.twoFansPrice.setVisibility(View.GONE);
                    productHolder.twoSamsPrice.setVisibility(View.VISIBLE);
                    try {
                        Spannable jdPriceSpan = SpannableUtils.applySizeSpan(owner.activity.getString(R.string.product_jd_price_label) + pair.secondJdPrice, 14);
                        productHolder.twoSamsPrice.setJdPrice(jdPriceSpan);
                        productHolder.twoSamsPrice.setSamPrice(owner.activity.getString(R.string.product_jd_price_label) + samsPrice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ProductStatusViewUtils.setSamsPriceStatus(productHolder.twoSamsPrice,
                            pair.secondStockInfo);
                    twoHeight = imgLongAix + DPIUtil.dip2px(owner.realLines == 1 ? 90 : 105);
                } else if (!TextUtils.isEmpty(pair.secondSfpPrice)) { // fans价格
                    // As on the left, fans pricing leaves twoHeight at 0 here.
                    productHolder.twoPrice.setVisibility(View.GONE);
                    productHolder.twoSamsPrice.setVisibility(View.GONE);
                    productHolder.twoFansPrice.setVisibility(View.VISIBLE);
                    productHolder.twoFansPrice.setFansPrice("\u00a5" + pair.secondSfpPrice);
                    try {
                        Spannable jdPriceSpan = SpannableUtils.applySizeSpan(owner.activity.getString(R.string.product_jd_price_label) + pair.secondJdPrice, 13);
                        productHolder.twoFansPrice.setJdPrice(jdPriceSpan);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    productHolder.twoPrice.setVisibility(View.VISIBLE);
                    productHolder.twoSamsPrice.setVisibility(View.GONE);
                    productHolder.twoFansPrice.setVisibility(View.GONE);
                    owner.bindPrice(productHolder.twoJdPrice, pair.secondJdPrice, pair.secondStockInfo);
                    owner.bindLineationPrice(productHolder.twoLineationPrice, pair.secondLineationPrice, pair.secondStockInfo);
                    twoHeight = imgLongAix + DPIUtil.dip2px(90); // 文字所占高度
                }

                if (!TextUtils.isEmpty(pair.secondPresent)) {
                    productHolder.twoPresentText.setText(pair.secondPresent);
                    productHolder.twoPresentLayout.setVisibility(View.VISIBLE);
                } else {
                    productHolder.twoPresentLayout.setVisibility(View.GONE);
                }
                // When exactly one of the two products has Sams pricing, that product's activity
                // view gets an 8dp top margin, changed in place on its current params. When both
                // or neither use Sams pricing, these margins are left as they are.
                LinearLayout.LayoutParams l;
                if (!PriceUtils.isSamsPrice(pair.firstSpPrice, pair.firstPpPrice)
                        && PriceUtils.isSamsPrice(pair.secondSpPrice, pair.secondPpPrice)) {
                    l = (LinearLayout.LayoutParams) productHolder.twoActivity.getLayoutParams();
                    l.topMargin = DPIUtil.dip2px(8);
                } else if (PriceUtils.isSamsPrice(pair.firstSpPrice, pair.firstPpPrice)
                        && !PriceUtils.isSamsPrice(pair.secondSpPrice, pair.secondPpPrice)) {
                    l = (LinearLayout.LayoutParams) productHolder.oneActivity.getLayoutParams();
                    l.topMargin = DPIUtil.dip2px(8);
                }
            }

            // The compact height applies when both cells hold products, neither has a promotion
            // name or description, and isSpecialType returns true for both promotion flags. It
            // replaces the heights from the price branches, including a 0 left by fans pricing.
            if (pair.firstWareId != -1 && pair.secondWareId != -1 //左右两项都有值
                    && TextUtils.isEmpty(pair.firstPromName)  // 都不显示活动文案
                    && TextUtils.isEmpty(pair.secondPromName)
                    && ProductListBinder.isSpecialType(pair.firstPromFlag) // 都不显示特殊活动
                    && ProductListBinder.isSpecialType(pair.secondPromFlag)
                    && TextUtils.isEmpty(pair.firstPromDesc) //都不显示活动描述
                    && TextUtils.isEmpty(pair.secondPromDesc)
                    ) {
                // Without Sams pricing on either side both heights become side + 70dp; if either
                // side has Sams pricing, the text area is 70dp for realLines 1 and 85dp otherwise.
                if (!PriceUtils.isSamsPrice(pair.firstSpPrice, pair.firstPpPrice) && !PriceUtils.isSamsPrice(pair.secondSpPrice, pair.secondPpPrice)) {
                    oneHeight = twoHeight = imgLongAix + DPIUtil.dip2px(70);

                } else { // sams
                    Log.d(ProductListBinder.TAG, "jshop sams price!! mRealLines = " + owner.realLines);
                    oneHeight = twoHeight = imgLongAix + DPIUtil.dip2px(owner.realLines == 1 ? 70 : 85);
                }

            }

            // The same compact rule for a row whose right slot is empty; twoHeight is set to 0 so
            // only the left height counts.
            if (pair.firstWareId != -1 //只有左侧有值
                    && pair.secondWareId == -1
                    && TextUtils.isEmpty(pair.firstPromName)
                    && ProductListBinder.isSpecialType(pair.firstPromFlag)
                    && TextUtils.isEmpty(pair.firstPromDesc)) {
                if (PriceUtils.isSamsPrice(pair.firstSpPrice, pair.firstPpPrice)) { // sams
                    twoHeight = 0;
                    Log.d(ProductListBinder.TAG, "jshop sams price!!");
                    oneHeight = imgLongAix + DPIUtil.dip2px(owner.realLines == 1 ? 70 : 85);
                } else {
                    twoHeight = 0;
                    oneHeight = imgLongAix + DPIUtil.dip2px(70);
                }
            }
            // The 24dp for a gift row is added to the larger of the two heights, kept in
            // oneHeight. Both cells then take the larger of the two heights.
            if (!TextUtils.isEmpty(pair.firstPresent) || !TextUtils.isEmpty(pair.secondPresent)) { // 是否显示赠品
                // Example: side 450, a left height of 720 and a right height of 765 with
                // dip2px(24) returning 72 give oneHeight 837, while twoHeight keeps 765.
                oneHeight = Math.max(oneHeight, twoHeight) + DPIUtil.dip2px(24);
            }

            // height is the larger of the two, so in the example above both cells become 837 tall.
            int height = oneHeight < twoHeight ? twoHeight : oneHeight;
            // The same 10dp value is each cell's top margin and its outer-side margin: left for
            // the left cell, right for the right cell.
            int dividerHeight = DPIUtil.dip2px(10);
            // A cell whose height is 0 keeps its current layout params, unless it holds a product
            // and the row has a height. The left cell gets 10dp
            // left and top margins; the right cell gets 10dp right and top margins.
            if (oneHeight != 0 || (pair.firstWareId != -1 && height != 0)) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgLongAix, height);
                layoutParams.setMargins(dividerHeight, dividerHeight, 0, 0);
                productHolder.oneView.setLayoutParams(layoutParams);
            }
            // The right cell gets the same common height, so the two cells line up.
            if (twoHeight != 0 || (pair.secondWareId != -1 && height != 0)) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgLongAix, height);
                layoutParams.setMargins(0, dividerHeight, dividerHeight, 0);
                productHolder.twoView.setLayoutParams(layoutParams);
            }
        }
        return convertView;
    }
}
