/*
 * Feeds a RecyclerView with a product list shown as one header row, one row per product and, while
 * more pages are expected, a loading footer, as two-column grid cells or full-width list rows,
 * each with a video variant. getItemCount and getItemViewType derive that position layout from
 * products, noMoreItems and layoutType; onCreateViewHolder inflates the matching holder and
 * onBindViewHolder fills it with one price presentation, deliver and promotion labels, attributes
 * and stock styling. Promotion labels are fitted into the width left beside the price by measuring
 * their texts, and the outcome is written to the product's promotion type before that type enters
 * the exposure key appended to trackingKey. The page type read from the host activity decides
 * whether promotion labels, and in list rows the comment line, are shown.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.jd.framework.json.JDJSONArray;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.JshopProductListActivity;
import com.jd.lib.jshop.jshop.fragment.JshopProductListFrament;
import com.jd.lib.jshop.jshop.helper.PromotionTagUtils;
import com.jd.lib.jshop.jshop.helper.ShopEventMarker;
import com.jd.lib.jshop.jshop.ui.JShopPDVideoView;
import com.jd.lib.jshop.jshop.ui.JShopStagePriceView;
import com.jd.lib.jshop.jshop.ui.JshopGroupPriceView;
import com.jd.lib.jshop.jshop.ui.JshopProductImage;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.jd.lib.jshopcore.jshop.Entity.MarkTag;
import com.jd.lib.jshopcore.jshop.Entity.StockStatus;
import com.jd.lib.jshopcore.jshop.ui.JshopFansPriceView;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.jd.lib.jshopcore.jshop.utils.CenteredImageSpan;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.jshop.utils.ProductStatusViewUtils;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.jd.lib.jshopcore.mall.utils.PresentProductShow;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品列表Adapter
 */
