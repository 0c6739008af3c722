/*
 * Turns one floor JSON object into a JshopFloorItem subclass. A moduleType of "PD_TEMPLATE" yields
 * a JshopTemplateFloorItem whatever the templateId is. Otherwise createFloorItemByTemplate picks
 * the class from templateId and returns null for ids that no case lists. Only that second path
 * sets shopConfig on the result.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.corelib.utils.Log;

public final class JshopFloorItemFactory {
	
	public static JshopFloorItem createFloorItem(ShopConfig config, JDJSONObject floorItemJson) {

	    String moduleType = floorItemJson.optString("moduleType");
	    int moduleId = floorItemJson.optInt("moduleId");
		int templateId = floorItemJson.optInt("templateId");
		if("PD_TEMPLATE".equals(moduleType)){
			return new JshopTemplateFloorItem(floorItemJson);
		}
		return createFloorItemByTemplate(config,templateId,floorItemJson);
	}

	/**
	 * Ids 8963, 8969 and 8970 use no-argument constructors, so floorItemJson is not read for them
	 * here.
	 */
	public static JshopFloorItem createFloorItemByTemplate(ShopConfig config, int templateId, JDJSONObject floorItemJson) {
		JshopFloorItem floor = null;
		switch(templateId) {
			case 8963:
				floor = new JshopTwoProductFloorItem();
				break;
			case 8969:
				floor = new JshopCateTabFloorItem();
				break; //商品分类Tab
			case 8970:
				floor = new JshopClosedFloorItem();
				break; //结尾楼层
			case 8964:
				floor = new JshopHeadFloorItem(floorItemJson);
				break;
            case 8965:
                floor = new JshopCouponsItem(floorItemJson);
                break; //优惠券
            case 11:
			case 84:
			case 16:
			case 17:
			case 18:
            case 82:
            case 83:
            case 91:
				floor = new JshopPromotionFloorItem(floorItemJson);
				break;
			case 133:
				floor = new JshopVideoPlayerFloorItem(floorItemJson);
				break; //视屏播放
            case 89690:
                floor = new JshopMemberFloorItem(floorItemJson);
                break; //商家会员卡

            case 132:
                floor = new JshopHotAreaItem(floorItemJson);
                break;

			case 131:
				// Only this case catches exceptions. A failing JshopMiaoShaFloorItem constructor
				// leaves floor null, so the method returns null and logs id 131 as unknown.
				try {
					JshopFloorItem miaoShaFloor = new JshopMiaoShaFloorItem(floorItemJson);
					Log.d("JshopFloorItemFactory", "create jshop miaosha item!!" + miaoShaFloor);
					floor = miaoShaFloor;
				} catch (Exception e) {
				}
				break;


			case 6:
			case 9:
			case 7:
			case 8:
			case 19:
            case 53:
			case 73:
			case 74:
				floor = new JshopProductFloorItem(floorItemJson);
				break;
		}

		// config is assigned after construction, so no constructor above can read it.
		if (floor != null) {
			floor.shopConfig = config;
		} else if (Log.D) {
			Log.d("JshopFloorItemFactory", "UNKNOW TEMPLATE ID : " + templateId);
		}
		return floor;
	}
}
