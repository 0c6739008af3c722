package com.jd.lib.jshopcore.jshop.design;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * AppBarLayout whose getTotalScrollRange() and getDownNestedScrollRange() results are raised by
 * the increment attribute and capped at headerHeight minus scrollOffset.
 */
public class IncreScrollLayout extends AppBarLayout {

    private int increment;
    private Context context;
    private int headerHeight;
    private int baseOffset;
    private int scrollOffset;

    public IncreScrollLayout(Context context) {
        this(context, null);
    }

    public IncreScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IncreScrollLayout);
            if (typedArray.hasValue(R.styleable.IncreScrollLayout_increment)) {
                increment = typedArray.getDimensionPixelOffset(R.styleable.IncreScrollLayout_increment, 0);
            }
            typedArray.recycle();
        }

        // The header height is fixed at 98dp or 78dp, and it sets the caps in getTotalScrollRange() and
        // getDownNestedScrollRange().
        if (PriceUtils.useTallHeader(this.context)) {
            headerHeight = DPIUtil.dip2px(98);
        } else {
            headerHeight = DPIUtil.dip2px(78);
        }

    }

    @Override
    public final int getTotalScrollRange() {
        baseOffset = super.getTotalScrollRange();
        int offset = baseOffset + increment;
        // For example, with a cap of 200 (headerHeight 234 minus scrollOffset 34), base 180 plus
        // increment 40 gives 220, so 200 is returned.
        return offset >= headerHeight - scrollOffset ? headerHeight - scrollOffset : offset;
    }

    @Override
    public final int getDownNestedScrollRange() {
        // Unlike getTotalScrollRange(), this also subtracts scrollOffset before the cap is applied.
        int offset = super.getDownNestedScrollRange() + increment - scrollOffset;
        return offset > headerHeight - scrollOffset ? headerHeight - scrollOffset : offset;
    }

    @Override
    public final int getDownNestedPreScrollRange() {
        return super.getDownNestedPreScrollRange();
    }

    /**
     * 是否已经折叠
     * */
    public final boolean isCollapsed() {
        try {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.BehaviorLayoutParams) getLayoutParams()).behavior;
            if (behavior != null) {
                // Only an exact match with -getTotalScrollRange() counts as collapsed. A failed cast is
                // logged and reported as not collapsed.
                return behavior.getTopAndBottomOffset() == 0 - getTotalScrollRange();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The new value is used only on the next call to getTotalScrollRange() or
     * getDownNestedScrollRange(). Nothing is laid out again here.
     */
    public final void setScrollOffset(int offset) {
        scrollOffset = offset;
    }
}
