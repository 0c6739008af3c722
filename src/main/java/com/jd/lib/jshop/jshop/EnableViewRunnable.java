/*
 * Runnable that sets the anchor view of a QuickMenuItemClickListener back to enabled. It is posted
 * 1 s after the share row is picked.
 */
package com.jd.lib.jshop.jshop;

final class EnableViewRunnable implements Runnable {
    final QuickMenuItemClickListener listener;

    EnableViewRunnable(QuickMenuItemClickListener paramQuickMenuItemClickListener) {
        this.listener = paramQuickMenuItemClickListener;
    }

    @Override
    public final void run() {
        this.listener.anchorView.setEnabled(true);
    }
}
