package com.jd.lib.jshop;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.JshopTemplateFloorItem;

/**
 * 楼层绑定任务
 */
final class FloorBindTask implements Runnable {
    final JDJSONObject data;
    final JshopTemplateFloorItem floorItem;
    final com.jd.framework.json.JDJSONObject json;
    final JShopActivityActivity activity;

    FloorBindTask(JShopActivityActivity self, JDJSONObject data, JshopTemplateFloorItem floorItem, JDJSONObject json) {
        activity = self;
        this.data = data;
        this.floorItem = floorItem;
        this.json = json;
    }

    /**
     * Calls addPopupTemplate with the objects captured at construction; nothing is re-read from the
     * activity when it runs.
     */
    @Override
    public final void run() {
        JShopActivityActivity.addPopupTemplate(activity, data, floorItem, json);
    }
}
