/*
 * Parses combination packages from a JSON array. Each has its products from combList, prices kept
 * as strings, an id, and a selection flag that always starts false.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

public final class SuitPackage {
    public ArrayList<WareInfo2> combinations; //套装中的商品信息
    public long rfId;
    public String origPrice; //原价
    public String savePrice; //可省金额
    public String suitPrice; //套装价
    public boolean selected; //是否选中

    /**
     * A null array gives an empty list. Null elements are skipped, and an element that throws is
     * printed and skipped, so result positions may not match the array's.
     */
    public static ArrayList<SuitPackage> parseList(JDJSONArray array) {
        ArrayList<SuitPackage> list = new ArrayList<>();
        int len = array != null ? array.size() : 0;

        SuitPackage entity;
        for (int i = 0; i < len; i++) {
            try {
                JDJSONObject obj = array.getJSONObject(i);
                if (obj == null)
                    continue;
                entity = new SuitPackage();

                entity.combinations = WareInfo2.fromJsonArray(obj.optJSONArray("combList"));
                entity.origPrice = obj.optString("origPrice");
                entity.savePrice = obj.optString("savePrice");
                entity.suitPrice = obj.optString("suitPrice");
                entity.rfId = obj.optLong("rfId");
                entity.selected = false;

                list.add(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;
    }
}
