/*
 * Turns actions raised from React Native template views into native shop behaviour. Each method
 * gets the view that raised the action and a parameter map, and finds the shop's ShopCallback from
 * that view through ShopViewFinder. It then either starts video playback, calls a callback method,
 * or opens a shop page through DeepLinkJShopHomeHelper with extras gathered into a Bundle. Most
 * paths catch and print exceptions, so a malformed action does nothing instead of propagating.
 */
package com.jd.lib.jshop.template.action;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.jshop.helper.VideoPlayLauncher;
import com.jd.lib.jshop.template.callback.ActionHandler;
import com.jd.lib.jshop.template.callback.ShopCallback;
import com.jd.lib.jshop.template.react.msg.ShopViewFinder;
import com.jd.lib.jshopcore.jshop.Entity.JshopVideoPlayerFloorItem;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;

final class ShopActionHandler implements ActionHandler {
    /**
     * Set once by the constructor, from the ShopNavigator that creates this handler.
     */
    final ShopNavigator navigator;

    ShopActionHandler(ShopNavigator nav) {
        navigator = nav;
    }

    /**
     * Starts native playback only when videoId is non-zero and videoType is 1; otherwise nothing
     * happens. The four values are packed into a JSON string because that is what a
     * JshopVideoPlayerFloorItem is built from, and VideoPlayLauncher.play receives that item with
     * the callback's activity. If no callback is found from the view, playback is skipped
     * silently.
     */
    @Override
    public final void playVideo(View view, ReadableMap param) {

        try {
            long videoId = param.getInt("videoId");
            String videoAddress = param.getString("videoAddress");
            int videoType = param.getInt("videoType");
            String imageUrl = param.getString("imageUrl");

            if (videoId != 0 && videoType == 1) {
                JDJSONObject json = new JDJSONObject();
                json.put("videoId", videoId);
                json.put("videoAddress", videoAddress);
                json.put("videoType", videoType);
                json.put("imageUrl", imageUrl);
                JshopVideoPlayerFloorItem jshopVideoPlayerFloorItem = new JshopVideoPlayerFloorItem(json.toString());

                ShopCallback callback = ShopViewFinder.findShopCallback(view);
                if (callback != null) {
                    VideoPlayLauncher.play(callback.getBaseActivity(), jshopVideoPlayerFloorItem);
                }
            }
        } catch (Exception exception) {
            // Any exception from reading the map, building the item or launching playback is
            // printed here, and the action is dropped.
            exception.printStackTrace();
        }
    }


