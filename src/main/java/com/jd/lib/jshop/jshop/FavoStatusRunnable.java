/*
 * Flips the detail page's follow state, moves the follower count by one to match, and then
 * refreshes both views.
 */
package com.jd.lib.jshop.jshop;

final class FavoStatusRunnable implements Runnable{
    FavoStatusRunnable(FavoStatusListener listener) {
        parent = listener;
    }

    final FavoStatusListener parent;

    @Override
    public final void run() {
        // For example, unfollowed with a count of 10 becomes followed with 11, and the reverse
        // takes it back to 10.
        parent.activity.isFavorite = !parent.activity.isFavorite;
        if (parent.activity.isFavorite) {
            parent.activity.favCount++;
        } else {
            parent.activity.favCount--;
        }

        parent.activity.updateFavoView(parent.activity.isFavorite);
        parent.activity.mDetailFavCountTv.setText(parent.activity.formatFavCount(parent.activity.favCount));
    }
}
