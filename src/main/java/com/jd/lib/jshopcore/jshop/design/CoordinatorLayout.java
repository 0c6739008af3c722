/*
 * Makes every layout params object this layout generates a BehaviorLayoutParams, whether it is
 * built from XML attributes, converted from other params or made as the default. The XML path
 * reads gravity and a behavior class name from the module's styleable, then builds that behavior
 * by reflection. The public behavior field mirrors the base class's value through the setBehavior
 * override.
 */
package com.jd.lib.jshopcore.jshop.design;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jd.lib.jshopcore.R;

/**
 * The support library's CoordinatorLayout with this module's layout attributes (jshop_layout_behavior,
 * android:layout_gravity); its layout params (BehaviorLayoutParams) hold the child's behavior in
 * the field behavior.
 */
public class CoordinatorLayout extends android.support.design.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public BehaviorLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new BehaviorLayoutParams(getContext(), attrs);
    }

    @Override
    protected BehaviorLayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margin params go through the margin constructor so their margins carry over; any other
        // params keep only width and height.
        return p instanceof MarginLayoutParams ? new BehaviorLayoutParams((MarginLayoutParams) p) : new BehaviorLayoutParams(p);
    }

    @Override
    protected BehaviorLayoutParams generateDefaultLayoutParams() {
        return new BehaviorLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public static class BehaviorLayoutParams extends LayoutParams {
        public Behavior behavior;

        public BehaviorLayoutParams(Context context, AttributeSet attrs) {
            // Width, height and margins come from the standard layout attributes; gravity and the
            // behavior name are read separately below.
            super(new MarginLayoutParams(context, attrs));
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CoordinatorLayout_LayoutParams);
            // Without the attribute the gravity is 0, meaning no gravity.
            gravity = t.getInteger(R.styleable.CoordinatorLayout_LayoutParams_android_layout_gravity, 0);
            String name = t.getString(R.styleable.CoordinatorLayout_LayoutParams_jshop_layout_behavior);
            // The typed array is recycled before the reflective construction, which can throw.
            t.recycle();
            if (name != null) {
                try {
                    // A name starting with "." is taken relative to the app's package, so
                    // ".MyBehavior" in package a.b loads a.b.MyBehavior; the class needs a public
                    // (Context, AttributeSet) constructor.
                    setBehavior((Behavior) Class.forName(name.startsWith(".") ? context.getPackageName() + name : name)
                            .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs));
                } catch (Exception e) {
                    // A missing class or constructor, a failing constructor, or a class that is
                    // not a Behavior all end inflation here.
                    throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
                }
            }
        }

        public BehaviorLayoutParams(MarginLayoutParams p) {
            super(p);
        }

        public BehaviorLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        @Override
        public void setBehavior(Behavior behavior) {
            super.setBehavior(behavior);
            // The public field is set after the base call, so it matches the base class's behavior
            // after each call made through this method.
            this.behavior = behavior;
        }

        public Behavior getLayoutBehavior() {
            return getBehavior();
        }
    }
}
