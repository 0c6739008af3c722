/*
 * Drives the flying add-to-cart view that AddToCartAnimUtils animates: the view is shown when its
 * animation set starts and hidden when the set ends. On end it also plays the add_shoppingcar_anim
 * resource on the cart icon and then notifies the optional AnimationEndListener, so the cart
 * reacts only after the flying view has disappeared.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltetia.common.R;

/**
 * 加购物车动画监听类
 */
final class AddCartAnimationListener implements Animation.AnimationListener {

    final View view;

    final Context context;

    final View cartView;

    final AddToCartAnimUtils.AnimationEndListener callback;

    AddCartAnimationListener(View view, Context context, View cartView, AddToCartAnimUtils.AnimationEndListener callback) {
        this.view = view;
        this.context = context;
        this.cartView = cartView;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.add_shoppingcar_anim);
        cartView.startAnimation(anim);
        // A null callback is allowed; the cart icon animation still runs before this check.
        if(callback != null){
            callback.onFinished();
        }
    }
}
