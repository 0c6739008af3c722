/*
 * Retry tap handler: it disables the tapped view so repeated taps cannot start extra loads, then
 * asks the fragment to load its data again.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class TopicWareRetryClickListener implements View.OnClickListener {
    final JShopTopicWareFragment fragment;

    TopicWareRetryClickListener(JShopTopicWareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        v.setEnabled(false);
        fragment.loadData();
    }
}
