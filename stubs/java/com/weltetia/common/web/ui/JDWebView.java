// Stand-in for the host's com.weltetia.common.web.ui.JDWebView: the view of a web page, an
// X5WebView in a frame with a loading bar that can be turned off.
package com.weltetia.common.web.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class JDWebView extends FrameLayout {
    private final X5WebView webView;
    private final ProgressBar progress;

    public JDWebView(Context context) {
        super(context);
        webView = new X5WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public X5WebView getWebView() {
        return webView;
    }

    public void setNeedShowProgress(boolean show) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
