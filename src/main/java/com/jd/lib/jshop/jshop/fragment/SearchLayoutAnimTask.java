/*
 * Shows or hides the top search layout with a slide animation, depending on the visible flag fixed
 * at construction. Each branch acts only on a real state change: hiding needs the layout VISIBLE
 * and showing needs it GONE, so repeated posts do not replay the animation.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jd.lib.jshop.R;

/**
 * jshop搜索框动画
 */
final class SearchLayoutAnimTask implements Runnable {
    final JshopProductListFrament fragment;
    final boolean visible;

    SearchLayoutAnimTask(JshopProductListFrament fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public final void run() {
        if (!visible) {
            //搜索框隐藏
            if (fragment.topLayout.getVisibility() == View.VISIBLE) {
                Animation outAnim = AnimationUtils.loadAnimation(fragment.hostActivity,
                        R.anim.jshop_search_layout_out);
                fragment.topLayout.startAnimation(outAnim);
                fragment.topLayout.setVisibility(View.GONE);
            }
        } else {

            //搜索框显示
            if (fragment.topLayout.getVisibility() == View.GONE) {
                Animation inAnim = AnimationUtils.loadAnimation(fragment.hostActivity,
                        R.anim.jshop_search_layout_in);
                fragment.topLayout.startAnimation(inAnim);
                fragment.topLayout.setVisibility(View.VISIBLE);
            }
        }

    }
}
