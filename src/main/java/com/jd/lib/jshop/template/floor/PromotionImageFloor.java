/*
 * Shows one promotion image sized to the content width. It adds the image to the base class's
 * promotionImages and binds through bindPromotions. Each call to getImageLoadingListener returns a
 * new PromotionImageListener.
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

public class PromotionImageFloor extends PromotionFloor {
    private SimpleDraweeView imageView;

    @Override
    public final JDImageLoadingListener getImageLoadingListener() {
        return new PromotionImageListener(this);
    }

    @Override
    public final void bindData(JshopFloorItem data, int position, int count, FloorState<JshopFloorItem> state) {
        bindPromotions(data);
    }

    @Override
    public final View createView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.jshop_m_promotion1, null);
        int itemWidth = appWidth - JshopDimens.marginLeft - JshopDimens.marginRight;
        // Height keeps a 750:232 ratio. Example: an itemWidth of 1050 gives 1050 * 232 / 750 = 324
        // after integer division.
        int itemHeight = itemWidth * 232 / 750;
        imageView = view.findViewById(R.id.promotion_img);
        imageView.getLayoutParams().height = itemHeight;
        imageView.getLayoutParams().width = itemWidth;
        promotionImages.add(imageView);
        return view;
    }
}
