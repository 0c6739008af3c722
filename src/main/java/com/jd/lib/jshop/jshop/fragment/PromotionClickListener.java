/*
 * Click handler for one promotion banner row. When the item has a jump URL, it records a banner
 * stats event with the shop id, row position and URL, then opens that URL. Taps on items without a
 * URL do nothing.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.BigPromotionItem;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PromotionClickListener implements View.OnClickListener {
    final BigProAdapter adapter;
    final BigPromotionItem item;
    final int position;

    PromotionClickListener(BigProAdapter adapter, BigPromotionItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The position is the one captured when the row was bound, not looked up again on click.
        if (!TextUtils.isEmpty(item.jumpUrl)) {
            JDMtaUtils.sendCommonData(adapter.owner.fragment.activity, "Shopid_PromotionBanner",
                    adapter.owner.fragment.shopId + "_" + position + "_" + item.jumpUrl, "",
                    adapter.owner.fragment.activity, "", "", "", "Shop_ShopMain",
                    adapter.owner.fragment.shopId);

            JumpHelper.openUrl(adapter.owner.fragment.activity, item.jumpUrl);
        }
    }
}
