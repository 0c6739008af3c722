package com.jd.lib.jshop.jshop;

/**
 * Posted to the measuring view so it runs after layout. It passes true to the activity when the
 * brand text needs four or more lines, and hides the measuring view first.
 */
final class BrandTextLineRunnable implements Runnable {
    final ShopInfoRunnable parent;

    BrandTextLineRunnable(ShopInfoRunnable parent2) {
        this.parent = parent2;
    }

    @Override
    public final void run() {
        boolean z;
        int lineCount = this.parent.activity.mDetailBrandTestContentTv.getLineCount();
        this.parent.activity.mDetailBrandTestContentTv.setVisibility(8);
        if (lineCount >= 4) {
            z = true;
        } else {
            z = false;
        }
        this.parent.activity.updateBrandView(z);
    }
}
