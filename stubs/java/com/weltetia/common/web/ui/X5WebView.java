// Stand-in for the host's com.weltetia.common.web.ui.X5WebView: the web view of its web pages (here
// Android's WebView); a WebViewScrollListener hears its scrolling.
package com.weltetia.common.web.ui;

import android.content.Context;
import android.webkit.WebView;

import com.weltetia.common.web.uilistener.WebViewScrollListener;

public class X5WebView extends WebView {
    private WebViewScrollListener scrollListener;

    public X5WebView(Context context) {
        super(context);
    }

    public void setWebViewScrollListener(WebViewScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
