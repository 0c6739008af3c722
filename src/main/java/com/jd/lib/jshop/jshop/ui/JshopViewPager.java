/*
 * A ViewPager that touchLocked can freeze and that claims its gestures from parentGroup. It
 * listens to its own touches: while unlocked it asks parentGroup not to intercept until up or
 * cancel, then feeds the event to onTouchEvent and consumes it. While locked, interception and
 * touch handling both return false, so the pager neither pages nor consumes the events.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

public class JshopViewPager extends ViewPager implements View.OnTouchListener{
    /**
     * 父容器
     */
    private ViewGroup parentGroup;
    /**
     * 是否第一次附加到窗口
     */
    private boolean firstAttach = true;
    /**
     * Public and read on every event, so setting it takes effect even in the middle of a gesture.
     */
    public boolean touchLocked = false;

    public JshopViewPager(Context context) {
        super(context);

        setOnTouchListener(this);
    }

    public JshopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnTouchListener(this);
    }

    public JshopViewPager(Context context, ViewGroup parentGroup) {
        super(context);
        // Only this constructor sets parentGroup; with the other two the disallow requests are
        // skipped.
        this.parentGroup = parentGroup;

        setOnTouchListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchLocked) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = false;
        if (!touchLocked) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // 释放父view触摸事件
                    if (parentGroup != null) {
                        parentGroup.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                default:
                    if (parentGroup != null) {
                        parentGroup.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
            }
            try {
                // Called directly because returning true from onTouch keeps the view's dispatch
                // from calling onTouchEvent itself; errors are printed only when Log.E is set.
                onTouchEvent(event);
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
            ret = true;
        }

        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchLocked) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * 只在第一次附加到窗口时调用父类方法
     */
    @Override
    protected void onAttachedToWindow() {
        // A later attach skips super, so the pager's own attach handling runs only once per
        // instance.
        if (firstAttach) {
            super.onAttachedToWindow();
        }

        firstAttach = false;
    }
}
