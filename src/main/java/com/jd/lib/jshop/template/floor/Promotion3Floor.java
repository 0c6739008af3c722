/*
 * Shows three square promotion images in a row, sized in createView and filled by the shared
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

public class Promotion3Floor extends PromotionFloor {
    private SimpleDraweeView image3;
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
                inflate(R.layout.jshop_m_promotion3, null);

        // A third of the padded width, integer-divided: for appWidth 1080 and paddings of 20 each,
        // (1080 - 40) / 3 = 346, and each image is 346 by 346.
        int imageWidth = (appWidth - JshopDimens.paddingLeft -JshopDimens.paddingRight)/3;
        image1 = (SimpleDraweeView) layout.findViewById(R.id.promotion31_img);
        image1.getLayoutParams().width = imageWidth;
        image1.getLayoutParams().height = imageWidth;
        // Images are added left to right, so the first three configs of the item map onto image1,
        // image2 and image3 in that order.
        promotionImages.add(image1);
        image2 = (SimpleDraweeView) layout.findViewById(R.id.promotion32_img);
        image2.getLayoutParams().width = imageWidth;
        image2.getLayoutParams().height = imageWidth;
        promotionImages.add(image2);
        image3 = (SimpleDraweeView) layout.findViewById(R.id.promotion33_img);
        image3.getLayoutParams().width = imageWidth;
        image3.getLayoutParams().height = imageWidth;
        promotionImages.add(image3);
        return layout;
    }
}
