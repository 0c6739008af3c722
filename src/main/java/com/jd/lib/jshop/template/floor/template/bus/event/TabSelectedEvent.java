package com.jd.lib.jshop.template.floor.template.bus.event;

/**
 * 店铺Tab切换事件
 * Tells whether the shop's home tab is the selected one, for the page with the given id. One
 * instance may be updated and sent again on each tab change.
 */
public final class TabSelectedEvent {

    /**
     * 页面ID
     */
    private final String pageId;

    /**
     * 是否选中首页
     */
    private boolean homeSelected;

    public TabSelectedEvent(String pageId) {
        this.pageId = pageId;
    }

    public final String getPageId() {
        return pageId;
    }

    public final boolean isHomeSelected() {
        return homeSelected;
    }

    public final void setHomeSelected(boolean homeSelected) {
        this.homeSelected = homeSelected;
    }
}
