/*
 * Handles a tap on the "look all" text of a child row. It builds a category from the row's
 * left-side fields and then either opens the product list or returns the category to the calling
 * activity. It then sends a tracking event. CategoryListAdapter creates a new one on every bind,
 * so the category captured here is the row's current one.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jd.lib.jshop.jshop.JshopProductListActivity;
import com.jd.lib.jshopcore.jshop.Entity.JshopCategory;
import com.jd.lib.jshopcore.jshop.Entity.JshopTwoCategory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AllChildClickListener implements View.OnClickListener {

    final CategoryListAdapter adapter;
    final JshopTwoCategory category;

    AllChildClickListener(CategoryListAdapter adapter, JshopTwoCategory category) {
        this.adapter = adapter;
        this.category = category;
    }


    @Override
    public void onClick(View v) {
        if (category != null) {
            JshopCategory cateItem = JshopTwoCategory.createCategory(category.leftName, category.leftId, category.leftSelected,
                    category.leftExtra);
            // Mode 0 navigates onward; any other mode, or a null cateParam, hands the choice back
            // and closes the screen.
            if (adapter.cateParam!= null && adapter.cateParam.mode == 0) {
                adapter.openProductList(adapter.cateParam, cateItem);
            }else{
                // The activity's own launching intent is reused as the result, so any extras it
                // already carries are returned along with cateItem.
                Intent intent = adapter.activity.getIntent();
                intent.putExtra("cateItem", cateItem);
                adapter.activity.setResult(Activity.RESULT_OK, intent);
                adapter.activity.finish();
            }

            JDMtaUtils.sendCommonData(adapter.activity, "Shopfilter_AllCategoryL2", category.leftExtra + "_" + category.leftId,
                    "", adapter.activity, category.rightName, JshopProductListActivity.class.getName(), "", "Shop_ShopMain", category.rightName);
        }
    }
}
