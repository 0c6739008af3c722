/*
 * Decides what happens to video playback. A saved position above zero plays the visible video;
 * otherwise the shared video view is stopped, if one exists.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.jshop.helper.VideoViewHolder;
import com.jd.lib.jshop.jshop.ui.JShopPDVideoView;

final class ProductVideoStopTask implements Runnable {
    final JshopProductListFrament fragment;
    ProductVideoStopTask(JshopProductListFrament fragment) { this.fragment = fragment; }

    @Override
    public final void run() {
        // A saved position of exactly 0 or below counts as nothing saved.
        if (fragment.savedVideoPosition > 0) {
            fragment.playVisibleVideo();
        } else {
            JShopPDVideoView videoView = VideoViewHolder.getInstance().getView();
            if (videoView != null) {
                videoView.stopPlayback();
            }
        }
    }
}
