/*
 * Shows each row of the promotion banner list that BigProPageLoader pages through. getView reuses
 * or inflates the row, keeps its child views in a ViewHolder stored as the view tag, then fills
 * the title, banner image, mask and footer from the BigPromotionItem at that position. Item status
 * sets the title color and the mask: status 0 greys the title and shows the mask. The banner is
 * sized from the app width, and banner taps go to a PromotionClickListener created on each bind.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.BigPromotionItem;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * Passes empty from/to arrays to MySimpleAdapter, so every row is filled by hand in getView.
 */
final class BigProAdapter extends MySimpleAdapter {
    /**
     * The loader that built this adapter. Its fragment supplies the activity, resources and shop
     * id, and its isLoadedLastPage decides the footer.
     */
    final BigProPageLoader owner;

    BigProAdapter(BigProPageLoader owner, IMyActivity activity, List list, int layoutId, String[] from, int[] to) {
        super(activity, list, layoutId, from, to, true, null);
        this.owner = owner;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A null convertView leaves nothing to reuse, so the banner row layout is inflated
        // directly.
        if (view == null) {
            view = ImageUtil.inflate(owner.fragment.activity, R.layout.jshop_big_promotion_item, null);
        }
        JShopBigProFragment.ViewHolder viewHolder = (JShopBigProFragment.ViewHolder) view.getTag();
        // A freshly inflated row has no tag yet. Its views are looked up once and cached, so
        // recycled rows skip findViewById.
        if (viewHolder == null) {
            viewHolder = new JShopBigProFragment.ViewHolder();
            viewHolder.titleView = (TextView) view.findViewById(R.id.big_pro_title);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.big_pro_img);
            viewHolder.subtitleView = (TextView) view.findViewById(R.id.shop_mask);
            viewHolder.itemView = view.findViewById(R.id.footer);
            view.setTag(viewHolder);
        }
        // If getItem returns null the row is returned as it is, still showing whatever it held
        // before.
        BigPromotionItem itemData = (BigPromotionItem) getItem(position);
        if (itemData != null) {

            // *标题*
            if (TextUtils.isEmpty(itemData.title)) {
                viewHolder.titleView.setVisibility(View.GONE);
            } else {
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText(itemData.title);
                // Status 0 draws the title in the grey price color. Any other status uses the
                // normal title color.
                if (itemData.status == 0) {
                    viewHolder.titleView.setTextColor(owner.fragment.getResources().getColor(R.color.jshop_prmotion_kit_price_grey));
                } else {
                    viewHolder.titleView.setTextColor(owner.fragment.getResources().getColor(R.color.jshop_prmotion_kit_title));
                }
            }
            // The banner width is the app width minus the dynamic padding on both sides, and the
            // height keeps a 710:268 ratio. For example, 1080 px with 15 px padding gives a width
            // of 1050 px and a height of 1050*268/710 = 396 px, because integer division
            // truncates.
            int widthPx = DPIUtil.getAppWidth(owner.fragment.thisActivity) - (int) owner.fragment.getResources().getDimension(R.dimen.jshop_dynamic_padding) * 2;
            int heightPx = widthPx * 268 / 710;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPx, heightPx);
            viewHolder.iconView.setLayoutParams(layoutParams);
            // A new listener is set on every bind, so a recycled image view always opens the item
            // now bound and reports its current position.
            viewHolder.iconView.setOnClickListener(new PromotionClickListener(this, itemData, position));
            JDDisplayImageOptions o = new JDDisplayImageOptions().setPlaceholder(19);
            JDImageUtils.displayImage(PriceUtils.formatImageUrl(itemData.imageUrl), viewHolder.iconView, o);
            // The mask is shown for the same status 0 that greys the title.
            if (itemData.status == 0) {
                viewHolder.subtitleView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.subtitleView.setVisibility(View.GONE);
            }
            // The footer shows only under the last row, and only once the loader reports that the
            // last page has loaded. Every other row hides it, so recycled rows don't carry it
            // along.
            if (position == getCount() - 1 && owner.isLoadedLastPage()) {
                viewHolder.itemView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemView.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
