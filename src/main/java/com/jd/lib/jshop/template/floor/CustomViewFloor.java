/*
 * Places promotion images freely on a square grid inside an AbsoluteLayout. createView inflates
 * the layout and derives the cell size from designWidth or the app width. bindData then turns each
 * config item's grid x, y, width and height into pixels by multiplying by that cell size. Image
 * views are pooled across binds: existing ones are reused by index, new ones are created and added
 * when the data has more items, and surplus ones are hidden. designWidth and gridCount must be set
 * before createView, since cellSize is computed only there.
 */
package com.jd.lib.jshop.template.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.BaseEntity;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopPromotionFloorItem;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

/**
 * 自定义Viewgroup组件
 */
public class CustomViewFloor extends PromotionFloor {
    private AbsoluteLayout layout;
    /**
     * Pool of image views, index-aligned with the items of the latest bind; the code here only
     * adds to it and never removes.
     */
    private ArrayList<SimpleDraweeView> itemViews = new ArrayList<>();
    /**
     * 设计宽度，为0时按App宽度计算
     */
    public int designWidth = 0;
    // 设计初始大小为8格
    public int gridCount = 8;
    /**
     * Pixel edge of one grid cell. It stays 0 until createView runs, and every bound view would
     * then get zero size.
     */
    private int cellSize = 0;

    @Override
    public final JDImageLoadingListener getImageLoadingListener() {
        return null;
    }

    @Override
    public final void bindData(JshopFloorItem floorData, int position, int count, FloorState<JshopFloorItem> state) {
        // Non-promotion floor data is ignored.
        if (floorData instanceof JshopPromotionFloorItem) {
            JshopPromotionFloorItem ad = (JshopPromotionFloorItem) floorData;
            final View.OnClickListener listener = ad.clickListener;
            final ArrayList<BaseEntity> items = ad.configItems;
            // A null item list leaves every pooled view as it was.
            if (items != null) {
                int i = 0;
                //初始化满足数量
                for (; i < items.size(); i++) {
                    BaseEntity item = items.get(i);
                    // A null entry gets no view update. The pooled view at that index, if any,
                    // is hidden.
                    if (item == null) {
                        if (i < itemViews.size()) {
                            itemViews.get(i).setVisibility(View.GONE);
                        }
                        continue;
                    }
                    SimpleDraweeView imgView = null;
                    if (i < itemViews.size()) {
                        imgView = itemViews.get(i);
                        imgView.setVisibility(View.VISIBLE);
                        // Example: with 135 px cells, an item at x 2, y 1 with width 4 and height
                        // 2 becomes a 540 by 270 view placed at 270, 135.
                        imgView.setLayoutParams(new AbsoluteLayout.LayoutParams(
                                item.width * cellSize,
                                item.height * cellSize,
                                item.x * cellSize,
                                item.y * cellSize));
                        JDImageUtils.displayImage(item.imageUrl, imgView);
                        imgView.setTag(item);
                        // The item tag lets the one shared listener tell which tile was tapped.
                        imgView.setOnClickListener(listener);
                    } else {
                        imgView = new SimpleDraweeView(context);
                        imgView.setLayoutParams(new AbsoluteLayout.LayoutParams(
                                item.width * cellSize,
                                item.height * cellSize,
                                item.x * cellSize,
                                item.y * cellSize));
                        JDImageUtils.displayImage(item.imageUrl, imgView);
                        imgView.setTag(item);
                        imgView.setOnClickListener(listener);
                        layout.addView(imgView);
                        itemViews.add(imgView);
                    }

                }
                // 多余隐藏
                for (; i < itemViews.size(); i++) {
                    itemViews.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final View createView(ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(R.layout.jshop_custom_view, null);
        layout = (AbsoluteLayout) view.findViewById(R.id.custom_view);

        // Without a design width the app width is split into gridCount cells (8 when that is 0,
        // which also avoids dividing by zero). For example, designWidth 750 with gridCount 10
        // gives 75 px cells, and an appWidth of 1080 with 8 cells gives 135 px.
        if (designWidth == 0 || gridCount == 0) {
            cellSize = appWidth / (gridCount == 0 ? 8 : gridCount);
        } else {
            cellSize = designWidth / gridCount;
        }
        return view;
    }
}
