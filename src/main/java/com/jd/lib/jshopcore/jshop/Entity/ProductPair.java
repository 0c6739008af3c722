package com.jd.lib.jshopcore.jshop.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Two products shown side by side in a flash-sale row; the right one is null for an odd last
 * product.
 */
public class ProductPair implements Serializable {
    public JshopProduct leftProduct, rightProduct;

    public ProductPair(JshopProduct leftProduct, JshopProduct rightProduct) {
        this.leftProduct = leftProduct;
        this.rightProduct = rightProduct;
    }

    /** Pairs the products in order: (0,1), (2,3)...; null gives an empty list. */
    public static List<ProductPair> fromProducts(List<JshopProduct> products) {
        List<ProductPair> pairs = new ArrayList<>();
        for (int i = 0; products != null && i < products.size(); i += 2) {
            pairs.add(new ProductPair(products.get(i), i + 1 < products.size() ? products.get(i + 1) : null));
        }
        return pairs;
    }
}
