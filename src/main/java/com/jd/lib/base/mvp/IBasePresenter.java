package com.jd.lib.base.mvp;

/**
 * A page's presenter, as the page's base Activity holds it: the page tells it when it ends.
 */
public interface IBasePresenter {
    /**
     * The page has ended: the presenter lets go of its view and model.
     */
    void onDestroy();
}
