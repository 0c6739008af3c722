package com.jd.lib.jshop.refactory.app.common;

import android.os.Bundle;

import com.jd.lib.base.mvp.IBasePresenter;

/**
 * Base of the shop's MVP pages: the page makes its presenter, initialises its views, then loads
 * its data; the presenter ends with the page.
 */
public abstract class JShopCommonActivity extends BaseJShopCommonActivity {
    public IBasePresenter mPresenter;
    /**
     * The page's shop id, as its page view reports it.
     */
    protected String shop_id = "";

    protected abstract IBasePresenter newPresenter();

    /**
     * Runs after init, once the presenter is there.
     */
    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = newPresenter();
        super.onCreate(savedInstanceState);
        loadData();
    }

    @Override
    public void setShopId(String shopId) {
        super.setShopId(shopId);
        shop_id = shopId;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
