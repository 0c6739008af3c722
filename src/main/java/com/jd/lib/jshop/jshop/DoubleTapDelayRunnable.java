/*
 * Posted by DoubleTapListener with a 100 ms delay after a quick second tap; run does nothing.
 */
package com.jd.lib.jshop.jshop;

final class DoubleTapDelayRunnable implements Runnable {
    final DoubleTapListener parent;

    DoubleTapDelayRunnable(DoubleTapListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // do the nothing
    }
}
