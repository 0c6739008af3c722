/*
 * Supplies the React root view's callback for the shop category fragment. Its only action is
 * hiding the root view when a download fails. The loading view is off, and the PV, Fresco and
 * package hooks do nothing or return null.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.facebook.react.ReactPackage;
import com.weltetia.common.jdreactFramework.activities.JDReactRootView;

final class ShopCateReactCallback implements JDReactRootView.JDReactCallback {
    final JDShopCateFragment fragment;
    ShopCateReactCallback(JDShopCateFragment fragment) { this.fragment = fragment; }

    @Override
    public final void enablePVMta(boolean pv) {}

    @Override
    public final boolean isOpenLoadingView() { return false; }

    @Override
    public final void clearFresco() {}

    @Override
    public final void downloadFailed() {
        fragment.reactRootView.setVisibility(View.GONE);
    }

    @Override
    public final ReactPackage getReactPackageManger() {
        return null;
    }
}
