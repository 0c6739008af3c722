/*
 * On the first run builds the floor list adapter from the activity's floor items, shop id and
 * react manager, keys it by the activity's hash code and attaches it to the list; later runs only
 * notify the existing adapter that its data changed.
 */
package com.jd.lib.jshop;

import com.jd.lib.jshop.template.HomeFloorsAdapter;

/**
 * 初始化列表适配器，已存在时刷新数据
 */
final class InitAdapterTask implements Runnable {
    final JShopActivityActivity activity;

    InitAdapterTask(JShopActivityActivity self) {
        activity = self;
    }

    @Override
    public final void run() {
        if (activity.templateManager == null) {
            activity.templateManager = new HomeFloorsAdapter(activity, activity.floorItems, null, activity.shopId, activity.reactManager, null);
            activity.templateManager.setPageKey(String.valueOf(activity.hashCode()));
            activity.listView.setAdapter(activity.templateManager);
        } else {
            activity.templateManager.notifyDataSetChanged();
        }
    }
}
