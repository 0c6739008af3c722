package com.jd.lib.jshop.refactory.app.common;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jd.lib.jshop.refactory.app.utils.EventBusUtil;
import com.jd.lib.jshopcore.mall.utils.MyActivity;

/**
 * Base of the shop's secondary pages: sets the page's layout, binds its views (the page's
 * ButterKnife binding), registers it on the EventBus when it asks to, then lets it initialise.
 */
public abstract class BaseJShopCommonActivity extends MyActivity {
    private Unbinder mUnbinder;

    /**
     * The page's layout.
     */
    public abstract int getLayoutId();

    /**
     * Runs once the layout is set and its views are bound.
     */
    protected abstract void init();

    /**
     * A page that handles EventBus events returns true.
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * A page whose content runs under a see-through status bar returns true.
     */
    protected boolean useStatusBarTransparent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read by MyActivity.onCreate, so it is set first.
        statusBarTransparentEnable = useStatusBarTransparent();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        if (useEventBus()) {
            EventBusUtil.register(this);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        if (useEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        super.onDestroy();
    }

    /**
     * Opens another page of the module (the host shows it without its navigation bar).
     */
    public void startActivityInFrameWithNoNavigation(Intent intent) {
        startActivity(intent);
    }
}
