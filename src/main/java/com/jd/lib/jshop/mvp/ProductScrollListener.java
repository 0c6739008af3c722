/*
 * Watches list scrolling so the next page is requested near the end of the list, and toggles the
 * back-to-top view by the last visible position.
 */
package com.jd.lib.jshop.mvp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.jshop.mvp.presenter.ProductPresenter;

/**
 * 需要处理两件事
 * 1 滚动到接近底部时请求数据
 * 2 根据位置显示或隐藏悬浮按钮
 */
final class ProductScrollListener extends RecyclerView.OnScrollListener {

    final JShopRecommendProductActivity activity;

    ProductScrollListener(JShopRecommendProductActivity activity) {
        this.activity = activity;
    }

    public final void onScrollStateChanged (RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public final void onScrolled (RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // With 40 items, a downward scroll whose last visible position is 36 or more calls
        // loadMore. It is called again on every onScrolled event while that holds.
        int pos = activity.layoutManager.findLastVisibleItemPosition();

        // 滚动事件必须 pos 在 总体个数 最后4个之内
        if (pos >= activity.layoutManager.getItemCount() - 4) {
            // 滚动事件必须 VerticalOffset 大于0,表明 向下滚动
            if (dy > 0) {
                ((ProductPresenter)activity.getPresenter()).loadMore();
            }
        }

        // pos >= 16 显示悬浮
        if (pos >= 16) {
            activity.backToTopView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the view's layout space while it is hidden.
            activity.backToTopView.setVisibility(View.INVISIBLE);
        }
    }
}
