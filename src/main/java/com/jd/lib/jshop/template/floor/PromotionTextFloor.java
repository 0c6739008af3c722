/*
 * Shows one line of promotion text from the first config of a promotion floor item and decides,
 * from the config type, whether the container reacts to clicks and shows its icon.
 */
package com.jd.lib.jshop.template.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.BaseEntity;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopPromotionFloorItem;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

import java.util.ArrayList;

public class PromotionTextFloor extends PromotionFloor {
    private TextView promoText;
    private ImageView promoIcon;
    private View container;

    @Override
    public final JDImageLoadingListener getImageLoadingListener() {
         return null;
    }

    @Override
    public final View createView(ViewGroup parent) {
        View layout = LayoutInflater.from(context).
                inflate(R.layout.jshop_m_text_layout, null);
        // The container is the click target and carries the config as tag when it is clickable.
        container=layout.findViewById(R.id.jshop_m_text_lay);
        promoText = (TextView) layout.findViewById(R.id.jshop_promo_text);
        promoIcon = (ImageView) layout.findViewById(R.id.jshop_m_promotext_icon);
         return layout;
    }

    @Override
    public final void bindData(JshopFloorItem itemBase, int position, int count, FloorState<JshopFloorItem> state) {
        if (itemBase instanceof JshopPromotionFloorItem) {
            JshopPromotionFloorItem item = (JshopPromotionFloorItem) itemBase;
            ArrayList<BaseEntity> configs = item.configItems;
            // With a null or empty config list, or a null first config, nothing is changed, so the
            // views keep what the previous bind set.
            if (configs != null && !configs.isEmpty()) {
                BaseEntity config = configs.get(0);
                if (config != null) {
                    // Each single whitespace character, such as a tab or newline, becomes one
                    // space; runs are not collapsed, so the length stays the same.
                    String promoTextString = config.text.replaceAll("\\s", " ");
                    // Text over 50 characters is cut to its first 50, e.g. a 63-character text
                    // shows characters 0 to 49 with no ellipsis.
                    if (promoTextString.length() > 50){
                        promoText.setText(promoTextString.substring(0,50));
                    }else {
                        promoText.setText(promoTextString);
                    }
                    // types 1-9 are clickable and show the icon
                    switch (config.type) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            promoIcon.setVisibility(View.VISIBLE);
                            container.setTag(config);
                            container.setOnClickListener(item.clickListener);
                            break;
                        default:
                            // The listener is cleared so a view bound earlier to a clickable
                            // config stops reacting to taps.
                            container.setOnClickListener(null);
							promoIcon.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        }
    }
}
