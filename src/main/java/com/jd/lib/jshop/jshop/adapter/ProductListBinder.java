/*
 * Holds the state shared by the shop product list adapters and the helpers they call.
 * createAdapter records the promotion, the line count and the list type, then returns a
 * ProductAdapter for a non-empty list or an EmptyAdapter over a one-item placeholder. The adapters
 * read these fields back through their owner reference while drawing rows. bindClick attaches a
 * ProductClickListener, which calls buildMtaKey for its tracking key.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JShopProRuleTextView;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.StockStatus;
import com.jd.lib.jshopcore.jshop.Entity.promotion.Promotion;
import com.jd.lib.jshopcore.jshop.ui.JshopFansPriceView;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.jshop.utils.ProductStatusViewUtils;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class ProductListBinder {

    static final String TAG = ProductListBinder.class.getSimpleName();
    /**
     * Current promotion; null is allowed and leads to no header, an empty title and "null"
     * segments in buildMtaKey.
     */
    Promotion activityInfo;
    MyActivity activity;
    /**
     * Line count read by ProductAdapter: 1 picks the shorter Sams heights, any other value the
     * taller ones.
     */
    int realLines = 2;
    /**
     * 1，商品列表 2，热销排行
     */
    int listType;
    String shopId;
    private MySimpleAdapter adapter;

    public ProductListBinder(MyActivity activity) {
        this.activity = activity;
    }

    /**
     * Overwrites the shared promotion, lines and list type on every call, so adapters made earlier
     * by this binder see the new values too. The result is returned but not stored in the adapter
     * field.
     */
    public final MySimpleAdapter createAdapter(ArrayList<?> products, Promotion promotion, int lines, int listType) {
        activityInfo = promotion;
        this.realLines = lines;
        this.listType = listType;
        MySimpleAdapter listAdapter;
        if (products != null && !products.isEmpty()) {
            listAdapter = new ProductAdapter(this, activity, products, R.layout.jshop_activity_fragment_item, new String[]{}, new int[]{}, new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(6)));
        } else {
            // A single placeholder item makes the list report one row, which EmptyAdapter draws as
            // the empty view.
            List<String> empty = new ArrayList();
            empty.add("1");
            listAdapter = new EmptyAdapter(this, activity, empty, R.layout.jshop_empty_view, new String[]{}, new int[]{}, new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(6)));
        }
        return listAdapter;
    }

    /**
     * Returns false for the listed promotion flags and true for any other value; ProductAdapter
     * uses the compact row height only when this is true for every product in the row.
     */
    static boolean isSpecialType(int type) {
        switch (type) {
            case 10:
            case 3:
            case 4:
            case 6:
            case 7:
            case 9:
            case 15:
            case 17:
            case 19:
            case 20:
            case 21:
            case 27:
                return false;
            default:
                return true;
        }
    }

    /**
     * An empty price makes the view INVISIBLE, keeping its space. A numeric price gets the price
     * label prepended and a size-16 span over the 12dip base size; any other text goes through
     * PriceUtils.formatPrice. The stock status then sets the colour, with the promotion red passed
     * in.
     */
    void bindPrice(TextView priceView, String price, StockStatus statusName) {
        if (TextUtils.isEmpty(price)) {
            priceView.setVisibility(View.INVISIBLE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            if (PriceUtils.isPriceValue(price)) {
                try {
                    priceView.setText(SpannableUtils.applySizeSpan(activity.getString(R.string.product_jd_price_label) + price, 16));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                priceView.setText(PriceUtils.formatPrice(price));
            }

            ProductStatusViewUtils.setTextViewStatusWithColor(priceView, statusName, activity.getResources().getColor(R.color.jshop_prmotion_kit_price_red));
        }
    }

    /**
     * Shows the price struck through; if building the span fails, only the stack trace is printed,
     * and the typeface and stock colour are still applied.
     */
    void bindLineationPrice(JDMultiTextView priceView, String price, StockStatus statusName) {
        if (TextUtils.isEmpty(price)) {
            priceView.setVisibility(View.INVISIBLE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            try {
                priceView.setText(SpannableUtils.applyStrikethroughSpan(price));
            } catch (Exception e) {
                e.printStackTrace();
            }
            priceView.setMultiTypeFace(4098);
            ProductStatusViewUtils.setTextViewStatusWithColor(priceView, statusName, activity.getResources().getColor(R.color.jshop_lineation_price));
        }
    }

    /**
     * The image URL, name and price are passed in that order as the listener's source, pageName
     * and extra strings, which it forwards to the product-detail launcher.
     */
    final void bindClick(View view, long wareId, String imgUrl, String productName, String monitorPrice, int index) {
        view.setOnClickListener(new ProductClickListener(this, wareId, index, imgUrl, productName, monitorPrice));
    }

    /**
     * Joins six parts with underscores: shop id, promotion type, promotion name, shop key, ware id
     * and flat position. With shop id 100, type 10, name Sale, shop key k, ware 55 and position 3,
     * the key is 100_10_Sale_k_55_3. If getShopKey throws, the failure is logged and shop#shop is
     * used instead.
     */
    final String buildMtaKey(long warId, int position) {
        String shopKey = "shop#shop";
        try {
            shopKey = ShopConfig.getInstance().getShopKey();
        } catch (Exception ex) {
            Log.w(TAG, ex);
        }
        return ShopConfig.getInstance().shopId
                + "_"
                + (activityInfo != null ? activityInfo.type : "null")
                + "_"
                + (activityInfo != null ? activityInfo.name : "null")
                + "_"
                + shopKey
                + "_"
                + warId
                + "_"
                + position;
    }

    public final void setActivityInfo(Promotion pro) {
        activityInfo = pro;
    }

    public final void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public final MySimpleAdapter getAdapter() {
        return adapter;
    }

    /**
     * Of the methods here, only this one assigns the adapter field, so getAdapter returns the
     * EmptyViewAdapter built here over a one-item placeholder list.
     */
    public final MySimpleAdapter createEmptyAdapter(String shopId) {
        this.shopId = shopId;
        List<String> empty = new ArrayList();
        empty.add("1");
        adapter = new EmptyViewAdapter(this, activity, empty, R.layout.jshop_empty_view, new String[]{}, new int[]{}, new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(6)));
        return adapter;
    }

    static final class ItemHolder {
        LinearLayout container;
        ImageView icon;
        TextView titleView;
        TextView subtitleView;
        TextView priceView;
        Button actionButton;
    }

    /**
     * Views of one product row, filled once in ProductAdapter.getView and kept in the row's tag.
     * Fields starting with one belong to the left cell, fields starting with two to the right
     * cell, and the content fields to the promotion header.
     */
    static final class ProductHolder {
        View contentView;
        TextView contentTime;
        JShopProRuleTextView contentRule;
        ImageView contentArrow;
        View oneView;
        JShopProductImageView oneImage;
        TextView oneName;
        View oneActivity;
        TextView oneActivityImage;
        TextView oneActivityName;
        FlexboxLayout onePrice;
        JDMultiTextView oneJdPrice;
        JDMultiTextView oneLineationPrice;
        JshopSamsPriceView oneSamsPrice;
        JshopFansPriceView oneFansPrice;
        LinearLayout onePresentLayout;
        TextView onePresentText;
        View twoView;
        JShopProductImageView twoImage;
        TextView twoName;
        View twoActivity;
        TextView twoActivityImage;
        TextView twoActivityName;
        FlexboxLayout twoPrice;
        JDMultiTextView twoJdPrice;
        JDMultiTextView twoLineationPrice;
        JshopSamsPriceView twoSamsPrice;
        JshopFansPriceView twoFansPrice;
        LinearLayout twoPresentLayout;
        TextView twoPresentText;
        View contentTitleView;
        View twoDivider;
    }
}
