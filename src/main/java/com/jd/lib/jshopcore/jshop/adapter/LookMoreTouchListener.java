/*
 * Watches touches on the look-more page and plays the intro animation on a leftward drag past the
 * threshold. The drag counts only while the view's initialPosition is at or past the last page and
 * commentSelected is true. It returns false, so the view's own handling, including its click
 * listener, still receives each event.
 */
package com.jd.lib.jshopcore.jshop.adapter;

import android.view.MotionEvent;
import android.view.View;

final class LookMoreTouchListener implements View.OnTouchListener {
    float currentX;
    float downX;
    final BuyerShowPagerAdapter adapter;

    LookMoreTouchListener(BuyerShowPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                // downX - currentX is positive for a leftward drag. For example, pressing at 300px
                // and moving to 270px gives 30px, which meets a 30px threshold. Every further
                // qualifying move event calls playIntroAnimation again.
                if (adapter.buyerShowView.initialPosition >= adapter.getCount() - 1
                        && downX - currentX >= BuyerShowPagerAdapter.overscrollThreshold
                        && adapter.buyerShowView.commentSelected) {
                    adapter.buyerShowView.playIntroAnimation();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
