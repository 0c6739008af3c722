/*
 * Maps progress t to (t-1)^5+1 to ease out: t 0 gives 0, 0.5 gives 0.96875, 1 gives 1.
 */
package com.jd.lib.jshopcore.jshop.ui;

import android.view.animation.Interpolator;

/**
 * Ease-out interpolator computing (t - 1)^5 + 1.
 */
final class EaseOutQuartInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
