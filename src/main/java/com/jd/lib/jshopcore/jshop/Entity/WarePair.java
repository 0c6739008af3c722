/*
 * Combines up to two WareInfo2 products into one object with first* and second* fields. buildPairs
 * walks a list two at a time and makes one pair per step; with an odd count, the last pair has
 * only a first product. The constructor copies field by field, so both objects share the same
 * StockStatus instances.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import java.util.ArrayList;

/**
 * Description 组合数据的商品组
 * */
public final class WarePair {
	public String firstWareName = "";
    public String firstImgPath = "";
    public String firstPromDesc = "";
    public String firstJdPrice = "";
    public int firstPromFlag = -1;
    public String firstPromName = "";
    public long firstWareId = -1;
    public String firstSpPrice = "";
    public String firstPpPrice = "";
    public String firstSfpPrice = "";
	public StockStatus firstStockInfo ;
	public String firstPresent;
	public String firstLineationPrice;
	
	public String secondWareName = "";
    public String secondImgPath = "";
    public String secondPromDesc = "";
    public String secondJdPrice = "";
    public int secondPromFlag = -1;
    public String secondPromName = "";
    public long secondWareId = -1;
    public String secondSpPrice = "";
    public String secondPpPrice = "";
    public String secondSfpPrice = "";
    public StockStatus secondStockInfo;
	public String secondPresent;
	public String secondLineationPrice;

	/**
	 * A null argument leaves that side at its defaults: empty strings, -1 for promFlag and wareId,
	 * and null for stock, present and lineation price. A non-null source copies its values even
	 * when they are null, so an unfilled specialPrice replaces the "" default.
	 */
	public WarePair(WareInfo2 first, WareInfo2 second) {
		if(first != null) {
			firstWareName = first.wareName;
			firstImgPath = first.imgPath;
			firstPromDesc = first.promDesc;
			firstJdPrice = first.jdPrice;
			firstPromFlag = first.promFlag;
			firstPromName = first.promName;
            firstWareId = first.wareId;
			firstSpPrice = first.specialPrice;
			firstStockInfo = first.stockInfo;
			firstPpPrice = first.ppPrice;
			firstSfpPrice = first.sfpPrice;
			firstPresent = first.present;
			firstLineationPrice = first.lineationPrice;
		}
		if(second != null) {
			secondWareName = second.wareName;
			secondImgPath = second.imgPath;
			secondPromDesc = second.promDesc;
			secondJdPrice = second.jdPrice;
			secondPromFlag = second.promFlag;
			secondPromName = second.promName;
            secondWareId = second.wareId;
			secondSpPrice = second.specialPrice;
			secondStockInfo = second.stockInfo;
			secondPpPrice = second.ppPrice;
			secondSfpPrice = second.sfpPrice;
			secondPresent = second.present;
			secondLineationPrice = second.lineationPrice;
		}

	}

	public static ArrayList<WarePair> buildPairs(ArrayList<WareInfo2> wareInfos) {
		ArrayList<WarePair> warePairs = new ArrayList<WarePair>();
		final int warePairCount = 2;
		// Null or empty input returns an empty list.
		if(wareInfos != null && wareInfos.size() > 0) {
			// This is the ceiling of size / 2: 5 wares give 2 + 1 = 3 pairs, and 4 wares give 2.
			int pairCount = (wareInfos.size()/warePairCount) + (wareInfos.size()%warePairCount == 0 ? 0 : 1);
			for(int i = 0;i < pairCount; i++) {
				if(i < (pairCount-1)) {
					warePairs.add(new WarePair(wareInfos.get(i*warePairCount), wareInfos.get(i*warePairCount+1)));
				} else {
					// With 5 wares, the last pair (i = 2) holds index 4 alone; with 4 wares, the
					// last pair (i = 1) holds indices 2 and 3.
					if(wareInfos.size()%warePairCount == 0) {
						warePairs.add(new WarePair(wareInfos.get(i*warePairCount), wareInfos.get(i*warePairCount+1)));
					} else {
						warePairs.add(new WarePair(wareInfos.get(i*warePairCount), null));
					}
				}
			}
		}
		return warePairs;
	}
}
