/*
 * Delayed runnable posted by PlayerPreparedListener; it calls onRenderingStart on that listener's
 * JShopPDVideoView.
 */
package com.jd.lib.jshop.jshop.ui;

final class PreparedDelayedTask implements Runnable {
    final PlayerPreparedListener listener;
    PreparedDelayedTask(PlayerPreparedListener preparedListener) {
        this.listener = preparedListener;
    }

    @Override
    public final void run() {
        listener.view.onRenderingStart();
    }
}
