package com.jd.lib.jshop.jshop.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JShopProRuleTextView;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshopcore.jshop.Entity.WarePair;
import com.jd.lib.jshopcore.jshop.ui.JshopFansPriceView;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * Adapter for promotion rows, each holding one WarePair; the row shows two products, with a "1"
 * and a "2" set of views.
 */
final class PromotionItemAdapter extends MySimpleAdapter {
    final PromotionListAdapter owner;

    /**
     * The owner is kept so rows can reach the fragment's activity and
     * PromotionListAdapter.bindItem.
     */
    PromotionItemAdapter(PromotionListAdapter owner, IMyActivity activity, List list, int resource, String[] from, int[] to, JDDisplayImageOptions options) {
        super(activity, list, resource, from, to, true, options);
        this.owner = owner;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated with a null parent, so the layout's root parameters are not applied
        // from the list.
        if(convertView == null) {
            convertView = ImageUtil.inflate(this.owner.fragment.activity, R.layout.jshop_promotion_fragment_item, null);
        }

        // The holder is cached in the view tag, so the findViewById lookups run only once per
        // inflated row and recycled rows reuse it.
        Object holder = convertView.getTag();
        if(holder == null) {
            // Some holder fields are bound to ids whose names differ from the field, for example
            // nameText to content_time and image to content_arrow. bindItem writes through these
            // fields, so changing an id here changes what it fills.
            holder = new JShopPromotionFragment.PromotionItemHolder();
            ((JShopPromotionFragment.PromotionItemHolder)holder).rootView = convertView.findViewById(R.id.content_view);
            ((JShopPromotionFragment.PromotionItemHolder)holder).nameText = ((TextView)convertView.findViewById(R.id.content_time));
            ((JShopPromotionFragment.PromotionItemHolder)holder).ruleText = ((JShopProRuleTextView)convertView.findViewById(R.id.content_rule));
            ((JShopPromotionFragment.PromotionItemHolder)holder).image = ((ImageView)convertView.findViewById(R.id.content_arrow));
            ((JShopPromotionFragment.PromotionItemHolder)holder).contentView1 = convertView.findViewById(R.id.content_title_view);
            ((JShopPromotionFragment.PromotionItemHolder)holder).contentView2 = convertView.findViewById(R.id.product_one_view);
            ((JShopPromotionFragment.PromotionItemHolder)holder).productImage1 = ((JShopProductImageView)convertView.findViewById(R.id.pd_one_img));
            ((JShopPromotionFragment.PromotionItemHolder)holder).titleText1 = ((TextView)convertView.findViewById(R.id.pd_one_name));
            ((JShopPromotionFragment.PromotionItemHolder)holder).divider1 = convertView.findViewById(R.id.pd_one_activity);
            ((JShopPromotionFragment.PromotionItemHolder)holder).priceText1 = ((TextView)convertView.findViewById(R.id.pd_one_activity_img));
            ((JShopPromotionFragment.PromotionItemHolder)holder).subText1 = ((TextView)convertView.findViewById(R.id.pd_one_activity_name));
            ((JShopPromotionFragment.PromotionItemHolder)holder).multiText1 = ((JDMultiTextView)convertView.findViewById(R.id.pd_one_price));
            ((JShopPromotionFragment.PromotionItemHolder)holder).samsPrice1 = ((JshopSamsPriceView)convertView.findViewById(R.id.jshop_sams_view_one));
            ((JShopPromotionFragment.PromotionItemHolder)holder).fansPrice1 = ((JshopFansPriceView)convertView.findViewById(R.id.ly_jshop_fans_price1));
            ((JShopPromotionFragment.PromotionItemHolder)holder).divider2 = convertView.findViewById(R.id.product_two_view);
            ((JShopPromotionFragment.PromotionItemHolder)holder).productImage2 = ((JShopProductImageView)convertView.findViewById(R.id.pd_two_img));
            ((JShopPromotionFragment.PromotionItemHolder)holder).titleText2 = ((TextView)convertView.findViewById(R.id.pd_two_name));
            ((JShopPromotionFragment.PromotionItemHolder)holder).container2 = convertView.findViewById(R.id.pd_two_activity);
            ((JShopPromotionFragment.PromotionItemHolder)holder).priceText2 = ((TextView)convertView.findViewById(R.id.pd_two_activity_img));
            ((JShopPromotionFragment.PromotionItemHolder)holder).subText2 = ((TextView)convertView.findViewById(R.id.pd_two_activity_name));
            ((JShopPromotionFragment.PromotionItemHolder)holder).multiText2 = ((JDMultiTextView)convertView.findViewById(R.id.pd_two_price));
            ((JShopPromotionFragment.PromotionItemHolder)holder).samsPrice2 = ((JshopSamsPriceView)convertView.findViewById(R.id.jshop_sams_view_two));
            ((JShopPromotionFragment.PromotionItemHolder)holder).fansPrice2 = ((JshopFansPriceView)convertView.findViewById(R.id.ly_jshop_fans_price2));
            // The tag must be set before binding; otherwise every recycle would build a new
            // holder.
            convertView.setTag(holder);
        }

        WarePair item = (WarePair)this.getItem(position);
        // All content, visibility and listeners are set in bindItem. This method only supplies the
        // row and its holder.
        PromotionListAdapter.bindItem(this.owner, position, ((JShopPromotionFragment.PromotionItemHolder)holder), item);
        return convertView;
    }
}
