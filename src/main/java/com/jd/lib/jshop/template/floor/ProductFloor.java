/*
 * Base for floors that show products in a fixed set of cells, each with a picture, name, plain
 * price view, second price view (samsPriceView) and cart button. Subclasses register cells with
 * addCell, which appends one view to each parallel list, so index i in every list refers to the
 * same cell. bindItem hides every cell, then shows product i in cell i for as many as both counts
 * allow, and sets titles, prices and cart buttons. It shows the bottom view when the item asks for
 * more. The title, more and bottom views may be null and are checked before use.
 */
package com.jd.lib.jshop.template.floor;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshopcore.jshop.Entity.FloorProduct;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopProductFloorItem;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.jshop.utils.ProductStatusViewUtils;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public abstract class ProductFloor extends FloorBase {
    protected TextView titleView;
    protected View moreView, bottomView;
    protected Button moreButton;
    /**
     * Parallel lists filled only by addCell; they must stay the same length because bindItem
     * indexes them all with one i.
     */
    protected ArrayList<View> itemViews = new ArrayList<>();
    protected ArrayList<JShopProductImageView> imageViews = new ArrayList<>();
    protected ArrayList<TextView> nameViews = new ArrayList<>();
    protected ArrayList<JDMultiTextView> priceViews = new ArrayList<>();
    protected ArrayList<JshopSamsPriceView> samsPriceViews = new ArrayList<>();
    protected ArrayList<RelativeLayout> layouts = new ArrayList<>();
    protected ArrayList<ImageView> tagViews = new ArrayList<>();

    /**
     * Registers one product cell (a jshop_m_free_cell: picture, name, price, Sam's price and cart
     * button) in every list at the next index, its picture sized to the given square.
     */
    protected final void addCell(View cell, int imageSize) {
        itemViews.add(cell);
        JShopProductImageView image = (JShopProductImageView) cell.findViewById(R.id.free_cell_pic);
        // Width and height are set to the same value, so each picture is a square of imageSize
        // pixels.
        image.getLayoutParams().width = imageSize;
        image.getLayoutParams().height = imageSize;
        imageViews.add(image);
        nameViews.add((TextView) cell.findViewById(R.id.free_cell_name));
        priceViews.add((JDMultiTextView) cell.findViewById(R.id.free_cell_price));
        samsPriceViews.add((JshopSamsPriceView) cell.findViewById(R.id.free_cell_sams));
        layouts.add((RelativeLayout) cell.findViewById(R.id.free_cell_cart_layout));
        tagViews.add((ImageView) cell.findViewById(R.id.free_cell_cart));
    }

    protected final void bindItem(JshopFloorItem data) {
        if (data instanceof JshopProductFloorItem) {
            JshopProductFloorItem item = (JshopProductFloorItem) data;
            // One listener from the item is shared by every cell; each cell's tag carries its own
            // product.
            View.OnClickListener clickListener = item.getClickListener();
            // A non-zero useTitle with a non-empty title shows the item's title; otherwise the
            // title is hidden. The more view is hidden in both cases.
            if (item.useTitle != 0 && !TextUtils.isEmpty(item.title)) {
                // floor 使用 item 自己的 title
                if (titleView != null) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(item.title);
                }
                if (moreView != null) moreView.setVisibility(View.GONE);
            } else {
                if (titleView != null) {
                    titleView.setVisibility(View.GONE);
                }
                if (moreView != null)
                    moreView.setVisibility(View.GONE);
            }
            ArrayList<FloorProduct> products = item.getProducts();
            // Hiding every cell first keeps cells beyond the product count, and cells whose
            // product is null, out of view.
            for (int i = 0; i < itemViews.size(); i++) {//先全部隐藏
                if (itemViews.get(i) != null) {
                    itemViews.get(i).setVisibility(View.GONE);
                    Log.d("JshopProductFloor", "setvisibity gone");
                }
            }
            if (products != null) {
                // Products beyond the cell count are dropped. Example: 4 cells and 6 products give
                // length 4, while 4 cells and 3 products give length 3.
                int length = Math.min(itemViews.size(), products.size());
                for (int i = 0; i < length; i++) {
                    FloorProduct p = products.get(i);
                    // A null product leaves its cell hidden, and later products do not move into
                    // earlier cells.
                    if (p == null) continue;
                    //根据原数据位置顺排列、显示
                    View itemView = itemViews.get(i);
                    if (itemView != null) {
                        itemView.setVisibility(View.VISIBLE);
                        itemView.setTag(p);
                        itemView.setOnClickListener(clickListener);
                    }
                    JShopProductImageView imageView = imageViews.get(i);
                    JDImageUtils.displayImage(p.imageUrl, imageView);
                    imageView.setStockStatus(p.status);
                    JDMultiTextView priceView = priceViews.get(i);
                    JshopSamsPriceView samsPriceView = samsPriceViews.get(i);
                    if (priceView != null) {
                        String price = p.price;
                        String samPrice = p.samPrice;
                        // When samPrice qualifies, the plain price view is hidden and
                        // samsPriceView shows both prices. bindSamsPrice fills it and returns the
                        // text inserted into the pg_home_jdpirce string.
                        if (PriceUtils.isSamsPrice(samPrice, null)) {
                            // 山姆
                            priceView.setVisibility(View.GONE);
                            samsPriceView.setVisibility(View.VISIBLE);
                            String jdPriceTotal = PriceUtils.bindSamsPrice(samsPriceView, samPrice, null);
                            Spannable prices;
                            // A valid price is prefixed with the jshop_price_label string and
                            // sized at 16 dip. If sizing throws, null is passed on; any other
                            // value goes through formatPrice.
                            if (PriceUtils.isPriceValue(price)) {
                                String label = BasePluginApplication.getInstance().getString(R.string.jshop_price_label) + price;
                                try {
                                    prices = SpannableUtils.applySizeSpanDip(label, 16.0F);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    prices = null;
                                }
                            } else {
                                prices = PriceUtils.formatPrice(price);
                            }
                            samsPriceView.setPrices(prices, context.getString(R.string.pg_home_jdpirce, jdPriceTotal));
                            ProductStatusViewUtils.setSamsPriceStatus(samsPriceView, p.status);
                        } else {
                            priceView.setVisibility(View.VISIBLE);
                            samsPriceView.setVisibility(View.GONE);
                            if (PriceUtils.isPriceValue(price)) {
                                String label = BasePluginApplication.getInstance().getString(R.string.jshop_price_label) + price;
                                Spannable prices;
                                try {
                                    prices = SpannableUtils.applySizeSpanDip(label, 16.0F);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    prices = null;
                                }
                                priceView.setText(prices);
                                // A non-empty value under attribute key "100" puts the
                                // product_price_gird_vip drawable at the right of the price.
                                // setCompoundDrawables uses the drawable's bounds, which is why
                                // setBounds sets them to its minimum size first.
                                if (TextUtils.isEmpty((String) p.attributes.get("100"))) {
                                    priceView.setCompoundDrawables(null, null, null, null);
                                } else {
                                    Drawable vip = context.getResources().getDrawable(R.drawable.product_price_gird_vip);
                                    vip.setBounds(0, 0, vip.getMinimumWidth(), vip.getMinimumHeight());
                                    priceView.setCompoundDrawables(null, null, vip, null);
                                }
                                ProductStatusViewUtils.setTextViewStatus(priceView, p.status);
                            } else
                                priceView.setText(PriceUtils.formatPrice(price));
                            // Runs for both valid and invalid prices and after the status styling
                            // above, so the status colour with jshop_m_price is applied last.
                            ProductStatusViewUtils.setTextViewStatusWithColor(priceView, p.status, context.getResources().getColor(R.color.jshop_m_price));
                        }
                    }
                    TextView nameView = nameViews.get(i);
                    if (nameView != null) {
                        nameView.setText(p.name);
                        ProductStatusViewUtils.setTextViewStatusWithColor(nameView, p.status, context.getResources().getColor(R.color.jshop_m_name));
                    }

                    // Cart views are handled only when cells supplied them. A product with
                    // canAddToCart false has its cart layout hidden.
                    if (layouts != null && layouts.size() > 0 && tagViews != null && tagViews.size() > 0) {
                        JShopProductImageView image = imageViews.get(i);
                        RelativeLayout tagLayout = layouts.get(i);
                        ImageView tagPoint = tagViews.get(i);
                        boolean supportAddToCart = p.canAddToCart;
                        if (supportAddToCart) {
                            tagLayout.setVisibility(View.VISIBLE);
                            // A new listener is made on each bind and holds this product and its
                            // picture for the add-to-cart request.
                            tagPoint.setOnClickListener(new ProductCartClickListener(this, p, image));
                        } else {
                            tagLayout.setVisibility(View.GONE);
                        }
                    }
                }
                if (itemViews != null) {
                    // After an odd number of products, the next cell is made INVISIBLE rather than
                    // GONE, so it still takes its space. Example: with 4 cells and 3 products, 3 %
                    // 2 = 1 and 3 + 1 <= 4, so cell 3 turns invisible. With 3 cells the check
                    // fails and nothing changes.
                    int len = length % 2;
                    if (len != 0 && length + 1 <= itemViews.size()) {
                        itemViews.get(length).setVisibility(View.INVISIBLE);
                        Log.d("JshopProductFloor", "fixLastOne");
                    }
                }
            }
            if (bottomView != null) {
                // The more button keeps the item as its tag and uses the item's own more-click
                // listener.
                if (item.more) {
                    bottomView.setVisibility(View.VISIBLE);
                    if (moreButton != null) {
                        moreButton.setTag(item);
                        moreButton.setOnClickListener(item.getMoreClickListener());
                    }
                } else {
                    bottomView.setVisibility(View.GONE);
                }
            }
        }
    }
}
