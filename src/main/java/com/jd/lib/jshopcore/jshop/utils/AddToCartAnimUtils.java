package com.jd.lib.jshopcore.jshop.utils;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 加购物车动画类
 */
public final class AddToCartAnimUtils {

    public static Animator animator;

    /**
     * Locations are {x, y} in the same coordinate space as homeCart's window location. Timeline:
     * 0–200 ms fade in, grow 0→1.2 and move to end_location; 200–300 ms shrink to 0.8; 300–400 ms
     * grow to 1.1; 600–1100 ms fly toward homeCart, shrinking and fading to 0.2.
     */
    public static void playAddToCartAnimation(Context context, View ivCart, int[] start_location, int[] end_location, View homeCart, AnimationEndListener listener) {

        //起始动画位置
        int startX = start_location[0];
        int startY = start_location[1];

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the 50dp view on the start point by pulling both margins back by half its size
        // (25dp).
        params.leftMargin = startX - DPIUtil.dip2px(25);
        params.topMargin = startY - DPIUtil.dip2px(25);
        params.width = DPIUtil.dip2px(50);
        params.height = DPIUtil.dip2px(50);
        ivCart.setLayoutParams(params);
        // Translation offsets are measured from the view's laid-out position, which is the start
        // point.
        int toX = end_location[0] - start_location[0];
        int toY = end_location[1] - start_location[1];
        //位移动画
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, toX, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, toY);
        mTranslateAnimation.setDuration(200);
        mTranslateAnimation.setFillAfter(true);

        //透明度动画
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(0f, 1f);
        mAlphaAnimation.setDuration(200);
        mAlphaAnimation.setFillAfter(true);

        //放大动画
        ScaleAnimation mScaleAnimation1 = new ScaleAnimation(0f, 1.2f, 0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation1.setDuration(200);
        mScaleAnimation1.setFillAfter(true);

        //缩小动画
        ScaleAnimation mScaleAnimation = new ScaleAnimation(1.2f, 0.8f, 1.2f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setStartOffset(200);
        mScaleAnimation.setDuration(100);
        mScaleAnimation.setFillAfter(true);

        //再次放大
        ScaleAnimation mScaleAnimation2 = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation2.setStartOffset(300);
        mScaleAnimation2.setDuration(100);
        mScaleAnimation2.setFillAfter(false);

        // The cart position is read once, at call time.
        int[] cartLoaction = new int[2];
        homeCart.getLocationInWindow(cartLoaction);

        // The second leg starts where the first leg ended. The set adds its translations together,
        // so it is measured from end_location, not from the start.
        int endX = cartLoaction[0] - end_location[0];
        int endY = cartLoaction[1] - end_location[1];

        // Linear X combined with accelerating Y gives a curved, falling path into the cart.
        TranslateAnimation mTranslateAnimation2 = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, endX, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
        mTranslateAnimation2.setInterpolator(new LinearInterpolator());
        mTranslateAnimation2.setFillAfter(true);
        mTranslateAnimation2.setStartOffset(600);
        mTranslateAnimation2.setDuration(500);

        TranslateAnimation mTranslateAnimation3 = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, endY);
        mTranslateAnimation3.setInterpolator(new AccelerateInterpolator());
        mTranslateAnimation3.setFillAfter(true);
        mTranslateAnimation3.setStartOffset(600);
        mTranslateAnimation3.setDuration(500);

        ScaleAnimation mScaleAnimation4 = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation4.setStartOffset(600);
        mScaleAnimation4.setDuration(500);
        mTranslateAnimation3.setFillAfter(true);

        AlphaAnimation mAlphaAnimation4 = new AlphaAnimation(1.0f,0.2f);
        mAlphaAnimation4.setStartOffset(600);
        mAlphaAnimation4.setDuration(500);
        mTranslateAnimation3.setFillAfter(true);

        // false keeps each child's own interpolator; the LinearInterpolator/AccelerateInterpolator
        // pair depends on this.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);

        set.addAnimation(mScaleAnimation1);
        set.addAnimation(mScaleAnimation);
        set.addAnimation(mScaleAnimation2);
        set.addAnimation(mAlphaAnimation);
        set.addAnimation(mScaleAnimation4);
        set.addAnimation(mAlphaAnimation4);
        set.addAnimation(mTranslateAnimation);
        set.addAnimation(mTranslateAnimation3);
        set.addAnimation(mTranslateAnimation2);

        ivCart.startAnimation(set);
        // The listener shows the view on start, hides it at the end and triggers the cart
        // animation.
        set.setAnimationListener(new AddCartAnimationListener(ivCart, context, homeCart, listener));
    }

    /**
     * 动画结束的回调
     */
    public interface AnimationEndListener {
        void onFinished();
    }
}
