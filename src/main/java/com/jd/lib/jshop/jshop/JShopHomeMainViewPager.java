/*
 * Both touch handlers short-circuit on the flag, so while swiping is off the ViewPager never sees
 * drag events and pages change only through code. Nothing in this class turns swiping back off
 * after enableSwipe.
 */
package com.jd.lib.jshop.jshop;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * JShop 首页的 ViewPager
 * 默认不处理滑动 , 通过 enableSwipe 方法开启 .
 */
public class JShopHomeMainViewPager extends ViewPager {
    // 为 true 时处理滑动 , 为 false 直接不拦截
    private boolean swipeEnabled = false;

    public JShopHomeMainViewPager(Context context) {
        super(context);
    }

    public JShopHomeMainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With the flag false, super is not called and false tells the parent the event was not
        // handled.
        return this.swipeEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    /**
     * 允许滑动
     */
    public final void enableSwipe() {
        this.swipeEnabled = true;
    }
}
