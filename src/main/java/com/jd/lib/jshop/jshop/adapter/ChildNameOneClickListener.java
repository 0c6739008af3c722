/*
 * Handles a tap on the left name of a child row. It builds a category from the row's left name,
 * id, selection flag and icon text, then either opens the product list through the adapter or
 * returns the category to the calling activity and finishes it. Finally it sends a tracking event
 * labelled with leftIcon and leftId.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jd.lib.jshop.jshop.JshopProductListActivity;
import com.jd.lib.jshopcore.jshop.Entity.JshopCategory;
import com.jd.lib.jshopcore.jshop.Entity.JshopTwoCategory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ChildNameOneClickListener implements View.OnClickListener {

    final CategoryListAdapter adapter;
    final JshopTwoCategory category;

    ChildNameOneClickListener(CategoryListAdapter adapter, JshopTwoCategory category) {
        this.adapter = adapter;
        this.category = category;
    }


    @Override
    public void onClick(View v) {
        Log.d("JshopCategoryAdapter", "====childName1=====");
        if (category != null) {
            JshopCategory cateItem = JshopTwoCategory.createCategory(category.leftName, category.leftId, category.leftSelected,
                    category.leftIcon);
            // Only cateParam mode 0 opens the product list; a null cateParam falls into the
            // return-result case.
            if (adapter.cateParam != null && adapter.cateParam.mode == 0) {
                adapter.openProductList(adapter.cateParam, cateItem);
            }else{
                // The result reuses the activity's launching intent, so its existing extras are
                // returned along with cateItem.
                Intent intent = adapter.activity.getIntent();
                intent.putExtra("cateItem", cateItem);
                adapter.activity.setResult(Activity.RESULT_OK, intent);
                adapter.activity.finish();
            }
            JDMtaUtils.sendCommonData(adapter.activity, "Shopfilter_CategoryL2", category.leftIcon + "_" + category.leftId,
                    "", adapter.activity, category.leftName, JshopProductListActivity.class.getName(), "", "Shop_ShopMain", category.leftName);
        }
    }
}
