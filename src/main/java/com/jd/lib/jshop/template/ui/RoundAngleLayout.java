package com.jd.lib.jshop.template.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jd.lib.jshop.template.R;

/**
 * A LinearLayout that clips its children to rounded corners. The radius attribute sets all four
 * corners and each corner's own attribute overrides it; orientation is the LinearLayout's
 * (0 horizontal, 1 vertical).
 */
public class RoundAngleLayout extends LinearLayout {
    /** Top-left, top-right, bottom-right, bottom-left, in pixels. */
    private final float[] corners = new float[4];
    private final Path path = new Path();
    private final RectF bounds = new RectF();

    public RoundAngleLayout(Context context) {
        this(context, null);
    }

    public RoundAngleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleLayout);
        int radius = a.getDimensionPixelSize(R.styleable.RoundAngleLayout_radius, 0);
        corners[0] = a.getDimensionPixelSize(R.styleable.RoundAngleLayout_topLeftRadius, radius);
        corners[1] = a.getDimensionPixelSize(R.styleable.RoundAngleLayout_topRightRadius, radius);
        corners[2] = a.getDimensionPixelSize(R.styleable.RoundAngleLayout_bottomRightRadius, radius);
        corners[3] = a.getDimensionPixelSize(R.styleable.RoundAngleLayout_bottomLeftRadius, radius);
        if (a.hasValue(R.styleable.RoundAngleLayout_orientation)) {
            setOrientation(a.getInt(R.styleable.RoundAngleLayout_orientation, VERTICAL));
        }
        a.recycle();
        setWillNotDraw(false);
    }

    /** The same radius for all four corners. */
    public final void setRadius(int radius) {
        setCornerRadii(radius, radius);
    }

    /** One radius for both top corners, another for both bottom corners. */
    public final void setCornerRadii(float top, float bottom) {
        corners[0] = top;
        corners[1] = top;
        corners[2] = bottom;
        corners[3] = bottom;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (corners[0] == 0 && corners[1] == 0 && corners[2] == 0 && corners[3] == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(bounds, new float[]{corners[0], corners[0], corners[1], corners[1],
                corners[2], corners[2], corners[3], corners[3]}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
