/*
 * Starts playback of the visible video; the search-result listener posts it 200 ms after a
 * first-page load.
 */
package com.jd.lib.jshop.jshop.fragment;

final class DelayedLoadTask implements Runnable {
    final SearchResultListener listener;
    DelayedLoadTask(SearchResultListener listener) { this.listener = listener; }

    @Override
    public final void run() {
        // 第一次搜索完成后延迟200ms再进行播放
        listener.fragment.playVisibleVideo();
    }
}
