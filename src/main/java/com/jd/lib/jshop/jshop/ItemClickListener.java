/*
 * Routes a click on a shop-home floor item to a destination chosen by the item's actionType, then
 * sends one click tracking event. The clicked view's tag is the BaseEntity bound to the item, and
 * its hotType picks the tracking event key. Each action branch sets clickParam and targetPage only
 * when it has what it needs to open a page. The shared event fires only when key, clickParam and
 * targetPage are all non-empty, so unknown hot types and skipped branches send nothing. Action 9
 * sends its own event and returns.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.BaseEntity;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.jd.lib.jshopcore.jshop.utils.TagFormatUtils;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ItemClickListener implements View.OnClickListener {
    final JShopBaseMainActivity activity;

    @Override
    public void onClick(View v) {
        String targetPage = null;
        // A null tag fails the instanceof check, and the click is then ignored.
        BaseEntity tag = (BaseEntity) v.getTag();
        if (tag instanceof BaseEntity) {
            int position = tag.index;
            String key = null;
            String hotType = tag.hotType;
            // hotType must be non-null here because equals is called on it. A type that matches
            // none of these branches leaves key null, which suppresses the tracking event at the
            // end.
            if (hotType.equals("PD_ROLL_IMAGE")) {
                key = "Shopid_ActivityBanner";
            } else if (hotType.equals("PD_TEXT_PROMOTION")) {
                key = "Shopid_WordActivity";
            } else if (hotType.equals("PD_CUSTOM_LAYOUT_PROMOTION")) {
                key = "Shopid_FreeArrangeActivity";
            } else if (hotType.equals("PD_PRODUCT")) {
                key = "Shopid_ProductRecommend";
            } else if (hotType.equals("PD_PROMOTION")) {
                key = "Shopid_ActivityRecommend";
            } else if (hotType.equals("PD_HOTAREA")) {
                key = "Shopid_HotArea";
            }
            String clickParam = null;
            // Each case opens its destination only when its identifier is present. Otherwise
            // clickParam and targetPage stay null and no shared event is sent.
            switch (tag.actionType) {
                // Action types 1 and 5 both open the promotion topic page for the entity's
                // promotionId.
                case 1:
                case 5:
                    String benefitId = tag.promotionId;
                    if (!TextUtils.isEmpty(benefitId)) {
                        activity.navigator.openTopicWare("promotion", activity.shopName, activity.shopId, benefitId, activity.source);
                        // clickParam has the form id_label; for example, promotionId 123 gives
                        // 123_ followed by the localized promotion tab text.
                        clickParam = benefitId + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_tab_promotion);
                        targetPage = JshopTopicWareActivity.class.getName();
                    }
                    break;
                case 2:
                    // Coupon action: the Intent is only a holder for extras, and its extras Bundle
                    // is what the coupon list deep link receives.
                    String couponKeyUpdate = tag.couponIds;
                    if (!TextUtils.isEmpty(couponKeyUpdate)) {
                        Intent intent = new Intent();
                        intent.putExtra("couponIds", couponKeyUpdate);
                        intent.putExtra("shopId", activity.shopId);
                        intent.putExtra("shopName", activity.shopName);
                        intent.putExtra("pageSource", "shophome");

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("source", activity.source);
                        intent.putExtras(bundle);

                        DeepLinkJShopHomeHelper.gotoJShopCouponList(activity, intent.getExtras());

                        clickParam = couponKeyUpdate + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_shop_coupon);
                        targetPage = "jshopcouponslist";
                    }
                    break;
                case 3:
                    // Category action: opens the shop product list for this category with the
                    // activity's category JSON. The hot category name and the hot-words result are
                    // added only when they are present.
                    String categoryId = tag.categoryId;
                    if (!TextUtils.isEmpty(categoryId)) {
                        Intent intent = new Intent();
                        intent.putExtra("page_id", "Shop_ProductCategory");
                        intent.putExtra("shopId", activity.shopId);
                        intent.putExtra("id", categoryId);
                        intent.putExtra("title", "");
                        intent.putExtra("shopName", activity.shopName);
                        intent.putExtra("sortKey", 0);
                        intent.putExtra("cateJSON", activity.getCateJson());
                        intent.putExtra("type", 1);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("source", activity.source);
                        intent.putExtras(bundle);

                        if (activity.hotCategory != null && !TextUtils.isEmpty(activity.hotCategory.cname)) {
                            intent.putExtra("hot_cate", activity.hotCategory.cname);
                        }

                        if (activity.hotWordsResult != null) {
                            intent.putExtra("hot_word_result_bean", activity.hotWordsResult);
                        }

                        // Only the extras Bundle is passed on, so every value must be put into the
                        // Intent before this call.
                        DeepLinkJShopHomeHelper.gotoJShopProductList(activity, intent.getExtras());

                        clickParam = categoryId + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_category);
                        targetPage = JshopProductListActivity.class.getName();
                    }
                    break;
                case 4:
                    // samPointFlag 1 sends an extra entry event before the URL is handled.
                    if (tag.samPointFlag == 1) {
                        String pageId = activity.shopInfo.getPageParam();
                        JDMtaUtils.sendCommonData(activity,"Shopid_SamPointEnter", "", "", activity, pageId, null, "", "Shop_ShopMain", activity.shopId);
                    }
                    String h5Url = tag.url;
                    if (!TextUtils.isEmpty(h5Url)) {
                        // "compass-jd" links need the shop's custom pin appended as a "pinid" query parameter.
                        // Logged-out users log in first, and LoginRetryTask finishes the jump.
                        if (h5Url.contains("compass-jd")) {
                            if (!LoginUserBase.hasLogin()) {
                                // The runnable keeps this listener and the URL so that the jump
                                // can be rebuilt once login completes.
                                LoginUserHelper.getInstance().executeLoginRunnable(activity, new LoginRetryTask(this, h5Url));
                            } else {
                                String customPin = "";
                                if (activity.shopInfo != null && activity.shopInfo.shopHomeExtendInfo != null) {
                                    customPin = activity.shopInfo.shopHomeExtendInfo.pinId;
                                }
                                if (!TextUtils.isEmpty(customPin)) {
                                    // The separator depends on the existing query. For example,
                                    // a.com/p becomes a.com/p?pinid=X, and a.com/p?x=1 becomes
                                    // a.com/p?x=1&pinid=X. Without a pin the link is not opened.
                                    String jumpUrl = h5Url + (h5Url.contains("?") ? "&" : "?") + "pinid=" + customPin;
                                    JumpHelper.openUrl(activity, jumpUrl);
                                }
                            }
                        } else {
                            JumpHelper.openUrl(activity, h5Url);
                        }

                        // Tracking is recorded even when the compass-jd jump waits for login or is
                        // skipped for lack of a pin.
                        clickParam = h5Url + "_URL";
                        targetPage = "webactivity";
                    }
                    break;
                case 6:
                    if (tag.showDetail) {
                        activity.openShopDetail();
                        // clickParam uses the item position, so index 2 yields the text 2_null
                        // because the null is joined as a string.
                        clickParam = position + "_" + null;
                        targetPage = JShopNewDetailActivity.class.getName();
                    }
                    break;
                case 8:
                    String skuId = tag.skuId;
                    if (!TextUtils.isEmpty(skuId)) {
                        // A skuId that is not a valid long makes parseLong throw. The exception is
                        // printed, and the tracking event is still sent.
                        try {
                            ProductDetailLauncher.startProductDetail(activity, Long.valueOf(Long.parseLong(skuId)), "", activity.source);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        clickParam = skuId + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_product_detail);
                        targetPage = PDHelper.getPDClassName();
                    }
                    break;
                case 9:
                    // Member action: opens the member page and sends a VIP entry event whose
                    // target is shopId_trackingFlag, then returns so that the shared event below
                    // is skipped.
                    activity.navigator.openMemberPage(activity.shopId, activity.venderId, activity.shopName, "productId");
                    Log.d("JshopMainShopActivity", "JSHOP_ACTION_RULE to member Activity");

                    String mAveCurrentFloor = TagFormatUtils.formatLogTag(activity.shopId, "floor", tag.floorPosition, tag.index);
                    // An empty shopId is written as the text null, so the target becomes, for
                    // example, null_1.
                    String targetNumMember = TextUtils.isEmpty(activity.shopId) ? "null" : activity.shopId;
                    targetNumMember = targetNumMember + "_" + activity.shopInfo.trackingFlag;
                    JDMtaUtils.sendCommonData(activity, "Shopid_VIPEnter2", mAveCurrentFloor, "", activity, targetNumMember, "com.weltetia.common.sample.jshopmember.JshopMemberActivity", "", "Shop_ShopMain", activity.shopId);
                    return;
                default:
                    break;
            }
            // The event value joins clickParam, the formatted floor tag and the shop's
            // trackingFlag with underscores. activity.shopInfo is dereferenced here, so it must
            // already be set.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(clickParam) && !TextUtils.isEmpty(targetPage)) {
                JDMtaUtils.sendCommonData(activity, key, clickParam + "_" + TagFormatUtils.formatLogTag(activity.shopId, "floor", tag.floorPosition, tag.index) + "_" + activity.shopInfo.trackingFlag, "", activity, activity.shopInfo.getPageParam(), targetPage, "", "Shop_ShopMain", activity.shopId);
            }
        }
    }

    ItemClickListener(JShopBaseMainActivity activity) {
        this.activity = activity;
    }
}
