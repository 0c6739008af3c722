package com.jd.lib.jshopcore.jshop.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * A ListView that scrolls nested inside a CoordinatorLayout: its scrolls go to the nested
 * scrolling parent first (the app bar collapses before the list moves), like JDNestedGridView.
 * With setInterceptEnabled (a page of the shop home), a downward drag at the list's top pulls the
 * shop header (ShopConfig.scrollTarget) down by up to 77dp instead, which snaps back on release,
 * as JShopHomeNestedScrollView does.
 */
public class JDNestedListView extends ListView {
    private boolean interceptEnabled;
    private int lastTouchY;

    public JDNestedListView(Context context) {
        this(context, null);
    }

    public JDNestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setNestedScrollingEnabled(true);
    }

    public final void setInterceptEnabled(boolean enabled) {
        interceptEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ShopConfig config = ShopConfig.getInstance();
        View header = config.scrollTarget;
        if (!interceptEnabled || !config.scrollEnabled || header == null) {
            return super.onTouchEvent(event);
        }
        int y = (int) event.getY();
        boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int dy = y - lastTouchY;
                if (header.getScrollY() < 0 || (atTop && dy > 0)) {
                    int limit = -DPIUtil.dip2px(77);
                    header.scrollTo(0, Math.max(limit, Math.min(0, header.getScrollY() - dy)));
                    lastTouchY = y;
                    if (config.scrollListener != null) {
                        config.scrollListener.onScroll(header.getScrollY(), true);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (header.getScrollY() < 0) {
                    header.scrollTo(0, 0);
                    if (config.scrollListener != null) {
                        config.scrollListener.onScroll(0, false);
                    }
                    if (config.scrollEndListener != null) {
                        config.scrollEndListener.onScrollEnd();
                    }
                }
                break;
            default:
                break;
        }
        lastTouchY = y;
        return super.onTouchEvent(event);
    }
}
