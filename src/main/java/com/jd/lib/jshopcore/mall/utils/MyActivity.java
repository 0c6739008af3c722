package com.jd.lib.jshopcore.mall.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;

import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The module's base Activity: the title bar's back button, the page and shop ids of its page view
 * (sent on resume unless setUseBasePV(false)), the module's preference flags, the scrolling view
 * that scrollToTop moves, the network check, and a see-through status bar on request.
 */
public class MyActivity extends BaseActivity {
    /** Set before onCreate: the content runs under a see-through status bar. */
    public boolean statusBarTransparentEnable;
    private boolean useBasePV = true;
    private String shopId = "", pageId = "";
    private View subRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (statusBarTransparentEnable) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (useBasePV && !TextUtils.isEmpty(pageId)) {
            JDMtaUtils.sendPagePv(this, this, "", pageId, shopId);
        }
    }

    /** The title bar's back button ends the page through onTitleBack. */
    public void setTitleBack(View back) {
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onTitleBack();
                }
            });
        }
    }

    public void onTitleBack() {
        finish();
    }

    public void setUseBasePV(boolean use) {
        useBasePV = use;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public boolean getBooleanFromPreference(String key, boolean fallback) {
        return CommonBase.getBooleanFromPreference(key, fallback);
    }

    public void putBooleanToPreference(String key, boolean value) {
        CommonBase.putBooleanToPreference(key, value);
    }

    /** A designer's preview of the shop (ShopConfig has both its id and name). */
    public boolean isPreviewMode() {
        ShopConfig config = ShopConfig.getInstance();
        return !TextUtils.isEmpty(config.previewId) && !TextUtils.isEmpty(config.previewName);
    }

    /** The scrolling view of the page, or null. */
    public void setSubRootView(View view) {
        subRootView = view;
    }

    public void scrollToTop() {
        if (subRootView instanceof AbsListView) {
            ((AbsListView) subRootView).setSelection(0);
        } else if (subRootView != null) {
            subRootView.scrollTo(0, 0);
        }
    }

    /** Whether the device has a network connection now. */
    public boolean checkNetwork() {
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A hook for pages that show a loading mask over their content. */
    public void hideModel() {
    }

    /** Drops what is still posted to the page, when it ends. */
    public void releaseResources() {
        getHandler().removeCallbacksAndMessages(null);
    }
}
