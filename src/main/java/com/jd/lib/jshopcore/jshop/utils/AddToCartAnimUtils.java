/*
 * Builds and starts the add-to-cart animation: a 50dp view is centred on the start point, pops in
 * while moving to end_location, bounces, and then flies toward the cart view. All children share
 * one AnimationSet timeline that uses start offsets instead of chained listeners.
 * AddCartAnimationListener toggles the view's visibility and triggers the cart's own animation
 * when the set ends.
 */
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

    public static void playAddToCartAnimation(Context context, View ivCart, int[] start_location, int[] end_location, View homeCart, AnimationEndListener listener) {

        //起始动画位置
        int startX = start_location[0];
        int startY = start_location[1];

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each margin subtracts half of the 50dp size so the view is centred on the start point;
        // ivCart is expected to sit in a FrameLayout for these margins to position it.
        params.leftMargin = startX - DPIUtil.dip2px(25);
        params.topMargin = startY - DPIUtil.dip2px(25);
        params.width = DPIUtil.dip2px(50);
        params.height = DPIUtil.dip2px(50);
        ivCart.setLayoutParams(params);
        // Example: start (100, 400) and end (300, 200) give a move of (200, -200); the start, end
        // and cart positions must share window coordinates for these offsets to line up.
        int toX = end_location[0] - start_location[0];
        int toY = end_location[1] - start_location[1];
        //位移动画
        TranslateAnimation moveToEnd = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, toX, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, toY);
        moveToEnd.setDuration(200);
        moveToEnd.setFillAfter(true);

        //透明度动画
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(200);
        fadeIn.setFillAfter(true);

        //放大动画
        ScaleAnimation growIn = new ScaleAnimation(0f, 1.2f, 0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        growIn.setDuration(200);
        growIn.setFillAfter(true);

        //缩小动画
        ScaleAnimation shrink = new ScaleAnimation(1.2f, 0.8f, 1.2f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Timeline of the set: 0–200 ms pop in with fade and move, 200–300 ms shrink, 300–400 ms
        // grow again, then 600–1100 ms fly to the cart.
        shrink.setStartOffset(200);
        shrink.setDuration(100);
        shrink.setFillAfter(true);

        //再次放大
        ScaleAnimation growAgain = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        growAgain.setStartOffset(300);
        growAgain.setDuration(100);
        growAgain.setFillAfter(false);

        int[] cartLocation = new int[2];
        homeCart.getLocationInWindow(cartLocation);

        // Offsets are measured from end_location because the fly phase starts where moveToEnd left
        // the view; with the cart at (600, 1200) and end (300, 200), the view flies by (300,
        // 1000).
        int endX = cartLocation[0] - end_location[0];
        int endY = cartLocation[1] - end_location[1];

        TranslateAnimation flyX = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, endX, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
        // Linear motion on X combined with accelerating motion on Y makes the path curve toward
        // the cart instead of running straight.
        flyX.setInterpolator(new LinearInterpolator());
        flyX.setFillAfter(true);
        flyX.setStartOffset(600);
        flyX.setDuration(500);

        TranslateAnimation flyY = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, endY);
        flyY.setInterpolator(new AccelerateInterpolator());
        flyY.setFillAfter(true);
        flyY.setStartOffset(600);
        flyY.setDuration(500);

        ScaleAnimation flyShrink = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flyShrink.setStartOffset(600);
        flyShrink.setDuration(500);
        flyY.setFillAfter(true);

        AlphaAnimation flyFade = new AlphaAnimation(1.0f,0.2f);
        flyFade.setStartOffset(600);
        flyFade.setDuration(500);
        flyY.setFillAfter(true);

        // false lets each child keep its own interpolator instead of all children sharing the
        // set's interpolator.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);

        set.addAnimation(growIn);
        set.addAnimation(shrink);
        set.addAnimation(growAgain);
        set.addAnimation(fadeIn);
        set.addAnimation(flyShrink);
        set.addAnimation(flyFade);
        set.addAnimation(moveToEnd);
        set.addAnimation(flyY);
        set.addAnimation(flyX);

        ivCart.startAnimation(set);
        set.setAnimationListener(new AddCartAnimationListener(ivCart, context, homeCart, listener));
    }

    /**
     * 动画结束的回调
     */
    public interface AnimationEndListener {
        void onFinished();
    }
}
