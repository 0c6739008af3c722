// Stand-in for the host's com.weltetia.common.entity.show.ProductShow: how a product's prices and
// its label drawable are shown.
package com.weltetia.common.entity.show;

import android.content.Context;

import com.weltetia.common.entity.Product;

public class ProductShow {
    protected final Context context;
    protected final Product product;
    protected final int labelDrawable;

    public ProductShow(Context context, Product product, int labelDrawable) {
        this.context = context;
        this.product = product;
        this.labelDrawable = labelDrawable;
    }

    /** The market price's number (no currency sign), or "" when it is hidden or absent. */
    public String getMarketPriceOnlyNumber() {
        String price = product.getMarketPriceValues();
        if (!product.isShowMarketPrice() || price == null) {
            return "";
        }
        return price.replaceAll("[^0-9.]", "");
    }
}
