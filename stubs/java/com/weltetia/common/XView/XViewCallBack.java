// Stand-in for the host's com.weltetia.common.XView.XViewCallBack: what an XView (a web pop-up of
// the host) tells its page.
package com.weltetia.common.XView;

public interface XViewCallBack {
    void onStart();

    void onError(int error);

    void onXViewReady();

    void onXViewDisplayed();

    void onXViewVisibleChanged(boolean isVisible);

    void onXVivewClosed();

    void onXViewLoadingUrl(String url);

    void onCloseButtonClicked();

    void onXViewRequest(XViewRequest request);
}
