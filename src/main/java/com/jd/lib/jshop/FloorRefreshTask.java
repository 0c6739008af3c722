package com.jd.lib.jshop;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.JshopTemplateFloorItem;

/**
 * 楼层刷新任务
 */
final class FloorRefreshTask implements Runnable {
    final JDJSONObject data;
    final JshopTemplateFloorItem floorItem;
    final JDJSONObject json;
    final JShopActivityActivity activity;

    FloorRefreshTask(JShopActivityActivity self, JDJSONObject data, JshopTemplateFloorItem floorItem, JDJSONObject json) {
        activity = self;
        this.data = data;
        this.floorItem = floorItem;
        this.json = json;
    }

    /**
     * Calls addFloatingTemplate with the objects captured at construction; nothing is re-read from the
     * activity when it runs.
     */
    @Override
    public final void run() {
        JShopActivityActivity.addFloatingTemplate(activity, data, floorItem, json);
    }
}
