/*
 * Renders a product grid from a JSON array. Each entry is either a placeholder, marked by a
 * negative wareId, or a product cell. A product cell shows an image, a name and one of three price
 * layouts: a sams price pair, a fan price, or the plain price with an optional add-to-cart button.
 * That button's AddCartClickListener reads this adapter's context, activity, mode, pageTag and
 * productHelper. The stock status tints the image, name, price and promotion icons. Every cell's
 * wrapper is set to the largest wrapper height measured so far.
 */
package com.jd.lib.jshop.jshop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshopcore.jshop.Entity.StockStatus;
import com.jd.lib.jshopcore.jshop.ui.JshopFansPriceView;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.jshop.utils.ProductStatusViewUtils;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class TopicGridAdapter extends BaseAdapter {

    /**
     * Holds the same object as activity. Both are package-visible so AddCartClickListener can read
     * them.
     */
    Context context;
    private JDJSONArray data;
    Activity activity;
    /**
     * Given to PriceUtils when an add-to-cart reply arrives.
     */
    ViewResultCallback productHelper;
    /**
     * Despite its name, this holds the largest wrapper height applied so far, in pixels. It stays
     * -1 until a wrapper first measures nonzero.
     */
    public int selectedPosition = -1;
    /**
     * The last measured wrapper height, overwritten each time a cell is bound.
     */
    public int maxHeight = -1;

    /**
     * AddCartClickListener reads this; the value "more" picks its tracking tag.
     */
    String mode;
    /**
     * Sent as the page fields of the add-cart tracking event.
     */
    String pageTag;

    public TopicGridAdapter(Activity activity, JDJSONArray data, ViewResultCallback productHelper) {
        super();
        this.data = data;
        this.activity = activity;
        this.context = activity;
        this.productHelper = productHelper;
    }

    /**
     * @Description: 页面模式
     */
    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setPageTag(String tag) {
        this.pageTag = tag;
    }

    @Override
    public final int getCount() {
        // A null array gives an empty grid instead of an exception.
        return data == null ? 0 : data.size();
    }

    @Override
    public final Object getItem(int position) {
        JDJSONObject res = null;
        try {
            res = data.optJSONObject(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public final long getItemId(int position) {
        // All items share id 0.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TopicGridViewHolder holder = null;
        View view;
        // A new row inflates the item layout and caches every child view in a holder stored as the
        // view's tag.
        if (convertView == null) {
            try {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.jshop_topicgrid_item, null);
                holder = new TopicGridViewHolder();
                holder.headerName = (TextView) view.findViewById(R.id.jshop_header_name);
                holder.gridWrapper = (LinearLayout) view.findViewById(R.id.jshop_item_grid_layout_wrapper);
                holder.productImage = (JShopProductImageView) view.findViewById(R.id.jshop_product_img);
                holder.wareName = (TextView) view.findViewById(R.id.jshop_wareName);
                holder.jdPrice = (JDMultiTextView) view.findViewById(R.id.jshop_jdPrice);
                holder.samsPrice = (JshopSamsPriceView) view.findViewById(R.id.jshop_sams_view_topicgrid);
                holder.gridLayout = (LinearLayout) view.findViewById(R.id.jshop_item_grid_layout);
                holder.fansPrice = (JshopFansPriceView) view.findViewById(R.id.ly_jshop_fans_price);
                holder.jiangIcon = (SimpleDraweeView) view.findViewById(R.id.jshop_item_grid_jiang_icon);
                holder.zengIcon = (SimpleDraweeView) view.findViewById(R.id.jshop_item_grid_zeng_icon);
                holder.vipIcon = (SimpleDraweeView) view.findViewById(R.id.jshop_item_grid_vip_icon);
                holder.douIcon = (SimpleDraweeView) view.findViewById(R.id.jshop_item_grid_dou_icon);
                holder.quanIcon = (SimpleDraweeView) view.findViewById(R.id.jshop_item_grid_quan_icon);
                holder.addCartButton = (ImageView) view.findViewById(R.id.btn_floor_add_shop_cart);
                view.setTag(holder);
            } catch (InflateException e) {
                e.printStackTrace();
                TextView mTextView = new TextView(context);
                mTextView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.WRAP_CONTENT, 240));
                mTextView.setPadding(24, 24, 24, 24);
                mTextView.setEllipsize(TextUtils.TruncateAt.END);
                mTextView.setText("Out of memory");
                view = mTextView;
            }
        } else {
            view = convertView;
            holder = (TopicGridViewHolder) view.getTag();
        }
        // A null holder means the fallback TextView, which shows only the ware name.
        if (holder == null) {
            // 加载失败时只显示商品名称
            if (view instanceof TextView) {
                String name = null;
                JDJSONObject obj = this.data.optJSONObject(position);
                if (obj != null) {
                    name = obj.optString("wareName");
                }
                if (name != null) {
                    ((TextView) view).setText(name);
                }
            }
        } else {
            int mLeftMargin = this.activity.getResources().getDimensionPixelSize(R.dimen.jshop_topicgrid_margin_l);
            int mRightMargin = this.activity.getResources().getDimensionPixelSize(R.dimen.jshop_topicgrid_margin_r);

            //整体左右边距分割线
            if (position % 2 == 0) {
                holder.gridWrapper.setPadding(mLeftMargin, 0, 0, 0);
            } else {
                holder.gridWrapper.setPadding(0, 0, mRightMargin, 0);
            }
            try {
                // Any exception while binding is printed, and the cell keeps whatever state it
                // had. The height step after this block still runs.
                JDJSONObject obj = (JDJSONObject) this.data.get(position);
                String wareId = obj.getString("wareId");
                // "-1" marks a section header: the ware name becomes the header text and the
                // product body is removed.
                if ("-1".equals(wareId)) {
                    holder.headerName.setVisibility(View.VISIBLE);
                    holder.gridWrapper.setVisibility(View.GONE);
                    holder.headerName.setText(obj.getString("wareName"));
                } else if ("-2".equals(wareId)) {
                    holder.headerName.setVisibility(View.INVISIBLE);
                    holder.gridWrapper.setVisibility(View.GONE);
                } else if ("-3".equals(wareId)) {
                    holder.headerName.setVisibility(View.GONE);
                    holder.gridWrapper.setVisibility(View.INVISIBLE);
                } else {
                    holder.headerName.setVisibility(View.GONE);
                    holder.gridWrapper.setVisibility(View.VISIBLE);
                    // isUnderCarriage defaults to 0 and stock to -1 when absent. The resulting
                    // status drives the tinting of the image, name, price and icons below.
                    StockStatus stockStatus = StockStatus.from(
                            obj.optInt("isUnderCarriage", 0), obj.optInt("stock", -1));
                    Log.d("JshopTopicAdapter",
                            String.format("%s- %s", obj.optString("wareName"), stockStatus.toString()));

                    // 图片
                    JDDisplayImageOptions options = JDDisplayImageOptions.createSimple()
                            .bitmapConfig(Bitmap.Config.RGB_565);
                    String path = obj.getString("imgPath");
                    JDImageUtils.displayImage(path, holder.productImage, options);
                    holder.productImage.setStockStatus(stockStatus);

                    // 商品名称
                    holder.wareName.setText(obj.getString("wareName"));
                    ProductStatusViewUtils.setTextViewStatusWithColor(
                            holder.wareName, stockStatus, context.getResources().getColor(R.color.jshop_m_name));

                    // 价格
                    String jdPrice = obj.getString("jdPrice");
                    String spPrice = obj.optString("spPrice");
                    String ppPrice = obj.optString("ppPrice");
                    String sfpPrice = obj.optString("sfpPrice");

                    // Built once and shared by whichever price layout is chosen.
                    Spannable mjdPrice = buildPriceSpannable(jdPrice);
                    // Hidden first so a reused cell never keeps its previous item's button. Only
                    // the plain-price branch shows it again, and only when "addCart" is true.
                    holder.addCartButton.setVisibility(View.GONE);

                    // With a valid price, the layout is chosen in this order: sams price when the
                    // sp and pp prices qualify, else fan price when sfpPrice is non-empty, else
                    // the plain price.
                    if (PriceUtils.isPriceValue(jdPrice)) {
                        try {
                            if (PriceUtils.isSamsPrice(spPrice, ppPrice)) {
                                // bindSamsPrice returns the amount shown after the yuan sign.
                                String samPrice = PriceUtils.bindSamsPrice(holder.samsPrice, spPrice, ppPrice);
                                holder.samsPrice.setVisibility(View.VISIBLE);
                                holder.gridLayout.setVisibility(View.GONE);
                                holder.fansPrice.setVisibility(View.GONE);
                                holder.samsPrice.setJdPrice(mjdPrice);
                                holder.samsPrice.setSamPrice("\u00a5" + samPrice);
                                ProductStatusViewUtils.setSamsPriceStatus(holder.samsPrice, stockStatus);
                                holder.addCartButton.setVisibility(View.GONE);
                            } else if (!TextUtils.isEmpty(sfpPrice)) {
                                holder.samsPrice.setVisibility(View.GONE);
                                holder.gridLayout.setVisibility(View.GONE);
                                holder.fansPrice.setVisibility(View.VISIBLE);

                                holder.fansPrice.setFansPrice("\u00a5" + sfpPrice);
                                holder.fansPrice.setJdPrice(mjdPrice);
                            } else {
                                holder.samsPrice.setVisibility(View.GONE);
                                holder.fansPrice.setVisibility(View.GONE);
                                holder.gridLayout.setVisibility(View.VISIBLE);
                                holder.jdPrice.setText(mjdPrice);
                                ProductStatusViewUtils.setTextViewStatusWithColor(
                                        holder.jdPrice, stockStatus, context.getResources().getColor(R.color.jshop_m_price));
                                // 加入购物车
                                if (obj.optBoolean("addCart")) {
                                    holder.addCartButton.setVisibility(View.VISIBLE);
                                    // The listener captures this item's JSON and image view,
                                    // replacing any listener left on a reused button.
                                    holder.addCartButton.setOnClickListener(
                                            new AddCartClickListener(this, obj, holder.productImage));
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        // Price text that is not a price value uses the plain layout, and the cart
                        // button stays hidden.
                        holder.samsPrice.setVisibility(View.GONE);
                        holder.fansPrice.setVisibility(View.GONE);
                        holder.gridLayout.setVisibility(View.VISIBLE);
                        holder.jdPrice.setText(mjdPrice);
                        ProductStatusViewUtils.setTextViewStatusWithColor(
                                holder.jdPrice, stockStatus, context.getResources().getColor(R.color.jshop_m_price));
                    }

                    // 促销
                    JDJSONObject promotionFlag = obj.optJSONObject("promotionFlag");
                    if (promotionFlag != null) {
                        // 最多显示一个标签
                        int max = 1;
                        if (!TextUtils.isEmpty(promotionFlag.optString("100"))) {
                            holder.vipIcon.setVisibility(View.VISIBLE);
                            ProductStatusViewUtils.setDrawableStatus(
                                    holder.vipIcon.getBackground(), stockStatus, false);
                            max--;
                        } else {
                            holder.vipIcon.setVisibility(View.GONE);
                        }

                        if ((!TextUtils.isEmpty(promotionFlag.optString("1"))) && max > 0) {
                            holder.jiangIcon.setVisibility(View.VISIBLE);
                            ProductStatusViewUtils.setDrawableStatus(
                                    holder.jiangIcon.getBackground(), stockStatus, false);
                            max--;
                        } else {
                            holder.jiangIcon.setVisibility(View.GONE);
                        }

                        if ((!TextUtils.isEmpty(promotionFlag.optString("5"))) && max > 0) {
                            holder.zengIcon.setVisibility(View.VISIBLE);
                            ProductStatusViewUtils.setDrawableStatus(
                                    holder.zengIcon.getBackground(), stockStatus, false);
                            max--;
                        } else {
                            holder.zengIcon.setVisibility(View.GONE);
                        }

                        if ((!TextUtils.isEmpty(promotionFlag.optString("4"))) && max > 0) {
                            holder.douIcon.setVisibility(View.VISIBLE);
                            ProductStatusViewUtils.setDrawableStatus(
                                    holder.douIcon.getBackground(), stockStatus, false);
                            max--;
                        } else {
                            holder.douIcon.setVisibility(View.GONE);
                        }

                        if ((!TextUtils.isEmpty(promotionFlag.optString("3"))) && max > 0) {
                            holder.quanIcon.setVisibility(View.VISIBLE);
                            ProductStatusViewUtils.setDrawableStatus(
                                    holder.quanIcon.getBackground(), stockStatus, false);
                        } else {
                            holder.quanIcon.setVisibility(View.GONE);
                        }
                    } else {
                        // With no promotion flags, every icon is hidden so a reused cell drops the
                        // icons of its old item.
                        holder.vipIcon.setVisibility(View.GONE);
                        holder.jiangIcon.setVisibility(View.GONE);
                        holder.zengIcon.setVisibility(View.GONE);
                        holder.douIcon.setVisibility(View.GONE);
                        holder.quanIcon.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // 获得最大高度
            maxHeight = holder.gridWrapper.getMeasuredHeight();
            if (maxHeight != 0) {
                // The applied height only grows. Wrappers measuring 300 then 280 both get 300,
                // because selectedPosition is raised to 300 and not lowered.
                if (selectedPosition < maxHeight) {
                    selectedPosition = maxHeight;
                }
                // This cast requires the wrapper's parent to be a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.gridWrapper.getLayoutParams();
                lp.height = selectedPosition;
                holder.gridWrapper.setLayoutParams(lp);

                Log.d("JshopTopicAdapter", "holder.wrapperLL height = " + selectedPosition);
            }
        }
        return view;
    }

    /**
     * @param jdPrice
     * @Description: 销价显示效果
     */
    private Spannable buildPriceSpannable(String jdPrice) {
        Spannable mjdPrice;
        // A valid price gets the price label in front and a 17dp text size.
        try {
            if (PriceUtils.isPriceValue(jdPrice)) {
                mjdPrice = SpannableUtils
                        .applySizeSpan(activity.
                                        getString(R.string.jshop_price_label) + jdPrice,
                                DPIUtil
                                        .dip2px(17));
            } else {
                // Other text is sized at 15dp, and only text equal to the jshop_continue string
                // gets the price label in front.
                mjdPrice = SpannableUtils.
                        applySizeSpan(activity.getString(R.string.jshop_continue).equals(jdPrice)
                                ? activity.getString(R.string.jshop_price_label) + jdPrice : jdPrice,
                                DPIUtil.dip2px(15));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mjdPrice = null;
        }
        // If building the span throws or returns null, the no-price string is shown instead, with
        // a 15dp size span over its whole length.
        if (mjdPrice == null) {
            mjdPrice = new SpannableString(
                    activity.getString(R.string.jshop_no_price));
            mjdPrice.setSpan(
                    new AbsoluteSizeSpan(DPIUtil.dip2px(15)),
                    0, activity.getString(R.string.jshop_no_price).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return mjdPrice;
    }

    /**
     * Created once per inflated row and stored as its tag, so rebinding a reused row needs no
     * findViewById calls.
     */
    static final class TopicGridViewHolder {

        TextView headerName;
        LinearLayout gridWrapper;
        JShopProductImageView productImage;
        TextView wareName;
        JDMultiTextView jdPrice;
        ImageView addCartButton;
        JshopSamsPriceView samsPrice;
        LinearLayout gridLayout;
        JshopFansPriceView fansPrice;
        SimpleDraweeView vipIcon;
        SimpleDraweeView jiangIcon;
        SimpleDraweeView zengIcon;
        SimpleDraweeView douIcon;
        SimpleDraweeView quanIcon;
    }
}
