/*
 * Abstract fragment base that inflates a layout chosen by the subclass, binds ButterKnife views to
 * it, and can register with the default EventBus. onAttach casts the host to BasePluginActivity
 * and registers on the bus when useEventBus returns true. onCreateView reuses mRootView while it
 * is still set and otherwise inflates it through initView. onDestroyView unbinds the views and
 * drops the root, so the next onCreateView inflates a new one. onDetach unregisters from the bus
 * and clears all three references. Subclasses supply getLayoutId and may override useEventBus and
 * initView.
 */
package com.jd.lib.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltetia.cleanmvp.ui.BaseFragment;

import de.greenrobot.event.EventBus;

/**
 * 基类，Fragment
 */

public abstract class BasePluginFragment extends BaseFragment {

    protected View mRootView;

    private Unbinder mUnbinder;

    protected BasePluginActivity mActivity;

    public abstract int getLayoutId();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a BasePluginActivity.
        mActivity = (BasePluginActivity) getActivity();
        if (useEventBus()) {
           EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = initView(inflater, container, getLayoutId());
        }
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();
        mRootView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        mActivity = null;
        mRootView = null;
        mUnbinder = null;
    }

    protected boolean useEventBus() {
        return false;
    }

    /**
     * 初始化视图内容
     */
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @LayoutRes int layoutResId) {
        return inflater.inflate(layoutResId, container, false);
    }

}
