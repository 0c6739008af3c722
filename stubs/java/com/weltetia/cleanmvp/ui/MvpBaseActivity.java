// Stand-in for the host's com.weltetia.cleanmvp.ui.MvpBaseActivity: a host page that sets its
// layout and makes its presenter and navigator in onCreate, detaches the presenter when it ends,
// and has the host page's title back button and page view (page id and shop id, sent on resume).
package com.weltetia.cleanmvp.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public abstract class MvpBaseActivity<P extends BasePresenter, N extends BaseNavigator> extends BaseActivity {
    private P presenter;
    private String shopId = "", pageId = "";

    protected abstract P createPresenter();

    protected abstract N createNavigator();

    protected abstract int createLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createLayout());
        presenter = createPresenter();
        createNavigator();
    }

    public P getPresenter() {
        return presenter;
    }

    /** The title's back button ends the page. */
    public void setTitleBack(View back) {
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pageId)) {
            JDMtaUtils.sendPagePv(this, this, "", pageId, shopId);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
