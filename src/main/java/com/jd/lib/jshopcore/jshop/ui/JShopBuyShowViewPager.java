/*
 * A ViewPager whose public touchLocked flag turns off swiping: while it is set, the pager neither
 * intercepts nor handles touches and reports that it cannot scroll horizontally. It can also act
 * as another view's OnTouchListener, passing those events to its own onTouchEvent. Exceptions from
 * the superclass's touch handling are caught and printed only when Log.E is on.
 */
package com.jd.lib.jshopcore.jshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

public class JShopBuyShowViewPager extends MyViewPager implements View.OnTouchListener {
    /**
     * Set from outside; every override below checks it first and returns false while it is true.
     */
    public boolean touchLocked = false;
    private boolean firstLayout = true;

    public JShopBuyShowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JShopBuyShowViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchLocked) {
            return false;
        } else {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when the superclass threw, so a failed intercept leaves the event with the
        // child.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (touchLocked) {
            return false;
        } else {
            try {
                onTouchEvent(event);
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
            // Returns true even when handling threw, so the view this listener sits on treats the
            // event as consumed.
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchLocked) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // super.onAttachedToWindow runs only on the first attach, and every later reattach skips
        // it.
        if (firstLayout) {
            super.onAttachedToWindow();
        }
        firstLayout = false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (touchLocked) {
            return false;
        } else {
            return super.canScrollHorizontally(direction);
        }
    }
}
