/*
 * Stacks an animated like graphic above a 15dp thumb icon, both centred horizontally, and runs the
 * animation only while the view is attached to a window.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 点赞动画
 */

public class LikeAnimView extends LinearLayout {
    private AnimationDrawable animation;

    public LikeAnimView(Context context) {
        this(context, null);
    }

    public LikeAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        SimpleDraweeView gif = new SimpleDraweeView(getContext());
        gif.setScaleType(ImageView.ScaleType.FIT_XY);
        gif.setImageResource(R.drawable.jshop_live_good_anim);
        // The cast requires the drawable resource to be an animation-list; the reference is kept
        // so attach and detach can start and stop it.
        animation = (AnimationDrawable) gif.getDrawable();

        addView(gif, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        SimpleDraweeView img = new SimpleDraweeView(getContext());
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setImageResource(R.drawable.jshop_live_list_thumbup);
        LayoutParams layoutParams = new LayoutParams(DPIUtil.dip2px(15), DPIUtil.dip2px(15));
        // The 10dp margin keeps the 15dp thumb icon off the bottom edge.
        layoutParams.bottomMargin = DPIUtil.dip2px(10);

        addView(img, layoutParams);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts on every attach and stops on detach, so the frames run only while the view is on
        // screen.
        if (animation != null) {
            animation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (animation != null) {
            animation.stop();
        }
    }
}
