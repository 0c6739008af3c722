/*
 * Reacts to scrolling of the promotion web view. It forwards the vertical delta to the H5 view,
 * updates the host activity's scroll or tab state, and stores the delta on the fragment. It then
 * restarts a 200 ms delayed handler message carrying that delta, so only the last scroll in a
 * burst is delivered.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.os.Message;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.params.TabParams;
import com.weltetia.common.web.uilistener.WebViewScrollListener;

final class ProductScrollListener implements WebViewScrollListener {
    final JDReactBigPromotionFragment fragment;
    ProductScrollListener(JDReactBigPromotionFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onScrollChanged(int dx, int dy, int scrollX, int scrollY) {
        fragment.h5PromotionView.setPendingOffset(dy);
        if (fragment.getActivity() instanceof JShopBaseMainActivity) {
            // A delta of 5 or more marks the host as not idle; smaller deltas, including 0 and
            // negative ones, switch the host to tab index 1.
            if(dy >=5)
                ((JShopBaseMainActivity) fragment.getActivity()).setScrollIdle(false);
            else
                ((JShopBaseMainActivity) fragment.getActivity()).switchTab(new TabParams.Builder()
                        .setTabIndex(1).build());
        }
        /** 记录当前滚动的距离 */
        fragment.currentFloorIndex = dy;

        // Removing the pending message first means each scroll event pushes delivery back another
        // 200 ms.
        if (fragment.handler.hasMessages(JDReactBigPromotionFragment.MSG_RETRY_DELAY)) {
            fragment.handler.removeMessages(JDReactBigPromotionFragment.MSG_RETRY_DELAY);
        }
        Message msg = new Message();
        msg.what = JDReactBigPromotionFragment.MSG_RETRY_DELAY;
        // Holds the latest delta, boxed as an Integer, for the handler to read.
        msg.obj = dy;
        if (fragment.handler != null) {
            fragment.handler.sendMessageDelayed(msg, 200L);
        }
    }
}
