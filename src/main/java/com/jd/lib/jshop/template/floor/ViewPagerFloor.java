package com.jd.lib.jshop.template.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopHotAreaItem;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

/**
 * 热区组件: one picture with tappable areas. The picture spans the app width at the design's
 * ratio (item width by height); each area, given in the design's pixels, is laid over it at the
 * same scale, and a tap on it goes to the item's area listener with that area.
 */
public class ViewPagerFloor extends FloorBase {
    private FrameLayout areaLayout;
    private SimpleDraweeView imageView;
    /** Area views are pooled across binds; surplus ones are hidden. */
    private ArrayList<View> areaViews = new ArrayList<>();

    @Override
    public final View createView(ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(R.layout.jshop_m_hot_area, null);
        areaLayout = (FrameLayout) view.findViewById(R.id.jshop_hot_area_layout);
        imageView = (SimpleDraweeView) view.findViewById(R.id.jshop_hot_area_img);
        return view;
    }

    @Override
    public final void bindData(JshopFloorItem floorData, int position, int count, FloorState<JshopFloorItem> state) {
        if (!(floorData instanceof JshopHotAreaItem)) {
            return;
        }
        JshopHotAreaItem item = (JshopHotAreaItem) floorData;
        // Without a design width the picture is square.
        int height = item.width > 0 ? appWidth * item.height / item.width : appWidth;
        float scale = item.width > 0 ? (float) appWidth / item.width : 1f;
        areaLayout.getLayoutParams().height = height;
        imageView.getLayoutParams().width = appWidth;
        imageView.getLayoutParams().height = height;
        JDImageUtils.displayImage(item.imageUrl, imageView);

        int i = 0;
        for (; i < item.configItems.size(); i++) {
            JshopHotAreaItem.HotArea area = item.configItems.get(i);
            View areaView;
            if (i < areaViews.size()) {
                areaView = areaViews.get(i);
            } else {
                areaView = new View(context);
                areaLayout.addView(areaView);
                areaViews.add(areaView);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    Math.round(area.areaWidth * scale), Math.round(area.areaHeight * scale));
            params.leftMargin = Math.round(area.posX * scale);
            params.topMargin = Math.round(area.posY * scale);
            areaView.setLayoutParams(params);
            areaView.setVisibility(View.VISIBLE);
            areaView.setOnClickListener(new HotAreaClickListener(item, area));
        }
        // 多余隐藏
        for (; i < areaViews.size(); i++) {
            areaViews.get(i).setVisibility(View.GONE);
        }
    }
}
