/*
 * Shows a shop's activity feed in a list, either as a tab inside JShopBaseMainActivity (isMainTab)
 * or in a standalone host, under a shop header with an icon, a name, a follow button and a
 * go-to-shop button. The static helpers take the fragment as an argument and read or write its
 * package-private fields directly: they swap the empty layouts, add the list header, and collapse
 * or expand the header as the list scrolls. initShopFromBundle stores the shop ids, title and icon
 * URL. onCreateView builds the views once, and loadShopActivities turns the ids into request
 * parameters for a DynamicListLoader. viewState records which of the loading, error or empty
 * layouts is in effect, and EventBus delivery of a ShopEvent can start a reload.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.refactory.app.events.DynamicEvent;
import com.jd.lib.jshopcore.jshop.design.JDNestedListView;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;
import com.jd.lib.jshopcore.jshop.home.JShopHomeNestedScrollView;
import com.jd.lib.jshopcore.jshop.utils.IntentCallback;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.shop.JshopTakeCouponUtils;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JshopNewFavoUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.sdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class JShopIndependentDynamicFragment extends JShopHomeEmbedFragment {
    /**
     * The host, cast to BaseActivity in onAttach; it stays null if that cast throws, because the
     * exception is caught there.
     */
    BaseActivity activity;
    TextView emptyTitle;
    TextView emptySubtitle;
    ImageView homeToTopView;
    View shopIconLayout;
    View emptyView;
    private LinearLayout loadingView;
    ListView listView;
    TextView shopNameView;
    TextView emptyTip;
    ImageView concernButton;
    ImageView goShopButton;
    /**
     * Replaced by a new loader on every loadShopActivities call, so only the latest request is
     * referenced.
     */
    DynamicListLoader requestTask;
    /**
     * The arguments bundle kept by initShopFromBundle; openProductDetail reads "isFromHome" from
     * it, so it must be set before a product is opened.
     */
    Bundle bundle;

    View shadowView;
    View divider;

    RelativeLayout shopInfoLayout;

    private ImageView shopIcon;
    /**
     * Distance the two header buttons slide sideways when the header collapses, set in onAttach.
     * For example, an app width of 1080 px and 240 dp = 720 px give (1080 - 1 - 720) / 2 = 179 px
     * after integer division.
     */
    int horizontalOffset;
    private String shopUrl;

    String shopTitle;

    /**
     * argShopId and argVenderId are copied from the inherited shopId and venderId; an empty value
     * is left out of the request and out of the follow-status query.
     */
    String argShopId;
    String argVenderId;
    private String sourceFrom;
    /**
     * Only read in onCreateView, to choose the followed or not-followed drawable for the follow
     * button.
     */
    boolean concerned = false;
    private View rootView;
    /**
     * True when the host is JShopBaseMainActivity. It selects the kind of list header, the 20 dp
     * empty-view offset, and whether checkPendingPv re-expands the header.
     */
    boolean isMainTab = false;
    /**
     * Keeps each header animation from replaying. startAnimationUp sets it, and startAnimationDown
     * and checkPendingPv clear it.
     */
    boolean headerCollapsed = false;
    long lastRequestTime = 0;
    boolean isRefreshing = false;
    TextView tipView;
    Button emptyButton;
    LinearLayout tipContainer;
    private JshopNewFavoUtils favoUtils;

    boolean scrollFlag = false;
    boolean pendingRefresh = false;

    ImageView emptyImage;
    // 0 初始，1 加载中，2 网络错误，3 暂无动态
    int viewState = 0;
    com.jd.lib.jshopcore.jshop.Entity.ShopBriefInfo shopEntity;
    /**
     * Registered with the host in onAttach, through addIntentCallback or addCouponListener
     * depending on the host type.
     */
    private IntentCallback activityCallback = new CouponResultListener(this);


    /**
     * avatarOffsetY is the upward travel of the buttons and the shadow when collapsing, and
     * nameOffsetY is the shorter upward travel of the shop name.
     */
    int avatarOffsetY = DPIUtil.dip2px(66);
    int nameOffsetY = DPIUtil.dip2px(39);
    int extraOffset = 0;
    /** The last scroll sample went further down the list than the one before. */
    boolean upSlide = false;
    /**
     * Scroll offset below which the header counts as showing; it equals the 53 dp placeholder
     * header that addListHeader adds outside the main tab.
     */
    int headerHeight = DPIUtil.dip2px(53);

    /**
     * Sets scrollFlag on the given fragment; the returned value is always true.
     */
    static boolean setScrollFlag(JShopIndependentDynamicFragment fragment) {
        fragment.scrollFlag = true;
        return true;
    }

    /**
     * Switches to state 3: it hides the list and shows the empty layout with the not-published
     * title, a product-list prompt and a visible button. In the main tab, the empty view is cast
     * to JShopHomeNestedScrollView for the offset, so the layout must supply that type there.
     */
    static void showNotPublishedView(JShopIndependentDynamicFragment fragment) {
        fragment.viewState = 3;
        fragment.listView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.emptySubtitle.setVisibility(View.VISIBLE);
        fragment.emptyTip.setVisibility(View.GONE);
        fragment.emptyButton.setVisibility(View.VISIBLE);
        fragment.emptyButton.setVisibility(View.VISIBLE);
        fragment.emptyImage.setBackgroundResource(com.weltetia.common.R.drawable.y_04);
        fragment.emptyTitle.setTextColor(fragment.getResources().getColor(R.color.jshop_dynamic_bottom_not_publish_text_color));
        fragment.emptyTitle.setText(fragment.getResources().getString(R.string.jshop_dynamic_bottom_not_publish_content));
        fragment.emptySubtitle.setTextColor(fragment.getResources()
                .getColor(R.color.jshop_dynamic_bottom_goto_productlist_text_color));
        fragment.emptySubtitle.setText(fragment.getResources().getString(R.string.jshop_dynamic_bottom_goto_productlist_content));
        fragment.emptyButton.setTextColor(fragment.getResources()
                .getColor(R.color.jshop_dynamic_bottom_goto_productlist_btn_color));
        fragment.emptyButton.setText(fragment.getResources().getString(R.string.jshop_dynamic_bottom_goto_productlist_btn));
        if (fragment.isMainTab) {
            ((JShopHomeNestedScrollView) fragment.emptyView).setHeaderOffset(DPIUtil.dip2px(20));
        }
    }

    /**
     * Does nothing for a null product. The source label is "homeFavoriteList" when the bundle says
     * isFromHome and "favoriteList" otherwise. Long.valueOf throws NumberFormatException if skuId
     * is null or not numeric.
     */
    static void openProductDetail(JShopIndependentDynamicFragment fragment,
                                  com.jd.lib.jshopcore.jshop.Entity.ProductInfoEntity product) {
        if (product != null) {
            String source = fragment.bundle.getBoolean("isFromHome", false) ? "homeFavoriteList" : "favoriteList";
            String skuId = product.skuId;
            com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher.startProductDetailWithPrice(fragment.activity, Long.valueOf(skuId),
                    product.imageUrl, product.name, product.price, new SourceEntity(source, null));
        }
    }

    /**
     * Posts a DynamicEvent of the product-list type to the default EventBus and leaves the
     * reaction to its subscribers.
     */
    static void postGoToProductList() {
        DynamicEvent event = new DynamicEvent("dynamic_to_product_list_type");
        EventBus.getDefault().post(event);
    }

    /**
     * Opens the shop home through the deep-link helper. The Intent only serves to collect the
     * extras into one Bundle that holds the brand JSON and a "shop_from_favorite" source. A failed
     * put is only printed, and with org.json a null value removes its key, so the brand JSON can
     * lack fields.
     */
    static void openShopHome(JShopIndependentDynamicFragment fragment) {
        Intent intent = new Intent();
        JSONObject brand = new JSONObject();
        try {
            brand.put("venderId", fragment.argVenderId);
            brand.put("shopname", fragment.shopTitle);
            brand.put("shopId", fragment.argShopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("brand.json", brand.toString());
        SourceEntity entity = new SourceEntity("shop_from_favorite", "");
        Bundle extras = new Bundle();
        extras.putSerializable("source", entity);
        intent.putExtras(extras);
        DeepLinkJShopHomeHelper.gotoJShopHome(fragment.activity, intent.getExtras());
    }

    /**
     * Runs at most once per collapse. If the list is still within the header (offset <
     * headerHeight), it first scrolls it past the header plus 10 dp over 200 ms. With headerHeight
     * 159 px, 10 dp = 30 px and offset 40, that is 159 + 30 - 40 = 149 px. The eight animators
     * then play together for 200 ms: the buttons move up and outward, the shadow and name move up,
     * and the icon layout scales to half width and zero height.
     */
    static void startAnimationUp(JShopIndependentDynamicFragment fragment) {
        if (!fragment.headerCollapsed) {
            fragment.headerCollapsed = true;
            Log.d("TAG", "  +++startAnimationUp+++  ");
            int offset = fragment.getScrollOffset();
            if (fragment.listView != null && offset < fragment.headerHeight) {
                fragment.listView.smoothScrollBy(fragment.headerHeight + DPIUtil.dip2px(10) - offset, 200);
            }
            ObjectAnimator animatorX1 = ObjectAnimator.ofFloat(fragment.concernButton, "translationX", 0, -fragment.horizontalOffset);
            ObjectAnimator animatorY1 = ObjectAnimator.ofFloat(fragment.concernButton, "translationY", 0, -fragment.avatarOffsetY);
            ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(fragment.goShopButton, "translationX", 0, fragment.horizontalOffset);
            ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(fragment.goShopButton, "translationY", 0, -fragment.avatarOffsetY);
            ObjectAnimator animatorY3 = ObjectAnimator.ofFloat(fragment.shadowView, "translationY", 0, -fragment.avatarOffsetY);
            ObjectAnimator animatorY4 = ObjectAnimator.ofFloat(fragment.shopNameView, "translationY", 0, -fragment.nameOffsetY);
            ObjectAnimator animatorX5 = ObjectAnimator.ofFloat(fragment.shopIconLayout, "scaleX", 1.f, 0.5f);
            ObjectAnimator animatorY5 = ObjectAnimator.ofFloat(fragment.shopIconLayout, "scaleY", 1.f, 0.0f);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(200);
            set.playTogether(animatorX1, animatorY1, animatorX2, animatorY2, animatorY3, animatorY4, animatorX5, animatorY5);
            set.start();
        }
    }

    /**
     * Expands only when the list is back within the header height and the header is collapsed. It
     * jumps the list to the first row, makes shopInfoLayout visible, and plays the exact reverse
     * of startAnimationUp's eight animators over 200 ms.
     */
    static void startAnimationDown(JShopIndependentDynamicFragment fragment) {
        int offset = fragment.getScrollOffset();
        if (offset < fragment.headerHeight && fragment.headerCollapsed) {
            fragment.headerCollapsed = false;
            Log.d("TAG", "  +++startAnimationDown+++  ");
            if (fragment.listView != null && offset < fragment.headerHeight) {
                fragment.listView.setSelection(0);
            }
            fragment.shopInfoLayout.setVisibility(View.VISIBLE);
            ObjectAnimator animatorX1 = ObjectAnimator.ofFloat(fragment.concernButton, "translationX", -fragment.horizontalOffset, 0);
            ObjectAnimator animatorY1 = ObjectAnimator.ofFloat(fragment.concernButton, "translationY", -fragment.avatarOffsetY, 0);
            ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(fragment.goShopButton, "translationX", fragment.horizontalOffset, 0);
            ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(fragment.goShopButton, "translationY", -fragment.avatarOffsetY, 0);
            ObjectAnimator animatorY3 = ObjectAnimator.ofFloat(fragment.shadowView, "translationY", -fragment.avatarOffsetY, 0);
            ObjectAnimator animatorY4 = ObjectAnimator.ofFloat(fragment.shopNameView, "translationY", -fragment.nameOffsetY, 0);
            ObjectAnimator animatorX5 = ObjectAnimator.ofFloat(fragment.shopIconLayout, "scaleX", 0.5f, 1.f);
            ObjectAnimator animatorY5 = ObjectAnimator.ofFloat(fragment.shopIconLayout, "scaleY", 0.0f, 1.f);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(200);
            set.playTogether(animatorX1, animatorY1, animatorX2, animatorY2, animatorY3, animatorY4, animatorX5, animatorY5);
            set.start();
        }
    }

    /**
     * Adds a header only while the list has none, so repeated calls keep a single header. The main
     * tab gets a 34 dp white tip row, and the standalone page gets a 1 px wide view that
     * contributes height alone.
     */
    static void addListHeader(JShopIndependentDynamicFragment fragment) {
        if (fragment.listView.getHeaderViewsCount() == 0) {
            if (fragment.isMainTab) {
                fragment.tipView = new TextView(fragment.activity);
                fragment.tipView.setHeight((int) fragment.getResources().getDimension(R.dimen.jshop_dynamic_tip_height));
                fragment.tipView.setGravity(Gravity.CENTER);
                fragment.tipView.setText(fragment.getResources().getString(R.string.jshop_dynamic_tip));
                fragment.tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                fragment.tipView.setTextColor(fragment.getResources().getColor(R.color.jshop_concern_item_conern_number_color));
                fragment.tipView.setBackgroundColor(fragment.getResources().getColor(R.color.white));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(34));
                LinearLayout header = new LinearLayout(fragment.activity);
                header.addView(fragment.tipView, params);
                fragment.listView.addHeaderView(header);
            } else {
                // 占位头部，高度与店铺信息栏一致
                fragment.tipView = new TextView(fragment.activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, DPIUtil.dip2px(53));
                fragment.tipContainer = new LinearLayout(fragment.activity);
                fragment.tipContainer.setBackgroundResource(R.drawable.none);
                fragment.tipContainer.addView(fragment.tipView, params);
                fragment.listView.addHeaderView(fragment.tipContainer);
            }
        }
    }

    /**
     * Switches to state 2: it hides the list and shows the network-failure image, texts and reload
     * label. The button ends up visible because the later setVisibility call wins, and in the main
     * tab the empty view gets the same 20 dp header offset.
     */
    static void showNetErrorView(JShopIndependentDynamicFragment fragment) {
        fragment.viewState = 2;
        fragment.listView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.emptySubtitle.setVisibility(View.VISIBLE);
        fragment.emptyTip.setVisibility(View.GONE);
        fragment.emptyButton.setVisibility(View.GONE);
        fragment.emptyButton.setVisibility(View.VISIBLE);
        fragment.emptyImage.setBackgroundResource(com.weltetia.common.R.drawable.y_03);
        fragment.emptyTitle.setTextColor(fragment.getResources().getColor(com.weltetia.common.R.color.c_848689));
        fragment.emptyTitle.setText(fragment.getResources().getString(R.string.jshop_net_fail));
        fragment.emptySubtitle.setTextColor(fragment.getResources().getColor(com.weltetia.common.R.color.c_BFBFBF));
        fragment.emptySubtitle.setText(fragment.getResources().getString(R.string.jshop_net_check));
        fragment.emptyButton.setTextColor(fragment.getResources().getColor(com.weltetia.common.R.color.c_686868));
        fragment.emptyButton.setText(fragment.getResources().getString(R.string.jshop_net_load));
        if (fragment.isMainTab) {
            ((JShopHomeNestedScrollView) fragment.emptyView).setHeaderOffset(DPIUtil.dip2px(20));
        }
    }

    /**
     * EventBus registration here is paired with unregistration in onDetach, so onEvent only fires
     * while attached. If the host is not a BaseActivity, the cast throws, and the offset,
     * favoUtils and host callbacks are all skipped with only a log line.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
        try {
            this.activity = (BaseActivity) activity;
            if (this.activity instanceof com.jd.lib.jshop.jshop.JShopBaseMainActivity) {
                isMainTab = true;
            }
            horizontalOffset = (DPIUtil.getAppWidth(this.activity) - 1 - DPIUtil.dip2px(240)) / 2;
            favoUtils = new JshopNewFavoUtils(this.activity);
            favoUtils.setSourceRpc("shop_app_activity_detail");

            // 该fragment可存在于主店铺页面或独立店铺动态页面，分别注册回调
            if (this.activity != null && this.activity instanceof com.jd.lib.jshop.jshop.JShopBaseMainActivity) {
                ((com.jd.lib.jshop.jshop.JShopBaseMainActivity) this.activity).addIntentCallback(activityCallback);
            } else if (this.activity instanceof com.jd.lib.jshop.jshop.JShopDynamicActivity) {
                ((com.jd.lib.jshop.jshop.JShopDynamicActivity) this.activity).addCouponListener(activityCallback);
            }
        } catch (Exception e) {
            Log.e("JShopIndependentDynamicFragment", "JShopNewActivity convert error!!!");
        }
    }

    /**
     * Design mode holds only when the host is JShopBaseMainActivity.
     */
    @Override
    public final boolean checkDesignMode() {
        return getActivity() instanceof com.jd.lib.jshop.jshop.JShopBaseMainActivity;
    }

    /**
     * Preview needs both that host type and the host's own preview flag.
     */
    @Override
    public final boolean isPreviewEnabled() {
        return getActivity() instanceof com.jd.lib.jshop.jshop.JShopBaseMainActivity && ((com.jd.lib.jshop.jshop.JShopBaseMainActivity) getActivity()).isPreviewMode();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setPageId("MyFollow_ShopIndependentDynamicState");
    }

    /**
     * Views are built only while rootView is null; later calls return the cached view with its
     * state and listeners intact. shopTitle and shopUrl come from initShopFromBundle, so they are
     * shown as they stood when this first ran. The data load starts here only when the fragment is
     * not actively visible; otherwise onGetDataFirst starts it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (null == rootView) {
            rootView = inflater.inflate(R.layout.jshop_dynamic_fg_layout, null);
            View contentView = rootView;
            viewState = 0;
            emptyView = contentView.findViewById(R.id.jshop_dynamic_empty);
            emptyView.setVisibility(View.GONE);
            emptyImage = (ImageView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_image);
            emptyTitle = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
            emptySubtitle = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
            emptyTip = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
            emptyTip.setVisibility(View.GONE);
            emptyButton = (Button) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_button);
            emptyButton.setVisibility(View.GONE);
            // The retry listener on this button serves both the error state and the not-published
            // state.
            emptyButton.setOnClickListener(new RetryClickListener(this));

            listView = (ListView) contentView.findViewById(R.id.jshop_dynamic_list);
            // 告知列表是否处于主店铺页面
            ((JDNestedListView) listView).setInterceptEnabled((getActivity() instanceof com.jd.lib.jshop.jshop.JShopBaseMainActivity));
            ViewCompat.setNestedScrollingEnabled(listView, true);
            // Inflated outside the layout because it is handed to the DynamicListLoader instead of
            // being shown here.
            loadingView = (LinearLayout)ImageUtil.inflate(activity, R.layout.loading, null);
            loadingView.setGravity(Gravity.CENTER);


            homeToTopView = (ImageView) contentView.findViewById(R.id.home_to_top);
            homeToTopView.setOnClickListener(new ShowHomeClickListener(this));

            shopInfoLayout = (RelativeLayout) contentView.findViewById(R.id.shop_info_layout);
            shopIconLayout = contentView.findViewById(R.id.shop_icon_layout);
            shopIcon = (ImageView) contentView.findViewById(R.id.shop_icon);
            JDImageUtils.displayImage(com.jd.lib.jshopcore.jshop.utils.PriceUtils.formatImageUrl(shopUrl),
                    shopIcon,
                    new JDDisplayImageOptions().setPlaceholder(19));

            shopNameView = (TextView) contentView.findViewById(R.id.shop_name);
            shopNameView.setText(shopTitle);

            concernButton = (ImageView) contentView.findViewById(R.id.dynamic_concern);

            if (concerned) {
                concernButton.setBackgroundResource(R.drawable.jshop_faverite_concern_yes_selector);
            } else {
                concernButton.setBackgroundResource(R.drawable.jshop_faverite_concern_no_selector);
            }

            concernButton.setOnClickListener(new MallLoginClickListener(this));

            goShopButton = (ImageView) contentView.findViewById(R.id.dynamic_go_shop);
            goShopButton.setOnClickListener(new ReloadClickListener(this));

            shadowView = contentView.findViewById(R.id.view2);
            divider = contentView.findViewById(R.id.view);

            // The shop info bar and divider start hidden; startAnimationDown and checkPendingPv
            // are what make the bar visible.
            shopInfoLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);

            addViewToOffset(homeToTopView);

            if (!isActivelyVisible()) {
                loadShopActivities();
            }

        }
        return rootView;
    }

    /**
     * Calls the superclass first, then copies its shopId and venderId into argShopId and
     * argVenderId. A null bundle leaves every field unset, which openProductDetail would then
     * dereference.
     */
    @Override
    protected final void initShopFromBundle(Bundle bundle) {
        super.initShopFromBundle(bundle);
        if (bundle != null) {
            try {
                this.bundle = bundle;
                shopTitle = bundle.getString("title");
                shopUrl = bundle.getString("url");
                sourceFrom = bundle.getString("from");
                argShopId = this.shopId;
                argVenderId = this.venderId;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The visible-at-first-data counterpart to the load in onCreateView, so each path covers the
     * case the other skips.
     */
    @Override
    public final void onGetDataFirst() {
        super.onGetDataFirst();
        if (isActivelyVisible()) {
            loadShopActivities();
        }
    }

    /**
     * Scrolls the host header and this list to the top. In standalone mode it then forces the
     * header open with the same animation as startAnimationDown, without checking headerCollapsed
     * first.
     */
    @Override
    public final void checkPendingPv() {
        super.checkPendingPv();
        if (getActivity() instanceof com.jd.lib.jshop.jshop.JShopBaseMainActivity) {
            ((com.jd.lib.jshop.jshop.JShopBaseMainActivity) getActivity()).scrollHeaderToTop();
        }
        if (listView != null) {
            listView.setSelection(0);
        }
        if (!isMainTab) {//需要完全滑下去
            headerCollapsed = false;
            shopInfoLayout.setVisibility(View.VISIBLE);
            ObjectAnimator animatorX1 = ObjectAnimator.ofFloat(concernButton, "translationX", -horizontalOffset, 0);
            ObjectAnimator animatorY1 = ObjectAnimator.ofFloat(concernButton, "translationY", -avatarOffsetY, 0);
            ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(goShopButton, "translationX", horizontalOffset, 0);
            ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(goShopButton, "translationY", -avatarOffsetY, 0);
            ObjectAnimator animatorY3 = ObjectAnimator.ofFloat(shadowView, "translationY", -avatarOffsetY, 0);
            ObjectAnimator animatorY4 = ObjectAnimator.ofFloat(shopNameView, "translationY", -nameOffsetY, 0);
            ObjectAnimator animatorX5 = ObjectAnimator.ofFloat(shopIconLayout, "scaleX", 0.5f, 1.f);
            ObjectAnimator animatorY5 = ObjectAnimator.ofFloat(shopIconLayout, "scaleY", 0.0f, 1.f);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(200);
            set.playTogether(animatorX1, animatorY1, animatorX2, animatorY2, animatorY3, animatorY4, animatorX5, animatorY5);
            set.start();
        }
    }

    @Override
    public final String getPageTag() {
        return "dynamic";
    }

    /**
     * Returns false only when the first row is visible but partly scrolled. For example, first
     * visible position 0 with the child's top at -12 gives false, and top 0, a later position, no
     * child or no list give true.
     */
    @Override
    public final boolean notifyViewReady() {
        return listView == null || listView.getFirstVisiblePosition() != 0 || listView.getChildAt(0) == null || listView.getChildAt(0).getTop() == 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning false leaves every key event unhandled by this fragment.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Needs listView and emptyView from onCreateView, or it throws NullPointerException. It
     * requests page 1 with 10 items per page and adds the ids only when non-empty. A JSONException
     * is only printed, and the load still runs with the parameters built so far.
     */
    final void loadShopActivities() {
        viewState = 1;
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        JSONObject params = new JSONObject();
        try {
            params.put("pagesize", 10);
            params.put("page", 1);
            if (1 == 0 || 2 == 0 || 4 == 0 || 5 == 0
                    || 6 == 0 || 7 == 0 || 8 == 0) {
                params.put("activityType", 0L);
            }
            if (!TextUtils.isEmpty(argShopId)) {
                params.put("shopId", argShopId);
            }
            if (!TextUtils.isEmpty(argVenderId)) {
                params.put("venderId", argVenderId);
            }
            JshopTakeCouponUtils.getInstance().addRMParams(activity.getBaseContext(), params, "-1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loader calls "getShopActivityPage" and falls back to the no-activity tip string. The
        // reset, init and start calls run in that order on each new loader, against the jshop
        // host.
        requestTask = new DynamicListLoader(this, activity, listView, loadingView,
                "getShopActivityPage", params, getString(R.string.shop_no_dynamic_tip));
        requestTask.setHost(Configuration.getJshopHost());
        requestTask.resetPage();
        requestTask.initList();
        requestTask.startLoad();
    }

    /**
     * Estimates the scrolled pixels as if every row had the first visible child's height, and
     * gives 0 when the list has no children. For example, first visible position 2 with a 300 px
     * child at top -50 gives 2 * 300 + 50 = 650.
     */
    public final int getScrollOffset() {
        int offset = 0;
        View view = listView.getChildAt(0);
        if (view != null) {
            offset = listView.getFirstVisiblePosition() * view.getHeight() - view.getTop();
        }
        return offset;
    }

    /**
     * Creates favoUtils lazily for the case where onAttach skipped it. There is no query without a
     * shop id, and the result goes to a FavoCallback that carries the same type and view.
     */
    public final void checkFavoStatus(ImageView v, boolean type) {
        if (null == favoUtils) {
            favoUtils = new JshopNewFavoUtils(activity);
            favoUtils.setSourceRpc("shop_app_activity_detail");
        }
        if (!TextUtils.isEmpty(argShopId))
            favoUtils.getFavoStatus(v, type, argShopId, new FavoCallback(this, type, v));
    }

    /**
     * EventBus calls this by its onEvent name. Only type 1001 acts, and only for a logged-in user.
     * The list reloads only when the event's pageName equals the host activity's local class name,
     * so other pages ignore a reload meant for one of them.
     */
    public void onEvent(com.jd.lib.jshopcore.jshop.Entity.ShopEvent event) {
        switch (event.type) {
            case 1001:
                if (LoginUserBase.hasLogin()) {
                    // pageName names the page that asked for the reload.
                    String name = event.pageName;
                    Log.d("#############", "mActivity.getLocalClassName()  ==  " + activity.getLocalClassName() + " , name  ==  " + name);
                    if (name.equals(activity.getLocalClassName())) {
                        loadShopActivities();
                    }
                }
                break;
            default:
                break;
        }
    }
}
