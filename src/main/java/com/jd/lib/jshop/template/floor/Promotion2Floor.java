/*
 * Shows two promotion images side by side, sized in createView and filled by the shared
 * bindPromotions with plain image loading, since its listener is null.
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

public class Promotion2Floor extends PromotionFloor {
    private SimpleDraweeView image2;
    private SimpleDraweeView image1;

    @Override
    public final JDImageLoadingListener getImageLoadingListener() {
        return null;
    }

    @Override
    public final void bindData(JshopFloorItem itemBase, int position, int count, FloorState<JshopFloorItem> state) {
        bindPromotions(itemBase);
    }

    @Override
    public final View createView(ViewGroup parent) {
        View layout = LayoutInflater.from(context).
                inflate(R.layout.jshop_m_promotion2, null);

        // Half the padded width, with height at 308/375 of it: for appWidth 1080 and paddings of
        // 20 each, width is 1040 / 2 = 520 and height 520 * 308 / 375 = 427 after integer
        // division.
        int imageWidth = (appWidth - JshopDimens.paddingLeft -JshopDimens.paddingRight) / 2;
        int imageHeight = (imageWidth * 308)/375;
        image1 = (SimpleDraweeView) layout.findViewById(R.id.promotion21_img);
        image1.getLayoutParams().height = imageHeight;
        image1.getLayoutParams().width = imageWidth;
        // Adding order decides which config each image gets: image1 takes the first config, image2
        // the second.
        promotionImages.add(image1);
        image2 = (SimpleDraweeView) layout.findViewById(R.id.promotion22_img);
        image2.getLayoutParams().height = imageHeight;
        image2.getLayoutParams().width = imageWidth;
        promotionImages.add(image2);
        return layout;
    }
}
