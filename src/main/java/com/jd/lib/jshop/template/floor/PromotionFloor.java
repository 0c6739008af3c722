/*
 * Binds promotion configs to a row of image views that subclasses create and register in
 * promotionImages, loading each config's image and routing clicks to the item's shared click
 * listener. Subclasses choose the loader path by returning a listener or null from
 * getImageLoadingListener.
 */
package com.jd.lib.jshop.template.floor;

import android.graphics.Bitmap;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshopcore.jshop.Entity.BaseEntity;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopPromotionFloorItem;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

public abstract class PromotionFloor extends FloorBase {
    /**
     * RGB_565 display options, used only on the listener path of bindPromotions.
     */
    private JDDisplayImageOptions displayOptions = JDDisplayImageOptions.createSimple().bitmapConfig(Bitmap.Config.RGB_565);

    public abstract JDImageLoadingListener getImageLoadingListener();
    protected ArrayList<SimpleDraweeView> promotionImages = new ArrayList<SimpleDraweeView>();
    protected final void bindPromotions(JshopFloorItem itemBase) {
        if (itemBase instanceof JshopPromotionFloorItem) {
            // Every image is hidden first, so slots without a config, or with a null config, stay
            // gone after a rebind.
            if(promotionImages!=null&&!promotionImages.isEmpty()) {
              for (int index=0;index<promotionImages.size();index++){
                 promotionImages.get(index).setVisibility(View.GONE);
              }
            }
            JshopPromotionFloorItem item = (JshopPromotionFloorItem) itemBase;
            ArrayList<BaseEntity> configs = item.configItems;
            if (configs != null) {
                // Extra configs or extra images are ignored: with 3 images and 2 configs, images 0
                // and 1 are bound and image 2 stays hidden.
                int count = Math.min(promotionImages.size(), configs.size());
                for (int i = 0; i < count; i++) {
                    BaseEntity config = configs.get(i);
                    SimpleDraweeView image = promotionImages.get(i);
                    if (config != null && image != null) {
                        if (getImageLoadingListener() != null) {
                            JDImageUtils.displayImage(config.imageUrl, image, displayOptions, getImageLoadingListener());
                        } else {
                            JDImageUtils.displayImage(config.imageUrl, image);
                        }
                        // Each image carries its own config as tag, while all images share the
                        // item's one click listener.
                        image.setTag(config);
                        image.setOnClickListener(item.clickListener);
                        image.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
