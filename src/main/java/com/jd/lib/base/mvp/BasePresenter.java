package com.jd.lib.base.mvp;

/**
 * Base of the presenters: holds the model that sends the requests and the view (the page) that
 * shows their results, until the page ends.
 */
public class BasePresenter<M, V> implements IBasePresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    /**
     * Both are cleared, so an answer that comes in after the page ended reaches no view.
     */
    @Override
    public void onDestroy() {
        mModel = null;
        mRootView = null;
    }
}
