/*
 * NestedScrollView that places its first child on each layout pass, keeping it vertically centred
 * in the height left after the ancestor AppBarLayouts. The content's natural height is reduced by
 * topOffset. The available height is reduced by the sum of a() from the first AppBarLayout child
 * of each CoordinatorLayout ancestor. The child then gets a top margin that centres it, clamped at
 * zero. setTopOffset stores the offset and requests a layout so onLayout runs this again. Each
 * added child also has the tip TextViews jd_tip_tv1 to jd_tip_tv3 in this view's subtree switched
 * to wrap_content width.
 */
package com.jd.lib.jshop.jshop.home;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.jshop.jshop.design.AppBarLayout;
import com.jd.lib.jshop.jshop.design.CoordinatorLayout;
import com.weltetia.common.R;

/**
 * 首页的NestedScrollView，让其子布局在可用高度内保持居中
 */

public class JShopHomeNestedScrollView extends NestedScrollView {
    //顶部偏移量
    private int topOffset = 0;

    public JShopHomeNestedScrollView(Context context) {
        super(context);
    }

    public JShopHomeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JShopHomeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The lookup runs after super.addView so views inside the newly added child can be found.
        // Each TextView whose id is missing is simply skipped.
        super.addView(child, index, params);

        //提示文案宽度改为自适应
        TextView tv1 = (TextView) findViewById(R.id.jd_tip_tv1);
        TextView tv2 = (TextView) findViewById(R.id.jd_tip_tv2);
        TextView tv3 = (TextView) findViewById(R.id.jd_tip_tv3);
        if (tv1 != null) {
            ViewGroup.LayoutParams layoutParams = tv1.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tv1.setLayoutParams(layoutParams);
        }
        if (tv2 != null) {
            ViewGroup.LayoutParams layoutParams = tv2.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tv2.setLayoutParams(layoutParams);
        }
        if (tv3 != null) {
            ViewGroup.LayoutParams layoutParams = tv3.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tv3.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置顶部偏移并重新布局
     * @param topOffset 偏移量
     */
    public final void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (getChildCount() > 0) {
            //内容
            View content = getChildAt(0);
            int topMargin;
            if (content != null) {
                // NestedScrollView is a FrameLayout, so its children carry
                // FrameLayout.LayoutParams, which this cast and the gravity field depend on.
                FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) content.getLayoutParams();
                if (contentParams != null) {
                    int tempMarginTop = 0;
                    int topBarHeight = topOffset;

                    //不受限制地测量内容的真实高度
                    content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            , MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    // topOffset is removed from the content's natural height. A 500 px content
                    // with topOffset 100 gives a contentHeight of 400.
                    int contentHeight = content.getMeasuredHeight() - topBarHeight;
                    ViewParent parentView = null;
                    int appbarheight = 0;
                    int coordinatorLayoutCount = 0;

                    // Climbs every ancestor and adds a() from the first AppBarLayout found in each
                    // CoordinatorLayout. With no CoordinatorLayout ancestor, appbarheight stays 0.
                    while (null != (parentView = parentView == null ? getParent() : (parentView.getParent()))) {
                        if (parentView instanceof CoordinatorLayout) {
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parentView;
                            coordinatorLayoutCount++;
                            int count = coordinatorLayout.getChildCount();
                            for (int i = 0; i < count; i++) {
                                View child = coordinatorLayout.getChildAt(i);
                                if (child instanceof AppBarLayout) {
                                    AppBarLayout appBarLayout = (AppBarLayout) child;
                                    appbarheight += appBarLayout.a();
                                    //每个CoordinatorLayout只取第一个AppBarLayout
                                    break;
                                }
                            }
                        }
                    }
                    //去除AppBarLayout后的可用高度
                    int totalHeight = getMeasuredHeight() - appbarheight;
                    //可用高度减去内容高度差的一半
                    topMargin = (int) ((totalHeight - contentHeight) / 2.0f) - topBarHeight;

                    Log.d("JShopNestedScrollView",
                            String.format("coorParentCount:%d, totalHeight:%d, topMargin:%d", coordinatorLayoutCount, totalHeight, topMargin));

                    // A negative margin is clamped to 0. For example, contentHeight 800 with the
                    // numbers above gives -100, so the content starts at the top.
                    if (topMargin < 0) {
                        topMargin = tempMarginTop;
                    }
                    contentParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    contentParams.topMargin = topMargin;
                    // This fixes the child's height to its natural height minus topOffset, in
                    // place of what the layout file specified.
                    contentParams.height = contentHeight;
                    content.setLayoutParams(contentParams);
                }
            }
        }
        // super.onLayout then places the child with the new top margin and CENTER_HORIZONTAL
        // gravity.
        super.onLayout(changed, l, t, r, b);
        Log.d("JShopNestedScrollView",
                String.format("onLayout:measureHeight:%d l:%d, t:%d, r:%d, b:%d",
                        getMeasuredHeight(),l,t,r,b));
    }
}
