/*
 * Touch listener the loader installs on a Gallery; it acts on nothing and returns false, so the
 * gallery handles every touch itself.
 */
package com.jd.lib.jshop.jshop;

import android.view.MotionEvent;
import android.view.View;

final class GalleryTouchListener implements View.OnTouchListener {
	final ShopPromotionNextPageLoader owner;

	GalleryTouchListener(ShopPromotionNextPageLoader loader) {
		owner = loader;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
