/*
 * Runs after the hidden brand text copy has been laid out. It reads how many lines the text
 * wrapped to, hides that copy and passes the result to updateBrandView.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class BrandTextLineRunnable implements Runnable {
    final ShopInfoRunnable parent;

    BrandTextLineRunnable(ShopInfoRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        boolean tooLong;
        int lineCount = this.parent.activity.mDetailBrandTestContentTv.getLineCount();
        this.parent.activity.mDetailBrandTestContentTv.setVisibility(View.GONE);
        // Four or more lines count as too long; three or fewer pass false.
        if (lineCount >= 4) {
            tooLong = true;
        } else {
            tooLong = false;
        }
        this.parent.activity.updateBrandView(tooLong);
    }
}
