/*
 * Turns each FloorEntity from the loader's list into one feed row, reusing inflated rows through a
 * ShopViewHolder kept in the view's tag. getView resets the shared row views, lets PriceUtils draw
 * the header, and then fills the body by floorType. Single-product and sign rows go through
 * bindSingleRow, and multi-image rows go through bindGridRows. Both of these call bindProduct for
 * each picture cell. Cell sizes come from the screen width and the fragment's dimension resources.
 * The loader's comment switch, interaction flag and paging state then set the counters and the
 * loading footer.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.Entity.ProductInfoEntity;
import com.jd.lib.jshopcore.jshop.Entity.ShopBriefInfo;
import com.jd.lib.jshopcore.jshop.ui.JShopSecKillView;
import com.jd.lib.jshopcore.jshop.ui.ShopViewHolder;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.shop.JshopCoupon;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.sdk.utils.DPIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the shop feed. Each row binds one FloorEntity and picks its layout by entity
 * type: 13 is a live stream, 14 a coupon, 11 a sign-in or prize banner, and 3, 15 and 12 a single
 * large image. Type 16 is an image grid. Any other type is a product row with one or several
 * products. Rows are recycled, so every branch resets the views it may have changed before showing
 * its own.
 */
final class DynamicItemAdapter extends MySimpleAdapter {
    /**
     * Used during binding for the fragment (activity, resources, shop ids, page param), for the
     * commentSwitch and interactDown flags, and for hasMore when placing the footer.
     */
    final DynamicListLoader loader;

    /**
     * The loader and its fragment supply the context, resources, shop ids and paging
     * state used during binding.
     */
    DynamicItemAdapter(DynamicListLoader loader, IMyActivity activity, List data, int resource, String[] from, int[] to, JDDisplayImageOptions options) {
        super(activity, data, resource, from, to, true, options);
        this.loader = loader;
    }

