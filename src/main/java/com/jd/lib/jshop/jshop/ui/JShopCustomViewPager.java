/*
 * A ViewPager that can be frozen through the public locked flag. While it is set, interception,
 * touch handling and canScrollHorizontally all answer false, so the pager neither swipes nor
 * claims gestures. As an OnTouchListener it also feeds another view's touches into its own paging.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

public class JShopCustomViewPager extends ViewPager implements View.OnTouchListener {

    private boolean attached = true;
    public boolean locked = false;

    public JShopCustomViewPager(Context context) {
        super(context);
    }

    public JShopCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (locked)
            return false;
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (locked) {
            return false;
        }
        // Any throwable from the pager's touch handling is swallowed and printed only when Log.E
        // is set. The event is still reported as consumed to the source view.
        try {
            onTouchEvent(event);
        } catch (Throwable e) {
            if (Log.E)
                e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked)
            return false;
        return super.onTouchEvent(event);
    }

    // 只在第一次附加到窗口时执行父类逻辑
    @Override
    protected void onAttachedToWindow() {
        if (attached) {
            super.onAttachedToWindow();
        }
        attached = false;
    }

    @Override
    public boolean canScrollHorizontally(int ody) {
        return locked ? false : super.canScrollHorizontally(ody);
    }
}
