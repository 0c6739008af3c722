/*
 * Handles taps on hot areas inside shop home floors. It maps the floor's module type to a tracking
 * event name, then switches on config.actionType to open the shop detail, a web page, a promotion
 * list, coupons, a category product list, a product detail or the member page. Each branch that
 * navigates also sets a content string and a target class name. The final MTA event is sent only
 * when event, content and class name are all non-empty, while the member case sends its own event
 * and returns early.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.BaseEntity;
import com.jd.lib.jshopcore.jshop.Entity.JshopHotAreaItem;
import com.jd.lib.jshopcore.jshop.utils.TagFormatUtils;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Hot area item click handler
 */
final class HotAreaItemClickHandler implements JshopHotAreaItem.OnAreaClickListener {

    /**
     * Owning activity, which supplies the shop identity, navigator, tracking info and the category
     * data passed on to the product list.
     */
    final JShopBaseMainActivity activity;

    HotAreaItemClickHandler(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAreaClick(JshopHotAreaItem hotAreaItem, JshopHotAreaItem.HotArea hotArea) {
        // config carries the action type and the id or URL that each branch needs.
        BaseEntity config = hotArea.config;
        String className = null;
        String content = null;
        String event;
        // moduleType must be non-null, since equals is called on it.
        String hotAreaType = hotAreaItem.moduleType;

        // Determine event name
        if (hotAreaType.equals("PD_ROLL_IMAGE")) {
            event = "Shopid_ActivityBanner";
        } else if (hotAreaType.equals("PD_TEXT_PROMOTION")) {
            event = "Shopid_WordActivity";
        } else if (hotAreaType.equals("PD_CUSTOM_LAYOUT_PROMOTION")) {
            event = "Shopid_FreeArrangeActivity";
        } else if (hotAreaType.equals("PD_PRODUCT")) {
            event = "Shopid_ProductRecommend";
        } else if (hotAreaType.equals("PD_PROMOTION")) {
            event = "Shopid_ActivityRecommend";
        } else if (hotAreaType.equals("PD_HOTAREA")) {
            event = "Shopid_HotArea";
        } else {
            // Any other module type leaves event null, so the closing MTA send is skipped while
            // navigation still happens.
            event = null;
        }

        // Handle by type
        switch (config.actionType) {
            case 6: // Shop detail
                // The shop detail opens only when showDetail is set; otherwise nothing is tracked
                // either. Content is the floor id plus "_null", so floor 12 gives "12_null".
                if (config.showDetail) {
                    activity.openShopDetail();
                    content = hotAreaItem.floorId + "_null";
                    className = JShopNewDetailActivity.class.getName();
                }
                break;

            case 4: // Web page
                String url = config.url;
                if (!TextUtils.isEmpty(url)) {
                    JumpHelper.openUrl(activity, url);
                    // Content is the URL with "_URL" appended.
                    content = url + "_URL";
                    className = "webactivity";
                }
                break;

            // Types 5 and 1 share the promotion path: the promotion id opens the topic ware page
            // in promotion mode, and content joins that id with the localized promotion tab name.
            case 5:
            case 1: // Promotion
                String promotionId = config.promotionId;
                if (!TextUtils.isEmpty(promotionId)) {
                    activity.navigator.openTopicWare("promotion", activity.shopName, activity.shopId, promotionId, activity.source);
                    content = promotionId + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_tab_promotion);
                    className = JshopTopicWareActivity.class.getName();
                }
                break;

            case 2: // Coupon
                String couponId = config.couponIds;
                if (!TextUtils.isEmpty(couponId)) {
                    // The Intent only carries extras; just its extras Bundle goes to the deep link
                    // helper.
                    Intent intent2Coupon = new Intent();
                    intent2Coupon.putExtra("couponIds", couponId);
                    intent2Coupon.putExtra("shopId", activity.shopId);
                    intent2Coupon.putExtra("shopName", activity.shopName);
                    intent2Coupon.putExtra("pageSource", "shophome");
                    // The source goes in as a Serializable through a Bundle, which is then merged
                    // into the intent extras.
                    Bundle taoCouponBundle = new Bundle();
                    taoCouponBundle.putSerializable("source", activity.source);
                    intent2Coupon.putExtras(taoCouponBundle);
                    DeepLinkJShopHomeHelper.gotoJShopCouponList(activity, intent2Coupon.getExtras());
                    content = couponId + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_shop_coupon);
                    className = "jshopcouponslist";
                }
                break;

            case 3: // Category
                String catId = config.categoryId;
                if (!TextUtils.isEmpty(catId)) {
                    Intent intent2Category = new Intent();
                    intent2Category.putExtra("page_id", "Shop_ProductCategory");
                    intent2Category.putExtra("shopId", activity.shopId);
                    intent2Category.putExtra("id", catId);
                    intent2Category.putExtra("title", "");
                    intent2Category.putExtra("shopName", activity.shopName);
                    // sortKey 0 and type 1 are passed to the product list as int extras.
                    intent2Category.putExtra("sortKey", 0);
                    intent2Category.putExtra("cateJSON", activity.getCateJson());
                    intent2Category.putExtra("type", 1);
                    Bundle proCategoryBundle = new Bundle();
                    proCategoryBundle.putSerializable("source", activity.source);
                    intent2Category.putExtras(proCategoryBundle);

                    // The hot category name and the hot words result are optional extras, added
                    // only when present.
                    if (activity.hotCategory != null && !TextUtils.isEmpty(activity.hotCategory.cname)) {
                        intent2Category.putExtra("hot_cate", activity.hotCategory.cname);
                    }
                    if (activity.hotWordsResult != null) {
                        intent2Category.putExtra("hot_word_result_bean", activity.hotWordsResult);
                    }

                    DeepLinkJShopHomeHelper.gotoJShopProductList(activity, intent2Category.getExtras());
                    content = catId + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_category);
                    className = JshopProductListActivity.class.getName();
                }
                break;

