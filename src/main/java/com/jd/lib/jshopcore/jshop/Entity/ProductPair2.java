/*
 * Groups products two by two for display in paired cells. pairProducts walks the list once, left
 * to right, and joins a product with the next one only when both share a groupKey; otherwise the
 * product forms a pair on its own. Each ProductPair2 copies the display fields of up to two
 * JShopNewProduct values into flat first and second fields, so callers read one object per row.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import java.util.ArrayList;

/**
 * 商品对
 */
public final class ProductPair2 {
    public String firstImageUrl = "";
    public String firstTitle = "";
    public String firstPrice = "";
    public String firstProductId = "";// 商品 id (the product's id: the cell shows only when set)
    public String firstSubtitle = "";
    public String firstGroupKey = "";
    public String firstTag = "";
    public String firstLabel = "";
    public String firstExtra;
    public StockStatus firstStockStatus = StockStatus.INSTOCK;
    public String secondImageUrl = "";
    public String secondTitle = "";
    public String secondPrice = "";
    public String secondProductId = "";// 商品 id
    public String secondSubtitle = "";
    public String secondGroupKey = "";
    public String secondTag = "";
    public String secondLabel = "";
    public String secondExtra;
    public StockStatus secondStockStatus = StockStatus.INSTOCK;

    /**
     * Either argument may be null; that side then keeps its initial values (empty strings, a null
     * extra and INSTOCK), so a lone product shows as a pair whose second side is blank.
     */
    public ProductPair2(JShopNewProduct first, JShopNewProduct second) {
        if (first != null) {
            this.firstImageUrl = first.imageUrl;
            this.firstPrice = first.price;
            this.firstSubtitle = first.subtitle;
            this.firstProductId = first.productId;
            this.firstTitle = first.title;
            this.firstGroupKey = first.groupKey;
            this.firstTag = first.tag;
            this.firstLabel = first.label;
            this.firstExtra = first.extra;
            this.firstStockStatus = first.stockStatus;
        }
        if (second != null) {
            this.secondImageUrl = second.imageUrl;
            this.secondPrice = second.price;
            this.secondSubtitle = second.subtitle;
            this.secondProductId = second.productId;
            this.secondTitle = second.title;
            this.secondGroupKey = second.groupKey;
            this.secondTag = second.tag;
            this.secondLabel = second.label;
            this.secondExtra = second.extra;
            this.secondStockStatus = second.stockStatus;
        }
    }

    /**
     * 相邻且 groupKey 相同的两个商品合为一对，否则单独成对
     */
    public static ArrayList<ProductPair2> pairProducts(ArrayList<JShopNewProduct> products) {
        // A null or empty input yields an empty list, never null.
        ArrayList<ProductPair2> productPairs = new ArrayList<>();
        if (products != null && products.size() > 0) {
            int size = products.size();
            int i = 0;
            // Greedy scan: with groupKeys A, A, A, B, index 0 pairs with 1 (i becomes 2), index 2
            // does not match B and stands alone (i becomes 3), and index 3 has no neighbour,
            // giving three pairs.
            while (i < size) {
                JShopNewProduct product1 = products.get(i);
                JShopNewProduct product2 = null;

                ProductPair2 pair;
                boolean hasSecond = i + 1 < size;
                if (hasSecond && product1.groupKey.equals(products.get(1 + i).groupKey)) {
                    product2 = products.get(i + 1);
                }
                if (product2 != null) {
                    pair = new ProductPair2(product1, product2);
                    i += 2;
                } else {
                    pair = new ProductPair2(product1, null);
                    i++;
                }
                productPairs.add(pair);
            }
        }
        return productPairs;
    }

}
