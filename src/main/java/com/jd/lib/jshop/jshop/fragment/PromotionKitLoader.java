/*
 * Pages through suit packages for the promotion kit tab and drives the fragment's views from the
 * results. toList turns each page response into suits. It updates shared fragment fields such as
 * shopText and dataLoaded and posts the UI work to the fragment instead of touching views itself.
 * bindSuit fills one suit row, either as a collapsed pager or as an expanded product list, and
 * addPackToCart sends one suit to the cart. The scroll callbacks report the position to the host
 * and show the back-to-top button from row 12 on.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.adapter.PromotionProductPagerAdapter;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshop.jshop.ui.JshopViewPager;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.SuitPackage;
import com.jd.lib.jshopcore.jshop.Entity.WareInfo2;
import com.jd.lib.jshopcore.jshop.utils.ListScrollHelper;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.jshop.utils.ProductStatusViewUtils;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.jd.lib.jshopcore.mall.controller.ShoppingController;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.FastjsonNextPageLoader;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

import org.json.JSONObject;

final class PromotionKitLoader extends FastjsonNextPageLoader {
    /**
     * Last first-visible row seen by onScroll, read again by onScrollStateChanged when scrolling
     * stops.
     */
    int firstVisibleItem;
    final JShopPromotionKitFragment fragment;
    private int pageOffset;
    private int pendingPageCount;
    private int lastScrollTop;

    PromotionKitLoader(JShopPromotionKitFragment fragment, IMyActivity activity, AdapterView adapterView, String strFunction,
                       JSONObject params, String extraParam) {
        super(activity, adapterView, null, strFunction, params, extraParam);
        this.fragment = fragment;
        this.pageOffset = 0;
        this.pendingPageCount = 0;
        // 0xFFFFFFFF is the int -1, so the first onListScrolled call receives -1 as the previous
        // position.
        this.lastScrollTop = 0xFFFFFFFF;
    }

    /**
     * Puts the fragment into its no-content state: the list is hidden, the empty view is shown
     * with a grey title, the reload button is hidden and both hint lines are visible.
     */
    static void showNoContent(PromotionKitLoader loader) {
        // This only acts when the fragment's size is above 1; with 0 or 1 every view is left as it
        // is.
        if(loader.fragment.size > 1) {
            loader.fragment.listView.setVisibility(View.GONE);
            loader.fragment.emptyView.setVisibility(View.VISIBLE);
            loader.fragment.tipText2.setVisibility(View.VISIBLE);
            loader.fragment.tipText3.setVisibility(View.VISIBLE);
            loader.fragment.tipText1.setTextColor(loader.fragment.getResources().getColor(com.weltetia.common.R.color.c_BFBFBF));
            loader.fragment.tipButton.setVisibility(View.GONE);
            loader.fragment.tipImage.setBackgroundResource(com.weltetia.common.R.drawable.y_04);
            // An empty shopText, read from standbyText in toList, shows the default no-content
            // texts. Otherwise the standby text takes the second line and the title line is
            // hidden.
            if(TextUtils.isEmpty(loader.fragment.shopText)) {
                loader.fragment.tipText1.setText(loader.fragment.getResources().getString(R.string.jshop_no_content));
                loader.fragment.tipText2.setText(loader.fragment.getResources().getString(R.string.jshop_go_other_page));
            } else {
                loader.fragment.tipText1.setVisibility(View.GONE);
                loader.fragment.tipText2.setText(loader.fragment.shopText);
            }

            // The extra 20 dip header offset applies only inside JShopBaseMainActivity.
            if(loader.fragment.getActivity() != null && loader.fragment.getActivity() instanceof JShopBaseMainActivity) {
                loader.fragment.emptyView.setHeaderOffset(DPIUtil.dip2px(20.0F));
            }
        }
    }

    /**
     * Fills one suit row. An unselected suit shows the horizontal pager and the up arrow. A
     * selected suit shows every product stacked in the container with the down arrow. The price
     * lines and click listeners are then set the same way in both cases.
     */
    static void bindSuit(PromotionKitLoader loader, JShopPromotionKitFragment.KitItemHolder holder, SuitPackage suit) {
        holder.multiText1.setMultiTypeFace(4097);
        if(!suit.selected) {
            holder.rootView.setVisibility(View.GONE);
            holder.viewPager.setVisibility(View.VISIBLE);
            holder.multiText1.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.jshop_list_arrow_up);
            JshopViewPager pager = holder.viewPager;
            // With three or fewer products the pager is locked, so two products give touchLocked
            // true and four give false.
            pager.touchLocked = suit.combinations.size() <= 3;
            pager.setOnPageChangeListener(new SuitPageChangeListener(loader, pager));
            PromotionProductPagerAdapter adapter = new PromotionProductPagerAdapter(loader.fragment.activity, loader, suit);
            holder.viewPager.setAdapter(adapter);
        } else {
            holder.rootView.setVisibility(View.VISIBLE);
            holder.viewPager.setVisibility(View.GONE);
            holder.multiText1.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.jshop_list_arrow_down);
            int size = suit.combinations.size();
            // Clearing first keeps a recycled holder from piling up product views from earlier
            // binds.
            holder.container.removeAllViews();
            for(int i = 0; i < size; i++) {
                WareInfo2 product = suit.combinations.get(i);
                View productView = ImageUtil.inflate(loader.fragment.activity, R.layout.jshop_promotion_kit_pd, null);
                JShopProductImageView imageView = (JShopProductImageView)productView.findViewById(R.id.kit_pd_img);
                Log.d("JShopPromotionKitFragment", "pd.getImgPath()  ==  " + product.imgPath);
                JDImageUtils.displayImage(product.imgPath, imageView);
                imageView.setStockStatus(product.stockInfo);
                TextView nameView = (TextView)productView.findViewById(R.id.kit_pd_name);
                nameView.setText(product.wareName);
                ProductStatusViewUtils.setTextViewStatusWithColor(nameView, product.stockInfo,
                        loader.fragment.getResources().getColor(R.color.jshop_rule_time));
                holder.container.addView(productView);
                productView.setOnClickListener(new SuitProductClickListener(loader, product));
            }
        }

        // Both price lines start at 12 dip on every bind; the non-price branch below raises them
        // to 15 dip.
        holder.multiText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        holder.multiText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        // A price value is shown as the label plus price with a 16 dip size span, and the same
        // Spannable goes on both lines. Any other text is shown raw on the first line and
        // formatted on the second.
        if(PriceUtils.isPriceValue(suit.suitPrice)) {
            try {
                Spannable spannable = SpannableUtils.applySizeSpanDip(loader.fragment.getString(R.string.product_jd_price_label)
                        + suit.suitPrice, 16.0F);
                holder.multiText1.setText(spannable);
                holder.multiText2.setText(spannable);
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.multiText1.setText(suit.suitPrice);
            holder.multiText2.setText(PriceUtils.formatPrice(suit.suitPrice));
            holder.multiText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
            holder.multiText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
        }

        holder.multiText3.setText(loader.fragment.getString(R.string.product_jd_price_label) + suit.origPrice);
        // strike-through flag
        holder.multiText3.getPaint().setFlags(holder.multiText3.getPaint().getFlags() | 16);
        holder.countText.setText(BasePluginApplication.getInstance().getString(R.string.jshop_save_now)
                + loader.fragment.getString(R.string.product_jd_price_label) + suit.savePrice);
        holder.image.setOnClickListener(new SuitToggleClickListener(loader, suit));
        holder.divider.setOnClickListener(new SuitActionClickListener(loader, suit));
    }

    /**
     * Puts the fragment into its network-error state: the list is hidden, the title is darker, the
     * reload button is shown and the third hint line is hidden. It uses the same size guard and
     * header offset rule as showNoContent.
     */
    static void showNetError(PromotionKitLoader loader) {
        if(loader.fragment.size > 1) {
            loader.fragment.listView.setVisibility(View.GONE);
            loader.fragment.emptyView.setVisibility(View.VISIBLE);
            loader.fragment.tipText2.setVisibility(View.VISIBLE);
            loader.fragment.tipText3.setVisibility(View.GONE);
            loader.fragment.tipText1.setTextColor(loader.fragment.getResources().getColor(com.weltetia.common.R.color.c_848689));
            loader.fragment.tipButton.setVisibility(View.VISIBLE);
            loader.fragment.tipImage.setBackgroundResource(com.weltetia.common.R.drawable.y_03);
            loader.fragment.tipText1.setText(loader.fragment.getResources().getString(R.string.jshop_net_fail));
            loader.fragment.tipText2.setText(loader.fragment.getResources().getString(R.string.jshop_net_check));
            loader.fragment.tipButton.setText(loader.fragment.getResources().getString(R.string.jshop_net_load));
            if(loader.fragment.getActivity() != null && loader.fragment.getActivity() instanceof JShopBaseMainActivity) {
                loader.fragment.emptyView.setHeaderOffset(DPIUtil.dip2px(20.0F));
            }
        }
    }

    /**
     * Runs on every scroll step. It records whether the list is at its top, shows or hides the
     * back-to-top button, and reports the scroll position to the host activity.
     */
    protected final void onScroll(AbsListView view, int firstVisibleItem, int visibleCount, int totalItems) {
        this.firstVisibleItem = firstVisibleItem;
        int scrollY = 0;
        View firstChild = this.fragment.listView.getChildAt(0);
        if(firstChild != null) {
            // This offset is estimated from the first visible row and the first child's height and
            // top. For example, position 2 with height 100 px and top -30 gives 2*100+30 = 230.
            scrollY = this.fragment.listView.getFirstVisiblePosition() * firstChild.getHeight() - firstChild.getTop();
        }

        // listAtTop is true only when this estimate is exactly 0, that is, row 0 with its top at
        // the edge.
        ShopConfig.getInstance().listAtTop = scrollY == 0;
        // From item 12 on, the back-to-top button is shown. Below that it is INVISIBLE, which
        // keeps its space.
        if(firstVisibleItem >= 12) {
            // On the first switch into post mode, the alpha reset runs before changeToPostScenes,
            // so the button becomes opaque 350 ms later instead of at once.
            if(!this.fragment.topSwitch.isPostScenes()) {
                this.resetFabAlpha();
                this.fragment.topSwitch.changeToPostScenes();
            }

            this.fragment.topSwitch.setVisibility(View.VISIBLE);
        } else {
            this.fragment.topSwitch.setVisibility(View.INVISIBLE);
        }

        int currentScrollTop = ListScrollHelper.getScrollY(view);
        // Other hosts get no scroll report, but lastScrollTop is still updated.
        if(this.fragment.getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity)this.fragment.getActivity()).onListScrolled(currentScrollTop, this.lastScrollTop);
        }

        // The value stored for the next call comes from ListScrollHelper.getScrollY, not from scrollY.
        this.lastScrollTop = currentScrollTop;
    }

    /**
     * Repeats the button decision once the list goes idle, using the firstVisibleItem stored by
     * onScroll. A null topSwitch skips it.
     */
    protected final void onScrollStateChanged(AbsListView view, int scrollState) {
        // The check runs again once the list stops.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && this.fragment.topSwitch != null) {
            if(this.firstVisibleItem >= 12) {
                if(!this.fragment.topSwitch.isPostScenes()) {
                    this.resetFabAlpha();
                    this.fragment.topSwitch.changeToPostScenes();
                }

                this.fragment.topSwitch.setVisibility(View.VISIBLE);
            } else {
                this.fragment.topSwitch.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Hides the button by alpha and posts FabAlphaRunnable to restore alpha 1 after 350 ms.
     */
    private void resetFabAlpha() {
        this.fragment.topSwitch.setAlpha(0f);
        this.fragment.post(new FabAlphaRunnable(this), 350);
    }

    public final void setSelection(int position) {}

    /**
     * Parses one page response into suits. It returns null when the response or its JSON is
     * missing, and otherwise posts the matching UI runnable and returns the parsed list.
     */
    @Override
    protected final ArrayList<SuitPackage> toList(HttpResponse response) {
        ArrayList<SuitPackage> list = null;
        if(response != null && response.getFastJsonObject() != null) {
            JDJSONObject jdJsonObject = response.getFastJsonObject();
            Log.d("JShopPromotionKitFragment", "promotion kit, response == " + jdJsonObject.toString());
            // shopText is replaced on every page and is later shown by showNoContent when it is
            // not empty.
            this.fragment.shopText = jdJsonObject.optString("standbyText");
            int totalCount = jdJsonObject.optInt("totalCount");
            int pageNum = jdJsonObject.optInt("page");
            Log.d("JShopPromotionKitFragment", "curPageNum  ==  " + pageNum);
            // A totalCount of 0 leaves dataLoaded and the category text as they were.
            if(totalCount != 0) {
                // This rounds up totalCount divided by 10: 23 gives 2 + 1 = 3 pages, and 30 gives
                // 3 + 0 = 3.
                totalCount = totalCount / 10 + (totalCount % 10 == 0 ? 0 : 1);
                // dataLoaded is true only on the page whose number equals that count, for example
                // page 3 of 3; PullRefreshListener reads it.
                this.fragment.dataLoaded = totalCount == pageNum;
                if(this.fragment.listView != null) {
                    this.fragment.activity.post(new CategoryTextRunnable(this));
                }
            }

            ArrayList<SuitPackage> suits = SuitPackage.parseList(jdJsonObject.optJSONArray("suitList"));
            // Only an empty first page, with page number 0 or less, goes to RefreshRunnable. An
            // empty later page is still handed to KitListRunnable with its page number.
            if(suits.size() <= 0 && this.getPageNum().intValue() <= 0) {
                this.fragment.post(new RefreshRunnable(this));
            } else {
                this.fragment.post(new KitListRunnable(this, pageNum, suits));
            }

            list = suits;
        }

        return list;
    }

    protected final void showError() {
        Log.d("JShopPromotionKitFragment", "  showError  ===   ");
        this.fragment.post(new KitErrorRunnable(this));
    }

    @Override
    protected final MySimpleAdapter createAdapter(IMyActivity activity, AdapterView adapterView, ArrayList<?> list) {
        return new PromotionKitAdapter(this, fragment.activity, list, R.layout.jshop_promotion_fragment_item_kit, new String[]{}, new int[]{}, new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(6)));
    }

    /**
     * Sends one suit to the cart as a single CartPackSummary, while the plain product list passed
     * alongside stays empty. Nothing is sent when no pack is built, and the result reaches
     * CartAddListener.
     */
    public final void addPackToCart(SuitPackage pack) {
        ArrayList products = new ArrayList();
        ArrayList<CartPackSummary> cartPacks = buildCartPacks(pack);
        if(cartPacks.size() > 0) {
            ShoppingController.addMultiProductToCart(this.fragment.activity, products, cartPacks, new CartAddListener(this), true);
        }
    }

    // pack id is the suit id followed by "_" and each product's sku id
    private static ArrayList<CartPackSummary> buildCartPacks(SuitPackage pack) {
        ArrayList<CartPackSummary> cartPacks = new ArrayList<>();
        String suitId = "" + pack.rfId;
        StringBuilder skuIds = new StringBuilder();
        // Null entries in combinations are skipped, so they add nothing to the id.
        for(WareInfo2 product : pack.combinations) {
            if(product != null) {
                skuIds.append("_" + product.wareId);
            }
        }

        // For example, rfId 7 with products 100 and 200 gives "7_100_200". With no non-null
        // products the id is just "7".
        String packId = !TextUtils.isEmpty(skuIds) ? suitId + skuIds : suitId;
        if(pack != null) {
            cartPacks.add(new CartPackSummary(packId, Integer.valueOf(1), ""));
        }

        return cartPacks;
    }
}
