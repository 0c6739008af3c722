/*
 * Shows a swiping image carousel for a promotion floor. createView inflates the layout, sizes the
 * carousel from the content width and initialises it with the hosting activity, so the context
 * must be a BaseActivity. bindData clears the carousel and installs a CarouselListener built from
 * the floor's config items and click listener; createView must run before it. release frees the
 * carousel when the floor is no longer used.
 */
package com.jd.lib.jshop.template.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.template.ui.JshopDimens;
import com.jd.lib.jshopcore.jshop.Entity.BaseEntity;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopPromotionFloorItem;
import com.jd.lib.jshopcore.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;

/**
 * 轮播组件
 */
public class CarouselFloor extends FloorBase {
    /**
     * Package-visible so CarouselListener can tag this view and pass it to the click listener.
     */
    CarouselFigureView carousel;

    @Override
    public final void bindData(JshopFloorItem floorData, int position, int count, FloorState<JshopFloorItem> state) {
        if (floorData instanceof JshopPromotionFloorItem) {
            JshopPromotionFloorItem ad = (JshopPromotionFloorItem) floorData;
            final View.OnClickListener listener = ad.clickListener;
            final ArrayList<BaseEntity> items = ad.configItems;
            // Cleared before the new data source is set on each rebind, and only for promotion
            // floor data; other data leaves the carousel as it was.
            carousel.clear();
            carousel.setDataSource(new CarouselListener(this, ad, items, listener));
        }
    }

    @Override
    public final View createView(ViewGroup container) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.jshop_m_carousel, null);
        carousel = (CarouselFigureView) view.findViewById(R.id.jshop_trim_carousel);

        int width = appWidth - JshopDimens.marginLeft - JshopDimens.marginRight;
        // Keeps a 960 by 390 proportion, so a 960 px content width gives a 390 px height.
        int height = width * 390 / 960;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) carousel.getLayoutParams();
        params.width = width;
        params.height = height;
        carousel.setLayoutParams(params);
        carousel.init(((BaseActivity) context), view, height);

        return view;
    }

    public final void release() {
        // Stays null if createView never ran, so release is a no-op then.
        if (carousel != null) {
            carousel.release();
        }
    }
}
