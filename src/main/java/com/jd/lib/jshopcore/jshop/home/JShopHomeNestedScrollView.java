/*
 * A scroll view that centres its first child vertically in the space left after subtracting the
 * collapsible ranges of the AppBarLayouts in every enclosing CoordinatorLayout. When interception
 * and ShopConfig scrolling are both on, it turns drags into scrolling of ShopConfig's scrollTarget
 * within a limited pull range. It reports positions to ShopConfig's scroll listeners and snaps the
 * target back on release. lastTouchY carries the gesture anchor between events, with zero meaning
 * no gesture is being tracked.
 */
package com.jd.lib.jshopcore.jshop.home;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.design.AppBarLayout;
import com.jd.lib.jshopcore.jshop.design.CoordinatorLayout;
import com.weltetia.common.R;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 配合 CoordinatorLayout 使用的 NestedScrollView
 */
public class JShopHomeNestedScrollView extends NestedScrollView {
    /**
     * Pixels taken off both the child's measured height and its top margin; setting it triggers a
     * relayout.
     */
    private int headerOffset = 0;
    /**
     * Off by default; ShopConfig.scrollEnabled must also be true before touches are intercepted.
     */
    private boolean interceptEnabled = false;
    /**
     * Zero means no gesture is being tracked, so an event exactly at y 0 is treated the same way.
     */
    private int lastTouchY = 0;

    public JShopHomeNestedScrollView(Context context) {
        super(context);
        setOverScrollMode(View.OVER_SCROLL_NEVER);//关闭越界滚动效果
    }

