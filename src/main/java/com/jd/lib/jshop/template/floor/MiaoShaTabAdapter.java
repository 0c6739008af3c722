package com.jd.lib.jshop.template.floor;

import com.jd.lib.jshop.template.SeckillDataSource;
import com.jd.lib.jshopcore.jshop.Entity.ProductPair;

final class MiaoShaTabAdapter implements SeckillDataSource {
    final MiaoShaFloor owner;

    MiaoShaTabAdapter(MiaoShaFloor owner) {
        this.owner = owner;
    }

    @Override
    public final Object getItem(int position) {
        if (owner.currentEntity != null) {
            // Assumes productPairs is non-null and position is below getItemCount(), which
            // returns 0 when the entity or its list is null.
            ProductPair pair = owner.currentEntity.productPairs.get(position);
            if (pair != null) {
                return pair;
            }
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        if (owner.currentEntity != null && owner.currentEntity.productPairs != null) {
            return owner.currentEntity.productPairs.size();
        }
        return 0;
    }
}
