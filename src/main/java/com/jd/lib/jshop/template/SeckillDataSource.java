package com.jd.lib.jshop.template;

/**
 * The product pairs of the flash-sale floor's current session, as the pager shows them.
 * getItem must return a ProductPair; otherwise the cast in JshopMiaoShaFloorAdapter.instantiateItem
 * throws and the bare fallback view is returned.
 */
public interface SeckillDataSource {
    int getItemCount();

    Object getItem(int pos);
}
