/*
 * Shows a shop's product grid for one topic type taken from the launch bundle. initShopFromBundle
 * reads the source entity, topic id, type, name and template flag. onCreateView inflates the
 * layout once, wires the back-to-top control, the cart and the grid, then calls loadData. The
 * "new", "promo" and "hot" types build a paging loader; any other type sends one asynchronous
 * request through the host activity's request pool. Helper listener and runnable classes get this
 * fragment and share its state, such as productArray, productIdKey and trackPageName.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.JshopTopicWareActivity;
import com.jd.lib.jshop.jshop.TopicGridAdapter;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshopcore.jshop.design.JDNestedGridView;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;
import com.jd.lib.jshopcore.jshop.home.JShopHomeNestedScrollView;
import com.jd.lib.jshopcore.jshop.ui.JshopFansPriceView;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.ui.JDCircleImageView;
import com.weltetia.common.unification.pagenumswitch.PageNumSwitchView;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.FastJsonNextPageLoader4ProductList;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.FontsUtil;

import org.json.JSONObject;

/**
 * Extends the embedded shop home fragment; hosting by JShopBaseMainActivity turns on design mode,
 * preview checks, custom grid scrolling and scroll interception.
 */
public class JShopTopicWareFragment extends JShopHomeEmbedFragment {
    /**
     * Cached inflated hierarchy; onCreateView builds it only while null, so a recreated view
     * reuses it and loadData does not run again.
     */
    private View rootView;

    GridView gridView;
    TopicGridAdapter gridAdapter;
    FastJsonNextPageLoader4ProductList pageLoader;
    private String topicId;
    private String functionId;
    String topicName;
    JShopHomeNestedScrollView scrollView;

    /**
     * Defaults to "promotion", which loadData sends down its final branch to the
     * "getPromotionDetail" request unless the bundle supplies another type.
     */
    String topicType = "promotion";
    /**
     * When true, the "getPromotionDetail" request also carries template=1.
     */
    private boolean fromTemplate = false;

    ErrorViewHelper scrollHelper = null;

    /**
     * Replaced with a new empty array on every onCreateView call, even when the cached rootView is
     * returned.
     */
    JDJSONArray productArray;
    public SourceEntity sourceEntity;
    /**
     * Product id key set per type by loadData; left empty for the "more" and promotion-detail
     * requests.
     */
    String productIdKey;
    String trackPageName;

    String tag;

    String extraParam = "";

    @Override
    public final boolean checkDesignMode() {
        // Only a JShopBaseMainActivity host counts as design mode.
        return getActivity() instanceof JShopBaseMainActivity;
    }

    @Override
    public final boolean isPreviewEnabled() {
        // Any other host yields false before the cast is attempted, so the cast cannot fail.
        return getActivity() instanceof JShopBaseMainActivity ? ((JShopBaseMainActivity) getActivity()).isPreviewMode() : false;
    }

    View contentView;

    FrameLayout cartLayout;

    TextView cartNumText;

    JDCircleImageView itemImage;

    /**
     * 回到顶部
     */
    PageNumSwitchView toTopView;

    /**
     * Both listeners are built with this fragment, so they reach its package-private fields and
     * methods.
     */
    View.OnClickListener clickListener = new TopicWareRetryClickListener(this);

    ViewResultCallback scrollListener = new TopicWareCartCallback(this);

