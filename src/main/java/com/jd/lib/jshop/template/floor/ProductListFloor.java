/*
 * Builds a product floor of up to six product slots laid out in three rows of two, and shows or
 * hides rows by how many products the bound item carries. createView inflates the layout, sizes
 * each product image as a square half the screen wide, and fills the inherited per-slot view lists
 * in slot order, so index i of every list belongs to the same slot. bindData then hands the item
 * to the inherited bindItem to fill those slots and toggles the second and third rows.
 */
package com.jd.lib.jshop.template.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshopcore.jshop.Entity.FloorProduct;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopProductFloorItem;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class ProductListFloor extends ProductFloor {
    /**
     * Second and third product rows, toggled by bindData; this class never toggles the first row.
     */
    private LinearLayout middleLayout,bottomLayout;

    @Override
    public final View createView(ViewGroup parent) {
        // Inflated with no parent, so layout params declared on the root element of the layout are
        // not applied to the returned view.
        View layout = LayoutInflater.from(context).
                inflate(R.layout.jshop_m_product_list, null);
        titleView = (TextView) layout.findViewById(R.id.jshop_m_product_title);
        moreView = layout.findViewById(R.id.jshop_m_title_margin);
        bottomView = layout.findViewById(R.id.jshop_m_product_footer);
        moreButton = (Button) layout.findViewById(R.id.jshop_m_product_more);
        middleLayout = (LinearLayout) layout.findViewById(R.id.ll_middle);
        bottomLayout = (LinearLayout) layout.findViewById(R.id.ll_down);

        // Slot containers are added left then right for each row, giving indices 0 to 5; the
        // image, name, price, price-view, cart-layout and cart-button lists below follow the same
        // order, so reordering any one of these lists mismatches the slots.
        itemViews.add(layout.findViewById(R.id.product_layout1_l));
        itemViews.add(layout.findViewById(R.id.product_layout1_r));
        itemViews.add(layout.findViewById(R.id.product_layout2_l));
        itemViews.add(layout.findViewById(R.id.product_layout2_r));
        itemViews.add(layout.findViewById(R.id.product_layout3_l));
        itemViews.add(layout.findViewById(R.id.product_layout3_r));
        JShopProductImageView image1 = (JShopProductImageView) layout.findViewById(R.id.product1_pic);
        JShopProductImageView image2 = (JShopProductImageView) layout.findViewById(R.id.product2_pic);
        JShopProductImageView image3 = (JShopProductImageView) layout.findViewById(R.id.product3_pic);
        JShopProductImageView image4 = (JShopProductImageView) layout.findViewById(R.id.product4_pic);
        JShopProductImageView image5 = (JShopProductImageView) layout.findViewById(R.id.product5_pic);
        JShopProductImageView image6 = (JShopProductImageView) layout.findViewById(R.id.product6_pic);

        // Two images share the width with a 3dp gap between them: on a 1080px screen where 3dp is
        // 9px, (1080 - 9) / 2 = 535px after integer division, and each image is made 535 by 535.
        int imageWidth = (appWidth - DPIUtil.dip2px(3)) / 2;
        image1.getLayoutParams().width = imageWidth;
        image1.getLayoutParams().height = imageWidth;
        image2.getLayoutParams().width = imageWidth;
        image2.getLayoutParams().height = imageWidth;
        image3.getLayoutParams().width = imageWidth;
        image3.getLayoutParams().height = imageWidth;
        image4.getLayoutParams().width = imageWidth;
        image4.getLayoutParams().height = imageWidth;
        image5.getLayoutParams().width = imageWidth;
        image5.getLayoutParams().height = imageWidth;
        image6.getLayoutParams().width = imageWidth;
        image6.getLayoutParams().height = imageWidth;
        imageViews.add(image1);
        imageViews.add(image2);
        imageViews.add(image3);
        imageViews.add(image4);
        imageViews.add(image5);
        imageViews.add(image6);
        nameViews.add((TextView) layout.findViewById(R.id.product1_name));
        nameViews.add((TextView) layout.findViewById(R.id.product2_name));
        nameViews.add((TextView) layout.findViewById(R.id.product3_name));
        nameViews.add((TextView) layout.findViewById(R.id.product4_name));
        nameViews.add((TextView) layout.findViewById(R.id.product5_name));
        nameViews.add((TextView) layout.findViewById(R.id.product6_name));
        priceViews.add((JDMultiTextView) layout.findViewById(R.id.product1_price));
        priceViews.add((JDMultiTextView) layout.findViewById(R.id.product2_price));
        priceViews.add((JDMultiTextView) layout.findViewById(R.id.product3_price));
        priceViews.add((JDMultiTextView) layout.findViewById(R.id.product4_price));
        priceViews.add((JDMultiTextView) layout.findViewById(R.id.product5_price));
        priceViews.add((JDMultiTextView) layout.findViewById(R.id.product6_price));
        samsPriceViews.add((JshopSamsPriceView) layout.findViewById(R.id.samPrice1));
        samsPriceViews.add((JshopSamsPriceView) layout.findViewById(R.id.samPrice2));
        samsPriceViews.add((JshopSamsPriceView) layout.findViewById(R.id.samPrice3));
        samsPriceViews.add((JshopSamsPriceView) layout.findViewById(R.id.samPrice4));
        samsPriceViews.add((JshopSamsPriceView) layout.findViewById(R.id.samPrice5));
        samsPriceViews.add((JshopSamsPriceView) layout.findViewById(R.id.samPrice6));
        // Cart layouts and cart buttons per slot, in the same slot order; their content is not set
        // in this class.
        layouts.add((RelativeLayout) layout.findViewById(R.id.layout_floor_add_shop_cart1));
        layouts.add((RelativeLayout) layout.findViewById(R.id.layout_floor_add_shop_cart2));
        layouts.add((RelativeLayout) layout.findViewById(R.id.layout_floor_add_shop_cart3));
        layouts.add((RelativeLayout) layout.findViewById(R.id.layout_floor_add_shop_cart4));
        layouts.add((RelativeLayout) layout.findViewById(R.id.layout_floor_add_shop_cart5));
        layouts.add((RelativeLayout) layout.findViewById(R.id.layout_floor_add_shop_cart6));
        tagViews.add((ImageView) layout.findViewById(R.id.btn_floor_add_shop_cart1));
        tagViews.add((ImageView) layout.findViewById(R.id.btn_floor_add_shop_cart2));
        tagViews.add((ImageView) layout.findViewById(R.id.btn_floor_add_shop_cart3));
        tagViews.add((ImageView) layout.findViewById(R.id.btn_floor_add_shop_cart4));
        tagViews.add((ImageView) layout.findViewById(R.id.btn_floor_add_shop_cart5));
        tagViews.add((ImageView) layout.findViewById(R.id.btn_floor_add_shop_cart6));

        return layout;
    }
    @Override
    public final void bindData(JshopFloorItem itemBase, int position, int count, FloorState<JshopFloorItem> state) {
        bindItem(itemBase);
        if (itemBase instanceof JshopProductFloorItem) {
            JshopProductFloorItem item = (JshopProductFloorItem) itemBase;
                ArrayList<FloorProduct>productList=item.getProducts();
            if (productList!=null){
                // The middle row needs a third product: with 3 or 4 products it shows and the
                // bottom row stays gone; with 5 or 6 both rows show; with 0 to 2 both are gone.
                middleLayout.setVisibility(productList.size()<=2?View.GONE:View.VISIBLE);
                bottomLayout.setVisibility(productList.size()<=4?View.GONE:View.VISIBLE);
            }
        }

    }
}
