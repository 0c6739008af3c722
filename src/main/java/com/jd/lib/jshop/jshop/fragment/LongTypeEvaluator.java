/*
 * Animator evaluator that interpolates linearly between two Long values and returns null for any
 * other type.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.animation.TypeEvaluator;

final class LongTypeEvaluator implements TypeEvaluator {
    final JShopHeadFloorFragment fragment;

    LongTypeEvaluator(final JShopHeadFloorFragment fragment) {this.fragment = fragment;}

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        if (startValue instanceof Long
                && endValue instanceof Long) {
            // Start 100, end 200 and fraction 0.25 give 100 + 25 = 125. The float sum is truncated
            // when cast to long.
            long result = (long) ((long) startValue + (fraction * ((long) endValue - (long) startValue)));
            return new Long(result);
        } else {
            return null;
        }
    }
}
