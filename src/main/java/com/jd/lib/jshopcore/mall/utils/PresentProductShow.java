/*
 * ProductShow for a JshopProduct that hands the base constructor the context, the product and the
 * android_product_present drawable.
 */
package com.jd.lib.jshopcore.mall.utils;

import android.content.Context;

import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.weltetia.common.entity.show.ProductShow;

public final class PresentProductShow extends ProductShow {

    public PresentProductShow(Context context, JshopProduct jshopProduct) {
        super(context, jshopProduct, R.drawable.android_product_present);
    }
}
