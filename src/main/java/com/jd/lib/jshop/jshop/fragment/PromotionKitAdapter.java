/*
 * Builds each row of the promotion kit list. A kit item layout is inflated only when no view is
 * recycled, and its child views are cached in a KitItemHolder kept as the view's tag. Then the
 * numbered kit title is set, and the holder and SuitPackage go to PromotionKitLoader.bindSuit,
 * which fills in the rest.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JshopViewPager;
import com.jd.lib.jshopcore.jshop.Entity.SuitPackage;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

final class PromotionKitAdapter extends MySimpleAdapter {
    final PromotionKitLoader loader;

    PromotionKitAdapter(PromotionKitLoader loader, IMyActivity activity, List data, int resource, String from[], int to[], JDDisplayImageOptions options) {
        super(activity, data, resource, from, to, true, options);
        this.loader = loader;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View localView = convertView;
        if (localView == null) {
            localView = ImageUtil.inflate(this.loader.fragment.activity, R.layout.jshop_promotion_fragment_item_kit, null);
        }

        // A recycled view already carries its holder in the tag, so the findViewById lookups below
        // run once per inflated view rather than on every bind.
        JShopPromotionKitFragment.KitItemHolder holder = (JShopPromotionKitFragment.KitItemHolder) localView.getTag();
        if (holder == null) {
            holder = new JShopPromotionKitFragment.KitItemHolder();
            holder.image = ((ImageView) localView.findViewById(R.id.kit_arrow));
            holder.rootView = localView.findViewById(R.id.kit_detail_view);
            holder.viewPager = ((JshopViewPager) localView.findViewById(R.id.kit_vp));
            holder.titleText = ((TextView) localView.findViewById(R.id.kit_title));
            holder.multiText1 = ((JDMultiTextView) localView.findViewById(R.id.kit_title_price));
            holder.container = ((LinearLayout) localView.findViewById(R.id.kit_container));
            holder.multiText2 = ((JDMultiTextView) localView.findViewById(R.id.kit_price));
            holder.multiText3 = ((JDMultiTextView) localView.findViewById(R.id.market_price));
            holder.countText = ((TextView) localView.findViewById(R.id.kit_save_money));
            holder.divider = localView.findViewById(R.id.kit_add_cart);


            localView.setTag(holder);
        }
        SuitPackage item = (SuitPackage) getItem(position);
        // Titles count from one: position 0 shows the kit string followed by 1, and position 4
        // shows it followed by 5.
        holder.titleText.setText(this.loader.fragment.getString(R.string.jshop_promotion_kit) + (position + 1));
        // Every view besides the title, including the pager, prices and add-cart view looked up
        // above, is filled by this static loader helper.
        PromotionKitLoader.bindSuit(loader, holder, item);


        return localView;
    }
}
