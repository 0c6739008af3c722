/*
 * Shows the product sort bar with sale, comment, newest and price buttons. createView finds the
 * four buttons. bindData tags each button with the category-tab item, makes this floor their click
 * handler and highlights the button for the item's sortType. onClick forwards the click to the
 * item's own listener, then highlights again from sortType.
 */
package com.jd.lib.jshop.template.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.JshopCateTabFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;

/**
 * 排序组件
 */
public class SortTabFloor extends FloorBase implements View.OnClickListener {
    /**
     * selected holds the highlighted button between calls and keeps its old value when a type
     * matches no case.
     */
    private RelativeLayout saleButton, commentButton, timeButton, priceButton, lastSelected, selected;

    private void selectSort(int type) {
        lastSelected = selected;
        SimpleDraweeView priceArrow = ((SimpleDraweeView) priceButton.findViewById(R.id.jshop_sort_button_price_arrow));
        // The price arrow goes back to its neutral image first, so only types 2 and 3 show a
        // direction.
        priceArrow.setImageResource(R.drawable.product_list_sort_button_price);
        switch (type) {
            case 5:// newest
                selected = timeButton;
                break;
            case 0:// comment
                selected = commentButton;
                break;
            case 1:// sale
                selected = saleButton;
                break;
            case 2:// price high to low
                priceArrow.setImageResource(R.drawable.product_list_sort_button_price_down);
                selected = priceButton;
                break;
            case 3:// price low to high
                priceArrow.setImageResource(R.drawable.product_list_sort_button_price_up);
                selected = priceButton;
                break;
        }
        // All four buttons are cleared before the chosen one is set, so only that one ends up
        // selected.
        priceButton.setSelected(false);
        saleButton.setSelected(false);
        commentButton.setSelected(false);
        timeButton.setSelected(false);

        selected.setSelected(true);
    }

    @Override
    public final void bindData(JshopFloorItem floorData, int position, int count, FloorState<JshopFloorItem> state) {
        if (floorData instanceof JshopCateTabFloorItem) {
            JshopCateTabFloorItem cate = (JshopCateTabFloorItem) floorData;
            saleButton.setTag(cate);
            saleButton.setOnClickListener(this);
            commentButton.setTag(cate);
            commentButton.setOnClickListener(this);
            timeButton.setTag(cate);
            timeButton.setOnClickListener(this);
            priceButton.setTag(cate);
            priceButton.setOnClickListener(this);

            // The highlight follows the data's sortType; for example, 3 selects the price button
            // with the up arrow.
            selectSort(cate.sortType);
        }
    }

    @Override
    public final View createView(ViewGroup container) {
        View infoFlowItem = LayoutInflater.from(context).inflate(R.layout.jshop_all_product_head_view, null);

        saleButton = (RelativeLayout) infoFlowItem.findViewById(R.id.jshop_sort_button_sale);
        commentButton = (RelativeLayout) infoFlowItem.findViewById(R.id.jshop_sort_button_comment);
        timeButton = (RelativeLayout) infoFlowItem.findViewById(R.id.jshop_sort_button_time);
        priceButton = (RelativeLayout) infoFlowItem.findViewById(R.id.jshop_sort_button_price);
        return infoFlowItem;
    }

    @Override
    public void onClick(View v) {
        JshopCateTabFloorItem cateTab = (JshopCateTabFloorItem) v.getTag();
        // A missing tag is ignored.
        if (cateTab instanceof JshopCateTabFloorItem) {
            // The item's listener runs first and the highlight is read afterwards, so a sortType
            // that listener updates is what gets shown.
            cateTab.clickListener.onClick(v);
            selectSort(cateTab.sortType);
        }
    }

}
