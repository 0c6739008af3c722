/*
 * Parses the extend object of the shop home's base-info answer, which ShopConfig keeps as
 * baseInfoExtend. The constructor reads four strings and builds a business-type holder only when
 * one is present.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase;

import com.jd.framework.json.JDJSONObject;

/**
 * 店铺首页基础信息的扩展部分（getShopHomeBaseInfo 的 extend）
 */
public class ShopHomeBaseInfoExtend {
    /**
     * 店铺名称测试 id
     */
    public String shopNameTestId;
    /**
     * 店铺的 M 页地址：有时首页打开它并关闭
     */
    public String murl;
    /**
     * 限时达提示
     */
    public String toast;
    /**
     * 京东到家标记和业务类型
     */
    public String jddjFlag;
    public BusinessType businessTypeInfo;

    /**
     * Leaves every field null, including businessTypeInfo.
     */
    public ShopHomeBaseInfoExtend() {
        // nothing to do
    }

    /**
     * A null object leaves every field null.
     */
    public ShopHomeBaseInfoExtend(JDJSONObject o) {
        if (o != null) {
            shopNameTestId = o.optString("shopNameTestId");
            murl = o.optString("murl");
            toast = o.optString("toast");
            // The null fallback leaves jddjFlag null when the key is absent, so callers can tell a
            // missing flag apart by a null check.
            jddjFlag = o.optString("jddjFlag", null);
            // Stays null unless the key holds an object.
            if (o.optJSONObject("businessTypeInfo") != null) {
                businessTypeInfo = new BusinessType();
                businessTypeInfo.value = o.optJSONObject("businessTypeInfo").optString("value");
            }
        }
    }

    /**
     * 业务类型
     */
    public static class BusinessType {
        public String value;
    }
}
