/*
 * Runnable that parsePageData posts to the UI thread; it sets the given project name as the page
 * title once onCreate has bound it.
 */
package com.jd.lib.jshop;

final class ShowTitleRunnable implements Runnable {
    final JShopActivityActivity activity;
    final String title;

    ShowTitleRunnable(JShopActivityActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void run() {
        activity.title.setTitle(title);
    }
}
