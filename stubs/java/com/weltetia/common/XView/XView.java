// Stand-in for the host's com.weltetia.common.XView.XView: a web pop-up the host shows in a
// container of the page. No web page loads here: startXView adds a plain view (its url as content
// description) to the container and reports start, ready and displayed; closeXView removes it and
// reports closed; request hands a request of the page on as its page would.
package com.weltetia.common.XView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class XView {
    private final ViewGroup container;
    private final String url;
    private final XViewCallBack callBack;
    private final View view;
    private boolean showing;

    public XView(Context context, ViewGroup container, String url, XViewCallBack callBack) {
        this.container = container;
        this.url = url;
        this.callBack = callBack;
        this.view = new FrameLayout(context);
        view.setContentDescription(url);
    }

    public String getUrl() {
        return url;
    }

    public void startXView() {
        if (callBack != null) {
            callBack.onStart();
        }
        if (container == null || url == null || url.isEmpty()) {
            if (callBack != null) {
                callBack.onError(-1);
            }
            return;
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (callBack != null) {
            callBack.onXViewLoadingUrl(url);
            callBack.onXViewReady();
            callBack.onXViewDisplayed();
            callBack.onXViewVisibleChanged(true);
        }
    }

    public boolean isXViewShow() {
        return showing;
    }

    /** The page's request, as the web page would send it. */
    public void request(XViewRequest request) {
        if (callBack != null) {
            callBack.onXViewRequest(request);
        }
    }

    public void closeXView() {
        if (showing) {
            destroyXView();
            if (callBack != null) {
                callBack.onXViewVisibleChanged(false);
                callBack.onXVivewClosed();
            }
        }
    }

    public void destroyXView() {
        showing = false;
        if (container != null) {
            container.removeView(view);
        }
    }
}
