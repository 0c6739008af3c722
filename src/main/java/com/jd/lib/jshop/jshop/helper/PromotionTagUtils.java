/*
 * Static helpers that turn product and page data into short string codes. They give the flags of
 * up to two promotions shown on a product row, a numeric code for a search source name, and a
 * product's float status. None of them keep state, and each returns a non-empty string.
 */
package com.jd.lib.jshop.jshop.helper;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jd.framework.json.JDJSONArray;
import com.jd.lib.jshop.jshop.adapter.JshopProductListAdapter;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.jd.lib.jshopcore.jshop.Entity.MarkTag;

import java.util.List;
import java.util.Map;

public final class PromotionTagUtils {

	/**
	 * 获取商品promFlag
	 * 
	 * @param jdfriendsWareListBean
	 * @param viewHolder
	 */
	public static String getPromFlagText(JshopProduct jdfriendsWareListBean, RecyclerView.ViewHolder viewHolder) {
		String promFlag = "";
		try {
			int promFlag1 = -1;
			int promFlag2 = -1;
			// markTagMap takes precedence: whenever it is present, the JSON promotion list is
			// never read, even if the tag map holds no promotionList.
			if (jdfriendsWareListBean.markTagMap != null) {
				List<Map<String, MarkTag>> promotionList = (List<Map<String, MarkTag>>) jdfriendsWareListBean.markTagMap.tags.get("promotionList");
				// Only lists of size 1 or 2 are read; three or more promotions leave both flags at
				// -1, the same as having none.
				if (promotionList == null || promotionList.size() < 1) {
					promFlag1 = -1;
					promFlag2 = -1;
				} else if (promotionList.size() == 1) {
					Map<String, MarkTag> tagMap = promotionList.get(0);
					// A missing map or a missing "short" tag counts as -1.
					promFlag1 = tagMap != null && tagMap.get("short") != null ? tagMap.get("short").promFlag : -1;
					promFlag2 = -1;
				} else if (promotionList.size() == 2) {
					Map<String, MarkTag> tagMap = promotionList.get(0);
					promFlag1 = tagMap != null && tagMap.get("short") != null ? tagMap.get("short").promFlag : -1;
					tagMap = promotionList.get(1);
					promFlag2 = tagMap != null && tagMap.get("short") != null ? tagMap.get("short").promFlag : -1;
				}
			} else if (jdfriendsWareListBean.getPromotionList() != null) {
				JDJSONArray promotionList = jdfriendsWareListBean.getPromotionList();
				if (promotionList != null) {
					if (promotionList.size() == 1) {
						promFlag1 = (promotionList.optJSONObject(0) != null) ? promotionList.optJSONObject(0).optInt("promFlag") : -1;
						promFlag2 = -1;
					} else if (promotionList.size() == 2) {
						promFlag1 = (promotionList.optJSONObject(0) != null) ? promotionList.optJSONObject(0).optInt("promFlag") : -1;
						promFlag2 = (promotionList.optJSONObject(1) != null) ? promotionList.optJSONObject(1).optInt("promFlag") : -1;
					}
				}
			}
			// A flag is written only when its icon view and the icon layout are both visible.
			// Example: flags 3 and 5 with both icons visible give "3@5"; with only the second icon
			// visible they give "@5".
			if (viewHolder instanceof JshopProductListAdapter.ListItemViewHolder) {
				JshopProductListAdapter.ListItemViewHolder holder = (JshopProductListAdapter.ListItemViewHolder) viewHolder;
				boolean showMultiProm1 = holder.icon1View.getVisibility() == View.VISIBLE && holder.iconLayout.getVisibility() == View.VISIBLE;
				if (showMultiProm1 && promFlag1 != -1) {
					promFlag = promFlag + promFlag1;
				}
				boolean showMultiProm2 = holder.icon2View.getVisibility() == View.VISIBLE && holder.iconLayout.getVisibility() == View.VISIBLE;
				if (showMultiProm2 && promFlag2 != -1) {
					promFlag = promFlag + "@" + promFlag2;
				}
			} else if (viewHolder instanceof JshopProductListAdapter.GridItemViewHolder) {
				// The grid holder follows the same rules; any other holder type adds nothing, so
				// the result becomes "null".
				JshopProductListAdapter.GridItemViewHolder holder = (JshopProductListAdapter.GridItemViewHolder) viewHolder;
				boolean showMultiProm1 = holder.icon1View.getVisibility() == View.VISIBLE && holder.iconLayout.getVisibility() == View.VISIBLE;
				if (showMultiProm1 && promFlag1 != -1) {
					promFlag = promFlag + promFlag1;
				}
				boolean showMultiProm2 = holder.icon2View.getVisibility() == View.VISIBLE && holder.iconLayout.getVisibility() == View.VISIBLE;
				if (showMultiProm2 && promFlag2 != -1) {
					promFlag = promFlag + "@" + promFlag2;
				}
			}
		} catch (Exception e) {
			// Any exception, such as one from a null product, is printed, and whatever text was
			// built up to that point is kept.
			e.printStackTrace();
		}

		// An empty result is returned as the literal string "null", never as an empty string.
		if (TextUtils.isEmpty(promFlag)) {
			promFlag = "null";
		}
		return promFlag;
	}

	/**
	 * 搜索来源码
	 * 1）搜索结果
	 * 2）搜索结果：分类
	 * 3）搜索结果:查看更多
	 * 4）搜索结果:全部商品
	 * 5）默认值
	 * 6）搜索结果:导航商品列表
	 *
	 * @param source
	 */
	public static String getSearchSourceCode(String source) {
		// Matching is exact and case-sensitive; a null, empty or unknown source falls back to "5",
		// and no source maps to a code above 6.
		if (!TextUtils.isEmpty(source)) {
			if (source.equals("Shop_SearchList")) {
				return "1";
			} else if (source.equals("Shop_ProductCategory")) {
				return "2";
			} else if (source.equals("Shop_CheckInMore")) {
				return "3";
			} else if (source.equals("Shop_AllProducts")) {
				return "4";
			} else if (source.equals("Shop_NavigationProductsList")) {
				return "6";
			}
		}
		return "5";

	}

	/**
	 * 获取商品FloatStatus
	 *
	 * @param product
	 */
	public static String getFloatStatusOrZero(JshopProduct product) {
		// A null product and a null or empty status both give "0".
		if (product == null) {
			return "0";
		} else if (TextUtils.isEmpty(product.getFloatStatus())) {
			return "0";
		}
		return product.getFloatStatus();
	}

}
