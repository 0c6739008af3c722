/*
 * Shows four promotion images in one row. createView inflates the layout, sizes the four image
 * views as equal squares across the content width and adds them in order to the inherited
 * promotionImages list. bindData hands the floor data to the inherited bindPromotions, so
 * createView must run first.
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
 * 横向4宫格组件
 */
public class Promotion4Floor extends PromotionFloor {
    /**
     * Kept as fields, but binding goes through promotionImages.
     */
    private SimpleDraweeView img1, img2, img3, img4;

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
        View promotionItem = LayoutInflater.from(context).inflate(R.layout.jshop_m_promotion4, null);
        // Integer division drops the remainder, so the row can fall a few pixels short: a 1001 px
        // content width gives 250 px squares with 1 px spare.
        int size = (appWidth - JshopDimens.marginLeft - JshopDimens.marginRight) / 4;

        img1 = (SimpleDraweeView) promotionItem.findViewById(R.id.promotion41_img);
        img1.getLayoutParams().height = size;
        img1.getLayoutParams().width = size;
        promotionImages.add(img1);
        img2 = (SimpleDraweeView) promotionItem.findViewById(R.id.promotion42_img);
        img2.getLayoutParams().height = size;
        img2.getLayoutParams().width = size;
        promotionImages.add(img2);
        img3 = (SimpleDraweeView) promotionItem.findViewById(R.id.promotion43_img);
        img3.getLayoutParams().height = size;
        img3.getLayoutParams().width = size;
        promotionImages.add(img3);
        img4 = (SimpleDraweeView) promotionItem.findViewById(R.id.promotion44_img);
        img4.getLayoutParams().height = size;
        img4.getLayoutParams().width = size;
        promotionImages.add(img4);

        return promotionItem;
    }

}
