/*
 * On click, writes debug log lines about the fragment's scroll view and has no other effect. The
 * first line gives the scrollbar position, scroll offset, maximum scroll amount, top and bottom.
 * The second gives the local and global visible rectangles.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

final class EmptyFragmentDebugClickListener implements View.OnClickListener {
    final JShopHomeEmptyFragment fragment;
    EmptyFragmentDebugClickListener(JShopHomeEmptyFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View v) {
        Log.d("JShopHomeEmptyFragment", String.format("b" +
                        " ar position:%d, scrollY:%d, maxScrollAmount:%d, top:%d, bottom:%d",
                fragment.scrollView.getVerticalScrollbarPosition(), fragment.scrollView.getScrollY(),
                fragment.scrollView.getMaxScrollAmount(), fragment.scrollView.getTop(),
                fragment.scrollView.getBottom()));

        // The local rectangle is in the view's own coordinates and the global one in root
        // coordinates. toShortString prints each as [left,top][right,bottom].
        Rect localRect = new Rect();
        Rect globalRect = new Rect();
        fragment.scrollView.getLocalVisibleRect(localRect);
        fragment.scrollView.getGlobalVisibleRect(globalRect);

        Log.d("JShopHomeEmptyFragment", String.format("local visible rect:%s, global " +
                "visible rect:%s", localRect.toShortString(), globalRect.toShortString()));
    }
}
