package com.jd.lib.jshop.jshop;

import android.view.View;

import com.weltetia.corelib.utils.Log;

final class RetryClickListener3 implements View.OnClickListener {


    final JshopSearchWordActivity owner;

    RetryClickListener3(JshopSearchWordActivity owner) {
        this.owner = owner;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        if (JshopSearchWordActivity.debugEnabled) {
            Log.d("JshopSearchWordActivity", "mRetryOnclick ");
        }
        // Disabling the view first stops repeated taps from queuing duplicate requests. This
        // listener never enables it again.
        v.setEnabled(false);
        owner.requestHotWords();
    }
}
