/*
 * Shows one promotion image across the content width. createView inflates the layout, sizes the
 * image at a 750 by 395 proportion and adds it to the inherited promotionImages list. bindData
 * hands the floor data to the inherited bindPromotions, so createView must run first.
 */
package com.jd.lib.jshop.template.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.template.ui.JshopDimens;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * 单张大图组件
 */
public class BigPromotionFloor extends PromotionFloor {
    private SimpleDraweeView bigImage;

    @Override
    public final JDImageLoadingListener getImageLoadingListener() {
        return null;
    }

    @Override
    public final void bindData(JshopFloorItem floorData, int position, int count, FloorState<JshopFloorItem> state) {
        bindPromotions(floorData);
    }

    @Override
    public final View createView(ViewGroup container) {
        View infoFlowItem = LayoutInflater.from(context).inflate(R.layout.jshop_m_big_promotion1, null);
        bigImage = (SimpleDraweeView) infoFlowItem.findViewById(R.id.promotion_bigimg);

        int width = appWidth - JshopDimens.marginLeft - JshopDimens.marginRight;
        // Integer division sets the height, so a 1000 px content width gives 526 px (395000 / 750
        // = 526.67, truncated).
        int height = width * 395 / 750;

        bigImage.getLayoutParams().height = height;
        bigImage.getLayoutParams().width = width;
        promotionImages.add(bigImage);

        return infoFlowItem;
    }
}
