/*
 * Shows two products side by side. createView inflates the layout and keeps its title and more
 * views. It registers the item containers, image views, name views, price views and sams price
 * views in the inherited lists. bindData passes the floor data to the inherited bindItem to fill
 * them, so createView must run first.
 */
package com.jd.lib.jshop.template.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 两列商品列表组件
 */
public class FreeLayout2Floor extends ProductFloor {

    @Override
    public final void bindData(JshopFloorItem floorData, int position, int count, FloorState<JshopFloorItem> state) {
        bindItem(floorData);
    }

    @Override
    public final View createView(ViewGroup container) {
        View floorItem = LayoutInflater.from(context).inflate(R.layout.jshop_m_free_layout2, null);
        titleView = (TextView) floorItem.findViewById(R.id.jshop_m_free_title);
        moreView = floorItem.findViewById(R.id.jshop_m_title_margin);

        // Each list gets left before right, so index 0 is the left product and index 1 the right
        // one in every list.
        itemViews.add(floorItem.findViewById(R.id.free2_item_l));
        itemViews.add(floorItem.findViewById(R.id.free2_item_r));

        // Each square image takes half the app width less a 3 dp gap. With a 1080 px app width and
        // 3 dp as 9 px, each image is 535 px.
        int imageSize = (appWidth - DPIUtil.dip2px(3.0f)) / 2;

        JShopProductImageView imageView1 = (JShopProductImageView) floorItem.findViewById(R.id.free2_pic_l);
        JShopProductImageView imageView2 = (JShopProductImageView) floorItem.findViewById(R.id.free2_pic_r);

        imageView1.getLayoutParams().width = imageSize;
        imageView1.getLayoutParams().height = imageSize;
        imageView2.getLayoutParams().width = imageSize;
        imageView2.getLayoutParams().height = imageSize;

        imageViews.add(imageView1);
        imageViews.add(imageView2);


        nameViews.add((TextView) floorItem.findViewById(R.id.free2_l_name));
        nameViews.add((TextView) floorItem.findViewById(R.id.free2_r_name));

        priceViews.add((JDMultiTextView) floorItem.findViewById(R.id.free2_l_price));
        priceViews.add((JDMultiTextView) floorItem.findViewById(R.id.free2_r_price));

        samsPriceViews.add((JshopSamsPriceView) floorItem.findViewById(R.id.samPrice1));
        samsPriceViews.add((JshopSamsPriceView) floorItem.findViewById(R.id.samPrice2));

        return floorItem;
    }
}