public final class JshopProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. TYPE_GRID and TYPE_LIST also serve as layoutType values, and the exposure
     * key writes TYPE_GRID or TYPE_LIST as its first field even for the video variants.
     */
    private static final int TYPE_GRID = 0;
    private static final int TYPE_LIST = 1;
    public static final int TYPE_STATIC = 2;
    /**
     * Loading footer row, present only while noMoreItems is false.
     */
    private static final int TYPE_LOAD = 3;
    /**
     * Chosen instead of TYPE_LIST when the product has both vid and videoUrl non-empty.
     */
    private static final int TYPE_LIST_VIDEO = 4;//列表带视频
    /**
     * Chosen instead of TYPE_GRID under the same vid and videoUrl rule.
     */
    private static final int TYPE_GRID_VIDEO = 5;//小图列表带视频

    /**
     * Host activity used for inflation, resources and screen width. onCreateViewHolder returns
     * null while it is null, and getPageType checks its concrete type to find the page type.
     */
    public MyActivity activity = null;
    /**
     * 当前展现的列表类型
     */
    private int layoutType = TYPE_LIST;
    /**
     * 数据
     */
    private ArrayList<JshopProduct> products = new ArrayList<>();
    /*
     * 已绑定商品的统计串，以"_"分隔
     * */
    public String trackingKey = "";

    /**
     * Supplies keyWord, sortKey, cateId and getFilterLabel for the exposure keys, and getStyleType
     * for the header height.
     */
    public JshopProductListFrament fragment = null;
    ShopEventMarker dataSource;
    /**
     * When false, getItemCount adds a loading footer after the last product and
     * onViewAttachedToWindow makes it span the full width. setNoMoreItems does not notify, so the
     * change shows at the next notify.
     */
    private boolean noMoreItems;
    /**
     * When true, list rows fit promotion labels long-text first against a wider budget. Grid cells
     * ignore it because bindPromotionLabels receives listType 2 for them.
     */
    private boolean wideLayout;

    /**
     * Header高度
     */
    private int headerHeight = 0;

    /**
     * 搜索标题和页面id，随加购埋点上报
     */
    String searchTitle;
    String pageId;

    boolean hasJdDeliverOption = false;

    boolean jdDeliverFilterApplied = false;

    /**
     * Kept for code holding this adapter; the listeners built in onBindViewHolder receive the
     * adapter itself as their first argument.
     */
    ViewResultCallback cartResultCallback = null;

    /**
     * Receives a product, the holder showing it and an action id; the adapter only stores the
     * implementation through setItemClickListener.
     */
    public interface ItemClickListener {
        void onItemClick(JshopProduct product, RecyclerView.ViewHolder viewHolder, int actionID);
    }

    ItemClickListener itemClickListener;

    /**
     * Stores the three collaborators. activity must be set before holders are created, because
     * onCreateViewHolder yields null without it.
     */
    public JshopProductListAdapter(MyActivity activity, JshopProductListFrament fragment, ShopEventMarker dataSource) {
        super();
        this.activity = activity;
        this.fragment = fragment;
        this.dataSource = dataSource;
    }

    /**
     * Affects only rows bound afterwards; it does not notify, so bound rows keep their labels
     * until rebound.
     */
    public void setWideLayout(boolean wideLayout) {
        this.wideLayout = wideLayout;
    }

    public void setSearchTitleAndPageId(String searchTitle, String pageId) {
        this.searchTitle = searchTitle;
        this.pageId = pageId;
    }

    /**
     * 来源页面
     */
    private String fromPage;

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getFromPage() {
        return fromPage;
    }

    /**
     * Any value other than TYPE_GRID produces list rows. No notify happens here, so visible rows
     * switch type only after a later notify such as the one in appendProducts or clearProducts.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setHasJdDeliverOption(boolean hasJdDeliverOption) {
        this.hasJdDeliverOption = hasJdDeliverOption;
    }

    public void setJdDeliverFilterApplied(boolean jdDeliverFilterApplied) {
        this.jdDeliverFilterApplied = jdDeliverFilterApplied;
    }

    public void setCartResultCallback(ViewResultCallback callback) {
        this.cartResultCallback = callback;
    }

    /**
     * Returns the adapter's own list object, so edits made through it are shown only after a later
     * notify.
     */
    public ArrayList<JshopProduct> getProducts() {
        return products;
    }

    /**
     * Pixel height for the header row; onBindViewHolder applies it unless the fragment's style
     * type is 0. It stays 0 until set.
     */
    public void setHeaderHeight(int height) {
        this.headerHeight = height;
    }

    /**
     * Appends the page in order after existing rows; duplicates become separate rows. A null page
     * adds nothing but still notifies.
     */
    public void appendProducts(ArrayList<JshopProduct> tempProducts) {
        if (tempProducts != null) {
            products.addAll(tempProducts);
        }

        // The header and the loading footer come and go with the products and noMoreItems, so the
        // whole list is announced as changed.
        notifyDataSetChanged();
    }

    /**
     * An empty list makes getItemCount return 0, so the header and footer disappear along with the
     * products. trackingKey is not touched.
     */
    public void clearProducts() {
        products.clear();

        notifyDataSetChanged();
    }

    /**
     * Call before the notify of the last page so that notify already drops the footer.
     */
    public void setNoMoreItems(boolean noMore) {
        noMoreItems = noMore;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Applies only under a StaggeredGridLayoutManager. The header at position 0 and, while more
     * items are expected, the footer at the last position span all columns; product cells take
     * one. With 10 products and noMoreItems false the count is 12, so positions 0 and 11 are full
     * span; with noMoreItems true the count is 11 and position 10 is a product, which stays single
     * column.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(holder.getLayoutPosition() == 0 || (!noMoreItems && holder.getLayoutPosition() == getItemCount() - 1));
        }
    }

    /**
     * No products give no rows at all, so no header or footer shows before the first page.
     * Otherwise one header precedes the products and one footer follows while noMoreItems is
     * false: 10 products give 12 rows, or 11 after the last page.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if (products != null && products.size() != 0) {
            size = products.size() + 1;//header
            if (!noMoreItems) {
                size++;//footer
            }
        }

        return size;
    }

    /**
     * Position 0 is the header, the last position the footer while more items are expected, and
     * any other position p shows products[p - 1]. layoutType TYPE_GRID selects the grid types, any
     * other value the list types. Empty data yields -1, which onCreateViewHolder has no branch
     * for.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
        if (products == null || products.size() == 0) {
            return type;
        }

        if (position == 0) {//header
            type = JshopProductListAdapter.TYPE_STATIC;
            return type;
        }

        int last = getItemCount() - 1;
        if (position == last && !noMoreItems) {
            type = JshopProductListAdapter.TYPE_LOAD;
            return type;
        }

        // Shift by one for the header: position 1 shows products[0]. An index out of range is
        // logged and leaves product null, which selects the plain grid or list type.
        int idx = position - 1;
        JshopProduct product = null;
        try {
            product = products.get(idx);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (layoutType == TYPE_GRID) {
            if (product != null && !TextUtils.isEmpty(product.vid)
                    && !TextUtils.isEmpty(product.videoUrl)) {
                type = TYPE_GRID_VIDEO;
            } else {
                type = JshopProductListAdapter.TYPE_GRID;
            }
        } else {
            if (product != null && !TextUtils.isEmpty(product.vid)
                    && !TextUtils.isEmpty(product.videoUrl)) {
                type = TYPE_LIST_VIDEO;
            } else {
                type = JshopProductListAdapter.TYPE_LIST;
            }
        }

        return type;
    }

    /**
     * Inflates the layout for the view type without a parent and wraps it in the matching holder.
     * The video holders receive their type so they look up the player view. A missing activity,
     * empty data or an unknown type such as -1 give null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (activity == null || products == null || products.size() == 0) {
            return viewHolder;
        }

        if (JshopProductListAdapter.TYPE_STATIC == viewType) {
            View header = ImageUtil.inflate(activity, R.layout.view_jshop_product_list_header, null);
            viewHolder = new HeaderViewHolder(header);
        } else if (viewType == JshopProductListAdapter.TYPE_GRID) {
            View convert_view = ImageUtil.inflate(activity, R.layout.view_product_list_grid_recycler_view_item, null);
            viewHolder = new GridItemViewHolder(convert_view, JshopProductListAdapter.TYPE_GRID);
        } else if (viewType == TYPE_GRID_VIDEO) {
            View convert_view = ImageUtil.inflate(activity, R.layout.view_product_list_grid_recycler_video_item, null);
            viewHolder = new GridItemViewHolder(convert_view, TYPE_GRID_VIDEO);
        } else if (viewType == JshopProductListAdapter.TYPE_LIST) {
            View convert_view = ImageUtil.inflate(activity, R.layout.jshop_product_list_new_item, null);
            viewHolder = new ListItemViewHolder(convert_view, JshopProductListAdapter.TYPE_LIST);
        } else if (viewType == TYPE_LIST_VIDEO) {
            View convert_view = ImageUtil.inflate(activity, R.layout.jshop_product_list_video_item, null);
            viewHolder = new ListItemViewHolder(convert_view, TYPE_LIST_VIDEO);
        } else if (viewType == JshopProductListAdapter.TYPE_LOAD) {
            View convert_view = ImageUtil.inflate(activity, R.layout.loading, null);
            viewHolder = new LoadingViewHolder(convert_view);
        }

        return viewHolder;
    }

    /**
     * Recomputes the view type from position and, on every bind, sets both the visible and the
     * gone state of each view it touches, because holders are recycled between products. Both
     * product branches end the same way: stock styling, the comment area decision, the video,
     * corner radii and finally the exposure key.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || products == null || products.size() == 0) {
            return;
        }

        // Corner radius of 5 dp in pixels: grid images round their top corners with it, list
        // images all four.
        int imageSize = DPIUtil.dip2px(5.0f);

        int type = getItemViewType(position);
        if (type == JshopProductListAdapter.TYPE_STATIC) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The header keeps its inflated height when the fragment's style type is 0; otherwise,
            // or with no fragment, it takes headerHeight, which is 0 before setHeaderHeight is
            // called.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerViewHolder.headerView.getLayoutParams();
            if (fragment == null || fragment.getStyleType() != 0) {
                layoutParams.height = headerHeight;
            }
            headerViewHolder.headerView.setLayoutParams(layoutParams);
        } else if (type == JshopProductListAdapter.TYPE_GRID || type == TYPE_GRID_VIDEO) {
            // Index into products; the header occupies position 0.
            int idx = position - 1;
            final JshopProduct product = products.get(idx);
            GridItemViewHolder gridViewHolder = (GridItemViewHolder) holder;
            //设置商品图布局参数
            int width = DPIUtil.getAppWidth(activity) - DPIUtil.dip2px(4f) - DPIUtil.dip2px(20f);
            // One cell's image width: half of the app width less 4 dp and 20 dp. At 1080 px wide
            // and 3 px per dp that is (1080 - 12 - 60) / 2 = 504 px.
            width = width / 2;
            gridViewHolder.productImage.getLayoutParams().width = width;
            // picType 0 gives a taller image of width * 478 / 372 in integer division, so 504
            // becomes 647; any other picType gives a square, 504 by 504. The video view later gets
            // the same size.
            if (product.picType == 0)
                gridViewHolder.productImage.getLayoutParams().height = width * 478 / 372;
            else
                gridViewHolder.productImage.getLayoutParams().height = width;

            gridViewHolder.productImage.bindProduct(product);
            if (Log.D) {
                Log.d("MyShopProductListAdapter", "showProductGrid() -->> product = " + product);
                Log.d("MyShopProductListAdapter", "showProductGrid() -->> holder = " + gridViewHolder);
                Log.d("MyShopProductListAdapter", "showProductGrid() -->> holder.layout = " + gridViewHolder.itemLayout);
            }

            if (product != null) {
                //设置评价和好评率
                Integer count = product.getTotalCount();
                // The comment row shows only when good is non-empty. A non-zero count then shows
                // both the count text and the good rate; a null or zero count hides the rate and
                // puts a placeholder string in the count view. These choices may be narrowed later
                // by isCalculatedinGrid.
                String good = product.getGood();
                if (TextUtils.isEmpty(good)) {
                    gridViewHolder.commentCountView.setVisibility(View.GONE);
                    gridViewHolder.goodRateView.setVisibility(View.GONE);
                } else {
                    gridViewHolder.commentCountView.setVisibility(View.VISIBLE);
                    gridViewHolder.goodRateView.setVisibility(View.VISIBLE);
                    if (count != null && count != 0) {
                        gridViewHolder.goodRateView.setVisibility(View.VISIBLE);
                        gridViewHolder.commentCountView.setText(activity.getString(R.string.jshop_comment_count, String.valueOf(count)));
                        gridViewHolder.goodRateView.setText(BasePluginApplication.getInstance().getString(R.string.jshop_good_comment) + good);
                    } else {
                        gridViewHolder.goodRateView.setVisibility(View.GONE);
                        gridViewHolder.commentCountView.setText(R.string.jshop_comment_data);
                    }
                }

                //京东物流
                if (product.jdDeliver) {
                    gridViewHolder.deliverLabel.setVisibility(View.VISIBLE);
                    gridViewHolder.deliverLabel.setText(R.string.jshop_product_deliver_label);
                    // The text starts from the layout's default label on every bind. An empty
                    // description, or one equal to the default deliver label text, uses
                    // the "jdDeliver" mark tag when the product has a markTagMap and the default
                    // icon otherwise. The global-self text gets its own icon. Any other
                    // description is shown as text on the variant background.
                    if (TextUtils.isEmpty(product.jdDeliverDesc) || product.jdDeliverDesc.equals(activity.getText(R.string.jshop_product_deliver_label))) {
                        // bindMarkTag receives empty text, so the label text set just above is
                        // replaced by the tag's own text or left empty, also when no jdDeliver tag
                        // exists in the map.
                        if (product.markTagMap != null)
                            bindMarkTag((MarkTag) product.markTagMap.tags.get("jdDeliver"), gridViewHolder.deliverLabel, "");
                        else
                            gridViewHolder.deliverLabel.setBackgroundDrawable(UnIconConfigHelper.getDrawable("tab_121"));
                    } else if (product.jdDeliverDesc.equals(activity.getText(R.string.jshop_global_self))) {
                        gridViewHolder.deliverLabel.setBackgroundDrawable(UnIconConfigHelper.getDrawable("tab_087"));
                    } else {
                        gridViewHolder.deliverLabel.setBackgroundDrawable(UnIconConfigHelper.getDrawable("tab_var_071"));
                        gridViewHolder.deliverLabel.setText(product.jdDeliverDesc);
                    }
                } else {
                    gridViewHolder.deliverLabel.setVisibility(View.GONE);
                }

                // Click and long-click listeners are built on every bind with the current product
                // and its index, so a recycled cell reports the product it now shows.
                gridViewHolder.itemLayout.setOnClickListener(new ProductActionClickListener(this, product, gridViewHolder, idx));

                gridViewHolder.itemLayout.setOnLongClickListener(new ProductTagLongClickListener(this, product, idx));

                gridViewHolder.imageUrl = product.getImageUrl();

                // Market price display is turned off on the product before PresentProductShow is
                // built from it; the plain price branch below still writes
                // getMarketPriceOnlyNumber into martPriceView.
                product.setShowMarketPrice(false);
                PresentProductShow priceShow = new PresentProductShow(activity, product);
                bindNameLabel(product, gridViewHolder.nameView);


                // Stays empty for lease products, which makes the price width 0 when promotion
                // labels are fitted.
                String priceStr = "";
                // Exactly one price presentation becomes visible, checked in this order: lease
                // stages, samsPrice, a valid groupBuy, a non-empty sfp price, then the plain price
                // with its icon row. Every branch hides the other price views, so a recycled cell
                // shows no leftover price.
                if (product.leaseSku) {
                    gridViewHolder.samsPriceView.setVisibility(View.GONE);
                    gridViewHolder.priceLayout.setVisibility(View.GONE);
                    gridViewHolder.fansPriceView.setVisibility(View.GONE);
                    gridViewHolder.groupPriceView.setVisibility(View.GONE);
                    gridViewHolder.iconLayout.setVisibility(View.GONE);
                    gridViewHolder.stagePriceView.setVisibility(View.VISIBLE);
                    gridViewHolder.stagePriceView.setStagesPrice(product.getFormatStagesPrice(), product.planStages, product.stagesKinds);
                } else {
                    gridViewHolder.stagePriceView.setVisibility(View.GONE);
                    Spannable priceStrSpanned = product.getFormatJdPrice();
                    priceStr = priceStrSpanned.toString();
                    if (PriceUtils.isSamsPrice(product.samsPrice, product.plusPrice)) {
                        // bindSamsPrice returns the discount text, which is formatted through the
                        // price string resource as the second price.
                        String samsPriceDiscount = PriceUtils.bindSamsPrice(gridViewHolder.samsPriceView, product.samsPrice, product.plusPrice);

                        gridViewHolder.samsPriceView.setVisibility(View.VISIBLE);
                        gridViewHolder.priceLayout.setVisibility(View.GONE);
                        gridViewHolder.groupPriceView.setVisibility(View.GONE);
                        gridViewHolder.fansPriceView.setVisibility(View.GONE);
                        gridViewHolder.iconLayout.setVisibility(View.GONE);
                        gridViewHolder.samsPriceView.setJdPrice(priceStrSpanned);
                        gridViewHolder.samsPriceView.setSamPrice(activity.getString(R.string.pg_home_jdpirce, samsPriceDiscount));
                    } else if (product.groupBuy != null && product.groupBuy.isValid()) {
                        gridViewHolder.groupPriceView.setVisibility(View.VISIBLE);
                        // An isUnderCarriage of 1 passes the unformatted getJdPrice and any other
                        // value the formatted price; the group price and buyer count go through
                        // string resources.
                        gridViewHolder.groupPriceView.setPrices(product.isUnderCarriage == 1 ?
                                        product.getJdPrice() :
                                        product.getFormatJdPrice(),
                                activity.getString(R.string.pg_home_jdpirce, product.groupBuy.getGroupPrice()),
                                activity.getString(R.string.jshop_price_group_buy_num, product.groupBuy.getGroupNum()));
                        gridViewHolder.priceLayout.setVisibility(View.GONE);
                        gridViewHolder.fansPriceView.setVisibility(View.GONE);
                        gridViewHolder.samsPriceView.setVisibility(View.GONE);
                        gridViewHolder.iconLayout.setVisibility(View.GONE);
                    } else {
                        //粉丝价商品
                        String tuiPrice = product.getSfpPrice();
                        if (!TextUtils.isEmpty(tuiPrice)){
                            gridViewHolder.priceLayout.setVisibility(View.GONE);
                            gridViewHolder.samsPriceView.setVisibility(View.GONE);
                            gridViewHolder.groupPriceView.setVisibility(View.GONE);
                            gridViewHolder.iconLayout.setVisibility(View.GONE);
                            gridViewHolder.fansPriceView.setVisibility(View.VISIBLE);
                            gridViewHolder.fansPriceView.setJdPrice(priceStrSpanned);
                            // The sfp price is shown prefixed with ¥, next to the formatted price.
                            gridViewHolder.fansPriceView.setFansPrice("¥" + product.getSfpPrice() );
                        } else{
                            gridViewHolder.groupPriceView.setVisibility(View.GONE);
                            gridViewHolder.samsPriceView.setVisibility(View.GONE);
                            gridViewHolder.priceLayout.setVisibility(View.VISIBLE);
                            gridViewHolder.iconLayout.setVisibility(View.VISIBLE);

                            gridViewHolder.jdPriceView.setText(priceStrSpanned);
                            gridViewHolder.fansPriceView.setVisibility(View.GONE);
                            gridViewHolder.martPriceView.setText(priceShow.getMarketPriceOnlyNumber());

                        }
                    }
                }
                // Hides the attribute row when the product has no attributes.
                bindAttrs(product, gridViewHolder.attrsLayout);

                //根据页面类型展示促销标签
                if (TextUtils.equals(getPageType(), "category") ||
                        TextUtils.equals(getPageType(), "search") ||
                        TextUtils.equals(getPageType(), "jshop")) {
                    // listType 2 sends grid cells down the half-width, short-label branch. On
                    // other page types the icon views are not touched here and the promotion type
                    // keeps its earlier value when it enters the exposure key.
                    bindPromotionLabels(product, gridViewHolder.icon1View, gridViewHolder.icon2View, gridViewHolder.jdPriceView,  priceStr, 2);
                } else {
                    Log.d("MyShopProductListAdapter", "FROM_JSHOP else");
                }

                if (product != null) {
                    // Stock styling runs after the name, price and label icons are set, so it
                    // applies to the final texts and backgrounds; icon2View is styled only when
                    // the holder found it.
                    StockStatus status = StockStatus.of(product.isUnderCarriage, product.stock);
                    ProductStatusViewUtils.setTextViewStatusWithColor(gridViewHolder.nameView, status, activity.getResources().getColor(R.color.text_color_252525));
                    ProductStatusViewUtils.setTextViewStatusWithColor(gridViewHolder.jdPriceView, status, activity.getResources().getColor(R.color.color_f15353));
                    ProductStatusViewUtils.setDrawableStatus(gridViewHolder.icon1View.getBackground(), status, true);
                    if (null != gridViewHolder.icon2View)
                        ProductStatusViewUtils.setDrawableStatus(gridViewHolder.icon2View.getBackground(), status, true);
                    ProductStatusViewUtils.setSamsPriceStatus(gridViewHolder.samsPriceView, status);
                }

                //尚未计算时，布局完成后再决定评价区的显示
                if (product.isCalculatedinGrid != 0) {

                    // A non-zero isCalculatedinGrid settles the comment area at once: 1 hides the
                    // good rate, 2 hides rate and count, other values keep the choice made above.
                    // At 0 a layout listener is attached to goodLayout with this holder and
                    // product.
                    if (product.isCalculatedinGrid == 1) {
                        gridViewHolder.goodRateView.setVisibility(View.GONE);

                    } else if (product.isCalculatedinGrid == 2) {
                        gridViewHolder.goodRateView.setVisibility(View.GONE);
                        gridViewHolder.commentCountView.setVisibility(View.GONE);
                    }

                } else {
                    gridViewHolder.goodLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ProductLayoutListener2(this, gridViewHolder, product));
                }
            }
            // The player gets the image's width and the same height rule, and is bound with the
            // TYPE_GRID value 0.
            if (type == TYPE_GRID_VIDEO){
                gridViewHolder.videoView.getLayoutParams().width = width;
                if (product.picType == 0)
                    gridViewHolder.videoView.getLayoutParams().height = width * 478 / 372;
                else
                    gridViewHolder.videoView.getLayoutParams().height = width;
                gridViewHolder.videoView.bindProduct(0, product);
            }
            // Only the two top corners are rounded in grid cells.
            gridViewHolder.productImage.setCornerRadii(imageSize, imageSize, 0, 0);

            //曝光统计
            int productIndex = idx;
            // Dash-separated fields (type 0, promotion flag text, product id, 1 or 0 for addCart,
            // promotion type, keyword or "null", sortKey), then hash-separated cateId or "null",
            // index, filter label, and 1 or 0 for attributes. bindPromotionLabels above writes the
            // promotion type read here, so it must run first. For index 3 with no keyword or
            // category: 0-flag-id-1-1-null-sortKey#null#3#label#0. The %d fields need integer
            // values.
            String key = String.format("%d-%s-%s-%d-%s-%s-%d#%s#%d#%s#%s", JshopProductListAdapter.TYPE_GRID, PromotionTagUtils.getPromFlagText(product, gridViewHolder), product.getId(), product.addCart ? 1 : 0, product.getPromotionType(),
                    TextUtils.isEmpty(fragment.keyWord) ? "null" : fragment.keyWord, fragment.sortKey,
                    TextUtils.isEmpty(fragment.cateId) ? "null" : fragment.cateId, productIndex, fragment.getFilterLabel(), product.hasAttr() ? "1" : "0");
            // Keys build up with an underscore between them and no de-duplication, so binding the
            // same position twice adds its key twice.
            if (!TextUtils.isEmpty(trackingKey))
                trackingKey = trackingKey + "_" + key;
            else
                trackingKey += key;

        } else if (type == TYPE_LIST || type == TYPE_LIST_VIDEO) {
            int idx = position - 1;
            final JshopProduct product = products.get(idx);

            ListItemViewHolder listViewHolder = (ListItemViewHolder) holder;
            listViewHolder.productImage.bindProduct(product, TYPE_LIST);
            // The divider is hidden only above the first product.
            if (idx == 0) {
                listViewHolder.divider.setVisibility(View.GONE);
            } else {
                listViewHolder.divider.setVisibility(View.VISIBLE);
            }

            final JshopProductImage finalProductImage = listViewHolder.productImage;
            final ListItemViewHolder finalHolder = listViewHolder;

            // The add-to-cart listener also gets the product image view; the button itself shows
            // only when addCart is true.
            listViewHolder.cartButton.setOnClickListener(new AddCartClickListener(this, product, finalProductImage));

            // Listeners are rebuilt on each bind for the current product and index.
            listViewHolder.itemLayout.setOnClickListener(new ProductItemClickListener(this, product, finalHolder, idx));

            listViewHolder.itemLayout.setOnLongClickListener(new ProductLongClickListener(this, product, idx));

            if (Log.D) {
                Log.d("MyShopProductListAdapter", "doListProduct() -->> product.getName() = " + product.getName());
            }
            // Read for every row but used only in the shop-name decision inside the page-type
            // block below.
            Boolean flag = product.getMultiSuppliers().isMultiFlag();
            if (Log.D) {
                Log.d("MyShopProductListAdapter", "doListProduct() -->> flag = " + flag);
            }
            //加购物车
            if (product.addCart) {
                listViewHolder.cartButton.setVisibility(View.VISIBLE);
            } else {
                listViewHolder.cartButton.setVisibility(View.GONE);
            }
            //京东物流
            if (product.jdDeliver) {
                listViewHolder.deliverLabel.setVisibility(View.VISIBLE);
                listViewHolder.deliverLabel.setText(R.string.jshop_product_deliver_label);
                // Same deliver label rules as in the grid branch, including the empty text handed
                // to bindMarkTag.
                if (TextUtils.isEmpty(product.jdDeliverDesc) || product.jdDeliverDesc.equals(activity.getText(R.string.jshop_product_deliver_label))) {
                    if (product.markTagMap != null)
                        bindMarkTag((MarkTag) product.markTagMap.tags.get("jdDeliver"), listViewHolder.deliverLabel, "");
                    else
                        listViewHolder.deliverLabel.setBackgroundDrawable(UnIconConfigHelper.getDrawable("tab_121"));
                } else if (product.jdDeliverDesc.equals(activity.getText(R.string.jshop_global_self))) {
                    listViewHolder.deliverLabel.setBackgroundDrawable(UnIconConfigHelper.getDrawable("tab_087"));
                } else {
                    listViewHolder.deliverLabel.setBackgroundDrawable(UnIconConfigHelper.getDrawable("tab_var_071"));
                    listViewHolder.deliverLabel.setText(product.jdDeliverDesc);
                }
            } else {
                listViewHolder.deliverLabel.setVisibility(View.GONE);
            }

            listViewHolder.imageUrl = product.getImageUrl();

            bindNameLabel(product, listViewHolder.nameView);
            // Hides the attribute row when the product has no attributes.
            bindAttrs(product, listViewHolder.attrsLayout);

            // Empty for lease products, giving a price width of 0 when promotion labels are
            // measured.
            String priceStr = "";
            product.setShowMarketPrice(false);

            // Same price order and hiding rule as the grid branch, with jdPriceLayout as the plain
            // price container; no market price is set in list rows.
            if (product.leaseSku) {
                listViewHolder.samsPriceView.setVisibility(View.GONE);
                listViewHolder.jdPriceLayout.setVisibility(View.GONE);
                listViewHolder.groupPriceView.setVisibility(View.GONE);
                listViewHolder.fansPriceView.setVisibility(View.GONE);
                listViewHolder.iconLayout.setVisibility(View.GONE);
                listViewHolder.stagePriceView.setVisibility(View.VISIBLE);
                listViewHolder.stagePriceView.setStagesPrice(product.getFormatStagesPrice(), product.planStages, product.stagesKinds);
            } else {
                listViewHolder.stagePriceView.setVisibility(View.GONE);
                Spannable priceStrSpanned = product.getFormatJdPrice();
                priceStr = priceStrSpanned.toString();
                if (PriceUtils.isSamsPrice(product.samsPrice, product.plusPrice)) {
                    String samsPriceDiscount = PriceUtils.bindSamsPrice(listViewHolder.samsPriceView, product.samsPrice, product.plusPrice);
                    listViewHolder.jdPriceLayout.setVisibility(View.GONE);
                    listViewHolder.groupPriceView.setVisibility(View.GONE);
                    listViewHolder.fansPriceView.setVisibility(View.GONE);
                    listViewHolder.samsPriceView.setVisibility(View.VISIBLE);
                    listViewHolder.iconLayout.setVisibility(View.GONE);

                    listViewHolder.samsPriceView.setJdPrice(priceStrSpanned);
                    listViewHolder.samsPriceView.setSamPrice(activity.getString(R.string.pg_home_jdpirce, samsPriceDiscount));
                } else if (product.groupBuy != null && product.groupBuy.isValid()) {
                    listViewHolder.groupPriceView.setVisibility(View.VISIBLE);
                    listViewHolder.groupPriceView.setPrices(product.isUnderCarriage == 1 ?
                                    product.getJdPrice() :
                                    product.getFormatJdPrice(),
                            activity.getString(R.string.pg_home_jdpirce, product.groupBuy.getGroupPrice()),
                            activity.getString(R.string.jshop_price_group_buy_num, product.groupBuy.getGroupNum()));
                    listViewHolder.jdPriceLayout.setVisibility(View.GONE);
                    listViewHolder.samsPriceView.setVisibility(View.GONE);
                    listViewHolder.fansPriceView.setVisibility(View.GONE);
                    listViewHolder.iconLayout.setVisibility(View.GONE);
                } else {
                    //粉丝价商品
                    String tuiPrice = product.getSfpPrice();
                    if (!TextUtils.isEmpty(tuiPrice)) {
                        listViewHolder.jdPriceLayout.setVisibility(View.GONE);
                        listViewHolder.samsPriceView.setVisibility(View.GONE);
                        listViewHolder.groupPriceView.setVisibility(View.GONE);
                        listViewHolder.iconLayout.setVisibility(View.GONE);


                        listViewHolder.fansPriceView.setVisibility(View.VISIBLE);
                        listViewHolder.fansPriceView.setJdPrice(priceStrSpanned);
                        listViewHolder.fansPriceView.setFansPrice("¥" + product.getSfpPrice());
                    } else {
                        listViewHolder.groupPriceView.setVisibility(View.GONE);
                        listViewHolder.samsPriceView.setVisibility(View.GONE);
                        listViewHolder.fansPriceView.setVisibility(View.GONE);

                        listViewHolder.jdPriceLayout.setVisibility(View.VISIBLE);
                        listViewHolder.iconLayout.setVisibility(View.VISIBLE);

                        listViewHolder.jdPriceView.setText(priceStrSpanned);
                    }
                }
            }

            //分类、搜索及店铺页展示评价和促销标签
            if (TextUtils.equals(getPageType(), "category") ||
                    TextUtils.equals(getPageType(), "search") ||
                    TextUtils.equals(getPageType(), "jshop")) {
                //设置评价和好评比例
                Integer count = product.getTotalCount();
                // On category, search and jshop pages the row shows either the shop name or the
                // comment line, never both. Other page types hide the comment line and leave
                // sellerNameView and the promotion icons untouched.
                String good = product.getGood();

                boolean isShowShopName = false;
                if (Log.D)
                    Log.d("MyShopProductListAdapter", "isShowShopName() -->> flag = " + flag + " product.isBook() = " + product.isBook());
                // A true multi-supplier flag or a non-empty shop name selects the shop name. Flag
                // null with an empty name gives the comment line; flag true shows the shop name
                // view even when the name is empty.
                if (flag != null && flag.booleanValue()) {
                    isShowShopName = true;
                } else {
                    if (!TextUtils.isEmpty(product.getShopName())) {
                        isShowShopName = true;
                    }
                }
                if (!isShowShopName) {
                    // String resource lookups are wrapped so a missing resource is logged instead
                    // of aborting the bind.
                    try {
                        listViewHolder.sellerNameView.setVisibility(View.GONE);
                        // Same comment rules as the grid cell: nothing without good, placeholder
                        // text when count is null or zero.
                        if (TextUtils.isEmpty(good)) {
                            listViewHolder.commentCountView.setVisibility(View.GONE);
                            listViewHolder.goodRateView.setVisibility(View.GONE);
                        } else {
                            listViewHolder.commentCountView.setVisibility(View.VISIBLE);
                            listViewHolder.goodRateView.setVisibility(View.VISIBLE);
                            if (count != null && count != 0) {
                                listViewHolder.goodRateView.setVisibility(View.VISIBLE);
                                listViewHolder.commentCountView.setText(activity.getString(R.string.jshop_comment_count, String.valueOf(count)));
                                listViewHolder.goodRateView.setText(BasePluginApplication.getInstance().getString(R.string.jshop_good_comment) + good);
                            } else {
                                listViewHolder.goodRateView.setVisibility(View.GONE);
                                listViewHolder.commentCountView.setText(R.string.jshop_comment_data);
                            }
                        }
                    } catch (Resources.NotFoundException exception) {
                        Log.e("MyShopProductListAdapter", "MyShopProductListAdapter", exception);
                    }

                } else {
                    listViewHolder.commentCountView.setVisibility(View.GONE);
                    listViewHolder.goodRateView.setVisibility(View.GONE);
                    listViewHolder.sellerNameView.setVisibility(View.VISIBLE);
                    if (Log.D) {
                        Log.d("MyShopProductListAdapter", "doListProduct() -->> product.getShopName() = " + product.getShopName());
                    }
                    listViewHolder.sellerNameView.setText(product.getShopName());
                }
                // listType 1 lets wide layouts use the long-label branch.
                bindPromotionLabels(product, listViewHolder.icon1View, listViewHolder.icon2View, listViewHolder.jdPriceView, priceStr, 1);
            } else {
                listViewHolder.commentCountView.setVisibility(View.GONE);
                listViewHolder.goodRateView.setVisibility(View.GONE);

            }
            // Also styles the comment, rate and seller views, including those just hidden, so
            // their colours follow the current product's stock state.
            if (product != null) {
                StockStatus status = StockStatus.of(product.isUnderCarriage, product.stock);
                ProductStatusViewUtils.setTextViewStatusWithColor(listViewHolder.nameView, status, activity.getResources().getColor(com.weltetia.common.R.color.c_252525));
                ProductStatusViewUtils.setTextViewStatusWithColor(listViewHolder.jdPriceView, status, activity.getResources().getColor(R.color.pd_red));
                ProductStatusViewUtils.setTextViewStatusWithColor(listViewHolder.commentCountView, status, activity.getResources().getColor(R.color.pd_gray));
                ProductStatusViewUtils.setTextViewStatusWithColor(listViewHolder.goodRateView, status, activity.getResources().getColor(R.color.pd_gray));
                ProductStatusViewUtils.setTextViewStatusWithColor(listViewHolder.sellerNameView, status, activity.getResources().getColor(R.color.pd_gray));
                ProductStatusViewUtils.setDrawableStatus(listViewHolder.icon1View.getBackground(), status, true);
                if (null != listViewHolder.icon2View)
                    ProductStatusViewUtils.setDrawableStatus(listViewHolder.icon2View.getBackground(), status, true);
                ProductStatusViewUtils.setSamsPriceStatus(listViewHolder.samsPriceView, status);
            }

            //尚未计算时，布局完成后再决定评价区的显示
            if (product.isCalculatedinList != 0) {

                // A non-zero isCalculatedinList decides at once: 1 hides the good rate, 2 hides
                // rate and count, other values keep the choice made above. At 0 a layout listener
                // is attached to labelLayout with this holder and product.
                if (product.isCalculatedinList == 1) {
                    listViewHolder.goodRateView.setVisibility(View.GONE);

                } else if (product.isCalculatedinList == 2) {
                    listViewHolder.goodRateView.setVisibility(View.GONE);
                    listViewHolder.commentCountView.setVisibility(View.GONE);
                }

            } else {
                listViewHolder.labelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ProductLayoutListener(this, listViewHolder, product));
            }

            // The player exists only in video rows and is bound with TYPE_LIST, value 1.
            if (type == TYPE_LIST_VIDEO) {
                listViewHolder.videoView.bindProduct(JshopProductListAdapter.TYPE_LIST, product);
            }

            // List images round all four corners, and setPreSellCornerRadii receives the same
            // radius for both of its values.
            listViewHolder.productImage.setCornerRadii(imageSize, imageSize, imageSize, imageSize);
            listViewHolder.productImage.setPreSellCornerRadii(imageSize, imageSize);

            //曝光统计
            int productindex = idx;
            // Same key layout as the grid branch, with type 1 in the first field.
            String key = String.format("%d-%s-%s-%d-%s-%s-%d#%s#%d#%s#%s", JshopProductListAdapter.TYPE_LIST, PromotionTagUtils.getPromFlagText(product, listViewHolder), product.getId(), product.addCart ? 1 : 0, product.getPromotionType(),
                    TextUtils.isEmpty(fragment.keyWord) ? "null" : fragment.keyWord, fragment.sortKey,
                    TextUtils.isEmpty(fragment.cateId) ? "null" : fragment.cateId, productindex, fragment.getFilterLabel(), product.hasAttr() ? "1" : "0");
            if (!TextUtils.isEmpty(trackingKey))
                trackingKey = trackingKey + "_" + key;
            else
                trackingKey += key;

        } else if (type == TYPE_LOAD) {
            // The footer only needs its container centred; it carries no product data.
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.loadingLayout.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 盒子侧用标显样式
     *
     * @param mark
     * @param textView
     * @param text     原始文案
     */
    private static void bindMarkTag(MarkTag mark, TextView textView, String text) {
        //默认
        Drawable bg = UnIconConfigHelper.getDrawable("tab_121");
        // Outcome by showType: 0 shows only the icon named by the lowercased iconName with no
        // text, or the default background with text when no icon name is set; 1 shows the icon, or
        // the default background, with mark.text falling back to text; 2 shows the default
        // background with mark.text or text; other values and a null mark show the default
        // background with text. Every path sets both background and text, so a recycled view keeps
        // nothing.
        if (mark != null) {
            if (mark.showType == 0) {//隐藏文字，显示icon
                if (!TextUtils.isEmpty(mark.iconName)) {
                    textView.setBackgroundDrawable(UnIconConfigHelper.getDrawable(mark.iconName.toLowerCase()));
                    textView.setText("");
                } else {
                    textView.setBackgroundDrawable(bg);
                    textView.setText(text);
                }

            } else if (mark.showType == 1) {//显示icon和文字
                if (!TextUtils.isEmpty(mark.iconName))
                    textView.setBackgroundDrawable(UnIconConfigHelper.getDrawable(mark.iconName.toLowerCase()));
                else {
                    textView.setBackgroundDrawable(bg);
                    if (TextUtils.isEmpty(mark.text)) {
                        textView.setText(text);
                    } else {
                        textView.setText(mark.text);
                    }

                    // Returns after the fallback; the shared text rule below would only set the
                    // same text again.
                    return;
                }

                //无文案时显示原始文案
                if (TextUtils.isEmpty(mark.text)) {
                    textView.setText(text);
                } else {
                    textView.setText(mark.text);
                }

            } else if (mark.showType == 2) {   //隐藏ICON，显示文字
                textView.setBackgroundDrawable(bg);

                if (TextUtils.isEmpty(mark.text)) {
                    textView.setText(text);
                } else {
                    textView.setText(mark.text);
                }

            } else {
                textView.setBackgroundDrawable(bg);
                textView.setText(text);
            }

        } else {
            textView.setBackgroundDrawable(bg);
            textView.setText(text);
        }

    }

    /**
     * 测量盒子侧标显文本长度
     *
     * @param mark
     * @param textPaint
     * @param oriText   原始文案
     * @return
     */
    private static int measureMarkTag(MarkTag mark, TextPaint textPaint, String oriText) {

        // Returns the pixel width, truncated to int, of the text the tag would carry, measured
        // with the given paint; icons add no width. Types 1 and 2 measure mark.text when
        // non-empty, else oriText; type 0 measures mark.text only when both iconName and text are
        // set; other types and a null mark measure oriText, whose width is 0 when it is empty.
        if (mark != null) {
            if (mark.showType == 0) {//隐藏文字，显示icon
                if (!TextUtils.isEmpty(mark.iconName) && !TextUtils.isEmpty(mark.text)) {
                    return (int) textPaint.measureText(mark.text);
                } else {
                    return (int) textPaint.measureText(oriText);
                }

            } else if (mark.showType == 1) {//显示icon和文字
                if (!TextUtils.isEmpty(mark.iconName)) {
                    if (TextUtils.isEmpty(mark.text)) {
                        return (int) textPaint.measureText(oriText);
                    } else {
                        return (int) textPaint.measureText(mark.text);
                    }
                } else {

                    if (TextUtils.isEmpty(mark.text)) {
                        return (int) textPaint.measureText(oriText);
                    } else {
                        return (int) textPaint.measureText(mark.text);
                    }

                }


            } else if (mark.showType == 2) {   //隐藏ICON，显示文字

                if (TextUtils.isEmpty(mark.text)) {
                    return (int) textPaint.measureText(oriText);
                } else {
                    return (int) textPaint.measureText(mark.text);
                }

            } else {
                return (int) textPaint.measureText(oriText);
            }

        } else {
            return (int) textPaint.measureText(oriText);
        }
    }

    /**
     * 设置 极优盒子的标签 兼容
     *
     * @param mark
     * @param textView
     * @param text     原始数据源
     */
    private static void bindMarkTagVariant(MarkTag mark, TextView textView, String text) {
        //默认
        Drawable bg = UnIconConfigHelper.getDrawable("tab_var_071");
        // Same rules as bindMarkTag; only the default background differs. bindPromotionLabels uses
        // this variant for every promotion icon.
        if (mark != null) {
            if (mark.showType == 0) {//隐藏文字，显示icon
                if (!TextUtils.isEmpty(mark.iconName)) {
                    textView.setBackgroundDrawable(UnIconConfigHelper.getDrawable(mark.iconName.toLowerCase()));
                    textView.setText("");
                } else {
                    textView.setBackgroundDrawable(bg);
                    textView.setText(text);
                }

            } else if (mark.showType == 1) {//显示icon和文字

                if (!TextUtils.isEmpty(mark.iconName))
                    textView.setBackgroundDrawable(UnIconConfigHelper.getDrawable(mark.iconName.toLowerCase()));
                else {

                    textView.setBackgroundDrawable(bg);

                    if (TextUtils.isEmpty(mark.text)) {
                        textView.setText(text);
                    } else {
                        textView.setText(mark.text);
                    }

                    return;
                }

                //无文案时显示原始文案
                if (TextUtils.isEmpty(mark.text)) {
                    textView.setText(text);
                } else {
                    textView.setText(mark.text);
                }

            } else if (mark.showType == 2) {   //隐藏ICON，显示文字
                textView.setBackgroundDrawable(bg);

                if (TextUtils.isEmpty(mark.text)) {
                    textView.setText(text);
                } else {
                    textView.setText(mark.text);
                }

            } else {
                textView.setBackgroundDrawable(bg);
                textView.setText(text);
            }

        } else {
            textView.setBackgroundDrawable(bg);
            textView.setText(text);
        }

    }

    /**
     * Fits up to two promotion labels into the width left beside the price and records the result
     * with setPromotionType: "0" when a long label is shown, "1" when only short labels are shown,
     * "2" when nothing is shown, and "null" for grid cells, listType 2. Label texts come from
     * getPromotionList and icon styles from the markTagMap promotionList, each read only when its
     * list has exactly one or two entries.
     */
    private void bindPromotionLabels(JshopProduct product, TextView icon1View, TextView icon2View, TextView jdGroupPriceView,  String priceStr, int listType) {
        MarkTag mark1 = null;
        MarkTag mark2 = null;
        MarkTag longMark1 = null;
        MarkTag longMark2 = null;

        // Both icons start hidden, so each branch below only needs to reveal what fits.
        icon1View.setVisibility(View.GONE);
        icon2View.setVisibility(View.GONE);

        if (product.markTagMap != null) {
            // Each entry maps "short" and "longer" to a MarkTag: entry 0 feeds mark1 and
            // longMark1, entry 1 feeds mark2 and longMark2.
            List<Map<String, MarkTag>> tempMapList = (List<Map<String, MarkTag>>) product.markTagMap.tags.get("promotionList");
            if (tempMapList != null && tempMapList.size() > 0) {
                if (tempMapList.size() == 1) {
                    Map<String, MarkTag> tempMap = tempMapList.get(0);
                    mark1 = tempMap.get("short");
                    longMark1 = tempMap.get("longer");
                    mark2 = null;
                    longMark2 = null;
                } else if (tempMapList.size() == 2) {
                    Map<String, MarkTag> tempMap1 = tempMapList.get(0);
                    if (tempMap1 != null) {
                        mark1 = tempMap1.get("short");
                        longMark1 = tempMap1.get("longer");
                    }

                    Map<String, MarkTag> tempMap2 = tempMapList.get(1);
                    if (tempMap2 != null) {
                        mark2 = tempMap2.get("short");
                        longMark2 = tempMap2.get("longer");
                    }
                }
            }
        }

        // text0 and text1 hold the long and short names of the first promotion, text2 and text3
        // those of the second. They stay empty when promName is missing or the list size is not 1
        // or 2.
        String text0 = "";
        String text1 = "";
        String text2 = "";
        String text3 = "";

        JDJSONArray promotionList = product.getPromotionList();
        if (promotionList != null) {
            if (promotionList.size() == 1) {
                //只显示promotionList 第一个值
                if (promotionList.optJSONObject(0) != null) {
                    if (promotionList.optJSONObject(0).optJSONObject("promName") != null) {
                        text0 = promotionList.optJSONObject(0).optJSONObject("promName").optString("longer");
                        text1 = promotionList.optJSONObject(0).optJSONObject("promName").optString("short");
                        text2 = "";
                        text3 = "";
                    }

                }

            } else if (promotionList.size() == 2) {

                if (promotionList.optJSONObject(0) != null) {
                    if (promotionList.optJSONObject(0).optJSONObject("promName") != null) {
                        text0 = promotionList.optJSONObject(0).optJSONObject("promName").optString("longer");
                        text1 = promotionList.optJSONObject(0).optJSONObject("promName").optString("short");
                    }
                }
                if (promotionList.optJSONObject(1) != null) {
                    if (promotionList.optJSONObject(1).optJSONObject("promName") != null) {
                        text2 = promotionList.optJSONObject(1).optJSONObject("promName").optString("longer");
                        text3 = promotionList.optJSONObject(1).optJSONObject("promName").optString("short");
                    }
                }
            }
        }
        //计算标签 最大展示的长度
        TextPaint textPaint = icon1View.getPaint();
        textPaint.setTextSize(icon1View.getTextSize());

        int mark1Length;
        int mark2Length;
        int longMark1Length;
        int longMark2Length;
        // Each MarkTag is measured with its own fallback text: first short with text1, second
        // short with text3, first long with text0, second long with text2.
        mark1Length = measureMarkTag(mark1, textPaint, text1);
        mark2Length = measureMarkTag(mark2, textPaint, text3);
        longMark1Length = measureMarkTag(longMark1, textPaint, text0);
        longMark2Length = measureMarkTag(longMark2, textPaint, text2);

        //计算价格的长度
        TextPaint paint = jdGroupPriceView.getPaint();
        paint.setTextSize(jdGroupPriceView.getTextSize());
        // priceLength is the pixel width of priceStr, 0 for lease products, and is subtracted from
        // the space the labels may use.
        int priceLength = (int) textPaint.measureText(priceStr);
        int screenWidth = DPIUtil.getAppWidth(activity);
        // Wide single-column rows try long labels first against screenWidth - 215 dp -
        // priceLength. At 1080 px, 3 px per dp and a 150 px price that is 1080 - 645 - 150 = 285.
        // Long widths 200 and 120 total 320, too wide; with a second short width of 60, 200 + 60 =
        // 260 fits, so the first long and second short labels show.
        if (wideLayout && listType != 2) {   //单列

            //计算显示长度
            int maxLength = screenWidth - DPIUtil.dip2px(215f) - priceLength;

            //长标优先
            if (longMark1Length + longMark2Length > maxLength) {

                // Fallbacks in order after both long labels: first long with second short, first
                // long alone, first short alone, then nothing.
                if (longMark1Length + mark2Length > maxLength) {
                    if (longMark1Length > maxLength) {
                        if (mark1Length > maxLength) {
                            //都不显示
                            product.setPromotionType("2");
                            icon1View.setVisibility(View.GONE);
                            icon2View.setVisibility(View.GONE);

                        } else {

                            //只显示第一个短标
                            product.setPromotionType(TextUtils.isEmpty(text1) ? "2" : "1");
                            icon1View.setVisibility(TextUtils.isEmpty(text1) ? View.GONE : View.VISIBLE);
                            icon2View.setVisibility(View.GONE);

                            //设置icon 或者 文字
                            bindMarkTagVariant(mark1, icon1View, text1);
                        }

                    } else {
                        //只显示第一个长标
                        product.setPromotionType(TextUtils.isEmpty(text0) ? "2" : "0");
                        icon1View.setVisibility(TextUtils.isEmpty(text0) ? View.GONE : View.VISIBLE);
                        icon2View.setVisibility(View.GONE);

                        //设置icon 或者 文字
                        bindMarkTagVariant(longMark1, icon1View, text0);

                    }


                } else {
                    //第一个长标 + 第二个短标
                    if (!TextUtils.isEmpty(text0)) {
                        // "0" when the long first label has text, else "1" when only the short
                        // second has text, else "2".
                        product.setPromotionType("0");
                    } else if (!TextUtils.isEmpty(text3)) {
                        product.setPromotionType("1");
                    } else {
                        product.setPromotionType("2");
                    }

                    icon1View.setVisibility(TextUtils.isEmpty(text0) ? View.GONE : View.VISIBLE);
                    icon2View.setVisibility(TextUtils.isEmpty(text3) ? View.GONE : View.VISIBLE);

                    bindMarkTagVariant(longMark1, icon1View, text0);
                    bindMarkTagVariant(mark2, icon2View, text3);

                }

            } else {  //长标全部展示

                // Both long labels fit; "0" when either has text, "2" when both are empty.
                if (TextUtils.isEmpty(text0) && TextUtils.isEmpty(text2)) {
                    product.setPromotionType("2");
                } else {
                    product.setPromotionType("0");
                }

                icon1View.setVisibility(TextUtils.isEmpty(text0) ? View.GONE : View.VISIBLE);
                icon2View.setVisibility(TextUtils.isEmpty(text2) ? View.GONE : View.VISIBLE);

                bindMarkTagVariant(longMark1, icon1View, text0);
                bindMarkTagVariant(longMark2, icon2View, text2);

            }
        } else {    //双列或小图

            //计算显示长度
            int maxLength = screenWidth / 2 - DPIUtil.dip2px(87f) - priceLength;

            //短标优先

            if (mark1Length + mark2Length > maxLength) {//两个标签有一个不显示

                // Grid cells and narrow lists use short labels only, against half the screen width
                // less 87 dp and priceLength: at 1080 px, 3 px per dp and a 150 px price, 540 -
                // 261 - 150 = 129. Short widths 70 and 50 total 120 and both show; 70 and 80 total
                // 150, so only the first shows; a first of 140 alone hides both.
                if (mark1Length > maxLength) {//两个标签都不显示

                    icon1View.setVisibility(View.GONE);
                    icon2View.setVisibility(View.GONE);

                    product.setPromotionType("2");

                } else {//第二个标签不显示,第一个标签显示

                    icon1View.setVisibility(TextUtils.isEmpty(text1) ? View.GONE : View.VISIBLE);
                    icon2View.setVisibility(View.GONE);

                    //设置icon 或者 文字
                    bindMarkTagVariant(mark1, icon1View, text1);

                    product.setPromotionType(TextUtils.isEmpty(text1) ? "2" : "1");
                }

            } else {//两个标签都显示
                icon1View.setVisibility(TextUtils.isEmpty(text1) ? View.GONE : View.VISIBLE);
                icon2View.setVisibility(TextUtils.isEmpty(text3) ? View.GONE : View.VISIBLE);

                bindMarkTagVariant(mark1, icon1View, text1);
                bindMarkTagVariant(mark2, icon2View, text3);

                // Both short labels fit; "1" when either has text, "2" when both are empty.
                if (TextUtils.isEmpty(text1) && TextUtils.isEmpty(text3)) {
                    product.setPromotionType("2");
                } else {
                    product.setPromotionType("1");
                }

            }

            // Grid cells always end with the string "null" as promotion type, replacing whatever
            // the branch above set.
            if (listType == 2) {
                product.setPromotionType("null");
            }
        }


    }

    /**
     * Prefixes the name with "1 " and, for a hot or new product, replaces the "1" (range 0 to 1)
     * with a centred badge image styled for stock status; hot wins when both apply. "Tea" becomes
     * "1 Tea" with the badge over the 1 and a space before the name. Without a badge the plain
     * name is set, without the prefix.
     */
    private void bindNameLabel(JshopProduct product, final TextView textView) {
        StockStatus status = StockStatus.of(product.isUnderCarriage, product.stock);
        String testStr = "1 " + product.getName();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(testStr);

        if (!TextUtils.isEmpty(spannableString)) {
            if (product.isHot()) {
                CenteredImageSpan spanText = new CenteredImageSpan(activity, R.drawable.jshop_label_sales_hot);
                ProductStatusViewUtils.setDrawableStatus(spanText.getDrawable(), status, false);
                spannableString.setSpan(spanText, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(spannableString);
            } else if (product.isNew()) {
                CenteredImageSpan spanText = new CenteredImageSpan(activity, R.drawable.jshop_label_sales_new);
                ProductStatusViewUtils.setDrawableStatus(spanText.getDrawable(), status, false);
                spannableString.setSpan(spanText, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(spannableString);
            } else {
                textView.setText(product.getName());
            }
        }
    }

    /**
     * 绑定属性
     *
     * @param product
     * @param attrsLayout
     */
    private static void bindAttrs(JshopProduct product, ViewGroup attrsLayout) {
        // Fills at most the first three child TextViews, one per attribute: with attributes a and
        // b and three children, children 0 and 1 show a and b and child 2 is hidden. Attributes
        // beyond three, or beyond the child count, are not shown. A null layout returns at once; a
        // missing or empty list hides the layout.
        if (attrsLayout == null) {
            return;
        }

        if (product == null || product.attrList == null || product.attrList.size() == 0) {
            attrsLayout.setVisibility(View.GONE);
            return;
        }

        List<String> attrList = product.attrList;
        for (int i = 0; i < 3; i++) {
            if (i < attrsLayout.getChildCount()) {
                TextView tv = (TextView) attrsLayout.getChildAt(i);
                if (i < attrList.size()) {
                    tv.setText(attrList.get(i));
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }
        }

        attrsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up every list row view once at creation. videoView is found only for TYPE_LIST_VIDEO
     * and stays null otherwise, so onBindViewHolder touches it only for that type.
     */
    public final class ListItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        JshopProductImage productImage;
        public TextView icon1View;
        public TextView icon2View;
        TextView nameView;
        View divider;
        JDMultiTextView jdPriceView;
        TextView commentCountView;
        TextView goodRateView;
        TextView sellerNameView;
        FlexboxLayout attrsLayout;
        String imageUrl;
        JshopSamsPriceView samsPriceView;
        JShopStagePriceView stagePriceView;
        LinearLayout jdPriceLayout;
        ImageView cartButton;
        TextView deliverLabel;
        LinearLayout labelLayout;
        JshopGroupPriceView groupPriceView;
        JshopFansPriceView fansPriceView;
        public LinearLayout iconLayout;
        JShopPDVideoView videoView;

        public ListItemViewHolder(View convertView, int videoType) {
            super(convertView);
            divider = convertView.findViewById(R.id.jshop_product_item_line);
            groupPriceView = (JshopGroupPriceView) convertView.findViewById(R.id.jshop_group_price_view);
            itemLayout = (LinearLayout) convertView.findViewById(R.id.product_list_item);
            productImage = (JshopProductImage) convertView.findViewById(R.id.product_item_image);
            jdPriceView = (JDMultiTextView) convertView.findViewById(R.id.product_item_jdPrice);
            commentCountView = (TextView) convertView.findViewById(R.id.product_item_commentNumber);
            goodRateView = (TextView) convertView.findViewById(R.id.product_item_good);
            sellerNameView = (TextView) convertView.findViewById(R.id.product_item_seller_name);
            icon1View = (TextView) convertView.findViewById(R.id.jshop_product_icon1);
            icon2View = (TextView) convertView.findViewById(R.id.jshop_product_icon2);
            nameView = (TextView) convertView.findViewById(R.id.product_item_name);
            attrsLayout = (FlexboxLayout) convertView.findViewById(R.id.product_attrs_stub);
            samsPriceView = (JshopSamsPriceView) convertView.findViewById(R.id.jshop_sams_view);
            jdPriceLayout = (LinearLayout) convertView.findViewById(R.id.jshop_jd_price_lay);
            cartButton = (ImageView) convertView.findViewById(R.id.btn_shopcart);
            deliverLabel = (TextView) convertView.findViewById(R.id.jshop_product_jd_deliver_lable);
            labelLayout = (LinearLayout) convertView.findViewById(R.id.layout_jshop_product_label);
            stagePriceView = (JShopStagePriceView) convertView.findViewById(R.id.layout_jshop_stages_price);
            iconLayout = (LinearLayout) convertView.findViewById(R.id.jshop_product_icon);
            fansPriceView = (JshopFansPriceView) convertView.findViewById(R.id.ly_jshop_fans_price);
            if(videoType == TYPE_LIST_VIDEO){
                videoView = (JShopPDVideoView) convertView.findViewById(R.id.product_item_player);
            }

        }
    }

    /**
     * Holds the header's inner view, whose height onBindViewHolder adjusts.
     */
    final class HeaderViewHolder extends RecyclerView.ViewHolder {

        View headerView;

        public HeaderViewHolder(View heard) {
            super(heard);
            headerView = heard.findViewById(R.id.view_jshop_product_list_header);
        }
    }

    /**
     * Same lookup pattern for grid cells, whose comment, rate, deliver, rating row and stage views
     * use their own ids. videoView is found only for TYPE_GRID_VIDEO. icon1View starts hidden when
     * the holder is created, before any bind.
     */
    public final class GridItemViewHolder extends RecyclerView.ViewHolder {

        JshopGroupPriceView groupPriceView;
        JshopProductImage productImage;
        JDMultiTextView jdPriceView;
        JDMultiTextView martPriceView;
        TextView nameView;
        FlexboxLayout attrsLayout;
        RelativeLayout itemLayout;
        public TextView icon1View;
        public TextView icon2View;
        JshopSamsPriceView samsPriceView;
        TextView commentCountView;
        TextView goodRateView;
        TextView deliverLabel;
        LinearLayout goodLayout;
        String imageUrl;
        JShopStagePriceView stagePriceView;
        RelativeLayout priceLayout;
        JshopFansPriceView fansPriceView;
        public LinearLayout iconLayout;
        JShopPDVideoView videoView;

        public GridItemViewHolder(View convertView, int viewType) {
            super(convertView);
            groupPriceView = (JshopGroupPriceView) convertView.findViewById(R.id.jshop_group_price_view);
            productImage = (JshopProductImage) convertView.findViewById(R.id.product_item_image);
            jdPriceView = (JDMultiTextView) convertView.findViewById(R.id.product_item_jdPrice);
            martPriceView = (JDMultiTextView) convertView.findViewById(R.id.product_item_martPrice);
            nameView = (TextView) convertView.findViewById(R.id.product_item_name);
            attrsLayout = (FlexboxLayout) convertView.findViewById(R.id.product_attrs_stub);
            itemLayout = (RelativeLayout) convertView.findViewById(R.id.product_list_one_item_layout);
            icon1View = (TextView) convertView.findViewById(R.id.jshop_product_icon1);
            icon2View = (TextView) convertView.findViewById(R.id.jshop_product_icon2);
            //默认隐藏
            icon1View.setVisibility(View.GONE);
            samsPriceView = (JshopSamsPriceView) convertView.findViewById(R.id.jshop_sams_view);
            commentCountView = (TextView) convertView.findViewById(R.id.product_item_commentNumber1);
            goodRateView = (TextView) convertView.findViewById(R.id.product_item_good1);
            deliverLabel = (TextView) convertView.findViewById(R.id.jshop_product_jd_deliver_lable1);
            goodLayout = (LinearLayout) convertView.findViewById(R.id.product_item_good_layout1);
            stagePriceView = (JShopStagePriceView) convertView.findViewById(R.id.layout_jshop_stages_price_1);
            priceLayout = (RelativeLayout) convertView.findViewById(R.id.product_price_layout);
            fansPriceView = (JshopFansPriceView) convertView.findViewById(R.id.ly_jshop_fans_price);
            iconLayout = (LinearLayout) convertView.findViewById(R.id.jshop_product_icon);
            if(viewType == TYPE_GRID_VIDEO){
                videoView = (JShopPDVideoView) convertView.findViewById(R.id.product_item_player);
            }
        }
    }

    /**
     * Holds the footer container that onBindViewHolder centres.
     */
    final class LoadingViewHolder extends RecyclerView.ViewHolder {

        LinearLayout loadingLayout;

        public LoadingViewHolder(View heard) {
            super(heard);
            loadingLayout = (LinearLayout) heard.findViewById(R.id.jshop_loading_layout_container);
        }
    }

    /**
     * 当前页面类型，用于决定是否展示评价和促销标签
     *
     * @return
     */
    private String getPageType() {

        // Asks a JshopProductListActivity host for getListFilterInfo, otherwise a
        // JShopBaseMainActivity host for getPageTag, and returns "" for any other or null host.
        // onBindViewHolder compares the result with "category", "search" and "jshop", calling this
        // up to three times per check.
        JshopProductListActivity activity = getProductListActivity();
        if (activity != null) {
            return activity.getListFilterInfo();

        } else {
            JShopBaseMainActivity mainActivity = null;
            if (this.activity != null && this.activity instanceof JShopBaseMainActivity) {
                mainActivity = (JShopBaseMainActivity) this.activity;
            }

            if (mainActivity != null)
                return mainActivity.getPageTag();
        }

        return "";

    }


    /**
     * 获取产品列表页面的activity
     * 可能为null
     *
     * @return
     */
    private JshopProductListActivity getProductListActivity() {
        // Returns the host cast to JshopProductListActivity, or null for a null host or any other
        // activity type.
        boolean isProductListActivity = false;

        if (activity != null && activity instanceof JshopProductListActivity) {
            isProductListActivity = true;
        }

        JshopProductListActivity productListActivity = null;

        if (isProductListActivity) {
            productListActivity = (JshopProductListActivity) activity;
        }
        return productListActivity;
    }

}
