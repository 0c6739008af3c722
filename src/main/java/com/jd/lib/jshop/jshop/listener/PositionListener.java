/*
 * Callback that reports a position change as a percent together with the maximum translation.
 */
package com.jd.lib.jshop.jshop.listener;

public interface PositionListener {
    void onPositionChanged(int percent, int maxTranslate);
}
