/*
 * Hands the activity's floor items to the suspended template view, reading the list field when the
 * task runs, not when created.
 */
package com.jd.lib.jshop;

/**
 * 将楼层数据交给悬浮模板视图
 */
final class FloorExposeTask implements Runnable {
    final JShopActivityActivity activity;

    FloorExposeTask(JShopActivityActivity self) {
        activity = self;
    }

    @Override
    public final void run() {
        activity.suspendTemplateView.setFloorItems(activity.floorItems);
    }
}
