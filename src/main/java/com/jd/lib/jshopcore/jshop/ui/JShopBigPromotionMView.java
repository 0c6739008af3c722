/*
 * Routes each touch either to normal nested scrolling or, when BigPromotionState reports promotion
 * mode with pulling enabled, to moving the shared pullView between scrollY 0 and -77dp in 6px
 * steps. lastTouchY holds 0 when no gesture is being tracked. On release the pull view snaps back
 * to 0, and the state's scroll and release listeners are called.
 */
package com.jd.lib.jshopcore.jshop.ui;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.BigPromotionState;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Scroll view that, while pulling is enabled, drags the shared pull view
 * by up to 77dp instead of scrolling its own content.
 */
public class JShopBigPromotionMView extends NestedScrollView {


    public JShopBigPromotionMView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public JShopBigPromotionMView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Y of the last handled touch in pixels; 0 means no gesture is being tracked.
     */
    private int lastTouchY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!BigPromotionState.getInstance().promotionMode || !BigPromotionState.getInstance().pullEnabled){
            return super.onTouchEvent(event);
        }
        boolean intercept = false;
        // The first event after a reset only records its Y and is consumed, whatever its action.
        if (lastTouchY == 0) {
            lastTouchY = (int) event.getY();
            return true;
        } else {
            float slideTop = BigPromotionState.getInstance().slideTop;
            View view = BigPromotionState.getInstance().pullView;
            if (view != null) {
                // Pull view at rest or scrolled up: interception starts only when slideTop is not
                // positive and the finger moves downward.
                if (view.getScrollY() >= 0) {
                    if (!(slideTop > 0)) {
                        switch (MotionEventCompat.getActionMasked(event)) {
                            case MotionEvent.ACTION_DOWN:
                                lastTouchY = (int) event.getY();
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                lastTouchY = 0;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // Example: lastTouchY 300 and event y 320 give -20, which is a
                                // downward drag, so it is intercepted. lastTouchY is kept, so the
                                // branch below sees the same -20. An upward drag updates
                                // lastTouchY and leaves the content to scroll normally.
                                int deltayReal = lastTouchY - (int) event.getY();
                                intercept = deltayReal < 0 ? true : false;
                                if (!intercept) {
                                    lastTouchY = (int) event.getY();
                                }
                                break;
                        }
                    }
                } else if (view.getScrollY() <= 0 && view.getScrollY() >= -DPIUtil.dip2px(77)) {
                    intercept = true;
                }
            }

        }
        if (intercept) {
            View view = BigPromotionState.getInstance().pullView;
            if (view != null) {
                switch (MotionEventCompat.getActionMasked(event)) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        lastTouchY = 0;

                        // The listener is called with the pre-release scrollY, and again after
                        // scrollBy brings the view back to 0.
                        if (BigPromotionState.getInstance().scrollListener != null) {
                            BigPromotionState.getInstance().scrollListener.onScrollChanged(view.getScrollY(), false);
                        }

                        view.scrollBy(0, -view.getScrollY());


                        if (BigPromotionState.getInstance().scrollListener != null) {
                            BigPromotionState.getInstance().scrollListener.onScrollChanged(view.getScrollY(), false);
                        }
                        if (BigPromotionState.getInstance().releaseListener != null) {
                            BigPromotionState.getInstance().releaseListener.onRelease();
                        }


                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves of 10px or less leave lastTouchY unchanged, so a slow drag builds
                        // up until it passes the threshold.
                        int deltay = lastTouchY - (int) event.getY();
                        // ignore small movements within 10px
                        if (deltay > 10 || deltay < -10) {
                            if (deltay > 0) {
                                int selfmoved = 6;
                                // Upward step: from scrollY -4, adding 6 would pass 0, so the view
                                // scrolls by 4 and lands exactly on 0.
                                if (view.getScrollY() + selfmoved > 0) {
                                    view.scrollBy(0, -view.getScrollY());
                                } else {
                                    view.scrollBy(0, selfmoved);
                                }
                            } else if (deltay < 0) {
                                int selfmoved = 6;
                                // Downward step clamped at -77dp: if scrollY minus 6 would pass
                                // that limit, the view scrolls by the remainder and stops on the
                                // limit.
                                if (view.getScrollY() - selfmoved < -DPIUtil.dip2px(77)) {
                                    view.scrollBy(0, -(view.getScrollY() + DPIUtil.dip2px(77)));
                                } else {
                                    view.scrollBy(0, -selfmoved);
                                }
                            }
                            lastTouchY = (int) event.getY();

                            if (BigPromotionState.getInstance().scrollListener != null) {
                                // true marks a drag in progress, unlike the false sent on release.
                                BigPromotionState.getInstance().scrollListener.onScrollChanged(view.getScrollY(), true);
                            }
                        }

                        break;
                }
            }
            // Consuming the event keeps NestedScrollView from also scrolling its own content
            // during the pull.
            return true;
        }
        return super.onTouchEvent(event);
    }

}
