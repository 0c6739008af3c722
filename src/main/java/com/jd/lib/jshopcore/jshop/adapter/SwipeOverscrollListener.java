/*
 * Applies the same leftward-overscroll rule to every image page. After a press, a move at least
 * overscrollThreshold to the left plays the intro animation when initialPosition is at or past the
 * last page and commentSelected is set.
 */
package com.jd.lib.jshopcore.jshop.adapter;

import android.view.MotionEvent;
import android.view.View;

final class SwipeOverscrollListener implements View.OnTouchListener {
    final BuyerShowPagerAdapter adapter;
    float currentX;
    float downX;

    SwipeOverscrollListener(BuyerShowPagerAdapter adapter) {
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
                // Each move past the threshold triggers the animation again, and downX keeps the
                // value from the most recent press.
                if (adapter.buyerShowView.initialPosition >= adapter.getCount() - 1
                        && downX - currentX >= BuyerShowPagerAdapter.overscrollThreshold
                        && adapter.buyerShowView.commentSelected) {
                    adapter.buyerShowView.playIntroAnimation();
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event to the image view itself, so its own touch handling and
        // click listener still run.
        return false;
    }
}
