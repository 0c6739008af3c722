/*
 * A pager adapter over a suit package's products, where each page takes 0.3 of the pager width and
 * the last page is a hidden placeholder. Each product page inflates the item layout, sizes its
 * container and a square image from the screen width, and loads the product's image and stock
 * status. Each image click goes to an ExpandClickListener, which reads promotionData and
 * pageLoader to set the package as selected and notify the loader. The context must be a
 * BaseActivity because the constructor casts it. Each page's view is also its key: instantiateItem
 * adds and returns the view, and destroyItem removes it.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshopcore.jshop.Entity.SuitPackage;
import com.jd.lib.jshopcore.jshop.Entity.WareInfo2;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.FastjsonNextPageLoader;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * PromotionProductPagerAdapter
 */
public final class PromotionProductPagerAdapter extends PagerAdapter {
    /**
     * Read by ExpandClickListener when an image is clicked.
     */
    FastjsonNextPageLoader pageLoader;
    /**
     * The package shown here; ExpandClickListener sets its selected flag.
     */
    SuitPackage promotionData;
    private Context context;
    private BaseActivity activity;
    /**
     * Taken by reference from the package's combinations. If it is null, the only page is the
     * placeholder.
     */
    private ArrayList<WareInfo2> products;
    /**
     * Set only by getCount. instantiateItem reads it before calling getCount, so the placeholder
     * check depends on getCount having been called earlier.
     */
    private boolean showMoreItem;

    public PromotionProductPagerAdapter(Context context, FastjsonNextPageLoader loader, SuitPackage suitPackage) {
        this.context = context;
        activity = (BaseActivity) context;
        pageLoader = loader;
        products = suitPackage.combinations;
        promotionData = suitPackage;
    }

    @Override
    public final int getCount() {
        showMoreItem = true;
        // One page per product plus the placeholder: 4 products give 5 pages, with positions 0 to
        // 3 showing products and 4 the placeholder.
        return products != null ? products.size() + 1 : 1;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final float getPageWidth(int position) {
        // Each page takes 30% of the pager's width, so about three products fit at once.
        return 0.3f;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = null;

        // Only the last position is the placeholder, so every other position is a valid product
        // index.
        if (showMoreItem && position == getCount() - 1) {
            LinearLayout root = new LinearLayout(context);
            view = root;

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setPadding(DPIUtil.dip2px(10), 0, DPIUtil.dip2px(5), 0);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            root.addView(linearLayout);

            SimpleDraweeView moreItemImage = new SimpleDraweeView(context);
            moreItemImage.setImageResource(R.drawable.none);
            linearLayout.addView(moreItemImage);

            TextView tipTextView = new TextView(context);
            tipTextView.setTextColor(context.getResources().getColor(R.color.text_color_686868));
            tipTextView.setText(" ");
            tipTextView.setEms(1);
            linearLayout.addView(tipTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            // 末尾占位项不显示
            view.setVisibility(View.GONE);
        } else {
            view = ImageUtil.inflate(context, R.layout.jshop_promotion_product_item, null);

            ItemHolder holder = new ItemHolder();
            holder.container = (LinearLayout) view.findViewById(R.id.jshop_promotion_pd_rl);
            // The width is 30% of the screen minus the item margin, to fit a 0.3-width page. On a
            // 1080px screen with a 24px margin, 324 - 24 gives 300px.
            LinearLayout.LayoutParams infoLayParams = new LinearLayout.LayoutParams(
                    (int) (DPIUtil.getWidth() * 0.3 -
                            activity.getResources().getDimension(R.dimen.jshop_concern_list_item_margin_left_right)),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            holder.container.setLayoutParams(infoLayParams);

            // The image is a square whose side equals the container width.
            LinearLayout.LayoutParams imageLayParams = new LinearLayout.LayoutParams(
                    (int) (DPIUtil.getWidth() * 0.3 -
                            activity.getResources().getDimension(R.dimen.jshop_concern_list_item_margin_left_right)),
                    (int) (DPIUtil.getWidth() * 0.3 -
                            activity.getResources().getDimension(R.dimen.jshop_concern_list_item_margin_left_right)));
            imageLayParams.gravity = Gravity.CENTER_VERTICAL;
            holder.imageView = (JShopProductImageView) view.findViewById(R.id.jshop_promotion_pd_iv);
            holder.imageView.setLayoutParams(imageLayParams);

            JDImageUtils.displayImage(PriceUtils.formatImageUrl(products.get(position).imgPath), holder.imageView);
            holder.imageView.setStockStatus(products.get(position).stockInfo);

            // Each product page gets its own listener bound to this adapter.
            holder.imageView.setOnClickListener(new ExpandClickListener(this));
        }

        container.addView(view);
        return view;
    }

    /**
     * Holds the views looked up while one product page is set up.
     */
    final static class ItemHolder {
        LinearLayout container;
        JShopProductImageView imageView;
    }
}