    public JShopHomeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);//关闭越界滚动效果
    }

    public JShopHomeNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(View.OVER_SCROLL_NEVER);//关闭越界滚动效果
    }

    public final void setInterceptEnabled(final boolean enabled) {
        interceptEnabled = enabled;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // Runs for every added child and searches the whole subtree each time, so tips added in
        // any order get fixed.
        TextView tipTv1 = (TextView) findViewById(R.id.jd_tip_tv1);
        TextView tipTv2 = (TextView) findViewById(R.id.jd_tip_tv2);
        TextView tipTv3 = (TextView) findViewById(R.id.jd_tip_tv3);

        if(tipTv1 != null){
            ViewGroup.LayoutParams tipTvParams = tipTv1.getLayoutParams();
            // -2 is WRAP_CONTENT, so each tip text found sizes to its own content.
            tipTvParams.width = -2;
            tipTv1.setLayoutParams(tipTvParams);
        }
        if(tipTv2 != null){
            ViewGroup.LayoutParams tipTvParams = tipTv2.getLayoutParams();
            tipTvParams.width = -2;
            tipTv2.setLayoutParams(tipTvParams);
        }
        if(tipTv3 != null){
            ViewGroup.LayoutParams tipTvParams = tipTv3.getLayoutParams();
            tipTvParams.width = -2;
            tipTv3.setLayoutParams(tipTvParams);
        }
    }

    public final void setHeaderOffset(final int offset) {
        this.headerOffset = offset;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 只处理第一个子View
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            if (child != null) {
                // NestedScrollView is a FrameLayout, which is why its children carry FrameLayout
                // params.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                if (lp != null) {
                    final int headerOffset = this.headerOffset;
                    int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    // Measures with no limits to get the child's natural height before placing it.
                    child.measure(widthSpec, heightSpec);
                    final int measureHeight = child.getMeasuredHeight() - headerOffset;//记录外面内容高度
                    int coorParentCount = 0;//coorParentCount 计数器
                    int totalHeight = 0;//总的外面被挤压高度
                    ViewParent parent = null;

                    while (true) {//遍历外层父容器，累计各 CoordinatorLayout 中 AppBarLayout 的高度
                        if (parent == null) parent = getParent();
                        else parent = parent.getParent();

                        if (parent == null) {
                            break;
                        }

                        if (parent instanceof CoordinatorLayout) {
                            coorParentCount++;
                            final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)parent;
                            final int count = coordinatorLayout.getChildCount();
                            for (int i = 0; i < count; i++) {
                                final View child2 = coordinatorLayout.getChildAt(i);
                                if (child2 instanceof AppBarLayout) {
                                    final AppBarLayout child3 = (AppBarLayout) child2;
                                    totalHeight += child3.getTotalScrollRange();
                                    break;
                                }
                            }
                        }
                    }

                    // Space left visible: this view's height minus the summed collapsible ranges.
                    totalHeight = getMeasuredHeight() - totalHeight;
                    // Worked example: height 1000, summed ranges 300, natural child height 250,
                    // headerOffset 50. That gives measureHeight 200, available space 700 and
                    // topMargin (700 - 200) / 2 - 50 = 200.
                    int topMargin = (int) ((totalHeight - measureHeight) / 2.0f) - headerOffset;
                    Log.d("JShopNestedScrollView", String.format("coorParentCount:%d, totalHeight:%d, topMargin:%d", coorParentCount, totalHeight, topMargin));

                    // Clamped so a child taller than the available space starts at the top instead
                    // of above it.
                    if (topMargin < 0) topMargin = 0;

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    params.topMargin = topMargin;
                    // The child's height is fixed to the offset-reduced measurement.
                    params.height = measureHeight;

                    child.setLayoutParams(params);
                }
            }
        }

        // Runs after the params change, so the base layout uses the new margin and height.
        super.onLayout(changed, l, t, r, b);
        Log.d("JShopNestedScrollView", String.format("onLayout:measureHeight:%d l:%d, t:%d, r:%d, b:%d", getMeasuredHeight(), l, t, r, b));
    }

    /**
     * Pixels the target scrolls per qualifying move event.
     */
    private static final int headerScrollStep = 6;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 判断是否使用拦截

        boolean intercept = false;
        // When either switch is off, the event goes straight to the normal scroll handling.
        if (interceptEnabled && ShopConfig.getInstance().scrollEnabled) {

            // With no gesture tracked, the first event records its y; any event other than
            // ACTION_DOWN is then consumed and dropped.
            if (lastTouchY == 0) {
                lastTouchY = (int) event.getY();
                if (MotionEventCompat.getActionMasked(event) != MotionEvent.ACTION_DOWN) {
                    return true;
                }
            }

            final float deltaY = ShopConfig.getInstance().dragDelta;
            final View targetScrollView = ShopConfig.getInstance().scrollTarget;
            if (targetScrollView != null) {

                // The target is at rest or scrolled down: a positive dragDelta never intercepts;
                // otherwise only a downward drag does.
                if (targetScrollView.getScrollY() >= 0) {
                    if (deltaY > 0) {
                        intercept = false;
                    } else {
                        switch (MotionEventCompat.getActionMasked(event)) {
                            // A new press anchors the gesture and is not intercepted.
                            case MotionEvent.ACTION_DOWN:
                                lastTouchY = (int) event.getY();
                                intercept = false;
                                break;

                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                // Release or cancel ends tracking by resetting the anchor to zero.
                                lastTouchY = 0;
                                intercept = false;
                                break;

                            case MotionEvent.ACTION_MOVE:
                                int nextEventY = (int) event.getY();
                                int moveY = lastTouchY - nextEventY;
                                // A negative moveY means the finger moved down the screen.
                                if (moveY < 0) { //取反了，表示向下拖动
                                    intercept = true;
                                } else {
                                    // Upward moves re-anchor, so a later downward drag is measured
                                    // from here.
                                    lastTouchY = (int) event.getY();
                                    intercept = false;
                                }
                                break;
                        }
                    }
                } else if (targetScrollView.getScrollY() <= 0) {
                    // The target is pulled past its top (negative scrollY); interception holds
                    // only while the pull is within 77 dp.
                    if (targetScrollView.getScrollY() >= -DPIUtil.dip2px(77.0f)) {
                        intercept = true;
                    }
                }
            }

            if (intercept) {
                final View target = ShopConfig.getInstance().scrollTarget;
                if (target == null) {
                    intercept = true;
                } else {
                    intercept = true;
                    // Once intercepting, move events scroll the target instead of this view.
                    switch (MotionEventCompat.getActionMasked(event)) {
                        case MotionEvent.ACTION_DOWN:
                            lastTouchY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int nextEventY = (int) event.getY();
                            int moveY = lastTouchY - nextEventY;
                            // The anchor stays put during small moves, so several small moves can
                            // add up past the threshold.
                            if (moveY > 10 || moveY < -10) {//忽略小幅移动
                                if (moveY > 0) { // 表示向上拖动，header跟随滚动
                                    // An upward finger scrolls by 6 but never past 0: at scrollY
                                    // -4 it scrolls by only 4.
                                    target.scrollBy(0, (target.getScrollY() + headerScrollStep) > 0 ? -target.getScrollY() : headerScrollStep);
                                } else if (moveY < 0) {
                                    // A downward finger scrolls by -6 but stops at -77 dp: if 77
                                    // dp is 231 pixels and scrollY is -228, it scrolls by -3.
                                    target.scrollBy(0, -((target.getScrollY() - headerScrollStep) < -DPIUtil.dip2px(77.0f) ? (target.getScrollY() + DPIUtil.dip2px(77.0f)) : headerScrollStep));
                                }
                                lastTouchY = (int) event.getY();
                                //通知Header滚动位置
                                if (ShopConfig.getInstance().scrollListener != null) {
                                    // The true flag marks a position reported during an active
                                    // drag.
                                    ShopConfig.getInstance().scrollListener.onScroll(target.getScrollY(),true);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // Both release and cancel end the gesture and restore the target.
                            lastTouchY = 0;
                            //通知Header滚动位置
                            // A cancel is no release: the listener hears only the snap back.
                            if (ShopConfig.getInstance().scrollListener != null
                                    && MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP) {
                                ShopConfig.getInstance().scrollListener.onScroll(target.getScrollY(),false);
                            }
                            // Scrolling by minus the current scrollY returns the target to 0.
                            target.scrollBy(0, -target.getScrollY());//释放手之后要马上还原位置
                            //通知Header滚动位置
                            if (ShopConfig.getInstance().scrollListener != null) {
                                // Reports the reset position with false.
                                ShopConfig.getInstance().scrollListener.onScroll(target.getScrollY(),false);
                            }
                            if(ShopConfig.getInstance().scrollEndListener != null) {
                                ShopConfig.getInstance().scrollEndListener.onScrollEnd();
                            }
                            break;
                    }
                }
            }
        }

        // Intercepted events are consumed; all others fall through to NestedScrollView's own
        // scrolling.
        if (intercept) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
