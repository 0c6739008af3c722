package com.jd.lib.jshopcore.jshop.utils;

/**
 * Callback with a single completion event.
 */
public interface CompletionCallback {

    /**
     * Called on completion.
     */
    void onComplete();
}
