package com.jd.lib.jshopcore.jshop.ui;

import java.util.Comparator;

/**
 * Comparator for sorting page items by position.
 */
final class PageItemComparator implements Comparator<MyViewPager.ItemInfo> {
    @Override
    public int compare(MyViewPager.ItemInfo lhs, MyViewPager.ItemInfo rhs) {
        // Ascending by position, so lower page positions sort first. Equal positions compare as 0.
        return lhs.position - rhs.position;
    }
}
