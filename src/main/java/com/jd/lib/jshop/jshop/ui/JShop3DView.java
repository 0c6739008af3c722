/*
 * Pages through its children as a vertical carousel with a 3D tilt. onLayout stacks the children
 * one below another, and onMeasure parks the scroll on child slot currentPage. dispatchDraw
 * rotates each visible child around the edge it shares with the viewport. showPrePage,
 * showNextPage and snapToPage move one child between the ends of the child list and shift scrollY
 * by one page so the screen does not jump. The Scroller then animates back to
 * currentPage*pageHeight, and computeScroll applies it frame by frame. Because the scroll always
 * settles on the same slot, the children cycle without running off either end.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

public class JShop3DView extends ViewGroup {

    /**
     * Index of the child slot that every measure and every page animation scrolls to, so the shown
     * page is always the second child.
     */
    private int currentPage = 1;

    private Scroller scroller;
    private float offset = 0;
    /**
     * Logical position of the shown page, kept modulo getChildCount(). Changing it needs at least
     * one child, since % by zero throws ArithmeticException.
     */
    private int currentIndex = 1;
    /**
     * Set from the measured height on each onMeasure. It stays 0 before the first measure, so page
     * calls made earlier compute zero-length movement.
     */
    private int pageHeight = 0;
    private float anglePerPage = 25; // 每页翻转的角度
    /**
     * 0 for a backward flip and 1 for a forward one; animatePage switches on it.
     */
    private int state = -1;
    private float ratio = 1.6f;

    /**
     * Set to 101 by showPrePage and to 100 by showNextPage and snapToPage.
     */
    public int pageMode = 100;
    public JShop3DView(Context context) {
        this(context,null);
    }

    public JShop3DView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public JShop3DView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        if(scroller==null){
            // A linear interpolator moves the flip at constant speed, so the tilt angle, which is
            // linear in scrollY, also changes evenly.
            scroller = new Scroller(getContext(), new LinearInterpolator());
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children without their own params get MATCH_PARENT (-1) on both axes.
        return new MarginLayoutParams(-1, -1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(this.getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        // The spec sizes are taken as they are, whatever the mode. Each child is then measured
        // exactly to that size minus this view's own margins, which needs the parent to give this
        // view MarginLayoutParams, or the cast throws ClassCastException.
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        int c_w = MeasureSpec.makeMeasureSpec(widthSize-(params.leftMargin+params.rightMargin),
                MeasureSpec.EXACTLY);
        int c_h = MeasureSpec.makeMeasureSpec(heightSize - (params.topMargin+params.bottomMargin),
                MeasureSpec.EXACTLY);
        measureChildren(c_w, c_h);

        // Re-pins the scroll to the current page after every measure, so a size change keeps the
        // shown page aligned; for example, height 800 with currentPage 1 gives scrollY 800.
        pageHeight = getMeasuredHeight();
        scrollTo(0,currentPage*pageHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = 0;
        ViewGroup.MarginLayoutParams marginParams = (MarginLayoutParams) getLayoutParams();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (child.getVisibility() != View.GONE) {
                // Only child 0 adds the extra top margin; if it is GONE, no child gets it.
                if (i == 0)
                    offset += marginParams.topMargin;
                child.layout(marginParams.leftMargin, offset, width + marginParams.leftMargin, offset + height);
                // Pages step by the view's whole height, as scrolling and tilting do.
                offset += child.getMeasuredHeight() + marginParams.topMargin + marginParams.bottomMargin;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            long time = getDrawingTime();
            int height = getHeight();
            // Page i is taken to start at i*height, so children whose band misses [scrollY,
            // scrollY+height] are skipped without drawing.
            int yy = i * height;
            int top = getScrollY();
            int bottom = getScrollY() + height;
            if (yy > bottom || yy + height < top) {
                continue;
            }
            View child = getChildAt(i);
            // The tilt grows by anglePerPage degrees per page of scroll. With height 1000 and
            // scrollY 1500, child 1 gets 37.5-25 = 12.5 and child 2 gets 37.5-50 = -12.5.
            float degress = getScrollY() * (anglePerPage / getMeasuredHeight()) - i
                    * anglePerPage;
            // A page turned past plus or minus 90 degrees is not drawn.
            if (degress > 90 || degress < -90) {
                continue;
            }
            float y = yy;
            // The pivot is the top edge, or the bottom edge for a page starting above the
            // viewport. In the example above, child 1 (yy 1000 < 1500) pivots at 2000 and child 2
            // at its top, 2000, so both hinge on the same seam.
            if (y < top) {
                y = yy + height;
            }
            float x = getWidth() / 2;
            canvas.save();
            // Saving and restoring the camera keeps each child's rotateX from piling onto the
            // next. The pre and post translations move the rotation centre to (x, y).
            camera.save(); // 保存状态
            camera.rotateX(degress);
            camera.getMatrix(matrix);
            camera.restore(); // 恢复状态
            matrix.preTranslate(-x, -y);
            matrix.postTranslate(x, y);
            canvas.concat(matrix);
            drawChild(canvas, child, time);
            canvas.restore();
        }
    }

    private Camera camera = new Camera();
    private Matrix matrix = new Matrix();

    /**
     * 向下翻页
     */
    public final void showPrePage() {
        pageMode = 101;
        state = 0;
        animatePage();
    }

    /**
     * 向上翻页
     */
    public final void showNextPage() {
        pageMode = 100;
        state = 1;
        animatePage();
    }

    /**
     * Same forward recycle as showNextPage, but with a zero-length scroll, so the next
     * computeScroll lands on currentPage*pageHeight without animating.
     */
    public final void snapToPage() {
        pageMode = 100;
        state = 1;
        recycleFirstToEnd();
        int startY = getScrollY();
        int dy = pageHeight * currentPage - startY;
        setScrollY(startY - pageHeight);
        scroller.startScroll(0, startY - pageHeight, 0, dy + pageHeight, 0);
        invalidate();
    }

    private void animatePage() {

        switch (state) {
            case 0: {
                Log.d("###########", " === toPrePager === ");
                state = 0;
                // Moves the last child to the front, which pushes every page down one slot. Adding
                // pageHeight to scrollY keeps the same page on screen, then an 800 ms scroll ends
                // at currentPage*pageHeight. For example, A,B,C showing B at scrollY h becomes
                // C,A,B, and scrolling from 2h to h brings A into view.
                currentIndex = (currentIndex - 1 + getChildCount()) % getChildCount();
                int count = getChildCount();
                View child = getChildAt(count - 1);
                removeViewAt(count - 1);
                addView(child, 0);
                int startY = getScrollY();
                int dy = currentPage * pageHeight - startY * 1;
                setScrollY(startY + pageHeight);
                scroller.startScroll(0, startY + pageHeight, 0, dy - pageHeight, 800);
                break;
            }
            case 1:
                Log.d("###########", " === toNextPager === ");
                state = 1;
                // The first child goes to the end, pulling pages up one slot, so scrollY drops by
                // pageHeight to hold the view steady before a 500 ms scroll to
                // currentPage*pageHeight. For example, A,B,C showing B becomes B,C,A, and
                // scrolling from 0 to h reveals C.
                recycleFirstToEnd();
                int startY = getScrollY();
                int dy = currentPage * pageHeight - startY;
                setScrollY(startY - pageHeight);
                scroller.startScroll(0, startY - pageHeight, 0, dy + pageHeight, 500);
                break;
            case 2:
                state = 2;
                startY = getScrollY();
                dy = currentPage * pageHeight - getScrollY();
                scroller.startScroll(0, startY, 0, dy, 800);
                break;
        }
        invalidate();
    }

    /**
     * 将第一项移到最后
     */
    private void recycleFirstToEnd() {
        // After the removal only count-1 children remain, so adding at index count-1 appends the
        // view at the end.
        currentIndex = (currentIndex + 1) % getChildCount();
        int count = getChildCount();
        View view = getChildAt(0);
        removeViewAt(0);
        addView(view, count - 1);
    }

    @Override
    public void computeScroll() {
        // Each frame copies the Scroller position into the scroll and asks for another draw, until
        // computeScrollOffset reports the animation finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
