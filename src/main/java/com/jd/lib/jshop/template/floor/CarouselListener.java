/*
 * Adapts a promotion floor's data to the carousel's data-source interface. The page count comes
 * from the promotion's configs list, and image urls come from the config items by index. A page
 * click stores the item as the carousel view's tag and then forwards that view to the floor's
 * click listener.
 */
package com.jd.lib.jshop.template.floor;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.BaseEntity;
import com.jd.lib.jshopcore.jshop.Entity.JshopPromotionFloorItem;
import com.jd.lib.jshopcore.mall.utils.ui.view.CarouselPagerAdapter;

import java.util.ArrayList;

/**
 * 轮播控件数据源
 */
final class CarouselListener implements CarouselPagerAdapter.CarouselDataSource {
    final CarouselFloor floor;
    final JshopPromotionFloorItem promotion;
    final ArrayList items;
    final View.OnClickListener clickListener;

    CarouselListener(CarouselFloor floor, JshopPromotionFloorItem promotion, ArrayList items, View.OnClickListener clickListener) {
        this.floor = floor;
        this.promotion = promotion;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return promotion.configs.size();
    }

    @Override
    public final String getUrl(int index) {
        // Returns null when there is no item list or the entry at this index is null.
        if (items != null) {
            BaseEntity item = (BaseEntity) items.get(index);
            if (item != null) {
                return item.imageUrl;
            }
        }
        return null;
    }

    @Override
    public final void onItemClick(int position) {
        // 数据不全，跳过
        if (clickListener != null && items != null) {
            // 保存真实数据到view，触发点击回调
            floor.carousel.setTag(items.get(position));
            clickListener.onClick(floor.carousel);
        }
    }
}
