/*
 * Event carrying a carousel's current image position and total image count; only the two-argument
 * constructor sets them, otherwise both stay 0.
 */
package com.jd.lib.jshopcore.mall;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class CarouselIndexEvent extends BaseEvent {

    /** 当前滑动图片的位置 */
    private int position;
    /** 轮播图中图片的总数 */
    private int count;

    public CarouselIndexEvent() {
    }

    public CarouselIndexEvent(int position, int count) {
        this.position = position;
        this.count = count;
    }

    public final int getCount() {
        return count;
    }

    public final int getPosition() {
        return position;
    }
}
