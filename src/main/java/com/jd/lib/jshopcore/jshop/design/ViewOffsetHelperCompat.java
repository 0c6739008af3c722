package com.jd.lib.jshopcore.jshop.design;

/**
 * Animates an int from one value to another for an offset (the app bar's expand and collapse),
 * through the platform's animator where there is one.
 */
final class ViewOffsetHelperCompat {
    interface Factory {
        ViewOffsetHelperCompat create();
    }

    interface UpdateListener {
        void onUpdate(ViewOffsetHelperCompat animator);
    }

    interface Impl {
        void start(int from, int to, long duration, Runnable onUpdate);

        int getAnimatedIntValue();

        void cancel();
    }

    private final Impl impl;

    ViewOffsetHelperCompat(Impl impl) {
        this.impl = impl;
    }

    void animate(int from, int to, long duration, final UpdateListener listener) {
        impl.start(from, to, duration, new Runnable() {
            public void run() {
                listener.onUpdate(ViewOffsetHelperCompat.this);
            }
        });
    }

    int getAnimatedIntValue() {
        return impl.getAnimatedIntValue();
    }

    void cancel() {
        impl.cancel();
    }
}