    /**
     * Dispatches on configDataType to one shop action. A missing type reads as 0, which matches no
     * case, so nothing happens. The callback and its activity must both be found from the view
     * before any case runs, and every case also needs configDataValue; without it the case does
     * nothing.
     */
    @Override
    public final void handleConfigAction(View view, ReadableMap param) {
        final int configDataType = param.hasKey("configDataType") ? param.getInt("configDataType") : 0;
        ReadableMap configDataValue = param.hasKey("configDataValue") ? param.getMap("configDataValue") : null;

        ShopCallback callback = ShopViewFinder.findShopCallback(view);
        if (callback == null) {
            return;
        }

        BaseActivity activity = callback.getBaseActivity();
        if (activity == null) {
            return;
        }

        final String shopName = callback.getShopName();
        final String shopId   = callback.getShopId();
        SourceEntity source   = callback.getSource();

        switch (configDataType) {
            case 1:
            case 5:
                if (configDataValue != null) {
                    String id   = configDataValue.hasKey("topicId") ? configDataValue.getString("topicId") : null;
                    String name = configDataValue.hasKey("title")   ? configDataValue.getString("title")   : null;
                    // An empty title falls back to the shop name; e.g. title "" in shop "A" opens
                    // a page named "A".
                    if (TextUtils.isEmpty(name)) {
                        name = shopName;
                    }
                    // Without a topicId there is nothing to open, so no navigation happens.
                    if (!TextUtils.isEmpty(id)) {
                        try {
                            // The Intent only gathers the extras; intent.getExtras() hands them,
                            // including the serializable source, to the deep link helper as one
                            // Bundle.
                            Intent intent = new Intent();
                            intent.putExtra("type", "promotion");
                            intent.putExtra("name", name);
                            intent.putExtra("fromTemplate", true);
                            intent.putExtra("shopId", shopId);
                            intent.putExtra("id", id);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("source", source);
                            intent.putExtras(bundle);
                            DeepLinkJShopHomeHelper.gotoJShopTopicWare(activity, intent.getExtras());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 2: // 优惠券领取
                if (configDataValue != null) {
                    // A missing couponIds key passes an empty string to claimCoupons.
                    String id = configDataValue.hasKey("couponIds") ? configDataValue.getString("couponIds") : "";
                    callback.claimCoupons(id);
                }
                break;
            case 3: // 宝贝分类
                if (configDataValue != null) {
                    try {
                        // This read is inside the try, so any exception from reading cid is caught
                        // below rather than escaping the handler.
                        String typeId = configDataValue.getString("cid");
                        Intent intent = new Intent();
                        intent.putExtra("page_id", "Shop_ProductCategory");
                        intent.putExtra("shopId", shopId);
                        if (!TextUtils.isEmpty(typeId)) {
                            // A cid of "undefined" is sent as an empty id, while an empty cid
                            // leaves the id extra out entirely.
                            intent.putExtra("id", typeId.equals("undefined") ? "" : typeId);
                        }
                        intent.putExtra("title", "");
                        intent.putExtra("shopName", shopName);
                        intent.putExtra("sortKey", 0);
                        intent.putExtra("type", 1);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("source", source);
                        intent.putExtras(bundle);
                        DeepLinkJShopHomeHelper.gotoJShopProductList(activity, intent.getExtras());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 6: // 店铺信息
                if (configDataValue != null) {
                    // A missing flag counts as false, so the jump happens only when toShopDetail
                    // is present and true.
                    boolean toShopDetail = configDataValue.hasKey("toShopDetail") ? configDataValue.getBoolean("toShopDetail") : false;
                    if (toShopDetail) {
                        callback.jumpToShopDetail();
                    }
                }
                break;
            case 9: // 店铺会员
                if (configDataValue != null) {
                    // Same rule as the shop detail case: only a present, true toShopMember flag
                    // triggers the jump.
                    boolean toShopMember = configDataValue.hasKey("toShopMember") ? configDataValue.getBoolean("toShopMember") : false;
                    if (toShopMember) {
                        callback.jumpToShopMember();
                    }
                }
                break;
            case 7: // 外链
                if (configDataValue != null) {
                    try {
                        String linkUrl = configDataValue.getString("linkUrl");

                        if (!TextUtils.isEmpty(linkUrl)) {
                            // Links containing this substring go to the callback's
                            // openCompassLink; every other non-empty URL opens through
                            // JumpHelper.openUrl.
                            if (linkUrl.contains("compass-jd")) {
                                callback.openCompassLink(linkUrl);
                            } else {
                                JumpHelper.openUrl(activity, linkUrl);
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Acts only on actions whose type is JUMP_SUPER_SKU_PAGE and that carry a context map. It
     * opens the topic ware page with the context's shopId, uses its key as the page id and names
     * the page after the callback's shop. The inner try covers navigation, and the outer one
     * covers failures while reading the map.
     */
    @Override
    public final void jumpToSkuPage(View view,ReadableMap param) {
        try {
            String actionType = param.getString("type");
            ReadableMap context = param.getMap("context");
            param.getMap("param");

            if ("JUMP_SUPER_SKU_PAGE".equals(actionType) && context != null) {
                String shopId = context.getString("shopId");
                context.getString("uid");
                String promotionKey = context.getString("key");

                ShopCallback callback = ShopViewFinder.findShopCallback(view);

                if (callback != null) {
                    BaseActivity activity = callback.getBaseActivity();

                    if (activity != null) {
                        try {
                            Intent intent = new Intent();
                            intent.putExtra("type", "gotoTopicWare");
                            intent.putExtra("name", callback.getShopName());
                            intent.putExtra("fromTemplate", true);
                            intent.putExtra("shopId", shopId);
                            intent.putExtra("id", promotionKey);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("source", callback.getSource());
                            intent.putExtras(bundle);
                            DeepLinkJShopHomeHelper.gotoJShopTopicWare(activity, intent.getExtras());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
