/*
 * Parses a floor's promotion payload into serverTime and a list of JshopPromotionEntity. Each
 * entity is built with that serverTime and the shopId. A null JSON leaves serverTime and the list
 * empty.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/*
* 楼层事件类，包括各类型促销事件
* */

public final class PromotionList extends BaseEntity {
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public String serverTime = "";
	public List<JshopPromotionEntity> promotions = new ArrayList<JshopPromotionEntity>();
	
	public PromotionList(JDJSONObject promotionListJson, int floorType, String shopId,String floorId,String floorName) {
		super(promotionListJson, floorType,floorId,floorName);
		if(promotionListJson != null) {
			serverTime = promotionListJson.optString("serverTime");
			JDJSONArray proms = promotionListJson.optJSONArray("promotions");
			if(proms != null && proms.size() > 0) {
				JshopPromotionEntity prom = null;
				JDJSONObject promJs = null;
				for(int i = 0; i < proms.size(); i++) {
					promJs = proms.optJSONObject(i);
					// An entry whose constructor throws is logged and skipped. Later entries still
					// load, and promotions keeps array order minus the failed entries.
					try {
						prom = new JshopPromotionEntity(promJs, serverTime,shopId);
						promotions.add(prom);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	
}