            case 8: // Product detail
                String productId = config.productId;
                if (!TextUtils.isEmpty(productId)) {
                    // A product id that is not a valid long makes parseLong throw. The exception
                    // is printed and navigation is skipped, but content and class name are still
                    // set, so the click is still tracked.
                    try {
                        ProductDetailLauncher.startProductDetail(activity, Long.valueOf(Long.parseLong(productId)), "", activity.source);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    content = productId + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_product_detail);
                    className = PDHelper.getPDClassName();
                }
                break;

            case 9: // VIP membership
                // The member page opens without reading config, and the literal "productId" is
                // passed as the last argument.
                activity.navigator.openMemberPage(activity.shopId, activity.venderId, activity.shopName, "productId");
                Log.d("JshopMainShopActivity", "JSHOP_ACTION_RULE to member Activity");
                // formatLogTag builds the floor tag from the shop id, "floor", the floor position
                // and the index.
                content = TagFormatUtils.formatLogTag(activity.shopId, "floor", config.floorPosition, config.index);
                // A null or empty shop id is reported as "null" in the label, which is then joined
                // with the tracking flag.
                String label = TextUtils.isEmpty(activity.shopId) ? "null" : activity.shopId;
                JDMtaUtils.sendCommonData(activity, "Shopid_VIPEnter2",
                        content, "", activity,
                        label + "_" + activity.shopInfo.trackingFlag,
                        JShopBaseMainActivity.class.toString(), "", "Shop_ShopMain", activity.shopId);
                // Returning here skips the common event send below, so the member entry is tracked
                // only by Shopid_VIPEnter2.
                return;
        }

        // The event parameter joins content, floor tag and tracking flag with underscores, in that
        // order.
        if (!TextUtils.isEmpty(event) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(className)) {
            JDMtaUtils.sendCommonData(activity, event,
                    content + "_" + TagFormatUtils.formatLogTag(activity.shopId, "floor", config.floorPosition, config.index) +
                            "_" + activity.shopInfo.trackingFlag,
                    "", activity,
                    activity.shopInfo.getPageParam(),
                    className, "", "Shop_ShopMain", activity.shopId);
        }
    }
}
