package com.jd.lib.jshopcore.jshop.design;

/**
 * Older platforms have no animator: the value jumps to its end at once.
 */
final class ViewOffsetHelperLegacy implements ViewOffsetHelperCompat.Impl {
    private int value;

    public void start(int from, int to, long duration, Runnable onUpdate) {
        value = to;
        onUpdate.run();
    }

    public int getAnimatedIntValue() {
        return value;
    }

    public void cancel() {
    }
}
