// Stand-in for the host's com.weltetia.common.web.uilistener.WebViewScrollListener: hears the
// scrolling of a web page (its new and old scroll positions, as View.onScrollChanged gives them).
package com.weltetia.common.web.uilistener;

public interface WebViewScrollListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
