package com.jd.lib.jshopcore.jshop.Entity;

/**
 * A product's stock state: off the shelf (isUnderCarriage 1) before sold out (stock 0); any other
 * stock value, -1 (unknown) included, counts as in stock.
 */
public enum StockStatus {
    INSTOCK, OFFSHELF, SOLDOUT;

    public static StockStatus of(int isUnderCarriage, int stock) {
        if (isUnderCarriage == 1) {
            return OFFSHELF;
        }
        return stock == 0 ? SOLDOUT : INSTOCK;
    }

    public static StockStatus from(int isUnderCarriage, int stock) {
        return of(isUnderCarriage, stock);
    }

    public static StockStatus fromStock(int isUnderCarriage, int stock) {
        return of(isUnderCarriage, stock);
    }
}
