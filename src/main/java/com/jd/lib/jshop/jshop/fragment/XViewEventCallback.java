/*
 * XView callback for the head floor that reacts to one event only. onError posts a
 * GiftSuccessToastTask on the fragment, and every other callback is empty.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.common.XView.XViewCallBack;
import com.weltetia.common.XView.XViewRequest;

final class XViewEventCallback implements XViewCallBack {
    final JShopHeadFloorFragment fragment;

    XViewEventCallback(JShopHeadFloorFragment fragment) {this.fragment = fragment;}

    @Override
    public void onStart() {
    }

    @Override
    public void onError(int errorCode) {
        // The error code is not inspected; any error shows the same follow-gift success toast.
        fragment.post(new GiftSuccessToastTask(this));
    }

    @Override
    public void onXViewReady() {
    }

    @Override
    public void onXViewDisplayed() {
    }

    @Override
    public void onXViewVisibleChanged(boolean visible) {
    }

    @Override
    public void onXVivewClosed() {
    }

    @Override
    public void onXViewLoadingUrl(String url) {
    }

    @Override
    public void onCloseButtonClicked() {
    }

    @Override
    public void onXViewRequest(XViewRequest request) {
    }
}
