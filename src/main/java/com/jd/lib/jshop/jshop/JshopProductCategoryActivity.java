/*
 * Builds a screen that lists a shop's product categories in an expandable list. onCreate sizes the
 * title bar and reads the launch extras, then hands the filled categories list and the category
 * parameter object to a CategoryListAdapter. readIntentExtras has to run before the adapter is
 * built, because it fills that shared list: a synthetic "all products" entry first, then one entry
 * for each element of the parameter's category JSON. When a skin image URL arrives in the extras,
 * it is loaded into a promotion image instead of the status bar style being applied again. finish
 * plays a left-in/right-out transition.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.adapter.CategoryListAdapter;
import com.jd.lib.jshopcore.jshop.Entity.JShopHotWordsResult;
import com.jd.lib.jshopcore.jshop.Entity.JshopCateParam;
import com.jd.lib.jshopcore.jshop.Entity.JshopCategory;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JshopProductCategoryActivity extends MyActivity {
    /**
     * Read from the "item" extra. It stays null when the intent has no extras, and it reaches the
     * adapter as is.
     */
    JshopCateParam cateParam;
    ImageView titleBackView;
    ImageView titleBgView;
    TextView titleTextView;
    String categoryTitle;
    private ExpandableListView categoryListView;
    CategoryListAdapter adapter;
    private String categoryTreeJson = "[{\"id\":1046363,\"open\":false,\"title\":\"白酒\",\"shopId\":12961},{\"id\":997435,\"open\":true,\"title\":\"红酒\",\"subCategories\":[{\"id\":997437,\"open\":false,\"title\":\"法国\",\"shopId\":12961},{\"id\":997438,\"open\":false,\"title\":\"西班牙\",\"shopId\":12961},{\"id\":997439,\"open\":false,\"title\":\"意大利\",\"shopId\":12961},{\"id\":997440,\"open\":false,\"title\":\"智利\",\"shopId\":12961},{\"id\":1670399,\"open\":false,\"title\":\"德国\",\"shopId\":12961},{\"id\":1943648,\"open\":false,\"title\":\"预调酒\",\"shopId\":12961}],\"shopId\":12961},{\"id\":161205,\"open\":false,\"title\":\"用途分类\",\"shopId\":12961},{\"id\":911331,\"open\":false,\"title\":\"香型分类\",\"shopId\":12961},{\"id\":3036792,\"open\":false,\"title\":\"酒精度\",\"shopId\":12961},{\"id\":3036793,\"open\":false,\"title\":\"价格区间\",\"shopId\":12961}]";
    /**
     * Backing list shared with the adapter. readIntentExtras fills it before the adapter is
     * constructed, so the adapter sees the entries from the start.
     */
    List<JshopCategory> categories = new ArrayList<JshopCategory>();
    public String shopId;
    private SimpleDraweeView promotionImage;

    /**
     * Empty by default, but readIntentExtras overwrites it with the "key_lvl2skin" extra, which is
     * null when absent; TextUtils.isEmpty treats null and "" the same.
     */
    private String lvl2Skin = "";
    public String shopPageId = "Shop_ShopMain";

    JShopHotWordsResult hotWordsResult;
    String hotHint, hotCate;
    private boolean initialized = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        statusBarTransparentEnable = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jshop_cate_menu_layout);
        setPageId("Shop_ProductFilter");

        // On API 23 and above the style is applied here, and it may be applied again below when no
        // skin URL is given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarStyle();
        }


        RelativeLayout title = (RelativeLayout) findViewById(R.id.jshop_product_category_title);
        int height;

        // Header height in dp: 90 when PriceUtils.useTallHeader returns true, otherwise 70.
        // DPIUtil.dip2px converts it to pixels for this screen.
        if (PriceUtils.useTallHeader(this)) {
            height = 90;
        } else {
            height = 70;
        }
        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(this, height)));
        categoryListView = (ExpandableListView) findViewById(R.id.jshop_mm_elist);

        titleBgView = (ImageView) findViewById(com.weltetia.common.R.id.titleBg);
        titleBackView = (ImageView) findViewById(com.weltetia.common.R.id.title_back);
        setTitleBack(titleBackView);
        titleTextView = (TextView) findViewById(com.weltetia.common.R.id.titleText);
        titleTextView.setText(R.string.jshop_product_category);
        promotionImage = (SimpleDraweeView) findViewById(R.id.jshop_big_promotion_img_category);
        // Must run before setShopId and the adapter setup, because it sets shopId, lvl2Skin and
        // cateParam and fills categories.
        readIntentExtras(getIntent());
        // With no skin, the status bar style is applied on every API level. With a skin, the
        // promotion image is made visible and JDImageUtils loads the URL into it with an
        // ImageLoadListener.
        if (TextUtils.isEmpty(lvl2Skin)) {
            setStatusBarStyle();
        } else {
            promotionImage.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(lvl2Skin, promotionImage, null, new ImageLoadListener(this));
        }
        setShopId(shopId);
        // Nothing earlier in this class assigns adapter, so a fresh onCreate builds a new one; the
        // else branch only refreshes an existing adapter.
        if (adapter == null) {
            adapter = new CategoryListAdapter(this, categories, categoryListView);
            categoryListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // cateParam can be null here when the intent carried no extras or no "item".
        adapter.setCateParam(cateParam);
        categoryListView.setOnGroupClickListener(new CategoryGroupClickListener(this));
    }

    /**
     * Copies the launch extras into fields. When the intent or its extras are null it returns
     * without changes, leaving lvl2Skin as "" and categories empty. Absent string extras come back
     * as null.
     */
    private void readIntentExtras(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        } else {
            lvl2Skin = intent.getStringExtra("key_lvl2skin");
            hotWordsResult = intent.getParcelableExtra("hot_word_result_bean");
            hotHint = intent.getStringExtra("hot_hint");
            hotCate = intent.getStringExtra("hot_cate");
            // "item" is read through the Bundle's generic get and then cast, so a value of another
            // type throws ClassCastException here.
            cateParam = (JshopCateParam) intent.getExtras().get("item");
            if (cateParam != null) {
                String categoryJson = cateParam.cateJson;
                shopId = cateParam.shopId;
                categoryName = cateParam.categoryName;
                // Whenever cateParam exists, the list starts with this synthetic closed entry that
                // has an empty id and the shop's id.
                JshopCategory category = new JshopCategory();
                category.open = false;
                category.id = "";
                category.shopId = shopId;
                category.title = JshopProductCategoryActivity.this.getString(R.string.jshop_all_product);
                categories.add(category);

                // Each array element becomes one entry after the synthetic one, so a three-object
                // array gives four entries in total. optJSONObject returns null for an element
                // that is not an object, and that null goes to the JshopCategory constructor.
                if (!TextUtils.isEmpty(categoryJson)) {
                    try {
                        JSONArray array = new JSONArray(categoryJson);
                        JSONObject json = null;
                        for (int i = 0; i < array.length(); i++) {
                            json = array.optJSONObject(i);
                            category = new JshopCategory(json);
                            categories.add(category);
                        }
                    } catch (Exception e) {
                        // On a parse failure the entries added so far are kept, including the
                        // all-products entry, and the error is only printed.
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Set from cateParam.categoryName in readIntentExtras; it stays null otherwise.
     */
    public String categoryName;

    /**
     * 设置状态栏样式
     */
    final void setStatusBarStyle() {
        // Light-mode status bar is tried first. When setStatusBarLightMode returns false, the
        // fixed status_bar_bg colour is painted instead.
        if (!UnStatusBarTintUtil.setStatusBarLightMode(this)) {
            UnStatusBarTintUtil.setBackgroundColor(this, getResources().getColor(com.weltetia.common.R.color.status_bar_bg));
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing activity uses the left-in/right-out animations.
        overridePendingTransition(com.weltetia.common.R.anim.activity_left_in, com.weltetia.common.R.anim.activity_right_out);
    }

}
