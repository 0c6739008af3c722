/*
 * Click handler that opens the main cart page when the topic screen's cart view is tapped.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.R;
import com.weltetia.common.deeplinkhelper.DeepLinkCartHelper;

final class TopicWareCartClickListener implements View.OnClickListener {
    final JShopTopicWareFragment fragment;

    TopicWareCartClickListener(JShopTopicWareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Clicks from any other view id fall through and do nothing.
        switch (v.getId()) {
            case R.id.jshop_product_topic_cart:
                DeepLinkCartHelper.startCartMain(fragment.getActivity(), null);
                break;
        }
    }
}
