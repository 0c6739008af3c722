/*
 * Relays the system screen-on, screen-off and user-present broadcasts to screen-state callbacks.
 * The constructor builds one inner receiver. startObserving stores the callback list and registers
 * that receiver for the three actions, and stopObserving unregisters it. On each broadcast the
 * receiver first calls the single listener field, if set, then each non-null entry of the stored
 * list in list order.
 */
package com.jd.lib.jshop.jshop.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * 屏幕锁屏变化广播接收
 *
 */
public final class JShopScreenObserver {
    private Context context;

    private ScreenBroadcastReceiver receiver;

    /**
     * Shared with the inner receiver by reference, so entries the caller adds or removes after
     * startObserving are seen by later broadcasts.
     */
    private ArrayList<ScreenStateListener> listeners;

    public JShopScreenObserver(Context context) {
        this.context = context;
        receiver = new ScreenBroadcastReceiver();
    }

    private ScreenStateListener listener;

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public final void startObserving(ArrayList<ScreenStateListener> listeners) {

        // Stored even when context is null, in which case nothing is registered and no callback
        // ever fires.
        this.listeners = listeners;
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(receiver, filter);
        }
    }

    public final void stopObserving() {
        if (context != null && receiver != null) {
            // Android throws if the receiver was never registered, so this must follow a
            // startObserving call that had a non-null context.
            context.unregisterReceiver(receiver);
        }
    }


    public class ScreenBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An action other than the three added to the filter matches no branch and is ignored.
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                if (null != listener) {
                    listener.onScreenOn();
                }

                // A null or empty list skips the loop, and null entries are passed over rather
                // than called.
                if (listeners != null && listeners.size() > 0) {
                    for (ScreenStateListener listenerItem : listeners) {
                        if (listenerItem != null) {
                            listenerItem.onScreenOn();
                        }
                    }
                }

            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {

                if (null != listener) {
                    listener.onScreenOff();
                }

                if (listeners != null && listeners.size() > 0) {
                    for (ScreenStateListener listenerItem : listeners) {
                        if (listenerItem != null) {
                            listenerItem.onScreenOff();
                        }
                    }
                }

            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {

                if (null != listener) {
                    listener.onUserPresent();
                }

                if (listeners != null && listeners.size() > 0) {
                    for (ScreenStateListener listenerItem : listeners) {
                        if (listenerItem != null) {
                            listenerItem.onUserPresent();
                        }
                    }
                }

            }
        }
    }

}
