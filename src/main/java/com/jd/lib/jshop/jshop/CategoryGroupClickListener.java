/*
 * Handles taps on top-level category groups in the shop category screen, reading and writing state
 * held on JshopProductCategoryActivity. A group with no subcategories is a final pick: it records
 * the title, sends a tracking event, then either opens a new product list or returns the category
 * to the caller and finishes. A group with subcategories only flips its open flag, refreshes the
 * adapter and tracks the toggle. Any exception, such as a groupPosition outside categories, is
 * printed and swallowed.
 */
package com.jd.lib.jshop.jshop;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.jd.lib.jshopcore.jshop.Entity.JshopCategory;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CategoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final JshopProductCategoryActivity activity;

    CategoryGroupClickListener(JshopProductCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        try {
            // An empty subCategories list means the tap selects this category rather than
            // expanding it.
            if (activity.categories.get(groupPosition).subCategories.isEmpty()) {
                Log.e("JshopProductCategoryActivity", "click item group = " + groupPosition);

                JshopCategory cate = activity.categories.get(groupPosition);

                // categoryTitle is filled from the category's id, not its title; an empty id
                // becomes "" so later reads never see null.
                String categoryName = cate.id;
                if (TextUtils.isEmpty(categoryName)) {
                    activity.categoryTitle = "";
                } else {
                    activity.categoryTitle = categoryName;
                }
                Log.e("JshopProductCategoryActivity", "cate id = " + activity.categoryTitle);

                // An empty id is tracked under the all-products event; otherwise the event param
                // joins title and id, e.g. "Phones_12" for title Phones and id 12.
                if (TextUtils.isEmpty(categoryName)) {
                    JDMtaUtils.sendCommonData(activity, "Shopid_ShopListFilterAllproducts", "",
                            "", activity, "", PDHelper.getPDClassName(), "",
                            "Shop_SearchList"
                            , activity.shopId
                    );
                } else {
                    JDMtaUtils.sendCommonData(activity, "Shopfilter_CategoryL1", cate.title
                                    + "_" + cate.id, "",
                            activity, activity.shopId, PDHelper.getPDClassName(),
                            "", activity.shopPageId
                            , activity.shopId
                    );
                }

                // Only a non-null cateParam in mode 0 starts a fresh product list; a null
                // cateParam or any other mode takes the result branch.
                if (activity.cateParam != null && activity.cateParam.mode == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("page_id", "Shop_ProductCategory");
                    intent.putExtra("shopId", cate.shopId);
                    intent.putExtra("id", cate.id);
                    intent.putExtra("title", cate.title);
                    intent.putExtra("sortKey", 0);
                    intent.putExtra("type", 1);
                    intent.putExtra("shopName", activity.cateParam.shopName);
                    intent.putExtra("cateJSON", activity.cateParam.cateJson);
                    intent.putExtra("hot_word_result_bean", activity.hotWordsResult);
                    // The hot hint and hot category extras are added only when non-empty.
                    if (!TextUtils.isEmpty(activity.hotHint)) {
                        intent.putExtra("hot_hint", activity.hotHint);
                    }
                    if (!TextUtils.isEmpty(activity.hotCate)) {
                        intent.putExtra("hot_cate", activity.hotCate);
                    }
                    // Only the extras Bundle is passed on; the Intent serves just as a container
                    // for building it.
                    DeepLinkJShopHomeHelper.gotoJShopProductList(activity, intent.getExtras());
                } else {
                    // The activity's own launch intent is reused as result data, so the caller
                    // gets back its original extras plus cateItem and the hot-word fields.
                    Intent data = activity.getIntent();
                    data.putExtra("cateItem", cate);
                    data.putExtra("hot_word_result_bean", activity.hotWordsResult);
                    if (!TextUtils.isEmpty(activity.hotHint)) {
                        data.putExtra("hot_hint", activity.hotHint);
                    }
                    if (!TextUtils.isEmpty(activity.hotCate)) {
                        data.putExtra("hot_cate", activity.hotCate);
                    }
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }

            } else {
                String title = activity.categories.get(groupPosition).title;
                String pararm = "";
                // The adapter is notified after each flip so the row redraws; pararm records the
                // new state, e.g. "Phones_open" after opening a closed group.
                if (activity.categories.get(groupPosition).open) {
                    activity.categories.get(groupPosition).open = false;
                    activity.adapter.notifyDataSetChanged();
                    pararm = title + "_close";
                } else {
                    activity.categories.get(groupPosition).open = true;
                    activity.adapter.notifyDataSetChanged();
                    pararm = title + "_open";
                }
                JDMtaUtils.sendCommonData(activity, "Shopfilter_CategoryArrow", pararm, "",
                        activity, "", JshopProductListActivity.class.getName(), "",
                        activity.shopPageId
                        , activity.shopId
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false leaves the click unconsumed, so ExpandableListView still applies its
        // default expand or collapse for the group.
        return false;
    }
}
