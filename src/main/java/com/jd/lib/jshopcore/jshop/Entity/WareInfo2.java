/*
 * Holds one product's display data and parses a JSON array into a list of them. fromJsonArray
 * copies each object's keys into fields, renaming mPrice to marketPrice and spPrice to
 * specialPrice. It builds stockInfo from isUnderCarriage and stock through StockStatus.fromStock.
 * The result is never null and keeps array order.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/**
 * Description 组合数据的单个商品
 * */
public final class WareInfo2 {

	public WareInfo2() {

	}

	public String wareName = "";
    public String imgPath = "";
    public String marketPrice = "";
    public String promDesc = "";
    public String jdPrice = "";
    public int promFlag = -1;
    public String promName = "";
    /**
     * -1 marks no id; fromJsonArray passes the same -1 as the fallback when wareId is missing.
     */
    public long wareId = -1;
    public String specialPrice;
    public String ppPrice;
    public String sfpPrice;

	public StockStatus stockInfo ;
	public String present;
	public String lineationPrice;

	public static ArrayList<WareInfo2> fromJsonArray(JDJSONArray wareArray) {
		ArrayList<WareInfo2> wareList = new ArrayList<WareInfo2>();
		if(wareArray != null) {
			for(int i = 0, len = wareArray.size(); i < len; i++) {
				// The try wraps each element, so a null element, or one that throws while being
				// read, is skipped and the loop continues.
				try {
					JDJSONObject jsWare = wareArray.getJSONObject(i);
					if(jsWare != null) {
						WareInfo2 wareInfo = new WareInfo2();
						wareInfo.wareName = jsWare.optString("wareName");
						wareInfo.imgPath = jsWare.optString("imgPath");
						wareInfo.marketPrice = jsWare.optString("mPrice");
						wareInfo.promDesc = jsWare.optString("promDesc");
						wareInfo.jdPrice = jsWare.optString("jdPrice");
						wareInfo.promFlag = jsWare.optInt("promFlag");
                        wareInfo.wareId = jsWare.optLong("wareId",-1);
						wareInfo.promName = jsWare.optString("promName");
						wareInfo.specialPrice = jsWare.optString("spPrice");
						wareInfo.ppPrice = jsWare.optString("ppPrice");
						wareInfo.sfpPrice = jsWare.optString("sfpPrice");
						// The fallbacks are 0 for isUnderCarriage and -1 for stock.
						wareInfo.stockInfo = StockStatus.fromStock(jsWare.optInt("isUnderCarriage",0),jsWare.optInt("stock",-1));
						wareInfo.present = jsWare.optString("present");
						wareInfo.lineationPrice =jsWare.optString("lineationPrice");
						wareList.add(wareInfo);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return wareList;
	}
}
