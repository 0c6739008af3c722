/*
 * Binds one list row holding up to two products, the left cell from a pair's first fields and the
 * right cell from its second fields, reading the pair for each position from the fragment's
 * exposureItems. Rows are grouped by firstGroupKey: infoLayout and imageBlock show on the first
 * row of a group and priceBlock on the last, decided by comparing keys with the neighbouring rows.
 * Each filled cell picks one of three price displays, Sam's price, fans price or plain price, and
 * gets a click listener that opens product details. Child views are found once per inflated row
 * and cached in a ProductViewHolder kept as the view tag.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshopcore.jshop.Entity.ProductPair2;
import com.jd.lib.jshopcore.jshop.ui.JshopFansPriceView;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.jshop.utils.ProductStatusViewUtils;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * 商品列表项适配器 - 渲染双列商品网格项
 *
 * 每个列表项展示两个商品（左右各一），支持：
 * <ul>
 *   <li>商品图片 + 标题 + 价格展示</li>
 *   <li>Sam's 价格与粉丝价展示</li>
 *   <li>分组首项时间标题展示</li>
 * </ul>
 */
final class ProductAdapter extends MySimpleAdapter {

    /**
     * Gives access to the fragment for the activity, string resources and the exposureItems list
     * that getView reads.
     */
    final ProductListCallback owner;

