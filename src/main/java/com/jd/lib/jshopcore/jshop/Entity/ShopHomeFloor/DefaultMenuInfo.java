/*
 * Reads the defaultMenuFlag key into menuFlag; the flag stays -1 for a null object, and -1 is also
 * passed as optInt's fallback.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeFloor;

import com.jd.framework.json.JDJSONObject;

/**
 *  默认菜单栏信息
 */
public final class DefaultMenuInfo {
    public int menuFlag = -1;

    public DefaultMenuInfo(JDJSONObject o){
        if (o != null){
            menuFlag = o.optInt("defaultMenuFlag", -1);
        }
    }
}
