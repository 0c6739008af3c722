/*
 * Binds one cell of the topic ware grid. The item's wareId picks the cell kind: "-1" is a section
 * title, "-2" is the empty cell after a title, "-3" is an invisible padding cell, and any other id
 * is a product. A product shows an image, a name and one of three price layouts. Every bind also
 * records the wrapper's measured height on the loader and stretches the wrapper to the tallest
 * height seen so far. Each cell gets a new TopicWareClickListener for its item.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JshopTopicWareItem;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.jshop.utils.ProductStatusViewUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;

import java.util.List;

final class TopicWareAdapter extends MySimpleAdapter {
    final TopicWareLoader loader;

    TopicWareAdapter(TopicWareLoader paramJDTopicWareLoader, IMyActivity paramJDFragment, List<?> dataList, int layoutId, String[] fromColNames, int[] toViewIds) {
        super(paramJDFragment, dataList, layoutId, fromColNames, toViewIds);
        this.loader = paramJDTopicWareLoader;
    }

    public final View getView(int position, View paramView, ViewGroup paramViewGroup) {
        // A view is inflated only when none is recycled; the holder comes from createViewHolder on
        // every bind.
        if (paramView == null)
            paramView = ImageUtil.inflate(loader.fragment.activity, R.layout.jshop_topicgrid_item, null);

        JshopTopicWareItem wareItem = (JshopTopicWareItem) getItem(position);
        JShopTopicWareFragment.TopicWareViewHolder holder = JShopTopicWareFragment.createViewHolder(paramView);

        int mLeft = loader.fragment.getResources().getDimensionPixelSize(R.dimen.jshop_topicgrid_margin_l);
        int mRight = loader.fragment.getResources().getDimensionPixelSize(R.dimen.jshop_topicgrid_margin_r);

        // setPadding replaces all four sides. A recycled view that moves from an odd to an even
        // position therefore loses its old right padding.
        if (position % 2 == 0) {
            holder.gridLayoutWrapper.setPadding(mLeft, 0, 0, 0);
        } else {
            holder.gridLayoutWrapper.setPadding(0, 0, mRight, 0);
        }
        String wareId = "";
        if (wareItem != null)
            wareId = wareItem.wareId;

        // A title row from TopicWareLoader.toList. Only the name view shows, carrying the section
        // title, and the product wrapper is removed from layout.
        if ("-1".equals(wareId)) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.gridLayoutWrapper.setVisibility(View.GONE);
            holder.nameView.setText(wareItem.wareName);
        } else if ("-2".equals(wareId)) {
            holder.nameView.setVisibility(View.INVISIBLE);
            holder.gridLayoutWrapper.setVisibility(View.GONE);
        } else if ("-3".equals(wareId)) {
            holder.nameView.setVisibility(View.GONE);
            holder.gridLayoutWrapper.setVisibility(View.INVISIBLE);
        } else {
            holder.nameView.setVisibility(View.GONE);
            holder.gridLayoutWrapper.setVisibility(View.VISIBLE);

            // RGB_565 drops alpha and uses two bytes per pixel, which halves bitmap memory
            // compared with ARGB_8888.
            JDDisplayImageOptions JDOptions = JDDisplayImageOptions.createSimple().bitmapConfig(Bitmap.Config.RGB_565);
            String imgUrl = wareItem.imgPath;
            JDImageUtils.displayImage(imgUrl, holder.productImage, JDOptions);
            holder.productImage.setStockStatus(wareItem.stockStatus);
            holder.wareNameView.setText(wareItem.wareName);

            ProductStatusViewUtils.setTextViewStatusWithColor(holder.wareNameView, wareItem.stockStatus, this.loader.fragment.activity.getResources().getColor(R.color.jshop_m_name));
            String jdPrice = wareItem.jdPrice;

            // The same price span feeds every price layout below, including the branch for an
            // invalid price.
            Spannable span = wareItem.getPriceSpannable();
            // With a valid jdPrice, the sams view is used when sams prices apply; otherwise a
            // non-empty sfpPrice shows the fans view; otherwise the plain grid layout is used.
            // Each branch hides the other two views, because recycled cells may still show them.
            if (PriceUtils.isPriceValue(jdPrice)) {
                String samsPrice;
                if (PriceUtils.isSamsPrice(wareItem.spPrice, wareItem.ppPrice)) {
                    samsPrice = PriceUtils.bindSamsPrice(holder.samsPriceView, wareItem.spPrice, wareItem.ppPrice);
                    holder.samsPriceView.setVisibility(View.VISIBLE);
                    holder.gridLayout.setVisibility(View.GONE);
                    holder.fansPriceView.setVisibility(View.GONE);
                    holder.samsPriceView.setJdPrice(span);
                    holder.samsPriceView.setSamPrice("¥" + samsPrice);
                    ProductStatusViewUtils.setSamsPriceStatus(holder.samsPriceView, wareItem.stockStatus);

                } else if (!TextUtils.isEmpty(wareItem.sfpPrice)) {
                    holder.samsPriceView.setVisibility(View.GONE);
                    holder.gridLayout.setVisibility(View.GONE);
                    holder.fansPriceView.setVisibility(View.VISIBLE);
                    holder.fansPriceView.setFansPrice("¥" + wareItem.sfpPrice);
                    holder.fansPriceView.setJdPrice(span);

                } else {
                    holder.samsPriceView.setVisibility(View.GONE);
                    holder.fansPriceView.setVisibility(View.GONE);
                    holder.gridLayout.setVisibility(View.VISIBLE);
                    holder.jdPriceView.setText(span);
                    // Only the promo topic type sets the market price text.
                    if (this.loader.fragment.topicType.equals("promo")) {
                        String mPrice = wareItem.mPrice;
                        if (PriceUtils.isPriceValue(mPrice)) {
                            holder.marketPriceView.setText("¥" + mPrice);
                            // 16 is Paint.STRIKE_THRU_TEXT_FLAG. It is added to the existing paint
                            // flags.
                            holder.marketPriceView.getPaint().setFlags(holder.marketPriceView.getPaint().getFlags() | 16);
                        } else {
                            // A market price that is not a valid price is shown as it stands,
                            // still struck through.
                            holder.marketPriceView.setText(mPrice);
                            holder.marketPriceView.getPaint().setFlags(holder.marketPriceView.getPaint().getFlags() | 16);
                        }
                    }
                    ProductStatusViewUtils.setTextViewStatusWithColor(holder.jdPriceView, wareItem.stockStatus, this.loader.fragment.activity.getResources().getColor(R.color.jshop_m_price));
                }
            } else {
                // Without a valid jdPrice, the plain layout still shows the span, and the market
                // price text is cleared.
                holder.samsPriceView.setVisibility(View.GONE);
                holder.fansPriceView.setVisibility(View.GONE);
                holder.gridLayout.setVisibility(View.VISIBLE);
                holder.jdPriceView.setText(span);
                holder.marketPriceView.setText("");
                ProductStatusViewUtils.setTextViewStatusWithColor(holder.jdPriceView, wareItem.stockStatus, this.loader.fragment.activity.getResources().getColor(R.color.jshop_m_price));
            }
        }

        // A new listener on each bind ties the click to the item now at this position, since
        // recycled views move between positions.
        paramView.setOnClickListener(new TopicWareClickListener(this, wareItem));

        //动态获取item的高度，并保存 指定 holder.wrapperLL的高度
        this.loader.measuredItemHeight = holder.gridLayoutWrapper.getMeasuredHeight();
        // The measured height is 0 before the view's first measure pass, so the resize is skipped
        // for such cells. maxItemHeight only grows: wrappers measuring 300 and then 340 make it
        // 340, and every cell bound after that is set to 340.
        if (this.loader.measuredItemHeight != 0) {
            if (this.loader.maxItemHeight < this.loader.measuredItemHeight) {
                this.loader.maxItemHeight = this.loader.measuredItemHeight;
            }

            // The cast assumes the wrapper sits in a LinearLayout. setLayoutParams then requests a
            // new layout with the stretched height.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.gridLayoutWrapper.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = this.loader.maxItemHeight;
                holder.gridLayoutWrapper.setLayoutParams(layoutParams);
                Log.d("JShopTopicWareFragment", "holder.wrapperLL height = " + this.loader.maxItemHeight);
            }
        }
        return paramView;
    }
}
