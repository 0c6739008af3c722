/*
 * Mirrors the left-name listener for the right name of a child row. The category is built from
 * rightName, rightId, rightSelected and rightIcon, and the tracking label is rightIcon joined to
 * rightId with an underscore.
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

final class ChildNameTwoClickListener implements View.OnClickListener {

    final CategoryListAdapter adapter;
    final JshopTwoCategory category;

    ChildNameTwoClickListener(CategoryListAdapter adapter, JshopTwoCategory category) {
        this.adapter = adapter;
        this.category = category;
    }


    @Override
    public void onClick(View v) {
        Log.d("JshopCategoryAdapter", "====childName2=====");
        if (category != null) {
            // The category used is the one captured when the adapter bound the row, not one read
            // at tap time.
            JshopCategory cateItem = JshopTwoCategory.createCategory(category.rightName, category.rightId, category.rightSelected,
                    category.rightIcon);
            // Mode 0 routes through openProductList, which returns early if cateItem is null.
            // Otherwise the chosen category goes back as the "cateItem" extra with RESULT_OK, and
            // the screen finishes.
            if (adapter.cateParam!= null && adapter.cateParam.mode == 0) {
                adapter.openProductList(adapter.cateParam, cateItem);
            }else {
                Intent intent = adapter.activity.getIntent();
                intent.putExtra("cateItem", cateItem);
                adapter.activity.setResult(Activity.RESULT_OK, intent);
                adapter.activity.finish();
            }

            //埋点
            JDMtaUtils.sendCommonData(adapter.activity, "Shopfilter_CategoryL2", category.rightIcon + "_" + category.rightId
                    , "", adapter.activity, category.rightName, JshopProductListActivity.class.getName(), "", "Shop_ShopMain", category.rightName);

        }
    }
}
