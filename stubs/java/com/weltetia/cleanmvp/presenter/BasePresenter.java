// Stand-in for the host's com.weltetia.cleanmvp.presenter.BasePresenter: holds the page (its UI)
// from attachView until detachView.
package com.weltetia.cleanmvp.presenter;

public class BasePresenter<V> {
    private V ui;

    public void attachView(V ui) {
        this.ui = ui;
    }

    /** The page ended: the presenter lets go of it. */
    public void detachView() {
        ui = null;
    }

    /** The attached page, null before attachView and after detachView. */
    public V getUI() {
        return ui;
    }
}