    /**
     * Set in onAttach; stays null when the host is not a MyActivity. loadData and initPageLoader
     * use it for system services, inflation and the request pool.
     */
    MyActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host of another type makes the cast throw; the exception is caught and logged and
        // attaching continues.
        try {
            this.activity = (MyActivity) activity;
        } catch (Exception e) {
            Log.e("JShopTopicWareFragment", "JShopNewActivity convert error!!!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset before the null check, so a cached view keeps its grid but the shared array starts
        // empty.
        productArray = new JDJSONArray();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.jshop_topicgrid_fragment, null);
            gridView = (GridView) rootView.findViewById(R.id.jshop_topic_grid);
            ((JDNestedGridView) gridView).setCustomScrollEnabled(getActivity() instanceof JShopBaseMainActivity);
            ViewCompat.setNestedScrollingEnabled(gridView, true);
            scrollView = (JShopHomeNestedScrollView) rootView.findViewById(R.id.jshop_loading_error_tips);
            scrollView.setInterceptEnabled(getActivity() instanceof JShopBaseMainActivity);
            cartLayout = (FrameLayout) rootView.findViewById(R.id.jshop_product_topic_cart);
            cartNumText = (TextView) rootView.findViewById(R.id.jshop_product_list_cart_num);
            toTopView = (PageNumSwitchView) rootView.findViewById(R.id.topic_grid_to_top);
            toTopView.setTopValueTextType(FontsUtil.getTypeFace(getActivity().getApplicationContext(), 4099));
            toTopView.setBottomValueTextType(FontsUtil.getTypeFace(getActivity().getApplicationContext(), 4098));
            // Both values of the back-to-top pager start at 1.
            toTopView.setTopValue(1);
            toTopView.setBottomValue(1);
            toTopView.setOnClickListener(new TopicRefreshClickListener(this));
            cartLayout.setOnClickListener(new TopicWareCartClickListener(this));
            itemImage = (JDCircleImageView) rootView.findViewById(R.id.view_jshop_item_img);
            // Runs only on first inflation, after every view used by the loader and listeners has
            // been found, and before the empty view is attached.
            loadData();

            TextView empetyView = (TextView) rootView.findViewById(R.id.empty);
            gridView.setEmptyView(empetyView);

            // The "new" and "promo" types get neither a scroll nor an item-click listener from
            // this block.
            if (!topicType.equals("new") && !topicType.equals("promo")) {
                gridView.setOnScrollListener(new TopicWareScrollListener(this));
                gridView.setOnItemClickListener(new TopicWareItemClickListener(this));
            }
        }
        return rootView;
    }

    @Override
    protected final void initShopFromBundle(Bundle bundle) {
        super.initShopFromBundle(bundle);
        try {
            if (bundle != null) {

                SourceEntity entity = (SourceEntity) bundle.getSerializable("source");
                if (entity != null) {
                    this.sourceEntity = entity;
                    if (Log.D) {
                        System.out.println(entity);
                    }
                } else {
                    if (Log.D) {
                        System.err.println("JShopTopicWareFragment SourceEntity = null");
                    }
                }
                // Null when the key is absent; sent as the "id" parameter by the "more" and
                // promotion-detail requests.
                topicId = bundle.getString("id");
                // Replaces the "promotion" default with whatever the bundle holds, and keeps the
                // current value when the key is absent.
                topicType = bundle.getString("type", topicType);
                // An absent key reads as false.
                fromTemplate = bundle.getBoolean("fromTemplate");
                topicName = bundle.getString("name");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final boolean notifyViewReady() {
        boolean topChild = true;
        if (gridView != null && gridView.getFirstVisiblePosition() == 0) {
            View childAt = gridView.getChildAt(0);
            if (childAt != null && childAt.getTop() != 0) {
                topChild = false;
            }
        }
        return topChild;
    }

    @Override
    public final void checkPendingPv() {
        super.checkPendingPv();
        if (getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) getActivity()).scrollToTop();
        }
        if (gridView != null && gridView.getChildCount() > 0) {
            gridView.setSelection(0);
        }
    }

    /**
     * 加载数据
     */
    final void loadData() {
        Log.d("JShopTopicWareFragment", "JShopTopicWareFragment load data mType = " + topicType);
        // The three paging types each set functionId before initPageLoader, which builds its
        // request from that field. topicName is replaced by a string resource, so the bundle's
        // name is ignored for them.
        if (topicType.equals("new")) {
            setShopId(shopId);
            setPageId("Shop_ProductNew");
            functionId = "newWareList";
            productIdKey = "ShopProductNew_Productid";
            trackPageName = "Shop_ProductNew";
            topicName = BasePluginApplication.getInstance().getString(R.string.jshop_tab_new);
            initPageLoader();
        } else if (topicType.equals("promo")) {
            setShopId(shopId);
            setPageId("Shop_ProductSale");
            functionId = "getShopPromotionWares";
            productIdKey = "ShopProductSale_Productid";
            trackPageName = "Shop_ProductSale";
            topicName = BasePluginApplication.getInstance().getString(R.string.jshop_shop_promotion);
            initPageLoader();
        } else if (topicType.equals("hot")) {
            setShopId(shopId);
            setPageId("Shop_ProductHot");
            functionId = "getShopHotWares";
            productIdKey = "ShopProductSale_Productid";
            trackPageName = "Shop_ProductHot";
            topicName = BasePluginApplication.getInstance().getString(R.string.jshop_shop_hot);
            initPageLoader();
        } else {
            setShopId(shopId);
            setPageId("Shop_ProductMore");
            HttpSetting setting = new HttpSetting();
            // "more" fetches recommended products for the topic id with an empty product id key.
            if (topicType.equals("more")) {
                setting.setHost(Configuration.getJshopHost());
                setting.setFunctionId("getRecProduct");
                setting.putJsonParam("shopId", shopId);
                setting.putJsonParam("id", topicId);
                productIdKey = "";
            } else if (topicType.equals("new")) {
                setting.setHost(Configuration.getJshopHost());
                setting.setFunctionId("newWareList");
                setting.putJsonParam("shopId", shopId);

                AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
                if (addressGlobal != null) {
                    setting.putJsonParam("lng", addressGlobal.getLongitude());
                    setting.putJsonParam("lat", addressGlobal.getLatitude());
                }
                productIdKey = "ShopProductNew_Productid";
                trackPageName = "Shop_ProductNew";
            } else if (topicType.equals("promo")) {
                setting.setHost(Configuration.getJshopHost());
                setting.setFunctionId("getShopPromotionWares");
                setting.putJsonParam("shopId", shopId);
                productIdKey = "ShopProductSale_Productid";
                trackPageName = "Shop_ProductSale";
            } else if (topicType.equals("hot")) {
                setting.setHost(Configuration.getJshopHost());
                setting.setFunctionId("getShopHotWares");
                setting.putJsonParam("shopId", shopId);

                AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
                if (addressGlobal != null) {
                    setting.putJsonParam("lng", addressGlobal.getLongitude());
                    setting.putJsonParam("lat", addressGlobal.getLatitude());
                }
                productIdKey = "ShopProductSale_Productid";
                trackPageName = "Shop_ProductSale";
            } else {
                setting.setHost(Configuration.getJshopHost());
                setting.setFunctionId("getPromotionDetail");
                setting.putJsonParam("shopId", shopId);
                setting.putJsonParam("id", topicId);

                // Only a true fromTemplate adds the template parameter; otherwise the key is left
                // out.
                if (fromTemplate) {
                    setting.putJsonParam("template", "1");
                }
                productIdKey = "";
            }

            ConnectivityManager con = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = con.getActiveNetworkInfo();
            // No active network maps to -1.
            int netWorkType = activeNetInfo == null ? -1 : activeNetInfo.getType();
            // Only Wi-Fi sends "wifi"; mobile, any other type or no network at all sends "3g".
            if (netWorkType == ConnectivityManager.TYPE_WIFI) {
                setting.putJsonParam("network", "wifi");
            } else {
                setting.putJsonParam("network", "3g");
            }
            // The request uses the fast JSON parser and does not notify the user. Its result goes
            // to TopicWareRequestListener through the activity's asynchronous pool.
            setting.setUseFastJsonParser(true);
            setting.setNotifyUser(false);
            setting.setEffect(1);
            setting.setListener(new TopicWareRequestListener(this));
            activity.getHttpGroupaAsynPool().add(setting);
        }

        // Only the three paging types show topicName, taken from resources and so not null; every
        // other type gets an empty title.
        CharSequence titleSource = "";
        if (topicType.equals("new") || topicType.equals("promo") || topicType.equals
                ("hot")) {
            titleSource = topicName;
        }
        setActivityTitle(String.valueOf(titleSource));
    }

    /**
     * 设置界面标题
     */
    private void setActivityTitle(String title) {
        // A title is set only when the host is JshopTopicWareActivity; other hosts ignore it.
        if (activity instanceof JshopTopicWareActivity) {
            ((JshopTopicWareActivity) activity).setTitle(title);
        }
    }

    /**
     * 在UI线程刷新
     */
    protected final void postSetLoading(boolean visible) {
        // The flag is handed to TopicWareNetFailRunnable, which post runs later, so callers may be
        // on any thread.
        post(new TopicWareNetFailRunnable(this, visible));
    }

    /**
     * 在UI线程刷新
     */
    protected final void postSetTipVisible(boolean visible) {
        // The flag is handed to TopicWareEmptyRunnable and applied when the posted runnable runs.
        post(new TopicWareEmptyRunnable(this, visible));
    }

    private void initPageLoader() {
        // Loading footer view, centered and passed to the loader to show while a page is fetched.
        LinearLayout loadingview = (LinearLayout) ImageUtil.inflate(activity, R.layout.loading, null);
        loadingview.setGravity(Gravity.CENTER);

        JSONObject pageInfoBody = new JSONObject();
        try {
            // Only the hot and new endpoints get coordinates, and only when an address is known;
            // the promo body carries just shopId.
            if (functionId.equals("getShopHotWares") || functionId.equals("newWareList")) {
                AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
                if (addressGlobal != null) {
                    pageInfoBody.put("lng", addressGlobal.getLongitude());
                    pageInfoBody.put("lat", addressGlobal.getLatitude());
                }
            }
            pageInfoBody.put("shopId", shopId);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The loader is bound to gridView, so this must run after onCreateView has found the grid.
        pageLoader = new TopicWareLoader(this, activity, activity.getHttpGroupaAsynPool(), gridView, loadingview, functionId, pageInfoBody);
        pageLoader.setHost(Configuration.getJshopHost());
        // "new" pages hold 20 items and "promo" pages 10; "hot" keeps the loader's own page size.
        if (topicType.equals("new")) {
            pageLoader.setPageSize(20);
        } else if (topicType.equals("promo")) {
            pageLoader.setPageSize(10);
        }
        pageLoader.setHttpNotifyUser(false);
        // The page number is sent as "pageIdx", and showPageOne(true) starts loading from the
        // first page.
        pageLoader.setPageNumParamKey("pageIdx");
        pageLoader.showPageOne(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter refresh is posted instead of run inline, so it happens on the UI thread
        // after resume finishes.
        post(new NotifyAdapterRunnable(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Never consumes a key event, so handling falls through to the host.
        return false;
    }

    @Override
    public final String getPageTag() {
        // Returns "promotion" whatever the topic type is.
        return "promotion";
    }

    /**
     * 从商品项布局中取出各子控件
     */
    static TopicWareViewHolder createViewHolder(View view) {
        TopicWareViewHolder holder = new TopicWareViewHolder();
        holder.nameView = (TextView) view.findViewById(R.id.jshop_header_name);
        holder.gridLayoutWrapper = (LinearLayout) view.findViewById(R.id.jshop_item_grid_layout_wrapper);
        holder.productImage = (JShopProductImageView) view.findViewById(R.id.jshop_product_img);
        holder.wareNameView = (TextView) view.findViewById(R.id.jshop_wareName);
        holder.jdPriceView = (JDMultiTextView) view.findViewById(R.id.jshop_jdPrice);
        holder.marketPriceView = (JDMultiTextView) view.findViewById(R.id.jshop_mPrice);
        holder.samsPriceView = (JshopSamsPriceView) view.findViewById(R.id.jshop_sams_view_topicgrid);
        holder.gridLayout = (LinearLayout) view.findViewById(R.id.jshop_item_grid_layout);
        holder.fansPriceView = (JshopFansPriceView) view.findViewById(R.id.ly_jshop_fans_price);
        return holder;
    }

    /**
     * Holds each item view's children after a single lookup, so binding a row does not search the
     * view tree again.
     */
    static final class TopicWareViewHolder {
        TextView nameView;
        TextView wareNameView;

        JDMultiTextView jdPriceView;
        JDMultiTextView marketPriceView;
        JshopSamsPriceView samsPriceView;
        JshopFansPriceView fansPriceView;

        LinearLayout gridLayoutWrapper;
        LinearLayout gridLayout;
        JShopProductImageView productImage;
    }
}
