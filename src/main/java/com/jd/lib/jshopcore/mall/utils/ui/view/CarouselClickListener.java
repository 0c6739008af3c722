/*
 * Maps the clicked page's view id, which holds its adapter position, to a data position and passes
 * it to the data source's onItemClick when JumpHelper.isCanClick allows.
 */
package com.jd.lib.jshopcore.mall.utils.ui.view;

import android.view.View;

import com.jd.lib.jshopcore.mall.utils.JumpHelper;

final class CarouselClickListener implements View.OnClickListener {
    final CarouselPagerAdapter owner;

    CarouselClickListener(CarouselPagerAdapter adapter) {
        owner = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (JumpHelper.getInstance().isCanClick()) {
            int pos = owner.toRealPosition(v.getId());
            owner.dataSource.onItemClick(pos);
        }
    }
}