    /**
     * Returns the recycled or newly inflated row after binding the entry at position. A null entry
     * leaves the row as it was, with no reset and no binding.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShopViewHolder holder = null;

        if (convertView != null) {
            holder = (ShopViewHolder) convertView.getTag();
        }
        // A recycled view without a ShopViewHolder tag is treated like a missing one and
        // inflated again, so the cast below never sees a foreign tag.
        if (convertView == null || holder == null) {
            holder = new ShopViewHolder();
            // The row's views go into the library's plain holder under its names, which the
            // library's helpers read: label2Text the like count, tagView the coupon, shadowView
            // the single product, logoImage the kind's logo, frameView the first picture row.
            // Inflated with a null root, so the row's own root layout params are not applied from
            // a parent here.
            convertView = ImageUtil.inflate(loader.fragment.activity, R.layout.jshop_dynamic_fragment_new_item, null);
            holder.dividerView = convertView.findViewById(R.id.shop_divider);
            holder.badgeView = convertView.findViewById(R.id.shop_recommend_a);
            holder.maskView = convertView.findViewById(R.id.shop_recommend_b);
            holder.titleView = convertView.findViewById(R.id.header);
            holder.bottomContainer = (LinearLayout) convertView.findViewById(R.id.jshop_dynamic_item_contain);
            holder.topView = convertView.findViewById(R.id.header_1);
            holder.footerView = convertView.findViewById(R.id.footer_view);
            holder.priceText = (TextView) convertView.findViewById(R.id.shop_time_1);
            holder.actionText = (TextView) convertView.findViewById(R.id.activity_icon);
            holder.bannerView = convertView.findViewById(R.id.shop_description_container);
            holder.countdownView = convertView.findViewById(R.id.shop_second_description_container);
            holder.titleText = (TextView) convertView.findViewById(R.id.shop_description);
            holder.originalPriceText = (TextView) convertView.findViewById(R.id.shop_sign_des);
            holder.logoImage = (SimpleDraweeView) convertView.findViewById(R.id.jshop_dynamic_icon);
            holder.iconView = convertView.findViewById(R.id.jshop_dynamic_icon_container);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.shop_second_description);
            holder.secKillView = (JShopSecKillView) convertView.findViewById(R.id.shop_description_seckill);
            holder.tagContainer = (LinearLayout) convertView.findViewById(R.id.shop_activity);
            holder.tagView = convertView.findViewById(R.id.shop_coupon);
            holder.shadowView = convertView.findViewById(R.id.shop_one_product);
            holder.actionView = convertView.findViewById(R.id.shop_browser);
            holder.label1Text = (TextView) convertView.findViewById(R.id.browser_num);
            holder.label2Text = (TextView) convertView.findViewById(R.id.good_num);
            holder.label3Text = (TextView) convertView.findViewById(R.id.comment_num);
            holder.frameView = convertView.findViewById(R.id.row_one);
            holder.borderView = convertView.findViewById(R.id.row_two);
            holder.priceView = convertView.findViewById(R.id.row_three);
            convertView.setTag(holder);
        }

        // The adapter's items are taken to be FloorEntity objects. Any other type fails this cast.
        final FloorEntity currentData = (FloorEntity) getItem(position);

        if (currentData != null) {
            // These views are reset on every bind because a recycled row may still show another
            // entry's divider, badges, title or footer.
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.badgeView.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.topView.setVisibility(View.VISIBLE);
            holder.footerView.setVisibility(View.GONE);
            holder.priceText.setText(currentData.timeText);
            // This visibility is only a first setting. After the body is bound,
            // loader.interactDown can still hide the action bar.
            if (currentData.interactHidden) {
                holder.actionView.setVisibility(View.GONE);
            } else {
                holder.actionView.setVisibility(View.VISIBLE);
            }

            //动态头部
            PriceUtils.bindHeader(loader.fragment.activity, holder, currentData);

            // When preSaleType is 1, a type 12 entry fails the large-image test below and is bound
            // as an ordinary product row instead.
            boolean bShowText = currentData.preSaleType != 1;

            // All three body containers start hidden, so each branch shows only the one it fills.
            // When a product row parses to an empty list, none of them is shown.
            holder.tagContainer.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);
            holder.shadowView.setVisibility(View.GONE);

            // Live stream: a single large cell in the first picture row, with the live badge and a
            // status overlay.
            if (currentData.floorType == 13L) { // 直播
                holder.tagContainer.setVisibility(View.VISIBLE);
                int pdWidth, pdHeight;
                int width = DPIUtil.getAppWidth(loader.fragment.activity);
                // imageStyle 0 makes a square cell two grid columns wide plus one gap. For
                // example, width 1080, padding 30 and gap 15 give per = (1080 - 60 - 30) / 3 =
                // 330, so the cell is 330 * 2 + 15 = 675 px square. Any other style gives a
                // full-width banner at a 280:702 ratio, so a 1032 px width gets 1032 * 280 / 702 =
                // 411 px of height.
                if (currentData.imageStyle == 0) {
                    int per = (width - (int) loader.fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_dynamic_padding) * 2 - (int) loader
                            .fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_dynamic_item_pd_space) * 2) / 3;

                    pdHeight = pdWidth = per * 2 + (int) loader
                            .fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_dynamic_item_pd_space);

                } else {
                    //全屏
                    pdWidth = width - (int) loader
                            .fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_concern_list_item_margin_left_right) * 2;
                    pdHeight = pdWidth * 280 / 702;
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pdWidth, pdHeight);


                //显示一行
                holder.frameView.setVisibility(View.VISIBLE);
                holder.borderView.setVisibility(View.GONE);
                holder.priceView.setVisibility(View.GONE);

                // pd_1 to pd_3 are the three cells of the first picture row. Only the first is
                // used here, and the other two are hidden so they do not keep content from an
                // earlier grid.
                View rv1 = holder.frameView.findViewById(com.jd.lib.jshop.R.id.pd_1);
                View rv2 = holder.frameView.findViewById(com.jd.lib.jshop.R.id.pd_2);
                View rv3 = holder.frameView.findViewById(com.jd.lib.jshop.R.id.pd_3);
                rv1.setVisibility(View.VISIBLE);
                rv2.setVisibility(View.GONE);
                rv3.setVisibility(View.GONE);
                //第一行
                rv1.findViewById(com.jd.lib.jshop.R.id.shop_price).setVisibility(View.GONE);
                rv1.findViewById(com.jd.lib.jshop.R.id.shop_mask).setVisibility(View.GONE);
                rv1.findViewById(com.jd.lib.jshop.R.id.shop_more).setVisibility(View.GONE);

                rv1.findViewById(com.jd.lib.jshop.R.id.shop_pd_container).setLayoutParams(lp);
                rv1.findViewById(com.jd.lib.jshop.R.id.price_view).setVisibility(View.GONE);

                rv1.findViewById(com.jd.lib.jshop.R.id.shop_special_status).setVisibility(View.GONE);

                rv1.findViewById(com.jd.lib.jshop.R.id.alive_top_layer).setVisibility(View.VISIBLE);

                ImageView alive_icon = (ImageView) rv1.findViewById(com.jd.lib.jshop.R.id.alive_icon);
                alive_icon.setVisibility(View.VISIBLE);
                alive_icon.setBackgroundResource(com.jd.lib.jshop.R.drawable.jshop_alive_icon);

                rv1.findViewById(com.jd.lib.jshop.R.id.alive_status_ll).setVisibility(View.VISIBLE);
                final ImageView alive_status = (ImageView) rv1.findViewById(com.jd.lib.jshop.R.id.alive_status);
                final TextView alive_foreshow_time = (TextView) rv1.findViewById(com.jd.lib.jshop.R.id.alive_foreshow_time);

                // Both status views start hidden. The switch then shows the status icon for the
                // known states 0 to 3.
                Context context = loader.fragment.activity;
                alive_status.setVisibility(View.GONE);
                alive_foreshow_time.setVisibility(View.GONE);
                //直播状态显示
                FloorEntity alive = currentData;
                if (alive != null) {
                    alive_status.setVisibility(View.VISIBLE);
                    switch (alive.aliveStatus) {
                        // State 0 also shows the scheduled foreshowTime, formatted with the
                        // pattern in R.string.jshop_time_format. A new SimpleDateFormat is built
                        // on every bind.
                        case 0:
                            alive_status.setBackgroundResource(R.drawable.jshop_alive_foreshow);
                            alive_foreshow_time.setVisibility(View.VISIBLE);
                            SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.jshop_time_format));
                            String format = sdf.format(alive.foreshowTime);
                            alive_foreshow_time.setText(format);
                            break;
                        case 1:
                            alive_status.setBackgroundResource(R.drawable.jshop_alive_ing);
                            break;
                        case 2:
                            alive_status.setBackgroundResource(R.drawable.jshop_alive_playback_creating);
                            break;
                        case 3:
                            alive_status.setBackgroundResource(R.drawable.jshop_alive_playback);
                            break;
                        // An unknown aliveStatus hides both the icon and the time, so no status is
                        // drawn.
                        default:
                            alive_status.setVisibility(View.GONE);
                            alive_foreshow_time.setVisibility(View.GONE);
                            break;
                    }
                }

                final ImageView iv = (ImageView) rv1.findViewById(com.jd.lib.jshop.R.id.shop_product);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The image's listener is given the status and time views together with the image
                // itself.
                iv.setOnClickListener(new FavoriteClickListener(this, currentData, alive_status, alive_foreshow_time, iv));

                // The tag container and the bottom container get their own listeners. The tag
                // container's listener is built around the image view rather than around the
                // entry.
                holder.tagContainer.setOnClickListener(new ActionIconClickForwarder(this, iv));
                holder.bottomContainer.setOnClickListener(new ProductDetailClickListener(this, currentData));

                // The placeholder option 19 is passed only for the banner style. The square style
                // loads with default options.
                if (currentData.imageStyle == 0) {
                    JDImageUtils.displayImage(PriceUtils.formatImageUrl(currentData.imageUrl), iv);
                } else {
                    JDImageUtils.displayImage(PriceUtils.formatImageUrl(currentData.imageUrl), iv, new JDDisplayImageOptions().setPlaceholder(19));
                }
            } else if (currentData.floorType == 14L) { // 优惠券
                // Coupon row: PriceUtils.showCoupon fills the coupon view from the entry and the
                // shop data built below.
                holder.tagView.setVisibility(View.VISIBLE);
                // The coupon's shop as the coupon helpers read it: the shop id in shopSlogan, the
                // vender id in shopDesc, the source in shopSignUrl and the page param in shopQrUrl.
                ShopBriefInfo shop = new ShopBriefInfo();
                shop.shopName = loader.fragment.shopTitle;
                shop.shopSlogan = loader.fragment.shopId;
                shop.shopDesc = loader.fragment.argVenderId;
                shop.shopSignUrl = "";
                // The page param is read from the fragment each time a coupon row is bound.
                shop.shopQrUrl = loader.fragment.getPageParam();
                CommentRefreshCallback couponClickCallback = new CommentRefreshCallback(this);
                DataRefreshCallback couponTakeClickCallback = new DataRefreshCallback(this);
                // A missing couponJson passes a null coupon to showCoupon instead of one parsed
                // from JSON.
                JshopCoupon coupon = currentData.couponJson == null ? null : new JshopCoupon(currentData.couponJson);
                PriceUtils.showCoupon(loader.fragment.activity, holder.tagView, currentData, shop, coupon, position, couponTakeClickCallback, couponClickCallback);

                holder.bottomContainer.setOnClickListener(new ProductOpenClickListener(this, currentData));
            } else if (currentData.floorType == 11L) { // 签到类 无商品
                // Sign-in or prize rows use the single-product container with a light grey
                // background. The null product list tells bindSingleRow to draw the banner layout.
                holder.shadowView.setVisibility(View.VISIBLE);
                holder.shadowView.setBackgroundColor(Color.parseColor("#fafafa"));
                bindSingleRow(holder, currentData, null);
            } else if (currentData.floorType == 3L || currentData.floorType == 15L || (bShowText && currentData.floorType == 12L)) {
                holder.tagContainer.setVisibility(View.VISIBLE);

                // This always equals bShowText, so on this path the inner test sends type 15 to
                // the imageStyle rule and types 3 and 12 to the subType rule.
                boolean bShowText1 = currentData.preSaleType != 1;
                int width = DPIUtil.getAppWidth(loader.fragment.activity);
                int pdWidth, pdHeight;
                if (currentData.floorType != 3L && !(bShowText1 && currentData.floorType == 12L)) {
                    // Type 15 sizes its cell like the live row: a two-column square for imageStyle
                    // 0, otherwise a 280:702 banner.
                    if (currentData.imageStyle == 0) {
                        int per = (width - (int) loader.fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_dynamic_padding) * 2 - (int) loader
                                .fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_dynamic_item_pd_space) * 2) / 3;

                        pdHeight = pdWidth = per * 2 + (int) loader
                                .fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_dynamic_item_pd_space);

                    } else {
                        //全屏
                        pdWidth = width - (int) loader
                                .fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_concern_list_item_margin_left_right) * 2;
                        pdHeight = pdWidth * 280 / 702;
                    }

                } else {
                    // Types 3 and 12 use subType instead. A subType of 1 gives the two-column
                    // square, and any other value gives the full-width banner.
                    if (currentData.subType == 1) {
                        int per = (width - (int) loader.fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_dynamic_padding) * 2 - (int) loader
                                .fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_dynamic_item_pd_space) * 2) / 3;

                        pdHeight = pdWidth = per * 2 + (int) loader
                                .fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_dynamic_item_pd_space);

                    } else {
                        pdWidth = width - (int) loader
                                .fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_concern_list_item_margin_left_right) * 2;
                        pdHeight = pdWidth * 280 / 702;
                    }
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pdWidth, pdHeight);
                //显示一行
                holder.frameView.setVisibility(View.VISIBLE);
                holder.borderView.setVisibility(View.GONE);
                holder.priceView.setVisibility(View.GONE);

                View rv1 = holder.frameView.findViewById(com.jd.lib.jshop.R.id.pd_1);
                View rv2 = holder.frameView.findViewById(com.jd.lib.jshop.R.id.pd_2);
                View rv3 = holder.frameView.findViewById(com.jd.lib.jshop.R.id.pd_3);
                rv1.setVisibility(View.VISIBLE);
                rv2.setVisibility(View.GONE);
                rv3.setVisibility(View.GONE);
                //第一行
                rv1.findViewById(com.jd.lib.jshop.R.id.shop_price).setVisibility(View.GONE);
                rv1.findViewById(com.jd.lib.jshop.R.id.shop_mask).setVisibility(View.GONE);
                rv1.findViewById(com.jd.lib.jshop.R.id.shop_more).setVisibility(View.GONE);

                rv1.findViewById(com.jd.lib.jshop.R.id.shop_pd_container).setLayoutParams(lp);
                rv1.findViewById(com.jd.lib.jshop.R.id.price_view).setVisibility(View.GONE);

                // The live badge and status views share this cell with the live row, so they are
                // hidden before an optional corner icon is set.
                rv1.findViewById(com.jd.lib.jshop.R.id.alive_top_layer).setVisibility(View.GONE);
                rv1.findViewById(com.jd.lib.jshop.R.id.alive_icon).setVisibility(View.GONE);
                rv1.findViewById(com.jd.lib.jshop.R.id.alive_status_ll).setVisibility(View.GONE);

                rv1.findViewById(com.jd.lib.jshop.R.id.shop_special_status).setVisibility(View.GONE);

                // At most one corner icon is shown: the presale icon for type 12 or the tryout
                // icon for type 15. Type 3 shows none.
                if (bShowText1 && currentData.floorType == 12L) {
                    ImageView iv_product_status = (ImageView) rv1.findViewById(com.jd.lib.jshop.R.id.shop_special_status);
                    iv_product_status.setVisibility(View.VISIBLE);
                    iv_product_status.setBackgroundResource(com.jd.lib.jshop.R.drawable.jshop_dynamic_presale_icon);
                } else if (currentData.floorType == 15L) {
                    ImageView iv_product_status = (ImageView) rv1.findViewById(com.jd.lib.jshop.R.id.shop_special_status);
                    iv_product_status.setVisibility(View.VISIBLE);
                    iv_product_status.setBackgroundResource(com.jd.lib.jshop.R.drawable.jshop_dynamic_tryout_icon);
                }
                final ImageView iv = (ImageView) rv1.findViewById(com.jd.lib.jshop.R.id.shop_product);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(new TopicClickListener(this, currentData));
                holder.tagContainer.setOnClickListener(new ImageViewClickForwarder(this, iv));
                holder.bottomContainer.setOnClickListener(new ProductPreviewClickListener(this, currentData));
                // The image options follow the computed shape: a square cell loads with defaults,
                // and a banner gets placeholder 19.
                if (pdWidth == pdHeight) {//方形
                    JDImageUtils.displayImage(PriceUtils.formatImageUrl(currentData.imageUrl), iv);

                } else {//固定高版
                    JDImageUtils.displayImage(PriceUtils.formatImageUrl(currentData.imageUrl), iv, new JDDisplayImageOptions().setPlaceholder(19));
                }
            } else if (currentData.floorType == 16L) {
                // Image-grid row: each URL in buyerShowComment.imageUrls becomes a
                // ProductInfoEntity with only imageUrl set. A missing comment or URL list gives an
                // empty grid.
                ArrayList<ProductInfoEntity> products = new ArrayList<>();
                if (currentData != null && currentData.buyerShowComment != null && currentData.buyerShowComment.imageUrls != null) {
                    for (String imgUrl : currentData.buyerShowComment.imageUrls) {
                        ProductInfoEntity pro = new ProductInfoEntity();
                        pro.imageUrl = imgUrl;
                        products.add(pro);
                    }
                }
                holder.tagContainer.setVisibility(View.VISIBLE);
                bindGridRows(holder, currentData, products);
            } else {
                // Any other type parses its product data. One product gets the large single layout
                // on a white background, two or more go to the grid, and none leaves the body
                // empty.
                ArrayList<ProductInfoEntity> products = ProductInfoEntity.parseList(currentData.getProductData());
                if (products.size() > 0) {//有商品数据才显示
                    if (products.size() == 1) {
                        holder.shadowView.setVisibility(View.VISIBLE);
                        holder.shadowView.setBackgroundColor(Color.parseColor("#ffffff"));
                        bindSingleRow(holder, currentData, products);
                    } else if (products.size() > 1) {
                        holder.tagContainer.setVisibility(View.VISIBLE);
                        bindGridRows(holder, currentData, products);
                    }
                }
            }

            Context context = loader.fragment.activity;
            TextView browserNum = holder.label1Text;
            // With no browse count the label stays visible but has empty text and no icon.
            // Otherwise it shows browseCountText with the browse drawable 5 dp to its left.
            if (currentData.browseCount <= 0L) {
                browserNum.setVisibility(View.VISIBLE);
                browserNum.setText("");
                browserNum.setCompoundDrawables(null, null, null, null);
            } else {
                browserNum.setVisibility(View.VISIBLE);
                browserNum.setText(String.format(context.getResources().getString(R.string.jshop_browser_num), currentData.browseCountText));
                Drawable browseIcon = context.getResources().getDrawable(R.drawable.jshop_dynamic_browse);
                // A drawable passed to setCompoundDrawables draws at its bounds, so they are set
                // here to its minimum size.
                browseIcon.setBounds(0, 0, browseIcon.getMinimumWidth(), browseIcon.getMinimumHeight());
                browserNum.setCompoundDrawablePadding(com.weltetia.jdsdk.utils.DPIUtil.dip2px(5.0F));
                browserNum.setCompoundDrawables(browseIcon, null, null, null);
            }

            // Like and comment counts are written by PriceUtils into the second and third labels.
            PriceUtils.showZanNum(loader.fragment.activity, holder.label2Text, currentData, false);
            PriceUtils.showCommentNum(loader.fragment.activity, holder.label3Text, currentData, false);

            // The comment count is shown only when the loader's commentSwitch is exactly "1". A
            // null or any other value hides it.
            if ("1".equals(loader.commentSwitch)) {
                holder.label3Text.setVisibility(View.VISIBLE);
            } else {
                holder.label3Text.setVisibility(View.GONE);
            }

            // interactDown hides the action bar on every row. When it is off, the entry's own
            // interactHidden flag decides, as set earlier.
            if (loader.interactDown) {
                holder.actionView.setVisibility(View.GONE);
            } else if (!currentData.interactHidden) {
                holder.actionView.setVisibility(View.VISIBLE);
            }
            // The listeners are replaced on each bind, so a recycled row never acts on the entry
            // it showed before.
            holder.label2Text.setOnClickListener(new ThumbLikeClickListener(this, currentData, holder));
            holder.label3Text.setOnClickListener(new CommentClickListener(this, currentData));

            // The loading footer appears only under the last row, and only while the loader
            // reports more data.
            if (position == getCount() - 1 && loader.hasMore()) {
                holder.footerView.setVisibility(View.VISIBLE);
            } else {
                holder.footerView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Fills the single-product container. products may be null only for a type 11 entry, which
     * gets the sign or prize banner. Any other call reads products.get(0) and needs a non-empty
     * list.
     */
    private void bindSingleRow(ShopViewHolder holder, final FloorEntity currentData, ArrayList<ProductInfoEntity> products) {
        int pdWidth, pdHeight;
        int width = DPIUtil.getAppWidth(loader.fragment.activity);
        // The default cell is a square one third of the width left after two side margins and two
        // gaps. For example, (1080 - 60 - 30) / 3 = 330 px.
        pdHeight = pdWidth = (width - (int) loader.fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_dynamic_margin_left_right) * 2 - (int) loader
                .fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_dynamic_item_pd_space) * 2) / 3;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pdWidth, pdHeight);

        View pdrv = holder.shadowView.findViewById(com.jd.lib.jshop.R.id.shop_pd_container);
        pdrv.setLayoutParams(lp);

        View productInfo = holder.shadowView.findViewById(com.jd.lib.jshop.R.id.jshop_one_product_info);
        View signInfo = holder.shadowView.findViewById(com.jd.lib.jshop.R.id.jshop_sign_prize_info);
        // The product info and sign info blocks share the container. Both are hidden first and
        // then exactly one is shown.
        productInfo.setVisibility(View.GONE);
        signInfo.setVisibility(View.GONE);

        if (products == null && (11L == currentData.floorType)) {
            productInfo.setVisibility(View.GONE);//底部商品信息
            signInfo.setVisibility(View.VISIBLE);

            SimpleDraweeView image = (SimpleDraweeView) holder.shadowView.findViewById(com.jd.lib.jshop.R.id.shop_product);//商品图
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);

            TextView signWord = (TextView) holder.shadowView.findViewById(com.jd.lib.jshop.R.id.jshop_sign_prize_tv_1);
            TextView signDay = (TextView) holder.shadowView.findViewById(com.jd.lib.jshop.R.id.jshop_sign_prize_tv_2);
            TextView signPrize = (TextView) holder.shadowView.findViewById(com.jd.lib.jshop.R.id.jshop_sign_prize_tv_3);
            signWord.setVisibility(View.GONE);
            signDay.setVisibility(View.GONE);
            signPrize.setVisibility(View.GONE);

            // The banner spans the width minus both margins at a 180:750 ratio. For example, 1080
            // - 60 = 1020 px wide and 1020 * 180 / 750 = 244 px high. The image and its container
            // both take this size, replacing the square set above.
            pdWidth = DPIUtil.getAppWidth(loader.fragment.activity) - (int) loader.fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_dynamic_margin_left_right) * 2;
            pdHeight = pdWidth * 180 / 750;
            ViewGroup.LayoutParams lp1 = new RelativeLayout.LayoutParams(pdWidth, pdHeight);
            image.setLayoutParams(lp1);

            holder.shadowView.findViewById(com.jd.lib.jshop.R.id.shop_pd_container).setLayoutParams(new LinearLayout.LayoutParams(pdWidth, pdHeight));

            // With no bannerUrl, a built-in picture is used: subType 1 gets the sign icon and any
            // other subType gets the prize icon. With a bannerUrl, that URL is loaded instead.
            if (11L == currentData.floorType && TextUtils.isEmpty(currentData.bannerUrl)) {
                if (currentData.subType == 1) {//有签到信息
                    image.setImageResource(com.jd.lib.jshop.R.drawable.jshop_dynamic_sign_big_icon);
                } else {//有中奖信息
                    image.setImageResource(com.jd.lib.jshop.R.drawable.jshop_dynamic_prize_big_icon);
                }
            } else {
                JDImageUtils.displayImage(PriceUtils.formatImageUrl(currentData.bannerUrl), image);
            }

            // Clicks on the container and on the bottom area are routed through listeners built
            // around the banner image.
            image.setOnClickListener(new SignUpClickListener(this, currentData));
            holder.shadowView.setOnClickListener(new ImageDraweeClickForwarder(this, image));
            holder.bottomContainer.setOnClickListener(new PhotoDraweeClickForwarder(this, image));


        } else {
            productInfo.setVisibility(View.VISIBLE);//底部商品信息
            signInfo.setVisibility(View.GONE);

            ProductInfoEntity product = products.get(0);
            // The product goes through the shared cell binder. The cell's own price view is then
            // hidden because this layout shows the price in its own text views beside the image.
            bindProduct(holder, currentData, product, holder.shadowView, lp, 0);

            View price_view = pdrv.findViewById(com.jd.lib.jshop.R.id.price_view);
            price_view.setVisibility(View.GONE);

            TextView product_name = (TextView) holder.shadowView.findViewById(com.jd.lib.jshop.R.id.jshop_product_name);
            View one_pd_price_view = holder.shadowView.findViewById(com.jd.lib.jshop.R.id.jshop_one_pd_price_view);
            TextView one_pd_price = (TextView) holder.shadowView.findViewById(com.jd.lib.jshop.R.id.jshop_one_pd_price);
            TextView origin_price = (TextView) holder.shadowView.findViewById(com.jd.lib.jshop.R.id.jshop_one_pd_origin_price);
            product_name.setText(product.name);

            Context context = loader.fragment.activity;

            one_pd_price_view.setVisibility(View.GONE);
            one_pd_price.setVisibility(View.GONE);
            origin_price.setVisibility(View.GONE);

            // Type 3 shows only the name. Every other type shows a price line under it.
            if (currentData.floorType != 3L) {
                one_pd_price_view.setVisibility(View.VISIBLE);
                one_pd_price.setVisibility(View.VISIBLE);
                origin_price.setVisibility(View.VISIBLE);

                String priceStr = product.price;
                String originStr = product.originPrice;
                // A value that PriceUtils accepts as a price, or the literal 待发布, gets the price
                // label and formatting. Any other non-price text is shown as it is.
                if (!PriceUtils.isPriceValue(priceStr) && !(!TextUtils.isEmpty(priceStr) && priceStr.equals("待发布"))) {
                    one_pd_price.setText(priceStr);
                } else {
                    one_pd_price.setText(context.getString(com.jd.lib.jshop.R.string.product_jd_price_label) + PriceUtils.formatPrice(priceStr));
                }

                // The crossed-out original price appears only when the type is not 1 and
                // originPrice is a valid price. When hidden, it still receives priceStr as its
                // text.
                if (currentData.floorType == 1L || !PriceUtils.isPriceValue(originStr)) { // 价格
                    origin_price.setVisibility(View.GONE);
                    origin_price.setText(priceStr);
                } else {
                    origin_price.setVisibility(View.VISIBLE);
                    origin_price.setText(context.getString(com.jd.lib.jshop.R.string.product_jd_price_label) + PriceUtils.formatPrice(originStr));
                    // 添加中线
                    origin_price.getPaint().setFlags(origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                one_pd_price_view.setVisibility(View.GONE);
                one_pd_price.setVisibility(View.GONE);
                origin_price.setVisibility(View.GONE);
            }

            holder.shadowView.setOnClickListener(new ShopProductClickForwarder(this, holder));
        }
    }

    /**
     * Lays out up to six products in two rows of three square cells, using the same one-third size
     * as the other grid calculations. All nine cells and the three rows start hidden, so only the
     * cells bound below appear.
     */
    private void bindGridRows(ShopViewHolder holder, final FloorEntity currentData, ArrayList<ProductInfoEntity> products) {
        int pdWidth, pdHeight;
        int width = DPIUtil.getAppWidth(loader.fragment.activity);
        pdHeight = pdWidth = (width - (int) loader.fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_dynamic_padding) * 2 - (int) loader
                .fragment.getResources().getDimension(com.jd.lib.jshop.R.dimen.jshop_dynamic_item_pd_space) * 2) / 3;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pdWidth, pdHeight);


        holder.frameView.setVisibility(View.GONE);
        holder.borderView.setVisibility(View.GONE);
        holder.priceView.setVisibility(View.GONE);

        View rv1 = holder.frameView.findViewById(com.jd.lib.jshop.R.id.pd_1);
        View rv2 = holder.frameView.findViewById(com.jd.lib.jshop.R.id.pd_2);
        View rv3 = holder.frameView.findViewById(com.jd.lib.jshop.R.id.pd_3);
        View rv4 = holder.borderView.findViewById(com.jd.lib.jshop.R.id.pd_1);
        View rv5 = holder.borderView.findViewById(com.jd.lib.jshop.R.id.pd_2);
        View rv6 = holder.borderView.findViewById(com.jd.lib.jshop.R.id.pd_3);
        View rv7 = holder.priceView.findViewById(com.jd.lib.jshop.R.id.pd_1);
        View rv8 = holder.priceView.findViewById(com.jd.lib.jshop.R.id.pd_2);
        View rv9 = holder.priceView.findViewById(com.jd.lib.jshop.R.id.pd_3);
        rv1.setVisibility(View.GONE);
        rv2.setVisibility(View.GONE);
        rv3.setVisibility(View.GONE);
        rv4.setVisibility(View.GONE);
        rv5.setVisibility(View.GONE);
        rv6.setVisibility(View.GONE);
        rv7.setVisibility(View.GONE);
        rv8.setVisibility(View.GONE);
        rv9.setVisibility(View.GONE);
        int productCount = products.size();
        boolean hasMore = false;
        int moreCount = 0;
        // More than six products show six cells, and the sixth carries a "more" count of all
        // products from index 5 on. For example, 9 products show cells 1 to 6, and the sixth reads
        // "4+".
        if (productCount > 6) {//前6个产品中，最后一个显示"更多"
            productCount = 6;
            hasMore = true;
            moreCount = products.size() - 5;
        }
        // The cases fall through on purpose. Case 6 binds the sixth cell, case 5 adds the second
        // row's first two cells, case 3 the third top cell, and case 2 the second, ending with
        // case 1 and the first. So 5 products fill 3 + 2 cells.
        switch (productCount) {
            case 6:
                rv6.setVisibility(View.VISIBLE);
                bindProduct(holder, currentData, products.get(5), rv6, lp, hasMore, 5, moreCount);
            case 5:
                holder.borderView.setVisibility(View.VISIBLE);
                rv4.setVisibility(View.VISIBLE);
                bindProduct(holder, currentData, products.get(3), rv4, lp, 3);
                rv5.setVisibility(View.VISIBLE);
                bindProduct(holder, currentData, products.get(4), rv5, lp, 4);
            case 3:
                rv3.setVisibility(View.VISIBLE);
                bindProduct(holder, currentData, products.get(2), rv3, lp, 2);
            case 2:
                rv2.setVisibility(View.VISIBLE);
                bindProduct(holder, currentData, products.get(1), rv2, lp, 1);
            case 1:
                holder.frameView.setVisibility(View.VISIBLE);
                rv1.setVisibility(View.VISIBLE);
                bindProduct(holder, currentData, products.get(0), rv1, lp, 0);
                break;
            // Four products are shown as 2 + 2. The third top cell is INVISIBLE rather than GONE,
            // so it keeps its space and the two rows line up. The product indices passed on are 0
            // to 3, even though the third and fourth go to the second row's cells.
            case 4:
                holder.frameView.setVisibility(View.VISIBLE);
                holder.borderView.setVisibility(View.VISIBLE);

                rv1.setVisibility(View.VISIBLE);
                rv2.setVisibility(View.VISIBLE);
                rv3.setVisibility(View.INVISIBLE);
                rv4.setVisibility(View.VISIBLE);
                rv5.setVisibility(View.VISIBLE);
                bindProduct(holder, currentData, products.get(0), rv1, lp, 0);
                bindProduct(holder, currentData, products.get(1), rv2, lp, 1);
                bindProduct(holder, currentData, products.get(2), rv4, lp, 2);
                bindProduct(holder, currentData, products.get(3), rv5, lp, 3);
                break;
            default:
                break;
        }

    }

    /**
     * Binds one product into cell rv at size lp. The image, mask, price and "more" badge are all
     * set or cleared here, so a recycled cell keeps nothing from its last product. position is the
     * product's index in the list.
     */
    private void bindProduct(final ShopViewHolder holder, final FloorEntity currentData, final ProductInfoEntity product, View rv, LinearLayout.LayoutParams lp, boolean hasMore, final int position, int moreCount) {
        View pdrv = rv.findViewById(com.jd.lib.jshop.R.id.shop_pd_container);
        pdrv.setLayoutParams(lp);
        String url = "";

        // Any exception while reading imageUrl leaves url at its empty default.
        try {
            url = product.imageUrl;
        } catch (Exception e1) {

        }
        final ImageView iv = (ImageView) rv.findViewById(com.jd.lib.jshop.R.id.shop_product);
        // Image-grid photos are cropped to fill the square. Product images are fitted whole.
        if (currentData.floorType == 16L) {
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        JDImageUtils.displayImage(PriceUtils.formatImageUrl(url), iv);
        iv.setOnClickListener(new DynamicItemClickListener(this, hasMore, currentData, holder, position, product));
        // Each call sets the bottom container's listener again, so the last cell bound decides it.
        holder.bottomContainer.setOnClickListener(new ProductStatClickListener(this, currentData));

        Context context = loader.fragment.activity;
        TextView shop_mask = (TextView) rv.findViewById(R.id.shop_mask);

        long dynamic_type = currentData.floorType;
        int pdStatus = product.saleStatus;
        // The sale-status mask applies only to types 4, 5, 6, 7 and 10. saleStatus 0 shows the
        // jshop_pd_status_qiang text, -1 shows the end text, and any other value shows no mask.
        if (dynamic_type == 4L || dynamic_type == 5L || dynamic_type == 6L
                || dynamic_type == 7L || dynamic_type == 10L) {
            if (pdStatus == 0) {
                shop_mask.setVisibility(View.VISIBLE);
                shop_mask.setText(R.string.jshop_pd_status_qiang);
            } else if (pdStatus == -1) {
                shop_mask.setVisibility(View.VISIBLE);
                shop_mask.setText(R.string.jshop_pd_status_end);
            } else {
                shop_mask.setVisibility(View.GONE);
            }
        } else {
            shop_mask.setVisibility(View.GONE);
        }
        View price_view = rv.findViewById(R.id.price_view);
        TextView shop_price = (TextView) rv.findViewById(R.id.shop_price);
        TextView origin_price = (TextView) rv.findViewById(R.id.origin_price);

        // The live and corner-status views share this cell layout with the large-image rows and
        // are cleared for product cells.
        rv.findViewById(R.id.alive_icon).setVisibility(View.GONE);
        rv.findViewById(R.id.alive_top_layer).setVisibility(View.GONE);
        rv.findViewById(R.id.alive_status_ll).setVisibility(View.GONE);
        rv.findViewById(R.id.shop_special_status).setVisibility(View.GONE);

        price_view.setVisibility(View.GONE);
        shop_price.setVisibility(View.GONE);
        origin_price.setVisibility(View.GONE);

        // Types 3 and 16 show no prices. Other types show the price, with the price label only
        // when it is a valid price value.
        if (currentData.floorType != 3L && currentData.floorType != 16L) {
            price_view.setVisibility(View.VISIBLE);
            shop_price.setVisibility(View.VISIBLE);
            origin_price.setVisibility(View.VISIBLE);

            String priceStr = product.price;
            String originStr = product.originPrice;
            if (PriceUtils.isPriceValue(priceStr)) {
                shop_price.setText(context.getString(R.string.product_jd_price_label) + PriceUtils.formatPrice(priceStr));
            } else {
                shop_price.setText(PriceUtils.formatPrice(priceStr));
            }

            if (currentData.floorType == 1L || !PriceUtils.isPriceValue(originStr)) { // 价格
                origin_price.setVisibility(View.GONE);
                origin_price.setText(PriceUtils.formatPrice(priceStr));
            } else {
                origin_price.setVisibility(View.VISIBLE);
                origin_price.setText(context.getString(R.string.product_jd_price_label) + PriceUtils.formatPrice(originStr));
                // 添加中线
                origin_price.getPaint().setFlags(origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            price_view.setVisibility(View.GONE);
            shop_price.setVisibility(View.GONE);
            origin_price.setVisibility(View.GONE);
        }

        TextView shop_more = (TextView) rv.findViewById(R.id.shop_more);
        shop_more.setVisibility(View.GONE);
        // The number before "+" is drawn at 28 dp. For "4+" the span covers index 0 up to the "+"
        // at index 1. The mask and price are hidden so the count stands alone.
        if (hasMore) {
            String text = moreCount + "+";
            Spannable sp = new SpannableString(text);
            int size2 = com.weltetia.jdsdk.utils.DPIUtil.dip2px(28.0F);
            sp.setSpan(new AbsoluteSizeSpan(size2), 0, text.indexOf("+"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            shop_more.setVisibility(View.VISIBLE);
            shop_more.setText(sp);

            shop_mask.setVisibility(View.GONE);
            price_view.setVisibility(View.GONE);
        }
    }

    /**
     * Binds an ordinary cell with no "more" badge and a count of zero.
     */
    private void bindProduct(final ShopViewHolder holder, final FloorEntity currentData, final ProductInfoEntity product, View rv, LinearLayout.LayoutParams lp, int position) {
        bindProduct(holder, currentData, product, rv, lp, false, position, 0);
    }

}