    /**
     * In ProductListCallback this list is the one createAdapter is given; getView never reads its
     * elements and takes each row from exposureItems at the same position instead.
     */
    ProductAdapter(
            ProductListCallback owner,
            IMyActivity activity,
            List list,
            int layoutResId,
            String[] from,
            int[] to,
            JDDisplayImageOptions options) {
        super(activity, list, layoutResId, from, to, true, options);
        this.owner = owner;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated from jshop_new_acitivity_item only when there is no recycled view
        // to reuse.
        if (convertView == null) {
            convertView = ImageUtil.inflate(owner.fragment.activity, R.layout.jshop_new_acitivity_item, null);
        }
        JShopNewFragment.ProductViewHolder viewHolder = (JShopNewFragment.ProductViewHolder) convertView.getTag();
        // A freshly inflated row has no tag, so its child views are looked up once here and
        // cached; recycled rows skip all findViewById calls.
        if (viewHolder == null) {
            viewHolder = new JShopNewFragment.ProductViewHolder();
            viewHolder.itemRoot = convertView.findViewById(R.id.empty_view);
            viewHolder.infoLayout = convertView.findViewById(R.id.time_view);
            viewHolder.titleText = ((TextView) convertView.findViewById(R.id.time));
            viewHolder.imageBlock = convertView.findViewById(R.id.line1);
            viewHolder.priceBlock = convertView.findViewById(R.id.line2);
            viewHolder.tagBlock = convertView.findViewById(R.id.product_one_view);
            viewHolder.productImage = (JShopProductImageView) convertView.findViewById(R.id.pd_one_img);
            viewHolder.nameText = ((TextView) convertView.findViewById(R.id.pd_one_name));
            viewHolder.subtitleView = ((JDMultiTextView) convertView.findViewById(R.id.pd_one_price));
            viewHolder.samsPriceView = (JshopSamsPriceView)convertView.findViewById(R.id.jshop_sams_price_one);
            viewHolder.fansPriceView = (JshopFansPriceView)convertView.findViewById(R.id.ly_jshop_fans_price1);
            viewHolder.rightItemRoot = convertView.findViewById(R.id.product_two_view);
            viewHolder.rightProductImage = (JShopProductImageView) convertView.findViewById(R.id.pd_two_img);
            viewHolder.rightNameText = (TextView) convertView.findViewById(R.id.pd_two_name);
            viewHolder.rightSubtitleView = (JDMultiTextView) convertView.findViewById(R.id.pd_two_price);
            viewHolder.rightSamsPriceView = (JshopSamsPriceView)convertView.findViewById(R.id.jshop_sams_price_two);
            viewHolder.rightFansPriceView = (JshopFansPriceView)convertView.findViewById(R.id.ly_jshop_fans_price2);
            convertView.setTag(viewHolder);
        }
        // Rows come from exposureItems, not from the adapter's own list; position must be below
        // its size or get throws IndexOutOfBoundsException.
        ProductPair2 currentProduct = (ProductPair2) owner.fragment.exposureItems.get(position);
        // A null pair skips all binding and the row is returned as is.
        if (currentProduct != null) {
            // Both blocks start hidden; the position and neighbour checks below turn them back on.
            viewHolder.titleText.setText(currentProduct.firstSubtitle);
            viewHolder.imageBlock.setVisibility(View.GONE);
            viewHolder.priceBlock.setVisibility(View.GONE);

            // Position defaults: the first row shows infoLayout and imageBlock, the last row shows
            // priceBlock, middle rows hide itemRoot and infoLayout; the neighbour checks that
            // follow override these.
            if (position == 0) {
                viewHolder.itemRoot.setVisibility(View.GONE);
                viewHolder.infoLayout.setVisibility(View.VISIBLE);
                viewHolder.imageBlock.setVisibility(View.VISIBLE);
            } else if (position == owner.fragment.exposureItems.size() - 1) {
                viewHolder.priceBlock.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemRoot.setVisibility(View.GONE);
                viewHolder.infoLayout.setVisibility(View.GONE);
            }

            // Comparing with the previous row decides whether this row starts a group. equals is
            // called on the current firstGroupKey, so it must be non-null whenever a previous row
            // exists. Example with keys A, A, B: row 1 matches row 0 and hides its header, row 2
            // differs and shows it.
            if (position - 1 >= 0) {
                ProductPair2 prevProduct = (ProductPair2) owner.fragment.exposureItems.get(position - 1);
                if (currentProduct.firstGroupKey.equals(prevProduct.firstGroupKey)) {
                    viewHolder.infoLayout.setVisibility(View.GONE);
                    viewHolder.itemRoot.setVisibility(View.GONE);
                    viewHolder.imageBlock.setVisibility(View.GONE);
                } else {
                    viewHolder.imageBlock.setVisibility(View.VISIBLE);
                    viewHolder.infoLayout.setVisibility(View.VISIBLE);
                    viewHolder.itemRoot.setVisibility(View.GONE);
                }
            }

            // Comparing with the next row decides whether this row ends a group. With keys A, A,
            // B, row 0 hides priceBlock, row 1 shows it because B follows, and row 2, the last,
            // keeps the priceBlock made visible above since this check is skipped for it.
            if (position + 1 < owner.fragment.exposureItems.size()) {
                ProductPair2 nextProduct = (ProductPair2) owner.fragment.exposureItems.get(position + 1);
                if (currentProduct.firstGroupKey.equals(nextProduct.firstGroupKey)) {
                    viewHolder.priceBlock.setVisibility(View.GONE);
                } else {
                    viewHolder.priceBlock.setVisibility(View.VISIBLE);
                }
            }

            // Both cells start INVISIBLE, which keeps their space, so a recycled row never shows
            // the previous product when a product id here is empty.
            viewHolder.tagBlock.setVisibility(View.INVISIBLE);
            viewHolder.rightItemRoot.setVisibility(View.INVISIBLE);
            // Each image is a square of half the app width less 30dp. Example: 1080 px wide at
            // density 3 gives (1080 - 90) / 2 = 495 px; integer division drops any half pixel. The
            // same LayoutParams object is set on both images.
            int imageSize = (DPIUtil.getAppWidth(owner.fragment.activity) - DPIUtil.dip2px(30.0f)) / 2;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
            // firstProductId is both the presence test for the left cell and the value
            // ProductOneClickListener parses as a long.
            if (!TextUtils.isEmpty(currentProduct.firstProductId)) {
                viewHolder.tagBlock.setVisibility(View.VISIBLE);
                // A new listener is made on each bind, capturing this pair so a click opens the
                // product currently shown.
                viewHolder.tagBlock.setOnClickListener(new ProductOneClickListener(this, currentProduct));
                viewHolder.productImage.setLayoutParams(layoutParams);
                JDImageUtils.displayImage(currentProduct.firstImageUrl, viewHolder.productImage);
                // firstStockStatus drives the image's stock state, the name and price colors and
                // the Sam's price view styling.
                viewHolder.productImage.setStockStatus(currentProduct.firstStockStatus);
                viewHolder.nameText.setText(currentProduct.firstTitle);
                viewHolder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                ProductStatusViewUtils.setTextViewStatusWithColor(viewHolder.nameText, currentProduct.firstStockStatus, viewHolder.nameText.getResources().getColor(R.color.jshop_prmotion_kit_title));
                ProductStatusViewUtils.setTextViewStatusWithColor(viewHolder.subtitleView, currentProduct.firstStockStatus, viewHolder.subtitleView.getResources().getColor(R.color.jshop_prmotion_kit_price_red));
                ProductStatusViewUtils.setSamsPriceStatus(viewHolder.samsPriceView,currentProduct.firstStockStatus);
                // Only a value accepted by PriceUtils.isPriceValue gets the labelled, sized price;
                // anything else goes through formatPrice into the plain subtitle.
                if (PriceUtils.isPriceValue(currentProduct.firstPrice)) {
                    try {
                        // The price label string is prefixed to the raw price and passed to
                        // applySizeSpanDip with 17; this spannable is reused by whichever of the
                        // three displays is chosen.
                        Spannable spannable = SpannableUtils.applySizeSpanDip(owner.fragment.getString(R.string.product_jd_price_label) + currentProduct.firstPrice, 17.0f);
                        // 判断是否显示 Sam's 价格
                        if (PriceUtils.isSamsPrice(currentProduct.firstTag,currentProduct.firstLabel)) {
                            // Sam's price takes precedence over a fans price: when isSamsPrice
                            // accepts the tag and label, bindSamsPrice fills the view and returns
                            // the price text, which gets the same label prefix, and the subtitle
                            // and fans views are hidden.
                            String samPrice = PriceUtils.bindSamsPrice(viewHolder.samsPriceView,currentProduct.firstTag,currentProduct.firstLabel);
                            viewHolder.subtitleView.setVisibility(View.GONE);
                            viewHolder.samsPriceView.setVisibility(View.VISIBLE);
                            viewHolder.samsPriceView.setJdPrice(spannable);
                            viewHolder.samsPriceView.setSamPrice(owner.fragment.getString(R.string.product_jd_price_label)+samPrice);
                            viewHolder.fansPriceView.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(currentProduct.firstExtra)) {
                            // A non-empty firstExtra selects the fans price, shown as ¥ plus
                            // firstExtra beside the sized price; the subtitle text is set here but
                            // the subtitle stays hidden.
                            viewHolder.subtitleView.setVisibility(View.GONE);
                            viewHolder.samsPriceView.setVisibility(View.GONE);
                            viewHolder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                            viewHolder.subtitleView.setText(PriceUtils.formatPrice(currentProduct.firstPrice));
                            viewHolder.fansPriceView.setVisibility(View.VISIBLE);
                            viewHolder.fansPriceView.setJdPrice(spannable);
                            viewHolder.fansPriceView.setFansPrice("¥"+currentProduct.firstExtra);
                        } else {
                            // With neither special price, only the plain subtitle shows, holding
                            // the sized spannable.
                            viewHolder.subtitleView.setVisibility(View.VISIBLE);
                            viewHolder.samsPriceView.setVisibility(View.GONE);
                            viewHolder.fansPriceView.setVisibility(View.GONE);
                            viewHolder.subtitleView.setText(spannable);
                        }
                    } catch (Exception e) {
                        // Any exception from building or binding the price is printed and binding
                        // goes on with the right cell.
                        e.printStackTrace();
                    }
                } else {
                    // For a value that is not a price, only the plain subtitle shows, holding
                    // formatPrice's result for the raw value.
                    viewHolder.subtitleView.setVisibility(View.VISIBLE);
                    viewHolder.samsPriceView.setVisibility(View.GONE);
                    viewHolder.fansPriceView.setVisibility(View.GONE);
                    viewHolder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                    viewHolder.subtitleView.setText(PriceUtils.formatPrice(currentProduct.firstPrice));
                }
            }

            // The right cell repeats the left cell's steps with the second fields and
            // ProductTwoClickListener; when secondProductId is empty it stays INVISIBLE from the
            // reset above.
            if (!TextUtils.isEmpty(currentProduct.secondProductId)) {
                viewHolder.rightItemRoot.setVisibility(View.VISIBLE);
                viewHolder.rightItemRoot.setOnClickListener(new ProductTwoClickListener(this, currentProduct));
                viewHolder.rightProductImage.setLayoutParams(layoutParams);
                JDImageUtils.displayImage(currentProduct.secondImageUrl, viewHolder.rightProductImage);
                viewHolder.rightProductImage.setStockStatus(currentProduct.secondStockStatus);
                viewHolder.rightNameText.setText(currentProduct.secondTitle);
                viewHolder.rightSubtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                ProductStatusViewUtils.setTextViewStatusWithColor(viewHolder.rightNameText, currentProduct.secondStockStatus, viewHolder.rightNameText.getResources().getColor(R.color.jshop_prmotion_kit_title));
                ProductStatusViewUtils.setTextViewStatusWithColor(viewHolder.rightSubtitleView, currentProduct.secondStockStatus, viewHolder.rightSubtitleView.getResources().getColor(R.color.jshop_prmotion_kit_price_red));
                ProductStatusViewUtils.setSamsPriceStatus(viewHolder.rightSamsPriceView,currentProduct.secondStockStatus);
                if (PriceUtils.isPriceValue(currentProduct.secondPrice)) {
                    try {
                        Spannable spSecond = SpannableUtils.applySizeSpanDip(owner.fragment.getString(R.string.product_jd_price_label) + currentProduct.secondPrice, 17.0f);
                        // 判断是否显示 Sam's 价格
                        if (PriceUtils.isSamsPrice(currentProduct.secondTag,currentProduct.secondLabel)) {
                            // Same precedence as the left cell: Sam's price first, then a
                            // non-empty secondExtra as fans price, then the plain subtitle.
                            String samPrice = PriceUtils.bindSamsPrice(viewHolder.rightSamsPriceView,currentProduct.secondTag,currentProduct.secondLabel);
                            viewHolder.rightSubtitleView.setVisibility(View.GONE);
                            viewHolder.rightFansPriceView.setVisibility(View.GONE);
                            viewHolder.rightSamsPriceView.setVisibility(View.VISIBLE);
                            viewHolder.rightSamsPriceView.setJdPrice(spSecond);
                            viewHolder.rightSamsPriceView.setSamPrice(owner.fragment.getString(R.string.product_jd_price_label)+samPrice);
                        } else if (!TextUtils.isEmpty(currentProduct.secondExtra)) {
                            viewHolder.rightSubtitleView.setVisibility(View.GONE);
                            viewHolder.rightSamsPriceView.setVisibility(View.GONE);
                            viewHolder.rightSubtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                            viewHolder.rightSubtitleView.setText(PriceUtils.formatPrice(currentProduct.secondPrice));
                            viewHolder.rightFansPriceView.setVisibility(View.VISIBLE);
                            viewHolder.rightFansPriceView.setFansPrice("¥"+currentProduct.secondExtra);
                            viewHolder.rightFansPriceView.setJdPrice(spSecond);
                        } else {
                            viewHolder.rightSubtitleView.setVisibility(View.VISIBLE);
                            viewHolder.rightSamsPriceView.setVisibility(View.GONE);
                            viewHolder.rightFansPriceView.setVisibility(View.GONE);
                            viewHolder.rightSubtitleView.setText(spSecond);
                        }
                    } catch (Exception e) {
                        // As on the left, a price exception is printed and getView still returns
                        // the row.
                        e.printStackTrace();
                    }
                } else {
                    viewHolder.rightFansPriceView.setVisibility(View.GONE);
                    viewHolder.rightSubtitleView.setVisibility(View.VISIBLE);
                    viewHolder.rightSamsPriceView.setVisibility(View.GONE);
                    viewHolder.rightSubtitleView.setText(PriceUtils.formatPrice(currentProduct.secondPrice));
                    viewHolder.rightSubtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                }
            }
        }
        // The same view is returned whether or not a pair was found, so the list always gets a
        // row.
        return convertView;
    }
}
