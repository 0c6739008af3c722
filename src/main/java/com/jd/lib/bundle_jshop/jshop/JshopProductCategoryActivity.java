/*
 * Shows a shop's product categories in an expandable list. onCreate reads a JshopCateParam from
 * the "item" extra, puts a fixed first entry titled with the default category string, then adds
 * one JshopCategory per element of the param's categoriesJson array. The same list, the list view
 * and the param go to a CategoryAdapter, and group clicks go to a CategoryGroupClickListener.
 * Closing the page plays a left-in, right-out animation.
 */
package com.jd.lib.bundle_jshop.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.bundle_jshop.BundleRes;
import com.jd.lib.bundle_jshop.app.mall.utils.MyActivity;
import com.jd.lib.bundle_jshop.jshop.Entity.JshopCateParam;
import com.jd.lib.bundle_jshop.jshop.Entity.JshopCategory;
import com.jd.lib.bundle_jshop.jshop.adapter.CategoryAdapter;
import com.weltetia.common.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JshopProductCategoryActivity extends  MyActivity {

	JshopCateParam cateParam;
	/**
	 * One list per activity; the adapter is handed this same list object, so entries added here
	 * are what it shows.
	 */
	List<JshopCategory> categories = new ArrayList<JshopCategory>();
	public String vendorId;
	public String categoryId;
	String shopName;
	CategoryAdapter categoryAdapter;
	private boolean autoExpand = true;
	private ExpandableListView categoryList;
	
	private String defaultCategoriesJson = "[{\"id\":1046363,\"open\":false,\"title\":\"白酒\",\"shopId\":12961},"
	        + "{\"id\":997435,\"open\":true,\"title\":\"红酒\",\"subCategories\":[{\"id\":997437,"
	        + "\"open\":false,\"title\":\"法国\",\"shopId\":12961},"
	        + "{\"id\":997438,\"open\":false,\"title\":\"西班牙\",\"shopId\":12961},"
	        + "{\"id\":997439,\"open\":false,\"title\":\"意大利\",\"shopId\":12961},"
	        + "{\"id\":997440,\"open\":false,\"title\":\"智利\",\"shopId\":12961},"
	        + "{\"id\":1670399,\"open\":false,\"title\":\"德国\",\"shopId\":12961},"
	        + "{\"id\":1943648,\"open\":false,\"title\":\"预调酒\",\"shopId\":12961}],"
	        + "\"shopId\":12961},{\"id\":161205,\"open\":false,\"title\":\"用途分类\",\"shopId\":12961},"
	        + "{\"id\":911331,\"open\":false,\"title\":\"香型分类\",\"shopId\":12961},"
	        + "{\"id\":3036792,\"open\":false,\"title\":\"酒精度\",\"shopId\":12961},"
	        + "{\"id\":3036793,\"open\":false,\"title\":\"价格区间\",\"shopId\":12961}]";

    public String pageName = "Shop_ShopMain";

	@Override
protected void  onCreate(Bundle savedInstanceState) {
	super. onCreate(savedInstanceState) ;
	setContentView(BundleRes.layout.jshop_product_category_activity) ;
	categoryList = (ExpandableListView) findViewById(BundleRes.id.category_list);
    setTitleBack((ImageView) findViewById(R.id.title_back));
    ((TextView)findViewById(R.id.titleText)).setText("商品分类");
    
    Intent intent = getIntent();

    if(intent != null && intent.getExtras() != null){
    	// Without extras or an "item" value, cateParam stays null and the list shown is empty.
    	cateParam = (JshopCateParam) intent.getExtras().get("item");
    	if (cateParam != null ) {
    		String json = cateParam.categoriesJson;
    		categoryId = cateParam.categoryId;
            vendorId = cateParam.vendorId;
            // This synthetic entry has an empty id and the vendor's id as shopId, so it sits at
            // index 0 ahead of every parsed category.
            JshopCategory firstCategory = new JshopCategory();
            firstCategory.open  = false;
            firstCategory.id = "";
            firstCategory.shopId = this.vendorId;
            firstCategory.title = getString(BundleRes.string.default_category_title);
            categories.add(firstCategory);
			if (!TextUtils.isEmpty(json)) {
				try {
					JSONArray allCategories = new JSONArray(json);
					// Parsed entries follow the first entry in array order, e.g. a three-element
					// array gives four entries in all.
					for (int i=0; i< allCategories.length(); i++) {
						JSONObject catItem = allCategories.optJSONObject(i);
						JshopCategory cat = new JshopCategory(catItem);
						categories.add(cat);
					}
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		}
    }

	// On a fresh onCreate the field is still null, so the adapter is built and attached here.
	if (categoryAdapter == null) {
		categoryAdapter = new CategoryAdapter(this,categories,categoryList);
		categoryList.setAdapter(categoryAdapter);
	} else {
		categoryAdapter.notifyDataSetChanged() ;
	}
	// The param may be null when the activity was started without it.
	categoryAdapter.setCategoryParam(cateParam);
	categoryList.setOnGroupClickListener(new CategoryGroupClickListener(this));
	
}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish() so this pair replaces the default exit animation.
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
	}

}
