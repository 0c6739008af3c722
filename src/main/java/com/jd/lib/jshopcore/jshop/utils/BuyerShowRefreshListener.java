/*
 * Refresh callback for a buyer-show floor. It finds the item view at the view's current position
 * among list.size() items and redraws it through PriceUtils. It then refreshes the count in
 * label2Text for the floor entity.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.Entity.ShopEvent;
import com.jd.lib.jshopcore.jshop.ui.JShopBuyerShowView;
import com.jd.lib.jshopcore.jshop.ui.ShopViewHolder;
import com.weltetia.common.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

final class BuyerShowRefreshListener implements RefreshCallback {

    final JShopBuyerShowView view;

    final ShopViewHolder holder;

    final ArrayList list;

    final BaseActivity activity;

    final FloorEntity itemEntity;

    BuyerShowRefreshListener(JShopBuyerShowView view, ShopViewHolder holder, ArrayList list, BaseActivity activity, FloorEntity itemEntity) {
        this.view = view;
        this.holder = holder;
        this.list = list;
        this.activity = activity;
        this.itemEntity = itemEntity;
    }

    @Override
    public final void onRefresh() {
        int currentPosition = view.getCurrentPosition();
        View itemView = PriceUtils.findItemView(holder, currentPosition, list.size());
        PriceUtils.updateBuyerShowView(activity, view, itemView, currentPosition, list);
        // A pending login wait is cleared once and reported as a ShopEvent of type 1001, tagged
        // with the activity's class name, on the default EventBus; later refreshes therefore do
        // not post the event again.
        if (null != view && view.waitingLogin) {
            view.waitingLogin = false;
            ShopEvent event = new ShopEvent();
            event.type = 1001;
            event.pageName = activity.getLocalClassName();
            EventBus.getDefault().post(event);
        }
        PriceUtils.showZanNum(activity, holder.label2Text, itemEntity, false);
    }

}
