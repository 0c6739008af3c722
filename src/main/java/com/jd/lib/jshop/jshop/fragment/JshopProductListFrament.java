/*
 * Shows a shop's product list in a fragment: it turns launch-intent extras into one JSON request
 * body (requestParams), sends it through the SearchProductUtils presenter, and shows the results
 * in a two-span staggered RecyclerView. Sort buttons, the single-option filter buttons and the
 * two-option filter popup all edit that same body in place and call reloadWithParams, which resets
 * paging to 1, repaints the sort bar and posts a ProductListParamsRunnable with the body. The
 * selected sort is held as a button view id in currentSortId and as a sort value in sortKey, and
 * updateSortViews redraws the bar from these and the filter flags. Inline video is started from
 * autoPlayVideo during scroll and lifecycle callbacks, and is paused, resumed or destroyed through
 * the shared VideoViewHolder. set80Version, setLaunchIntent and setHideSearchInput have to be
 * called before onCreateView, because the one-time view setup reads the values they set.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.JshopProductCategoryActivity;
import com.jd.lib.jshop.jshop.JshopProductListActivity;
import com.jd.lib.jshop.jshop.adapter.JshopProductListAdapter;
import com.jd.lib.jshop.jshop.helper.PageSkinRequester;
import com.jd.lib.jshop.jshop.helper.SearchProductUtils;
import com.jd.lib.jshop.jshop.helper.ShopEventMarker;
import com.jd.lib.jshop.jshop.helper.SimpleCallback;
import com.jd.lib.jshop.jshop.helper.VideoViewHolder;
import com.jd.lib.jshop.jshop.ui.GridSpacingItemDecoration;
import com.jd.lib.jshop.jshop.ui.JShopPDVideoView;
import com.jd.lib.jshop.jshop.ui.JshopRecyclerView;
import com.jd.lib.jshopcore.jshop.Entity.JshopCateParam;
import com.jd.lib.jshopcore.jshop.Entity.JshopCategory;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.params.TabParams;
import com.jd.lib.jshopcore.jshop.home.JShopHomeNestedScrollView;
import com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.jd.lib.jshopcore.mall.RankingBaseFragment;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.JDResizeLayout;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.ui.JDDrawerLayout;
import com.weltetia.common.unification.pagenumswitch.PageNumSwitchView;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JDSettingUtils;
import com.weltetia.common.widget.popupwindow.JDPopupWindow;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.jdsdk.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**  
 * @ClassName: JshopProductListFrament  
 * @Description: 商品列表
 */
public class JshopProductListFrament extends RankingBaseFragment implements View.OnClickListener {
    /**
     * Created as a JshopRecyclerView; onCreateView casts it to turn touch interception on only
     * under JShopBaseMainActivity, and gives it staggeredLayoutManager with two vertical spans.
     */
    RecyclerView recyclerView;
    RelativeLayout topLayout;
    View errorLayout;
    StaggeredGridLayoutManager staggeredLayoutManager;

    /**
     * Read only when the comment button is tapped while not selected: 0 runs the comment sort, 5
     * runs the new-product sort, and any other value makes that tap do nothing.
     */
    int filterMode = 0;

    private TextView timeText;
    private LinearLayout sortButtonsLayout;
    RelativeLayout sortTimeLayout;
    RelativeLayout sortSaleLayout;
    RelativeLayout sortCommentLayout;
    RelativeLayout sortJdDeliverLayout;
    RelativeLayout sortOnlySaleLayout;
    RelativeLayout sortFilterLayout;
    RelativeLayout sortPriceLayout;
    private TextView saleText;
    private TextView commentText;
    private ImageView priceArrow;
    ImageView commentArrow;
    /**
     * prevSortLayout and currentSortLayout are set only by updateSortViews, which derives
     * currentSortLayout from currentSortId and keeps the previous layout in prevSortLayout.
     */
    RelativeLayout prevSortLayout;
    RelativeLayout currentSortLayout;
    /**
     * Holds the view id of the selected sort button rather than a sort value; bindSortViews starts
     * it at the comment button, and handleSortClick copies it into lastSortKey before it changes.
     */
    int currentSortId;

    private TextView sortByCommentText;
    private TextView sortByNewText;
    private ImageView sortByCommentIcon;
    private ImageView commentArrowImage;
    private LinearLayout sortPopupOuter;
    private LinearLayout sortByCommentLayout;
    private LinearLayout sortByNewLayout;
    /**
     * Built lazily by initSortPopup; it is opened only when filter options exist and the comment
     * button is tapped while it is already selected.
     */
    JDPopupWindow sortPopupWindow;

    LinearLayout searchResultControl;
    private JDDrawerLayout drawerLayout;
    int pageIndex = 0;
    /**
     * Upper bound for the page indicator in onListScrolled; a computed page above it is clamped to
     * this value.
     */
    int totalPages = 0;
    private ImageView filterIcon;

    //排序类型
    public int sortKey = -1;
    public String keyWord;
    public String argShopId;
    public ViewResultCallback statusHelper;
    /**
     * Set when the grid/list switch is tapped.
     */
    private boolean viewModeChanged;
    TextView jdDeliverLabel;
    TextView onSaleText;
    /**
     * Set to true on every onCreateView; sendTestIdMta clears it, so the test-id event is sent at
     * most once per view creation.
     */
    boolean firstVisit;
    /**
     * An empty value means the string resource is used; the filter popup and updateFilterButtons
     * fill it in on first use and keep that text afterwards.
     */
    String jdDeliverLabelText = "";

    //重试按钮
    Button retryButton;

    private View filterIconLayout;
    private ImageView jdDeliverIcon;
    private ImageView onlySaleIcon;
    private ImageView jdDeliverNewIcon;
    private SimpleDraweeView emptyImage;
    private TextView errorTitle;
    private TextView errorSubtitle;
    View searchFloatLayout;
    /**
     * 标题显示 搜索的关键词
     */
    AutoCompleteTextView searchEdit = null;

    ImageView switchGridListIcon;
    private View cateButton;
    /**
     * Shows the current page over the total page count; both start at 1, and onListScrolled keeps
     * them updated while the list scrolls.
     */
    PageNumSwitchView pageNumSwitch;
    Button filterButton;

    View emptyViewRoot;

    JShopHomeNestedScrollView emptyScrollView;
    private TextView couponTip;
    View rootView;
    private String cid;
    /**
     * Rebuilt on every showEmptyView call and released in onDestroy.
     */
    ErrorViewHelper emptyView;

    View searchRecommendLayout;
    protected String sourcePageId = "";
    public String pageId = "";
    /**
     * The single request body shared by every search, sort and filter path. Each path edits it in
     * place, so keys from earlier requests stay unless a path removes them. It is restored from
     * saved state, and only the empty-keyword branch of searchKeyword replaces it with a fresh
     * object.
     */
    JSONObject requestParams = new JSONObject();
    /**
     * Category tree passed to the category picker; openCategoryPage sends an empty array when it
     * is null.
     */
    JDJSONArray cateJsonArray;
    private ClickHandler filterListener = new ClickHandler();
    /**
     * Stays -1 until updateLastVisiblePos first runs, and then holds the largest last-visible
     * position across the spans.
     */
    int lastVisiblePos = -1;
    /**
     * 商品滑动位置
     */
    int firstVisiblePos;
    View searchCleanButton;
    private View searchInputLayout;
    /**
     * Passed as the function id to requestProducts, which skips the request when it is null.
     */
    String defaultSearchType = "searchWare";
    /**
     * Despite its name it holds a button view id, not a sort value. The sale, time and popularity
     * paths compare it with currentSortId so that tapping the same button again does not reload.
     */
    private int lastSortKey;
    private SourceEntity sourceEntity;
    String sourceTag = "";
    public String cateId;
    /**
     * keyboardVisible and keyboardShown decide whether handleBackKey consumes the back press.
     */
    boolean keyboardVisible = false;
    private boolean searchStarted = false;
    boolean sortChanged = false;
    SearchProductUtils productPresenter = null;
    private boolean firstLoad = true;
    boolean keyboardShown = false;
    boolean isLonger;
    private boolean videoAutoPlayed = false;
    private boolean hideSearchInput = false;
    public String pvId = "";
    public String mtestId = "";
    public String traceId = "";
    private String complexSource = "";
    String emptyTip = "";
    /**
     * Set by setExposureEnabled; onPause sends exposure data only when it is true.
     */
    private boolean exposureEnabled = false;
    /**
     * Built lazily the first time the filter button is tapped, and used only when both filter
     * options exist.
     */
    JDPopupWindow filterPopupWindow;
    private LinearLayout filterOuterLayout;
    FrameLayout onSaleFilterLayout;
    FrameLayout jdDeliverFilterLayout;
    ImageView onSaleFilterIcon;
    ImageView jdDeliverFilterIcon;
    TextView onSaleFilterText;
    TextView jdDeliverFilterText;
    /**
     * Committed filter-popup state. The popup layouts' selected state is only a draft until
     * confirmFilters copies it here.
     */
    boolean onSaleFilterOn = false;
    boolean jdDeliverFilterOn = false;
    /**
     * onlySaleChecked and jdDeliverChecked are toggled directly by the bar buttons, which are
     * shown when just one of the two filter options exists.
     */
    private boolean onlySaleChecked = false;
    boolean jdDeliverChecked = false;
    String onSaleLabel = "";
    /**
     * Together with hasOnlySaleOption this picks which filter controls updateFilterButtons shows
     * and which flags applyFilterParams reads; both start false.
     */
    boolean hasJdDeliverOption;
    boolean hasOnlySaleOption;
    /**
     * 是否是大促
     */
    boolean promoFlag;
    /**
     * 大促皮肤  URL
     */
    String bigPromotionUrl = "";
    /**
     * Created only when a shop id is present and the fragment is not in design mode; it requests
     * the page skin for that shop.
     */
    private PageSkinRequester promotionHelper;
    JshopProductListActivity.KeywordListener activityCallback;
    View onSaleFilterLine;
    View jdDeliverFilterLine;
    /**
     * Set after a category is picked. From then on the popularity sort no longer re-adds sku
     * parameters or the product-detail cateId and source.
     */
    boolean categoryReturned = false;
    private TextView resetButton;
    private TextView confirmButton;
    /**
     * Read from the "type" extra with a default of 1; a value of 0 switches the comment button to
     * the alternate comment label.
     */
    private int descType;
    String title;
    String searchType;
    /**
     * 是否需要只显示优惠券商品
     */
    private boolean couponOnly = false;
    private Bundle arguments = null;
    /**
     * Set by setLaunchIntent. If it is null when onCreateView runs, the intent-driven setup is
     * skipped, including the first request body and the drawer setup.
     */
    private Intent launchIntent = null;

    /**
     * These listener objects are created with this fragment and call back into it.
     */
    private View.OnClickListener filterClickListener = new FilterSortClickListener(this);
    private View.OnClickListener sortPopupClick = new SortClickListener(this);
    //视频播放监听回调
    private SimpleCallback videoPlayListener = new ProductListCallback2(this);
    private JshopProductListAdapter.ItemClickListener itemClickListener = new ProductItemClickListener(this);
    private ShopEventMarker requestListener = new ProductListListener(this);
    /**
     * Guards loadProductList against starting a second request while one is pending. It is cleared
     * when the view is built and by clearRequesting.
     */
    boolean requesting = false;
    MyActivity hostActivity;
    /**
     * onDestroyView stores the playback position here and sets videoPending. The next
     * autoPlayVideo pass uses the position once as its seek target and then clears both.
     */
    int savedVideoPosition = -1;
    private boolean videoPending = false;
    /**
     * Set when playback is resumed for the visible tab and cleared by pauseVideo, so repeated
     * resume or visible callbacks do not post a second resume.
     */
    private boolean videoResumed = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If the host is not a MyActivity, the cast exception is caught and hostActivity stays
        // null, which later code that dereferences it relies on not happening.
        try {
            hostActivity = (MyActivity) activity;
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean checkDesignMode() {
        // Design mode means the list is embedded in JShopBaseMainActivity instead of running in
        // its own activity.
        if (getActivity() instanceof JShopBaseMainActivity) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean isPreviewEnabled() {
        // Delegates to the main activity's preview flag; any other host reports false.
        if (getActivity() instanceof JShopBaseMainActivity) {
            return ((JShopBaseMainActivity)getActivity()).isPreviewMode();
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arguments = getArguments();
        firstVisit = true;
        // Restores the sort value, the page id and the previous request body, saved as JSON text
        // under "params". A parse failure is only printed in debug builds and leaves the defaults
        // in place.
        if(savedInstanceState != null){
            try {

                sortKey = savedInstanceState.getInt("sortKey");
                pageId = savedInstanceState.getString("page_id");
                String param = savedInstanceState.getString("params");
                // An empty or missing "params" string keeps the fresh empty body.
                if (!TextUtils.isEmpty(param)){
                    requestParams = new JSONObject(savedInstanceState.getString("params"));
                }

            } catch (final Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }

        // rootView is cached on the fragment, so all setup below, including the first load, runs
        // once per instance; a re-created view returns the existing tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.jshop_product_list_activity, null);
            JDResizeLayout jdResizeLayout = (JDResizeLayout) rootView.findViewById(com.weltetia.common.R.id.jdresize_layout);
            // Tracks soft-keyboard state changes from the resize layout, which feed the keyboard
            // flags used by handleBackKey.
            jdResizeLayout.setInputSoftListener(new SoftInputStateListener(this));
            ImageView backBtn = (ImageView) rootView.findViewById(R.id.title_back_1);
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setOnClickListener(new TitleBackClickListener(this));

            searchRecommendLayout = (LinearLayout) rootView.findViewById(R.id.search_recommend_shop_layout);

            //搜索区域的 筛选按钮
            filterButton = (Button) rootView.findViewById(R.id.search_filter_but);
            // The search-area filter button shares ClickHandler with the sort buttons; its id
            // sends it to the keyword search branch.
            filterButton.setOnClickListener(filterListener);

            searchFloatLayout = rootView.findViewById(R.id.search_float_layout);
            searchFloatLayout.setOnClickListener(this);

            searchInputLayout = rootView.findViewById(R.id.search_input_layout);

            searchResultControl = (LinearLayout) rootView.findViewById(R.id.search_result_control_layout);
            searchCleanButton = rootView.findViewById(R.id.product_list_search_clean);
            searchCleanButton.setOnClickListener(this);

            searchEdit = (AutoCompleteTextView) rootView.findViewById(R.id.product_list_search_et);

            /**
             * 错误提示 部分
             */
            errorLayout = rootView.findViewById(R.id.loading_error_tips_layout);
            retryButton = (Button) errorLayout.findViewById(com.weltetia.common.R.id.jd_tip_button);
            retryButton.setText(R.string.loading_error_again);

            emptyImage = (SimpleDraweeView) errorLayout.findViewById(com.weltetia.common.R.id.jd_tip_image);
            emptyImage.setImageResource(com.weltetia.common.R.drawable.y_03);
            errorTitle = (TextView) errorLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
            errorSubtitle = (TextView) errorLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
            errorTitle.setText(getString(R.string.jshop_net_fail));
            errorSubtitle.setText(getString(R.string.jshop_net_check));

            pageNumSwitch = (PageNumSwitchView) rootView.findViewById(R.id.product_list_to_top);
            // The two font-type codes are passed to FontsUtil as they stand.
            pageNumSwitch.setTopValueTextType(FontsUtil.getTypeFace(getActivity().getApplicationContext(), 4099));
            pageNumSwitch.setBottomValueTextType(FontsUtil.getTypeFace(getActivity().getApplicationContext(), 4098));
            pageNumSwitch.setTopValue(1);
            pageNumSwitch.setBottomValue(1);
            pageNumSwitch.setOnClickListener(this);

            // The layout holds two sort bars. getStyleType chooses one and hides the other, and
            // bindSortViews must run before the intent block below, because that block writes to
            // commentText.
            View stub_old = rootView.findViewById(R.id.filter_old);
            View stub_new = rootView.findViewById(R.id.filter_new);

            if (getStyleType() == 0) {
                stub_old.setVisibility(View.GONE);
                bindSortViews(stub_new);
            } else {
                stub_new.setVisibility(View.GONE);
                bindSortViews(stub_old);
            }

            couponTip = (TextView) rootView.findViewById(R.id.product_list_coupon_tip);
            cateButton = rootView.findViewById(R.id.jshop_cate_button);
            // Opens the category picker path; it is hidden when setHideSearchInput was called
            // before the view was built.
            cateButton.setOnClickListener(new FilterClickListener(this));

            if(hideSearchInput){
                cateButton.setVisibility(View.GONE);
            }else {
                cateButton.setVisibility(View.VISIBLE);
            }

            searchEdit.setOnTouchListener(new SearchBoxTouchListener(this));
            // All launch-data handling sits in this block, and it runs only when an intent with
            // extras was set.
            if (launchIntent != null && launchIntent.getExtras() != null) {
                sourceEntity = (SourceEntity) launchIntent.getSerializableExtra("source");
                cateId = launchIntent.getStringExtra("id");
                title = launchIntent.getStringExtra("title");
                searchType = launchIntent.getStringExtra("searchType");
                complexSource = launchIntent.getStringExtra("complexSource");
                // shopId is an inherited field; argShopId then gates every shop-scoped search path
                // in this class.
                argShopId = shopId;

                couponOnly = launchIntent.getBooleanExtra("coupon", false);
                String description = launchIntent.getStringExtra("description");
                if (!TextUtils.isEmpty(description)) {
                    couponTip.setVisibility(View.VISIBLE);
                    couponTip.setText(description);
                } else {
                    couponTip.setVisibility(View.GONE);
                }

                // Parse failure leaves cateJsonArray null, and openCategoryPage then falls back to
                // an empty array.
                String cateJSON = launchIntent.getStringExtra("cateJSON");
                try {
                    if (!TextUtils.isEmpty(cateJSON)) {
                        cateJsonArray = JDJSON.parseArray(cateJSON);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }

                if (Log.D) {
                    Log.d("##############", "  bundle  ==  " + launchIntent.getExtras().toString());
                }
                // "page_id" takes priority over "pageid" when both extras are present.
                if (launchIntent.hasExtra("page_id")) {
                    pageId = launchIntent.getStringExtra("page_id");
                } else if (launchIntent.hasExtra("pageid")) {
                    pageId = launchIntent.getStringExtra("pageid");
                }
                setShopId(argShopId);
                setPageId(pageId);


                cid = launchIntent.getExtras().getString("cid");
                keyWord = launchIntent.getExtras().getString("keyWord");
                descType = launchIntent.getIntExtra("type", 1);
                if(descType == 0){
                    commentText.setText(getString(R.string.jshop_sort_button_comment1));
                }else{
                    commentText.setText(getString(R.string.jshop_sort_button_comment));
                }

                // The search box shows the keyword first, then the title, and otherwise stays
                // empty.
                if (!TextUtils.isEmpty(keyWord)) {
                    setSearchText(keyWord);
                } else if (!TextUtils.isEmpty(title)) {
                    setSearchText(title);
                } else {
                    setSearchText("");
                }

                // Shop-scoped setup: shows the search input, shrinks the filter button to 1 pixel
                // wide and hides it, and builds the base body for page 1 with 20 items.
                if (argShopId != null) {

                    searchInputLayout.setVisibility(View.VISIBLE);
                    searchEdit.setHint(R.string.jshop_autoCompleteHint);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) filterButton.getLayoutParams();
                    layoutParams.width = 1;
                    filterButton.setLayoutParams(layoutParams);
                    filterButton.setVisibility(View.GONE);
                    searchResultControl.setVisibility(View.VISIBLE);

                    keyWord = launchIntent.getExtras().getString("keyWord");

                    try {
                        requestParams.put("pageIdx", 1);
                        requestParams.put("pageSize", 20);
                        requestParams.put("searchType", "4");
                        requestParams.put("shopId", argShopId);
                        // At this point sortKey comes from saved state or is still -1; the
                        // "sortKey" extra below overwrites it.
                        requestParams.put("sort", String.valueOf(sortKey));

                        // 增加经纬度
                        final AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
                        // Latitude and longitude are added only when a global address is
                        // available.
                        if (null != addressGlobal) {
                            requestParams.put("lng", addressGlobal.getLongitude());
                            requestParams.put("lat", addressGlobal.getLatitude());
                        }
                        requestParams.put("pageId", page_id);

                        defaultSearchType = "searchWare";
                        // Example: with no keyword and cateId "c1", searchType becomes "5" and
                        // cateId is sent; with keyword "k", searchType is "4" and keyWord is "k".
                        // In either case a non-empty searchType extra then replaces the value.
                        if (TextUtils.isEmpty(keyWord)) {
                            if (!TextUtils.isEmpty(cateId)) {
                                requestParams.put("searchType", "5");
                                requestParams.put("cateId", cateId);
                            }
                            searchStarted = true;
                        } else {
                            requestParams.put("searchType", "4");
                            setSearchText(keyWord);
                            requestParams.put("keyWord", keyWord);
                        }
                        if (!TextUtils.isEmpty(searchType)) {
                            requestParams.put("searchType", searchType);
                        }

                        // Copies clickSku and sortSkus from the intent, if present, so the first
                        // page can use them.
                        addSkuParams(requestParams);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                    searchStarted = true;
                    sourceTag = "jshop";
                }
                // A missing extra (-1) becomes the default sort 0. Only -2 skips the write below,
                // which leaves whatever sort value the shop block put earlier.
                final int tempKey = launchIntent.getIntExtra("sortKey", -1);
                if(tempKey != -1){
                    sortKey = tempKey;
                }else {
                    sortKey = 0;
                }
                try {
                    if(sortKey != -2){
                        requestParams.put("sort", "" + sortKey);
                    }
                } catch (final JSONException e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }

                // The first reload is posted with a 100 ms delay instead of running inline.
                post(new ReloadTask(this), 100);

                drawerLayout = (JDDrawerLayout) rootView.findViewById(R.id.drawer_layout);
                // The drawer is locked closed, and drawerLayout is assigned only inside this
                // intent block.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                drawerLayout.setDrawerListener(new ProductDrawerListener(this));

                if (searchInputLayout != null) {
                    // With the search input hidden, the error layout gets a 20 dp header offset;
                    // this cast expects errorLayout to be a JShopHomeNestedScrollView.
                    if (hideSearchInput) {
                        searchInputLayout.setVisibility(View.GONE);
                        ((JShopHomeNestedScrollView)errorLayout).setHeaderOffset(DPIUtil.dip2px(20));
                    } else {
                        searchInputLayout.setVisibility(View.VISIBLE);
                    }
                }

            }

            recyclerView = (RecyclerView) rootView.findViewById(R.id.product_list_recycler_view);
            ((JshopRecyclerView) recyclerView).setInterceptEnabled(getActivity() instanceof JShopBaseMainActivity);
            staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // GAP_HANDLING_NONE stops the layout manager from moving items between spans to fill
            // gaps, so items stay in their spans.
            staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(DPIUtil.dip2px(2.5f)));
            recyclerView.setLayoutManager(staggeredLayoutManager);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

            RelativeLayout.LayoutParams rvLayoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            // Style 0 moves the list down 40 dp; style 1 leaves no top margin.
            if (getStyleType() == 0) {
                rvLayoutParams.topMargin = DPIUtil.dip2px(40);
            } else {
                rvLayoutParams.topMargin = 0;
            }

            recyclerView.addOnScrollListener(new ProductListScrollListener(this));
            // VideoDetachListener is notified as items attach and detach, which lets it react when
            // a video item leaves the screen.
            recyclerView.addOnChildAttachStateChangeListener(new VideoDetachListener(this));

            topLayout = (RelativeLayout) rootView.findViewById(R.id.product_list_top_layout);
            // Touches on the top bar are handled by ConsumeTouchListener instead of reaching the
            // list below.
            topLayout.setOnTouchListener(new ConsumeTouchListener(this));

            if (!isDesignMode()) {
                // The header is 70 dp, or 90 dp when PriceUtils.useTallHeader returns true; design
                // mode keeps the layout's own size.
                int height = 70;
                if(PriceUtils.useTallHeader(getActivity())){
                    height = 90;
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.weltetia.sdk.utils.DPIUtil.dip2px(getActivity(),height));
                rootView.findViewById(R.id.product_list_pro_layout).setLayoutParams(params);
            }
            emptyScrollView = (JShopHomeNestedScrollView) rootView.findViewById(R.id.empty);
            emptyScrollView.setInterceptEnabled(getActivity() instanceof JShopBaseMainActivity);

            // The presenter needs hostActivity and recyclerView to exist already. statusHelper is
            // passed with whatever value it has at this moment.
            productPresenter =
                    new SearchProductUtils(hostActivity, this, recyclerView,statusHelper, requestListener);
            productPresenter.setTopLayout(topLayout);
            productPresenter.setTitleAndPageId(getSearchTitle(), pageId);
            if (itemClickListener != null && productPresenter.adapter != null) {
                productPresenter.adapter.setItemClickListener(itemClickListener);
            }
            requesting = false;

            // Without a shop id the status bar is styled here. With one, a page skin is requested
            // instead, and onPageSkinLoaded falls back to the same styling when no skin URL is
            // found.
            if (!isDesignMode()) {
                if (TextUtils.isEmpty(shop_id)) {
                    applyStatusBarStyle();
                } else {
                    if(promotionHelper == null){
                        promotionHelper = new PageSkinRequester();
                    }
                    promotionHelper.requestPageSkin((BaseActivity) getActivity(), promotionHelper.getResultSkinKey(), shop_id, "", new ProductListHttpListener(this));
                }
            }
            // First load; the requesting flag reset just above allows it to go through.
            loadProductList();
        }

        if(arguments == null){
            arguments = new Bundle();
        }

        Log.d("JshopProductListFrament","onCreateViews");
        return rootView;
    }

    /**
     * Defers argument handling to a posted ProductListArgumentsRunnable.
     */
    public final void postRestoreState(Bundle arguments) {
        post(new ProductListArgumentsRunnable(this, arguments));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Binds whichever sort bar is active. The filter options are still false the first time this
     * runs, so updateFilterButtons later recomputes the comment arrow and the button visibility.
     */
    private void bindSortViews(View sortRoot) {
        sortButtonsLayout = (LinearLayout) sortRoot.findViewById(R.id.jshop_sort_buttons);
        sortSaleLayout = (RelativeLayout) sortRoot.findViewById(R.id.jshop_sort_button_sale);
        sortCommentLayout = (RelativeLayout) sortRoot.findViewById(R.id.jshop_sort_button_comment);
        sortTimeLayout = (RelativeLayout) sortRoot.findViewById(R.id.jshop_sort_button_time);
        sortPriceLayout = (RelativeLayout) sortRoot.findViewById(R.id.jshop_sort_button_price);
        priceArrow = (ImageView) sortRoot.findViewById(R.id.jshop_sort_price_arrow);
        commentArrow = (ImageView) sortRoot.findViewById(R.id.jshop_sort_button_comment_1_img);

        sortJdDeliverLayout = (RelativeLayout) sortRoot.findViewById(R.id.jshop_sort_button_jd_deliver);
        jdDeliverLabel = (TextView) sortRoot.findViewById(R.id.jshop_sort_jd_deliver_text);
        jdDeliverIcon = (ImageView) sortRoot.findViewById(R.id.jshop_sort_jd_deliver_icon);
        jdDeliverIcon.setVisibility(View.INVISIBLE);

        onlySaleIcon = (ImageView) sortRoot.findViewById(R.id.jshop_sort_only_sale_icon);
        onlySaleIcon.setVisibility(View.INVISIBLE);

        jdDeliverNewIcon = (ImageView) sortRoot.findViewById(R.id.jshop_sort_jd_deliver_new_icon);

        sortOnlySaleLayout = (RelativeLayout) sortRoot.findViewById(R.id.jshop_sort_button_only_sale);
        onSaleText = (TextView) sortRoot.findViewById(R.id.jshop_sort_on_sale_text);

        sortFilterLayout = (RelativeLayout) sortRoot.findViewById(R.id.jshop_sort_button_filter);
        filterIcon = (ImageView) sortRoot.findViewById(R.id.jshop_sort_filter_icon);
        filterIconLayout = sortRoot.findViewById(R.id.jshop_sort_button_filter_icon);

        // The "new" badge shows until the shared preference is set to false, which the deliver
        // sort button does on its first tap; the preference defaults to true.
        if(JumpHelper.getJdSharedPreferences().getBoolean("shopJdDeliver",true)){
            jdDeliverNewIcon.setVisibility(View.VISIBLE);
        }else{
            jdDeliverNewIcon.setVisibility(View.GONE);
        }

        // 默认选中综合排序
        currentSortId = R.id.jshop_sort_button_comment;
        if(hasJdDeliverOption){
            commentArrow.setVisibility(View.VISIBLE);
        }else {
            commentArrow.setVisibility(View.GONE);
        }

        saleText = (TextView) sortRoot.findViewById(R.id.jshop_sort_button_sale_1);
        timeText = (TextView) sortRoot.findViewById(R.id.jshop_sort_button_time_1);
        // commentText is looked up inside the comment button, not in the whole bar.
        commentText = (TextView) sortCommentLayout.findViewById(R.id.jshop_sort_button_comment_1);

        switchGridListIcon = (ImageView) sortRoot.findViewById(R.id.switch_grid_list);
        switchGridListIcon.setImageResource(R.drawable.jshop_product_list_top_grid_selector);
        switchGridListIcon.setOnClickListener(this);
        switchGridListIcon.setVisibility(View.VISIBLE);

        // Every sort button goes through ClickHandler, which sends any id other than the search
        // ids to handleSortClick.
        sortPriceLayout.setOnClickListener(filterListener);
        sortSaleLayout.setOnClickListener(filterListener);
        sortTimeLayout.setOnClickListener(filterListener);
        sortCommentLayout.setOnClickListener(filterListener);
        sortJdDeliverLayout.setOnClickListener(filterListener);
        sortOnlySaleLayout.setOnClickListener(filterListener);
        sortFilterLayout.setOnClickListener(filterListener);

        sortButtonsLayout.setVisibility(View.VISIBLE);
        // The search input is hidden here; the shop-scoped intent block can show it again
        // afterwards.
        searchInputLayout.setVisibility(View.GONE);

    }

    /**
     * Must be called with a non-null intent before onCreateView, since getExtras is called on it
     * directly and the view setup reads launchIntent.
     */
    public final void setLaunchIntent(Intent intent) {
        launchIntent = intent;
        final Bundle bundle = intent.getExtras();
        handleArguments(bundle);
    }

    public final void setActivityCallback(JshopProductListActivity.KeywordListener callback) {
        activityCallback = callback;
    }

    /**
     * Scrolls the main activity header to the top when embedded, scrolls the list to position 0,
     * and posts a request to show the top bar.
     */
    public final void onBackToTop() {
        if(getActivity() instanceof JShopBaseMainActivity){
            ((JShopBaseMainActivity)getActivity()).scrollHeaderToTop();
        }
        scrollListTo(0);
        postUpdateTopBar(true);
    }

    /**
     * A scroll happens only when the position is below the adapter's item count. With an empty list
     * nothing scrolls.
     */
    private void scrollListTo(int position) {
        if(recyclerView != null){
            if(recyclerView.getAdapter() != null && position < recyclerView.getAdapter().getItemCount()){
                recyclerView.scrollToPosition(position);
            }
        }
    }

    @Override
    public final boolean notifyViewReady() {
        // The list counts as at the top when it cannot scroll up any further, or has no view yet.
        return recyclerView == null || !recyclerView.canScrollVertically(-1);
    }

    @Override
    public final void onGetDataFirst() {
        // Loads only when the fragment is actively visible; otherwise the load waits for another
        // trigger.
        super.onGetDataFirst();
        if(isActivelyVisible()){
            loadProductList();
        }
    }

    /**
     * The requesting flag blocks a second call. In design mode the load also needs the fragment to
     * be visible, searchType defaults to "3", and a product-detail source with a cateId adds
     * cateId and source.
     */
    public final void loadProductList() {
        if (!requesting) {
            if(isDesignMode()){
                if (isVisible()) {
                    requesting = true;
                    try{
                        if (!TextUtils.isEmpty(searchType)) {
                            requestParams.put("searchType", searchType);
                        }else{
                            requestParams.put("searchType", "3");
                        }
                        if (!TextUtils.isEmpty(complexSource) && complexSource.equalsIgnoreCase("app-productDetail") && !TextUtils.isEmpty(cateId)) {
                            requestParams.put("cateId", cateId);
                            requestParams.put("source", complexSource);
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                    requestProducts(defaultSearchType, requestParams);
                }
            }else{
                requesting = true;
                requestProducts(defaultSearchType, requestParams);
            }
        }
    }

    /**
     * Does nothing when the body or the function id is null, and shows the error view when there
     * is no presenter.
     */
    final void requestProducts(String functionId, JSONObject body) {
        if (body != null) {
            if (functionId != null) {
                if(productPresenter == null){
                    showLoadError();
                }else{
                    // Resets the presenter and posts adapter cleanup, so old items are cleared
                    // before new results arrive.
                    productPresenter.reset();
                    if (hostActivity != null) {
                        hostActivity.post(new ProductListCleanAdapterRunnable(this));
                    }

                    if (emptyScrollView != null && emptyScrollView.getVisibility() != View.GONE) {
                        emptyScrollView.setVisibility(View.GONE);
                    }
                    // Turning focusable-in-touch-mode off and back on takes focus away from the
                    // search box while keeping it focusable.
                    searchEdit.setFocusableInTouchMode(false);
                    searchEdit.setFocusableInTouchMode(true);

                    try {
                        // pvid and mtest are written into every request body.
                        body.put("pvid",pvId);
                        body.put("mtest",mtestId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    fetchProducts(functionId, body);
                }
            }
        }
    }

    /**
     * Calls productPresenter directly and does not check it for null; requestProducts is the
     * guarded entry point.
     */
    public final void fetchProducts(String functionId, JSONObject body) {
        productPresenter.requestProducts(functionId, body, new SearchResultListener(this));
    }

    /**
     * true is posted on upward scrolls and back-to-top, false on large downward scrolls; the flag
     * goes to SearchLayoutAnimTask.
     */
    private void postUpdateTopBar(boolean flag) {
        post(new SearchLayoutAnimTask(this, flag), 0);
    }

    // 网络错误提示
    protected final void showLoadError() {
        if (Log.D) {
            Log.d("JshopProductListFrament", "showError() -->> ?");
        }
        // The error view is posted instead of shown inline.
        post(new EmptyViewRunnable(this));
    }

    final void resetPageNumSwitch() {
        // Hides the page indicator immediately; a posted runnable handles it again after 350 ms.
        this.pageNumSwitch.setAlpha(0);
        post(new ProductListAlphaResetRunnable(this), 350);
    }

    /**
     * Dispatches every sort and filter button tap. Each reloading branch scrolls to the top, sets
     * sortChanged, updates the presenter's filter flag, sends a tracking event, writes "sort",
     * strips sku params unless searchType is "7", re-applies filter params, and calls
     * reloadWithParams on the shared body.
     */
    public final void handleSortClick(View v) {
        if(productPresenter == null){
            showLoadError();
        }else {
            JSONObject requestParams = this.requestParams;
            if (Log.D) {
                Log.d("JshopProductListFrament", "befor-order:params:" + requestParams.toString());
            }

            int id = v.getId();
            // Saved before any branch changes currentSortId, so the sale, time and popularity
            // paths can tell whether the same button was tapped again.
            lastSortKey = currentSortId;

            try {
                // Any sort tap drops the product-detail cateId and source; only the popularity
                // sort adds them back, and only while no category has been picked.
                if (!TextUtils.isEmpty(complexSource) && complexSource.equalsIgnoreCase("app-productDetail") && !TextUtils.isEmpty(cateId)) {
                    requestParams.remove("cateId");
                    requestParams.remove("source");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (id == R.id.jshop_sort_button_price) {
                resetPageNumSwitch();
                pageNumSwitch.setTopValue(1);
                pageNumSwitch.changeToFrontScenes();

                currentSortId = R.id.jshop_sort_button_price;
                scrollListTo(0);
                sortChanged = true;
                notifySortChanged();
                JDMtaUtils.sendCommonData(hostActivity
                        .getBaseContext(), "ShopList_SortByPrice", keyWord, "", JshopProductListActivity.class, getMtaPageParam(), JshopProductListActivity.class.getName(), "", pageId, argShopId);
                if (Log.D) {
                    Log.d("JshopProductListActivity", "jshop_sort_button_price--pressed");
                }

                // Price flips between 3 and 2. Example: starting from sortKey 0 the first tap
                // sends 3, the next sends 2, and the next sends 3 again; updateSortViews shows 3
                // with the up arrow and 2 with the down arrow.
                if (sortKey == 3) {
                    sortKey = 2;
                } else {
                    sortKey = 3;
                }
                try {
                    requestParams.put("sort", String.valueOf(sortKey));
                    //清空 sku
                    removeSkuParams(requestParams);
                    applyFilterParams(requestParams);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                // Price reloads on every tap, even a repeat, because each tap flips the direction.
                // It then clears the popup's comment and new-product marks.
                reloadWithParams(requestParams);
                resetFilterState();
                return;
            }
            else if (id == R.id.jshop_sort_button_sale) {
                resetPageNumSwitch();
                pageNumSwitch.setTopValue(1);
                pageNumSwitch.changeToFrontScenes();
                currentSortId = R.id.jshop_sort_button_sale;
                scrollListTo(0);
                sortChanged = true;
                notifySortChanged();
                JDMtaUtils
                        .sendCommonData(hostActivity
                                        .getBaseContext(), "ShopList_SortBySale", keyWord, "",
                                JshopProductListActivity.class, getMtaPageParam(), JshopProductListActivity.class.getName(), "", pageId, argShopId);
                if (Log.D) {
                    Log.d("JshopProductListActivity", "jshop_sort_button_sale--pressed");
                }

                // A repeated tap on sale still scrolls, resets the page indicator and sends
                // tracking, but does not reload.
                if (currentSortId != lastSortKey) {

                    sortKey = 1;
                    try {
                        requestParams.put("sort", String.valueOf(sortKey));
                        //清空 sku
                        removeSkuParams(requestParams);
                        applyFilterParams(requestParams);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                    reloadWithParams(requestParams);
                }
                resetFilterState();
            } else if (id == R.id.jshop_sort_button_time) {
                resetPageNumSwitch();
                pageNumSwitch.setTopValue(1);
                pageNumSwitch.changeToFrontScenes();
                currentSortId = R.id.jshop_sort_button_time;
                selectTimeSort(requestParams);
            } else if (id == R.id.jshop_sort_button_comment) {
                currentSortId = R.id.jshop_sort_button_comment;
                // Without filter options the comment button runs the popularity sort directly.
                // With them, a tap while the button is selected opens or closes the sort popup,
                // and a tap while it is not selected applies a sort chosen by filterMode.
                if (!hasFilterOptions()) {
                    resetPageNumSwitch();
                    pageNumSwitch.setTopValue(1);
                    pageNumSwitch.changeToFrontScenes();
                    applyPopularitySort(requestParams);
                } else {
                    if (sortCommentLayout.isSelected()) {
                        if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
                            sortPopupWindow.dismiss();
                        } else {
                            if (sortPopupWindow == null) {
                                initSortPopup();
                            }
                            if (getStyleType() == 0) {
                                // Below API 24 the popup is shown with showOrClose and an offset.
                                // From API 24 its height is set to the space below the anchor,
                                // plus 8 dp for style 0. Example: a 1920 px screen, an anchor
                                // bottom at 400 and 8 dp = 24 px gives 1544.
                                if (Build.VERSION.SDK_INT < 24) {
                                    sortPopupWindow.showOrClose(searchRecommendLayout, 0, -DPIUtil.dip2px(8));
                                } else {
                                    Rect rect = new Rect();
                                    searchRecommendLayout.getGlobalVisibleRect(rect);
                                    int screenHeight = searchRecommendLayout.getResources().getDisplayMetrics().heightPixels;
                                    int accreditHeight = screenHeight - rect.bottom + DPIUtil.dip2px(8);
                                    sortPopupWindow.setHeight(accreditHeight);
                                    sortPopupWindow.showAsDropDown(searchRecommendLayout);
                                }
                            } else {
                                if (Build.VERSION.SDK_INT < 24) {
                                    sortPopupWindow.showOrClose(searchRecommendLayout, 0, 0);
                                } else {
                                    Rect rect = new Rect();
                                    searchRecommendLayout.getGlobalVisibleRect(rect);
                                    int screenHeight = searchRecommendLayout.getResources().getDisplayMetrics().heightPixels;
                                    int accreditHeight = screenHeight - rect.bottom;
                                    sortPopupWindow.setHeight(accreditHeight);
                                    sortPopupWindow.showAsDropDown(searchRecommendLayout);
                                }

                            }
                        }
                    } else {
                        if (filterMode == 0) {
                            resetPageNumSwitch();
                            pageNumSwitch.setTopValue(1);
                            pageNumSwitch.changeToFrontScenes();
                            selectCommentSort(requestParams);
                        } else if(filterMode == 5){
                            resetPageNumSwitch();
                            pageNumSwitch.setTopValue(1);
                            pageNumSwitch.changeToFrontScenes();
                            selectNewProductSort(requestParams);
                        }
                    }
                }

            } else if (id == R.id.jshop_sort_button_jd_deliver) { // 仅京东
                resetPageNumSwitch();
                pageNumSwitch.setTopValue(1);
                pageNumSwitch.changeToFrontScenes();
                // Flips the deliver filter and keeps the current sortKey. The preference write
                // hides the "new" badge from now on.
                jdDeliverChecked = !jdDeliverChecked;
                JumpHelper.getJdSharedPreferences().edit().putBoolean("shopJdDeliver", false).commit();
                jdDeliverNewIcon.setVisibility(View.GONE);
                scrollListTo(0);
                sortChanged = true;
                notifySortChanged();
                // The tracking page value is the source type followed by "_1" during a promotion
                // and "_0" otherwise.
                String sourceId = promoFlag ? "1" : "0";
                final String shopPage = ShopConfig.getInstance().getSourceType() + "_" + sourceId;
                JDMtaUtils.sendCommonData(hostActivity
                        .getBaseContext(), "ShopList_JDDeliver", "", "", JshopProductListActivity.class, shopPage, JshopProductListActivity.class.getName(), "", pageId, argShopId);
                if (Log.D) {
                    Log.d("JshopProductListActivity", "jshop_sort_button_sale--pressed");
                }
                try {
                    requestParams.put("sort", String.valueOf(sortKey));
                    //清空 sku
                    removeSkuParams(requestParams);
                    applyFilterParams(requestParams);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                reloadWithParams(requestParams);
            } else if (id == R.id.jshop_sort_button_only_sale) { // 仅有货
                resetPageNumSwitch();
                pageNumSwitch.setTopValue(1);
                pageNumSwitch.changeToFrontScenes();
                // Flips in-stock only and keeps the current sort, like the deliver toggle.
                onlySaleChecked = !onlySaleChecked;
                scrollListTo(0);
                sortChanged = true;
                notifySortChanged();
                String sourceId = promoFlag ? "1" : "0";
                final String shopPage = ShopConfig.getInstance().getSourceType() + "_" + sourceId;
                JDMtaUtils.sendCommonData(hostActivity
                                .getBaseContext(), "ShopList_InStock", "", "",
                        JshopProductListActivity.class, shopPage,
                        JshopProductListActivity.class.getName(), "", pageId, argShopId);
                if (Log.D) {
                    Log.d("JshopProductListActivity", "jshop_sort_button_sale--pressed");
                }
                try {
                    requestParams.put("sort", String.valueOf(sortKey));
                    //清空 sku
                    removeSkuParams(requestParams);
                    applyFilterParams(requestParams);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                reloadWithParams(requestParams);
            } else if (id == R.id.jshop_sort_button_filter) { // 筛选
                String sourceId = promoFlag ? "1" : "0";
                final String shopPage = ShopConfig.getInstance().getSourceType() + "_" + sourceId;
                // The filter tracking event is sent on every tap, whether the popup opens or
                // closes.
                JDMtaUtils.sendCommonData(hostActivity
                        .getBaseContext(), "ShopList_Filter", "", "", JshopProductListActivity.class, shopPage,
                        JshopProductListActivity.class.getName(), "", pageId, argShopId);
                if (filterPopupWindow != null && filterPopupWindow.isShowing()) {
                    filterPopupWindow.dismiss();
                } else {
                    // The popup is inflated once, with the layout for the active style. The reset,
                    // confirm and outer-area taps all go to filterClickListener.
                    if (filterPopupWindow == null) {
                        if (filterPopupWindow == null) {
                            View filterView;
                            if (getStyleType() == 0) {
                                filterView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_jshop_filter_pop_window_new, null);
                            } else {
                                filterView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_jshop_filter_pop_window, null);
                            }
                            filterOuterLayout = (LinearLayout) filterView.findViewById(R.id.jshop_sort_filter_outer);
                            onSaleFilterLayout = (FrameLayout) filterView.findViewById(R.id.layout_jshop_filter_on_sale);
                            jdDeliverFilterLayout = (FrameLayout) filterView.findViewById(R.id.layout_jshop_filter_jd_deliver);

                            onSaleFilterIcon = (ImageView) filterView.findViewById(R.id.view_jshop_filter_on_sale_icon);
                            jdDeliverFilterIcon = (ImageView) filterView.findViewById(R.id.view_jshop_filter_jd_deliver_icon);

                            onSaleFilterLine = filterView.findViewById(R.id.view_jshop_filter_on_sale_line);
                            jdDeliverFilterLine = filterView.findViewById(R.id.view_jshop_filter_jd_deliver_line);

                            resetButton = (TextView) filterView.findViewById(R.id.view_jshop_sort_btn_reset);
                            confirmButton = (TextView) filterView.findViewById(R.id.view_jshop_sort_btn_confirm);

                            onSaleFilterText = (TextView) filterView.findViewById(R.id.view_jshop_filter_only_sale);
                            jdDeliverFilterText = (TextView) filterView.findViewById(R.id.view_jshop_filter_jd_deliver);

                            onSaleFilterLayout.setOnClickListener(filterClickListener);
                            jdDeliverFilterLayout.setOnClickListener(filterClickListener);

                            resetButton.setOnClickListener(filterClickListener);
                            confirmButton.setOnClickListener(filterClickListener);
                            filterOuterLayout.setOnClickListener(filterClickListener);

                            filterPopupWindow = new JDPopupWindow(getContext());
                            filterPopupWindow.setContentView(filterView);
                            filterPopupWindow.setWidth(-1);
                            filterPopupWindow.setHeight(-1);
                            filterPopupWindow.setFocusable(true);
                            filterPopupWindow.setOutsideTouchable(true);
                            filterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                        }
                    }
                    // The labels fall back to string resources until other code supplies text.
                    if (TextUtils.isEmpty(jdDeliverLabelText)) {
                        jdDeliverLabelText = getString(R.string.jshop_sort_button_deliver);
                    }
                    jdDeliverFilterText.setText(jdDeliverLabelText);
                    if (TextUtils.isEmpty(onSaleLabel)) {
                        onSaleLabel = getString(R.string.jshop_sort_button_on_sale);
                    }
                    onSaleFilterText.setText(onSaleLabel);

                    // Each time the popup opens, its controls are reset from the committed flags,
                    // so toggles left unconfirmed in an earlier opening are dropped.
                    if (jdDeliverFilterOn) {
                        jdDeliverFilterIcon.setVisibility(View.VISIBLE);
                        jdDeliverFilterLine.setVisibility(View.VISIBLE);
                    } else {
                        jdDeliverFilterIcon.setVisibility(View.INVISIBLE);
                        jdDeliverFilterLine.setVisibility(View.GONE);
                    }
                    if (onSaleFilterOn) {
                        onSaleFilterIcon.setVisibility(View.VISIBLE);
                        onSaleFilterLine.setVisibility(View.VISIBLE);
                    } else {
                        onSaleFilterIcon.setVisibility(View.INVISIBLE);
                        onSaleFilterLine.setVisibility(View.GONE);
                    }
                    jdDeliverFilterText.setSelected(jdDeliverFilterOn);
                    jdDeliverFilterLayout.setSelected(jdDeliverFilterOn);
                    onSaleFilterText.setSelected(onSaleFilterOn);
                    onSaleFilterLayout.setSelected(onSaleFilterOn);
                    if (getStyleType() == 0) {
                        if (Build.VERSION.SDK_INT < 24) {
                            filterPopupWindow.showOrClose(searchRecommendLayout, 0, -DPIUtil.dip2px(8));
                        } else {
                            Rect rect = new Rect();
                            searchRecommendLayout.getGlobalVisibleRect(rect);
                            int screenHeight = searchRecommendLayout.getResources().getDisplayMetrics().heightPixels;
                            int accreditHeight = screenHeight - rect.bottom + DPIUtil.dip2px(8);
                            filterPopupWindow.setHeight(accreditHeight);
                            filterPopupWindow.showAsDropDown(searchRecommendLayout);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT < 24) {
                            filterPopupWindow.showOrClose(searchRecommendLayout, 0, 0);
                        } else {
                            Rect rect = new Rect();
                            searchRecommendLayout.getGlobalVisibleRect(rect);
                            int screenHeight = searchRecommendLayout.getResources().getDisplayMetrics().heightPixels;
                            int accreditHeight = screenHeight - rect.bottom;
                            filterPopupWindow.setHeight(accreditHeight);
                            filterPopupWindow.showAsDropDown(searchRecommendLayout);
                        }

                    }

                }
            }

        }
    }

    /**
     * Called after a price or sale sort, so neither row in the sort popup appears chosen. It
     * creates the popup first if needed, and only when filter options exist.
     */
    void resetFilterState() {
        if (hasFilterOptions()) {
            if (sortPopupWindow == null) {
                initSortPopup();
            }
            sortByCommentText.setSelected(false);
            sortByNewText.setSelected(false);
            commentArrowImage.setVisibility(View.GONE);
            sortByCommentIcon.setVisibility(View.GONE);
        }
    }

    final boolean hasFilterOptions() {
        return hasJdDeliverOption || hasOnlySaleOption;
    }

    /**
     * Example: with only the deliver option and jdDeliverChecked true, the body gets jdDeliver=1
     * and loses inStock. With both options, or with neither, the committed popup flags decide
     * instead; both are false by default, so both keys are removed.
     */
    private void applyFilterParams(JSONObject params) {
        try {
            // 仅有一个筛选项
            if ((hasJdDeliverOption && !hasOnlySaleOption) || (!hasJdDeliverOption && hasOnlySaleOption)) {
                if (hasJdDeliverOption && jdDeliverChecked) {
                    params.put("jdDeliver", 1);
                } else {
                    params.remove("jdDeliver");
                }
                if (hasOnlySaleOption && onlySaleChecked) {
                    params.put("inStock", 1);
                } else {
                    params.remove("inStock");
                }
            } else {
                if (onSaleFilterOn) {
                    params.put("inStock", 1);
                } else {
                    params.remove("inStock");
                }
                if (jdDeliverFilterOn) {
                    params.put("jdDeliver", 1);
                } else {
                    params.remove("jdDeliver");
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Popularity sort, sent as sort "0", reloads only when a different button was selected before.
     * Until a category is picked, it also restores sku params and the product-detail cateId and
     * source.
     */
    private void applyPopularitySort(JSONObject params) {
        scrollListTo(0);
        sortChanged = true;
        notifySortChanged();
        JDMtaUtils.sendCommonData(hostActivity
                        .getBaseContext(), "ShopList_SortByPop", keyWord, "", JshopProductListActivity.class,
                getMtaPageParam(), JshopProductListActivity.class.getName(), "", pageId, argShopId);
        if (Log.D) {
            Log.d("JshopProductListActivity", "jshop_sort_button_comment--pressed");
        }
        if (currentSortId != lastSortKey) {
            sortKey = 0;
            try {
                params.put("sort", "0");
                if(!categoryReturned){
                    addSkuParams(params);
                    if (!TextUtils.isEmpty(complexSource) && complexSource.equalsIgnoreCase("app-productDetail") && !TextUtils.isEmpty(cateId)) {
                        params.put("cateId", cateId);
                        params.put("source", complexSource);
                    }
                }
                applyFilterParams(params);
            } catch (final Exception e) {
                e.printStackTrace();
            }
            reloadWithParams(params);
        }
    }

    /**
     * Time sort sends sort value 5. It reloads only when the selected button changed and removes
     * sku params first.
     */
    private void selectTimeSort(JSONObject params) {
        scrollListTo(0);
        sortChanged = true;
        notifySortChanged();
        JDMtaUtils.sendCommonData(hostActivity
                .getBaseContext(), "ShopList_SortByNew", keyWord, "", JshopProductListActivity.class, getMtaPageParam(), JshopProductListActivity.class.getName(), "", pageId, argShopId);
        if (Log.D) {
            Log.d("JshopProductListActivity", "jshop_sort_button_time--pressed");
        }
        if (currentSortId != lastSortKey) {
            sortKey = 5;
            try {
                params.put("sort", String.valueOf(sortKey));
                //清空 sku
                removeSkuParams(params);
                applyFilterParams(params);
            } catch (final Exception e) {
                e.printStackTrace();
            }
            reloadWithParams(params);
        }
    }



    /**
     * When searchType is "7", clickSku and skus are kept across sorts and filters.
     */
    private void removeSkuParams(JSONObject params){
        if(params != null){
            if (!"7".equals(searchType)) {
                params.remove("clickSku");
                params.remove("skus");
            }
        }
    }

    /**
     * Reads launchIntent extras. Any exception, including a null intent, is swallowed and leaves
     * params unchanged.
     */
    private void addSkuParams(JSONObject params){
        if(params != null){
            try {
                String clickSku = launchIntent.getExtras().getString("clickSku");
                String sortSkus = launchIntent.getExtras().getString("sortSkus");
                Log.d("JshopProductListFrament", "clickSku : " + clickSku + " , sortSkus = " + sortSkus);
                if(!TextUtils.isEmpty(clickSku)){
                    params.put("clickSku",clickSku);
                }
                if (!TextUtils.isEmpty(sortSkus)) {
                    params.put("skus" , sortSkus);
                }
            }catch (Exception e){
            }
        }
    }

    public final void setPromoFlag(boolean newPromoFlag) {
        promoFlag = newPromoFlag;
    }

    /**
     * 8.0 版页面用新的排序栏（样式 0，白色图标，列表下移 40dp 让出排序栏），否则旧样式 1
     */
    private boolean version80;

    /**
     * Must be set before onCreateView, because the style decides which sort bar is bound and which
     * layouts are inflated.
     */
    public final void set80Version(boolean version80) {
        this.version80 = version80;
    }

    public final int getStyleType() {
        return version80 ? 0 : 1;
    }

    /**
     * The presenter's filter flag counts only the deliver filter, from either the bar or the
     * popup; in-stock is not included.
     */
    final void notifySortChanged() {
        if (productPresenter != null) {
            productPresenter.setFilterApplied(jdDeliverChecked || jdDeliverFilterOn);
        }
    }

    /**
     * Needs a non-null productPresenter. It repaints the sort bar, resets to page 1 and writes
     * keyWord; with Android's JSONObject a null keyWord removes the key instead of storing null.
     */
    final void reloadWithParams(final JSONObject params) {

        updateSortViews(sortKey);
        productPresenter.page = 1;

        try {
            params.put("pageIdx", 1);
            params.put("keyWord", keyWord);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        post(new ProductListParamsRunnable(this, params));
    }

    /**
     * Builds the popup once, for the active style, with the comment row selected; later sorts move
     * the marks with setSelected and visibility.
     */
    private void initSortPopup() {
        if (sortPopupWindow == null) {
            View sortPopupView;
            if (getStyleType() == 0) {
                sortPopupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_jshop_prodcut_sort_popwindow_new, null);
            } else {
                sortPopupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_jshop_prodcut_sort_popwindow, null);
            }

            sortPopupOuter = (LinearLayout) sortPopupView.findViewById(R.id.layout_popwindow_outer);
            sortByCommentLayout = (LinearLayout) sortPopupView.findViewById(R.id.layout_jshop_sort_by_comment);
            sortByNewLayout = (LinearLayout) sortPopupView.findViewById(R.id.layout_jshop_sort_by_new_product);

            sortByCommentText = (TextView) sortPopupView.findViewById(R.id.view_jshop_sort_by_comment);
            sortByNewText = (TextView) sortPopupView.findViewById(R.id.view_jshop_sort_by_new_product);
            sortByCommentIcon = (ImageView) sortPopupView.findViewById(R.id.img_jshop_sort_by_comment);
            commentArrowImage = (ImageView) sortPopupView.findViewById(R.id.img_jshop_sort_by_new_product);

            sortPopupOuter.setOnClickListener(sortPopupClick);
            sortByCommentLayout.setOnClickListener(sortPopupClick);
            sortByNewLayout.setOnClickListener(sortPopupClick);

            sortPopupWindow = new JDPopupWindow(getContext());
            sortPopupWindow.setContentView(sortPopupView);
            sortPopupWindow.setWidth(-1);
            sortPopupWindow.setHeight(-1);
            sortPopupWindow.setFocusable(true);
            sortPopupWindow.setOutsideTouchable(true);
            sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());

            sortByCommentText.setSelected(true);
            sortByNewText.setSelected(false);
            commentArrowImage.setVisibility(View.GONE);
            sortByCommentIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the popularity reload first and then moves the popup marks to the comment row; the
     * button label follows descType.
     */
    final void selectCommentSort(JSONObject params) {
        applyPopularitySort(params);
        // Recreates the popup if any of its views is missing, so the marks below can be set.
        if (sortPopupWindow == null || sortByCommentText == null || sortByNewText == null || sortByCommentIcon == null || commentArrowImage == null) {
            initSortPopup();
        }
        sortByCommentText.setSelected(true);
        sortCommentLayout.setSelected(true);
        sortByNewText.setSelected(false);
        commentArrow.setImageResource(R.drawable.jshop_plist_sort_selected);
        sortByCommentIcon.setVisibility(View.VISIBLE);
        commentArrowImage.setVisibility(View.GONE);
        if (descType == 0) {
            commentText.setText(getString(R.string.jshop_sort_button_comment1));
        } else {
            commentText.setText(getString(R.string.jshop_sort_button_comment));
        }
    }

    /**
     * Runs the time sort through the comment button. The popup marks move to the new-product row,
     * whose check mark is commentArrowImage, and the button label changes to the time string.
     */
    final void selectNewProductSort(JSONObject params) {
        selectTimeSort(params);
        if (sortPopupWindow == null || sortByCommentText == null || sortByNewText == null || sortByCommentIcon == null || commentArrowImage == null) {
            initSortPopup();
        }
        sortByCommentText.setSelected(false);
        sortByNewText.setSelected(true);
        sortCommentLayout.setSelected(true);
        commentArrowImage.setVisibility(View.VISIBLE);
        sortByCommentIcon.setVisibility(View.GONE);
        commentArrow.setImageResource(R.drawable.jshop_plist_sort_selected);

        commentText.setText(getString(R.string.jshop_sort_button_time));

    }

    /**
     * Searches only inside a shop. With no argShopId nothing happens. cid is cleared on every
     * search.
     */
    private void searchKeyword(String keyword) {
        if (Log.D) {
            Log.e("JshopProductListFrament", "jshopid:" + argShopId + "  keyword:" + keyWord);
        }
        try {
            // Clearing cid happens first, for every search, even when argShopId is null and the
            // search is then skipped.
            cid = null;
            if (argShopId != null) {
                sourceTag = "jshop";
                // An empty keyword rebuilds the body from scratch, which drops earlier filter and
                // sku keys and reads the location again. The filter keys are added back by
                // applyFilterParams below.
                if (TextUtils.isEmpty(keyword)) {
                    keyWord = "";
                    searchEdit.setText("");
                    searchEdit.setHint(R.string.jshop_autoCompleteHint);

                    try {
                        requestParams = new JSONObject();
                        requestParams.put("pageIdx", 1);
                        requestParams.put("pageSize", 20);
                        requestParams.put("searchType", "4");
                        requestParams.put("shopId", argShopId);
                        requestParams.put("sort", String.valueOf(sortKey));
                        // 增加经纬度
                        final AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
                        if (null != addressGlobal) {
                            requestParams.put("lng", addressGlobal.getLongitude());
                            requestParams.put("lat", addressGlobal.getLatitude());
                        }
                        requestParams.put("pageId", page_id);

                        // With a category chosen, the search becomes searchType "5" for that
                        // category and any keyword key is removed.
                        if (!TextUtils.isEmpty(cateId)) {
                            requestParams.put("searchType", "5");
                            requestParams.put("cateId", cateId);
                            requestParams.remove("keyWord");
                        }else{
                            requestParams.remove("cateId");
                        }

                        if (!TextUtils.isEmpty(searchType)) {
                            requestParams.put("searchType", searchType);
                        }

                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A keyword edits the existing body instead of replacing it, so filter and
                    // other keys stay; any category restriction is removed.
                    keyWord = keyword;
                    setSearchText(keyword);
                    try {
                        requestParams.put("pageIdx", 1);
                        requestParams.put("pageSize", 20);
                        requestParams.put("searchType", "4");
                        requestParams.put("shopId", argShopId);

                        requestParams.put("sort", String.valueOf(sortKey));

                        requestParams.put("keyWord", keyWord);

                        requestParams.remove("cateId");
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                    // A non-empty searchType from the intent or the category flow replaces the "4"
                    // set above.
                    if (!TextUtils.isEmpty(searchType)) {
                        requestParams.put("searchType", searchType);
                    }
                }
                // Filters are applied and the keyboard is hidden before the request, so the new
                // request carries the current filter state.
                applyFilterParams(requestParams);
                hideKeyboard();
                requestProducts(defaultSearchType, requestParams);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds all items after a configuration change, but only when the adapter is a
     * JshopProductListAdapter.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof JshopProductListAdapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Posts a search-layout reset. It then hides the soft keyboard when the input method is
     * active; otherwise, when the search float layout is gone, it finishes the host activity.
     */
    final void hideKeyboard() {
        post(new ProductListResetSearchRunnable(this));

        InputMethodManager inputMethodManager = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        } else {
            if (searchFloatLayout != null && searchFloatLayout.getVisibility() == View.GONE) {
                hostActivity.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Without a presenter any click only shows the error view.
        if (productPresenter == null) {
            showLoadError();
        } else {
            int id = v.getId();
            if (id == R.id.product_list_search_clean) {
                searchEdit.setText("");
                searchCleanButton.setVisibility(View.GONE);
            } else if (id == R.id.product_list_to_top) {
                // Back-to-top also switches the main activity to tab index 1 when embedded there.
                onBackToTop();
                resetPageNumSwitch();
                pageNumSwitch.setTopValue(1);
                pageNumSwitch.changeToFrontScenes();
                if (getActivity() instanceof JShopBaseMainActivity) {
                    ((JShopBaseMainActivity) getActivity())
                            .switchTab(new TabParams.Builder().setTabIndex(1).build());
                }
            } else if (id == R.id.switch_grid_list) {
                viewModeChanged = true;
                sortChanged = true;
                // Switches the view mode with the two mode codes as they stand and sets the icon
                // that matches the active style.
                if (!productPresenter.isGridMode()) {
                    JDMtaUtils.sendCommonData(hostActivity.getBaseContext(), "ShopList_ViewMode",
                            keyWord + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_list), "", hostActivity,
                            getMtaPageParam(), JshopProductListActivity.class.getName(), "", pageId, argShopId);
                    productPresenter.setViewMode(100110);
                    if (getStyleType() == 0) {
                        switchGridListIcon.setImageResource(R.drawable.icon_white_small_img_list);
                    } else {
                        switchGridListIcon.setImageResource(R.drawable.common_shop_list_black_normal);
                    }
                } else {
                    JDMtaUtils.sendCommonData(hostActivity.getBaseContext(), "ShopList_ViewMode",
                            keyWord + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_module), "", hostActivity,
                            getMtaPageParam(), JshopProductListActivity.class.getName(), "", pageId, argShopId);
                    productPresenter.setViewMode(100111);
                    if (getStyleType() == 0) {
                        switchGridListIcon.setImageResource(R.drawable.icon_white_big_img_list);
                    } else {
                        switchGridListIcon.setImageResource(R.drawable.common_shop_filter_normal);
                    }
                }
                // Returns to the first position recorded by updateFirstVisiblePos before the mode
                // switch, then posts a refresh after 50 ms.
                scrollListTo(firstVisiblePos);
                post(new ProductListRefreshRunnable(this), 50);
            } else if (id == R.id.search_float_layout) {
                hideKeyboard();
            }
        }
    }

    /**
     * Hides the error layout, resets the price arrow, and maps currentSortId to its button. The
     * two popup row ids also map to the comment button. The price button then shows an arrow from
     * sortId: 3 gives up, 2 gives down, and any other value gives neutral.
     */
    private void updateSortViews(int sortId){
        Log.d("JshopProductListFrament", "checkSortView() -->> sortKey = " + sortId);
        if (errorLayout != null) {
            if (errorLayout.getVisibility() == View.VISIBLE) {
                errorLayout.setVisibility(View.GONE);
            }
        }
        prevSortLayout = currentSortLayout;

        if (getStyleType() == 0) {
            priceArrow.setImageResource(R.drawable.fliter_price_white_noarmal);
        }else{
            priceArrow.setImageResource(R.drawable.product_list_sort_button_price);
        }

        // currentSortLayout has to be set by one of these branches or an earlier call, because it
        // is marked selected below.
        if(currentSortId == R.id.jshop_sort_button_comment || currentSortId == R.id.layout_jshop_sort_by_comment || currentSortId == R.id.layout_jshop_sort_by_new_product){
            currentSortLayout = sortCommentLayout;
            commentArrow.setImageResource(R.drawable.jshop_plist_sort_selected);
        }else if(currentSortId == R.id.jshop_sort_button_sale){
            currentSortLayout = sortSaleLayout;

            if (getStyleType() == 0) {
                commentArrow.setImageResource(R.drawable.fliter_arrow_white_normal);
            }else{
                commentArrow.setImageResource(R.drawable.jshop_plist_sort_unselected);
            }

        } else if(currentSortId == R.id.jshop_sort_button_time){
            currentSortLayout = sortTimeLayout;

            if (getStyleType() == 0) {
                commentArrow.setImageResource(R.drawable.fliter_arrow_white_normal);
            }else{
                commentArrow.setImageResource(R.drawable.jshop_plist_sort_unselected);
            }

        } else if(currentSortId == R.id.jshop_sort_button_price){
            currentSortLayout = sortPriceLayout;

            if (getStyleType() == 0) {
                commentArrow.setImageResource(R.drawable.fliter_arrow_white_normal);
            }else{
                commentArrow.setImageResource(R.drawable.jshop_plist_sort_unselected);
            }

            if(getStyleType() == 0){
                if(sortId== 3){
                    priceArrow.setImageResource(R.drawable.product_list_sort_button_price_up);
                }else if(sortId== 2){
                    priceArrow.setImageResource(R.drawable.product_list_sort_button_price_down);
                }else{
                    priceArrow.setImageResource(R.drawable.fliter_price_white_noarmal);
                }
            }else{
                if(sortId== 3){
                    priceArrow.setImageResource(R.drawable.product_list_sort_button_price_up);
                }else if(sortId== 2){
                    priceArrow.setImageResource(R.drawable.product_list_sort_button_price_down);
                }else{
                    priceArrow.setImageResource(R.drawable.product_list_sort_button_price);
                }
            }
        }
        //全部清空
        sortPriceLayout.setSelected(false);
        sortSaleLayout.setSelected(false);
        sortCommentLayout.setSelected(false);
        sortTimeLayout.setSelected(false);

        //选中其中一个
        currentSortLayout.setSelected(true);

        // The deliver highlight also needs the option to exist, while the in-stock highlight
        // depends only on onlySaleChecked.
        if(hasJdDeliverOption && jdDeliverChecked){
            sortJdDeliverLayout.setSelected(true);
            jdDeliverIcon.setVisibility(View.VISIBLE);
        }else{
            sortJdDeliverLayout.setSelected(false);
            jdDeliverIcon.setVisibility(View.INVISIBLE);
        }
        if(onlySaleChecked){
            sortOnlySaleLayout.setSelected(true);
            onlySaleIcon.setVisibility(View.VISIBLE);
        }else{
            sortOnlySaleLayout.setSelected(false);
            onlySaleIcon.setVisibility(View.INVISIBLE);
        }
        // The filter button is highlighted only when both options exist and at least one committed
        // popup flag is on.
        if (hasJdDeliverOption && hasOnlySaleOption && (onSaleFilterOn || jdDeliverFilterOn)) {
            sortFilterLayout.setSelected(true);

            if (getStyleType() == 0) {
                filterIcon.setImageResource(R.drawable.fliter_arrow_white_normal);
                filterIconLayout.setVisibility(View.VISIBLE);
            }else{
                filterIcon.setImageResource(R.drawable.jshop_plist_sort_selected);
            }
        }else{
            sortFilterLayout.setSelected(false);
            if (getStyleType() == 0) {
                filterIcon.setImageResource(R.drawable.fliter_arrow_white_normal);
                filterIconLayout.setVisibility(View.INVISIBLE);
            }else{
                filterIcon.setImageResource(R.drawable.jshop_plist_sort_unselected);
            }
        }
    }

    /**
     * 当无线网络连接时，自动播放视频列表列表可见项的视频
     * @param force
     */
    private void autoPlayVideo(boolean force) {
        // Autoplay needs a network connection and the Wi-Fi autoplay setting; a later check also
        // requires Wi-Fi before it starts anything.
        if (!NetUtils.isNetworkAvailable()) {
            Log.d("JshopProductListFrament", " Network status is no network !!!");
            return;
        }

        if (!JDSettingUtils.isWifiVideoAutoPlay()) {
            Log.d("JshopProductListFrament", " Wifi status do not need to auto play video !!!");
            return;
        }
        if (recyclerView != null && recyclerView.getAdapter() != null &&
                productPresenter != null && productPresenter.adapter.getProducts() != null && productPresenter.adapter.getProducts().size() > 0) {
            int firstVisiblePosition;
            int visibleItemCount;

            // Arrays of length 2 cover the two spans set in onCreateView.
            int[] into = new int[2];
            staggeredLayoutManager.findFirstVisibleItemPositions(into);
            int[] lastInto = new int[2];
            staggeredLayoutManager.findLastVisibleItemPositions(lastInto);

            if (staggeredLayoutManager.getSpanCount() == 1) {
                firstVisiblePosition = into[0];
                visibleItemCount = lastInto[0] - firstVisiblePosition + 1;
            } else {
                // Example: first positions {4, 5} and last positions {9, 10} give
                // firstVisiblePosition 4 and visibleItemCount 7.
                firstVisiblePosition = Math.min(into[0], into[1]);
                visibleItemCount = Math.max(lastInto[0], lastInto[1]) - firstVisiblePosition + 1;
            }

            Log.d("JshopProductListFrament", " autoPlayVideo , firstVisiblePos  =  " + firstVisiblePosition + "visibleItemCount =  " + visibleItemCount);

            // Forced mode starts one child after the child showing the holder's current video, or
            // at 0 when none matches. Normal mode starts at the holder's video only when
            // videoPending is set after a view rebuild, and otherwise at 0.
            int start = force ? findVideoPosition(visibleItemCount, firstVisiblePosition) : -1;
            if (force) {
                if (start < 0) {
                    start = -1;
                } else {
                    start += 1;
                }
            } else {
                if(videoPending) {
                    start = findVideoPosition(visibleItemCount, firstVisiblePosition);
                }
            }
            if (start < 0) {
                start = 0;
            }
            // i is a child index among attached views, and each child is paired with a product by
            // offset from firstVisiblePosition.
            for (int i = start; i < visibleItemCount; i++) {
                View childItem = recyclerView.getChildAt(i);
                //判断是不是要播放的视频
                if (childItem != null && childItem.findViewById(R.id.product_item_player) != null) {
                    JShopPDVideoView jdVideoView = (JShopPDVideoView) childItem.findViewById(R.id.product_item_player);

                    View showImageLayout = childItem.findViewById(R.id.product_item_image);
                    Rect rect = new Rect();
                    showImageLayout.getLocalVisibleRect(rect);

                    Log.d("JshopProductListFrament", " i == " + i + " , childItem.getTop() = " + childItem.getTop());
                    Log.d("JshopProductListFrament", " i == " + i + " , rect.top = " + rect.top + " , rect.bottom = " + rect.bottom);

                    int imageLayoutHeight = showImageLayout.getHeight();
                    JshopProduct product = null;
                    // Child i maps to adapter product firstVisiblePosition + i - 1. Example:
                    // firstVisiblePosition 4 and i 0 give product 3; an index outside the product
                    // list leaves product null and the child is skipped.
                    if (productPresenter != null && firstVisiblePosition + i - 1 >= 0 && firstVisiblePosition + i - 1 < productPresenter.adapter.getProducts().size()) {
                        product = (JshopProduct) productPresenter.adapter.getProducts().get(firstVisiblePosition + i - 1);
                    }
                    if (product == null || product.picType == 0) continue;
                    // Items whose top lies within 5 dp of the sort bar in the main activity, or of
                    // the top layout in the list activity, count as covered and are skipped.
                    if (hostActivity instanceof JShopBaseMainActivity && sortButtonsLayout != null && sortButtonsLayout.getVisibility() == View.VISIBLE
                            && childItem.getTop() <= (sortButtonsLayout.getHeight() - DPIUtil.dip2px(5))) {
                        continue;
                    }
                    if (hostActivity instanceof JshopProductListActivity && topLayout != null && topLayout.getVisibility() == View.VISIBLE
                            && childItem.getTop() <= (topLayout.getHeight() - DPIUtil.dip2px(5))) {
                        continue;
                    }
                    // Plays only when the image is fully visible, meaning its local visible rect
                    // spans its whole height, and the product has a video url and a vid.
                    if (rect.top == 0 && rect.bottom == imageLayoutHeight) {
                        if (product == null || product.picType == 0 || TextUtils.isEmpty(product.videoUrl) || TextUtils.isEmpty(product.vid)) {
                            continue;
                        }
                        //播放视频
                        Log.d("JshopProductListFrament", " autoPlayVideo , item position = " + (firstVisiblePosition + i - 1) + " , videoheight : " + imageLayoutHeight + " , rect.top : " + rect.top + " , rect.bottom : " + rect.bottom);
                        // Stops at the first fully visible item that is already playing.
                        if (jdVideoView != null && jdVideoView.isPlaying()) {
                            break;
                        }
                        if (NetUtils.isWifi() && jdVideoView != null && product != null) {
                            Log.d("JshopProductListFrament", " autoPlayVideo , product.videoUrl == " + product.videoUrl);
                            int itemPosition = firstVisiblePosition + i - 1;
                            final JShopPDVideoView pdVideoView = (JShopPDVideoView) childItem.findViewById(R.id.product_item_player);
                            // A saved position above 0 is used once as the seek target, and -1
                            // otherwise; both the saved position and videoPending are cleared
                            // before playback starts.
                            int seekPosition = savedVideoPosition;
                            if (seekPosition <= 0) seekPosition = -1;
                            savedVideoPosition = -1;
                            videoPending = false;
                            pdVideoView.setVideoInfo(product.vid, "24",
                                    product.videoUrl, product.getId().longValue(), seekPosition);
                            pdVideoView.setPlayListener(videoPlayListener);
                            pdVideoView.startPlay();
                            Log.d("JshopProductListFrament", "item position : " + itemPosition + " , video start to play !!!");
                            break;
                        }
                    }
                }
            }
            // Cleared again after each full pass, so a saved position never outlasts one attempt.
            savedVideoPosition = -1;
            videoPending = false;
        }
    }

    /**
     * Returns the child index i whose mapped product id equals the holder's video product id, or
     * -1 when there is no video view or no match, using the same offset of one as autoPlayVideo.
     */
    private int findVideoPosition(int count, final int firstPosition) {
        int start = -1;
        JShopPDVideoView videoView = VideoViewHolder.getInstance().getView();
        if (videoView != null) {
            for (int i = 0; i < count; i++) {
                JshopProduct product = null;
                if (productPresenter != null && firstPosition + i - 1 >= 0 && firstPosition + i - 1 < productPresenter.adapter.getProducts().size()) {
                    product = (JshopProduct) productPresenter.adapter.getProducts().get(firstPosition + i - 1);
                }
                if (product != null && product.getId() != null && product.getId().longValue() == videoView.productId) {
                    start = i;
                    break;
                }
            }
        }
        return start;
    }
    /**
     * 计算请求filter参数
     */
    public final String getFilterLabel() {
        // Example with both options: on-sale text "A" selected and deliver text "B" selected gives
        // "A@B"; nothing selected gives "none". It reads the popup text selection rather than the
        // committed flags.
        String label = "none";
        if (hasJdDeliverOption && !hasOnlySaleOption) {
            label = jdDeliverChecked ? jdDeliverLabelText : "none";
        } else if (!hasJdDeliverOption && hasOnlySaleOption) {
            label = onlySaleChecked ? onSaleLabel : "none";
        } else if (hasJdDeliverOption && hasOnlySaleOption) {
            TextView button = onSaleFilterText;
            TextView button2 = jdDeliverFilterText;
            label = "";
            if (button != null && button.isSelected()) {
                label += button.getText().toString();
            }
            if (button2 != null && button2.isSelected()) {
                label += (TextUtils.isEmpty(label) ? "" : "@") + button2.getText().toString();
            }
            if (TextUtils.isEmpty(label)) {
                label = "none";
            }
        }
        return label;
    }

    /**
     * The keyword is the title outside design mode, or in design mode only while the page is
     * selected. Otherwise the title is used, and with neither the literal "null" is returned.
     */
    final String getSearchTitle() {
        if (!TextUtils.isEmpty(keyWord)) {
            if(!isDesignMode()){
                return keyWord;
            }else if(isPageSelected()){
                return keyWord;
            }
        }
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return "null";
    }

    /**
     * Clears search focus first. The search-submit ids run a search with the trimmed text only
     * when it is not blank; every other id is treated as a sort or filter tap.
     */
    private final class ClickHandler implements View.OnClickListener {
        private ClickHandler() {
        }

        @Override
        public final void onClick(View v) {
            searchEdit.clearFocus();

            int id = v.getId();
            if (id == R.id.titleRightButton || id == R.id.product_filter_layout || id == R.id.search_filter_but) {
                String keyword = searchEdit.getText().toString();
                if (keyword != null && keyword.trim().length() > 0) {
                    searchKeyword(keyword.trim());
                    hideKeyboard();
                }
            } else {
                handleSortClick(v);
            }
        }
    }
    /**
     * Empty until a shop-scoped setup or search sets it to "jshop".
     */
    public final String getSourceTag() {
        return sourceTag;
    }

    /**
     * Returns true when the back press was used to close the keyboard; keyboardShown is checked
     * before keyboardVisible.
     */
    public final boolean handleBackKey() {
        if (Log.D) {
            Log.d("JshopProductListFrament", "onKeyDown() -->> back");
        }
        if (keyboardShown) {
            ((InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(hostActivity.getWindow().getDecorView().getWindowToken(), 0);
            return true;
        } else if (keyboardVisible) {
            hideKeyboard();
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        if (drawerLayout != null) {
            drawerLayout = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        // Destroys the shared video view holder, so no list video outlives the fragment.
        VideoViewHolder.getInstance().destroy();
        super.onDestroy();
        Log.d("JshopProductListFrament", " JshopProductListFrament , === onDestroy === ");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d("JshopProductListFrament", " JshopProductListFrament , === onDestroyView === ");
        // The fragment keeps rootView, so the next autoPlayVideo pass resumes this video from the
        // stored position.
        videoPending = true;
        JShopPDVideoView videoView = VideoViewHolder.getInstance().getView();
        if (videoView != null) {
            savedVideoPosition = videoView.getCurrentPosition();
        }
    }
    @Override
    protected final void onUserVisible() {
        Log.d("JshopProductListFrament", "  JshopProductListFrament , === onVisible === ");
        // Resume logic shared with onResume and guarded by videoResumed.
        playVideoIfVisible();
    }

    @Override
    protected final void onUserHidden() {
        Log.d("JshopProductListFrament", "  JshopProductListFrament , === onInvisible === ");
        pauseVideo();
    }



    @Override
    public void onResume() {
        super.onResume();
        Log.d("JshopProductListFrament", " JshopProductListFrament , === onResume === ");
        playVideoIfVisible();
    }

    /**
     * Acts only inside JShopBaseMainActivity while tab index 1 is current. It posts
     * ProductVideoStopTask after 50 ms and sets videoResumed so a repeat call does nothing until
     * pauseVideo clears it.
     */
    private void playVideoIfVisible() {
        if (!videoResumed) {
            if (hostActivity instanceof JShopBaseMainActivity) {
                if (((JShopBaseMainActivity) hostActivity).getCurrentTabIndex() == 1) {
                    Log.d("JshopProductListFrament", "  JShopBaseMainActivity onVideoResume ");
                    videoResumed = true;
                    post(new ProductVideoStopTask(this), 50);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("JshopProductListFrament", " JshopProductListFrament , === onPause === ");
        // Pauses playback, then sends exposure data only when exposure was enabled.
        pauseVideo();
        if (exposureEnabled) {
            sendExposureMta();
        }
    }

    @Override
    public final void sendExposureMta() {
        super.sendExposureMta();
        String pid = "null";
        // Dereferences productPresenter without a check. The adapter's tracking key is sent when
        // it is neither empty nor "null", and reset to empty afterwards.
        JshopProductListAdapter adapter = productPresenter.adapter;
        if (adapter != null) {
            pid = adapter.trackingKey;
        }
        if (!TextUtils.isEmpty(pid) && !pid.equals("null")) {
            JDMtaUtils.sendExposureData(hostActivity,
                    hostActivity,page_id,"","ShopList_ProductidExp" ,pid,shop_id ,"" ,"");
            Log.d("JshopProductListFrament", "sendExposureMTAShopList_ProductidExp:" + pid + " pageID=" + page_id);
        }
        if (adapter != null) {
            adapter.trackingKey = "";
        }
    }

    private void pauseVideo() {
        // Only the pause that follows a resume through playVideoIfVisible acts, and only when the
        // holder's video is playing.
        if (videoResumed) {
            videoResumed = false;
            JShopPDVideoView videoView = VideoViewHolder.getInstance().getView();
            if (videoView != null && videoView.isPlaying()) {
                videoView.pausePlay();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Log.D) {
            Log.d("JshopProductListFrament", " ADDRESS_REQUEST_CODE -->> resultCode ： " + resultCode);
        }
        if (resultCode == Activity.RESULT_OK) {
            // 11001 is the request code used by openCategoryPage. An empty category id becomes an
            // empty cateId, which leads to a plain shop search.
            if (requestCode == 11001) {
                categoryReturned = true;
                if (data != null) {
                    final JshopCategory category = (JshopCategory)data.getParcelableExtra("cateItem");
                    if (category != null) {
                        String tmpCateId = category.id;
                        if (TextUtils.isEmpty(tmpCateId)) {
                            cateId = "";
                        } else {
                            cateId = tmpCateId;
                        }
                        title = category.title;
                    }
                    Log.e("JshopProductListFrament", "cate id = " + cateId);

                    //  为了回到顶部
                    resetPageNumSwitch();
                    pageNumSwitch.setTopValue(1);
                    pageNumSwitch.changeToFrontScenes();

                    // Clearing searchType stops searchKeyword from overriding "5" or "4", so the
                    // picked category alone decides the search type.
                    searchType = "";
                    requestParams.remove("searchType");
                    // A null keyword takes the rebuild path, which searches by the new cateId; the
                    // title is then shown through SearchKeywordTask.
                    searchKeyword(null);
                    final String name = title;
                    post(new SearchKeywordTask(this, name));
                    scrollListTo(0);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void setHideSearchInput() {
        hideSearchInput = true;
    }

    public final void setExposureEnabled() {
        exposureEnabled = true;
    }

    /**
     * Null becomes empty, and the cursor is placed at the end of any non-empty text.
     */
    private void setSearchText(String text) {
        if (searchEdit != null) {
            if (text == null) {
                text = "";
            }
            searchEdit.setText(text);
            if (text.length() > 0) {
                searchEdit.setSelection(text.length());
            }
        }
    }
    public final void applyStatusBarStyle() {
        // When light status bar mode cannot be applied, the status bar gets a fixed background
        // color instead; the top bar turns white either way.
        if (!UnStatusBarTintUtil.setStatusBarLightMode(getActivity())) {
            UnStatusBarTintUtil.setBackgroundColor(getActivity(),getResources().getColor(com.weltetia.common.R.color.status_bar_bg));
        }

        if(topLayout != null){
            topLayout.setBackgroundColor(getResources().getColor(com.weltetia.common.R.color.white));
        }
    }

    @Override
    public final String getPageTag() {
        return "allProduct";
    }

    final void playVisibleVideo() {
        autoPlayVideo(false);
    }

    /**
     * Forced pass: continues from the child after the one currently holding the video.
     */
    final void playNextVideo() {
        autoPlayVideo(true);
    }

    final void refreshSortViews(int sortId) {
        updateSortViews(sortId);
    }

    final void showSearchText(String text) {
        setSearchText(text);
    }

    final boolean clearKeyboardVisible() {
        keyboardVisible = false;
        return false;
    }

    final boolean clearRequesting() {
        requesting = false;
        return false;
    }

    final boolean markCategoryReturned() {
        categoryReturned = true;
        return true;
    }

    /**
     * Clears the empty container and builds a new helper each time. An empty emptyTip shows the
     * default texts; otherwise the action button is hidden and only the tip is shown.
     */
    final void showEmptyView() {
        emptyScrollView.removeAllViews();
        emptyView = new ErrorViewHelper(hostActivity, emptyScrollView);
        emptyViewRoot = emptyView.showEmptyView((View.OnClickListener) null);
        if (emptyScrollView != null) {
            emptyScrollView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(emptyTip)) {
            emptyView.setTexts(getString(R.string.jshop_no_content), getString(R.string.jshop_go_other_page), "");
        } else {
            emptyView.actionButton.setVisibility(View.GONE);
            emptyView.setTexts("", emptyTip, "");
        }
        emptyViewRoot.setVisibility(View.VISIBLE);
        if (getActivity() != null && getActivity() instanceof JShopBaseMainActivity) {
            // The 20 dp header offset is applied only inside the main activity.
            emptyScrollView.setHeaderOffset(DPIUtil.dip2px(20));
        }
    }

    /**
     * Changes only the popup's draft selection and sends tracking; applyFilterParams ignores it
     * until confirmFilters commits it.
     */
    final void toggleOnSaleFilter() {
        onSaleFilterLayout.setSelected(!onSaleFilterLayout.isSelected());
        boolean selected = onSaleFilterLayout.isSelected();
        onSaleFilterText.setSelected(selected);
        if (selected) {
            onSaleFilterIcon.setVisibility(View.VISIBLE);
            onSaleFilterLine.setVisibility(View.VISIBLE);
        } else {
            onSaleFilterIcon.setVisibility(View.INVISIBLE);
            onSaleFilterLine.setVisibility(View.GONE);
        }
        String sourceId = promoFlag ? "1" : "0";
        final String shopPage = ShopConfig.getInstance().getSourceType() + "_" + sourceId;
        JDMtaUtils.sendCommonData(hostActivity.getBaseContext(), "ShopList_InStock2", "", "",
                JshopProductListActivity.class, shopPage, JshopProductListActivity.class.getName(), "", pageId, argShopId);
    }

    /**
     * Draft toggle for deliver, committed only by confirmFilters.
     */
    final void toggleJdDeliverFilter() {
        jdDeliverFilterLayout.setSelected(!jdDeliverFilterLayout.isSelected());
        boolean selected = jdDeliverFilterLayout.isSelected();
        jdDeliverFilterText.setSelected(selected);
        if (selected) {
            jdDeliverFilterIcon.setVisibility(View.VISIBLE);
            jdDeliverFilterLine.setVisibility(View.VISIBLE);
        } else {
            jdDeliverFilterIcon.setVisibility(View.INVISIBLE);
            jdDeliverFilterLine.setVisibility(View.GONE);
        }
        String sourceId = promoFlag ? "1" : "0";
        final String shopPage = ShopConfig.getInstance().getSourceType() + "_" + sourceId;
        JDMtaUtils.sendCommonData(hostActivity.getBaseContext(), "ShopList_JDDeliver2", "", "",
                JshopProductListActivity.class, shopPage, JshopProductListActivity.class.getName(), "", pageId, argShopId);
    }

    /**
     * Clears only the layouts, icons and lines; the text views keep their selected state, and the
     * committed flags change only on confirm.
     */
    final void resetFilters() {
        jdDeliverFilterLayout.setSelected(false);
        jdDeliverFilterIcon.setVisibility(View.INVISIBLE);
        jdDeliverFilterLine.setVisibility(View.GONE);
        onSaleFilterLayout.setSelected(false);
        onSaleFilterIcon.setVisibility(View.INVISIBLE);
        onSaleFilterLine.setVisibility(View.GONE);
        String sourceId = promoFlag ? "1" : "0";
        final String shopPage = ShopConfig.getInstance().getSourceType() + "_" + sourceId;
        JDMtaUtils.sendCommonData(hostActivity.getBaseContext(), "ShopList_FilterCancel", "", "",
                JshopProductListActivity.class, shopPage, JshopProductListActivity.class.getName(), "", pageId, argShopId);
    }

    final void confirmFilters() {
        boolean onSaleSelected = onSaleFilterLayout.isSelected();
        boolean jdDeliverSelected = jdDeliverFilterLayout.isSelected();
        // Reloads only when the draft differs from the committed flags. In the tracking string "0"
        // means on: both on gives "0_0", and only deliver gives "1_0".
        if (onSaleSelected != onSaleFilterOn || jdDeliverSelected != jdDeliverFilterOn) {
            onSaleFilterOn = onSaleSelected;
            jdDeliverFilterOn = jdDeliverSelected;
            String sourceId = promoFlag ? "1" : "0";
            final String shopPage = ShopConfig.getInstance().getSourceType() + "_" + sourceId;
            String filterData = (onSaleFilterOn ? "0" : "1") + "_" + (jdDeliverFilterOn ? "0" : "1");
            JDMtaUtils.sendCommonData(hostActivity.getBaseContext(), "ShopList_FilterConfirm", filterData, "",
                    JshopProductListActivity.class, shopPage, JshopProductListActivity.class.getName(), "", pageId,
                    argShopId);
            notifySortChanged();
            // Applies the committed filters to the shared body with the current sortKey and
            // reloads, without touching the selected sort button.
            JSONObject params = requestParams;
            scrollListTo(0);
            sortChanged = true;
            if (Log.D) {
                Log.d("JshopProductListActivity", "jshop_sort_button_sale--pressed");
            }
            try {
                params.put("sort", String.valueOf(sortKey));
                //清空 sku
                removeSkuParams(params);
                applyFilterParams(params);
            } catch (final Exception e) {
                e.printStackTrace();
            }
            reloadWithParams(params);
        }
    }

    final void updateLastVisiblePos() {
        if (staggeredLayoutManager != null) {
            // Sized to the live span count, so it works for one or two spans.
            int[] positions = new int[staggeredLayoutManager.getSpanCount()];
            staggeredLayoutManager.findLastVisibleItemPositions(positions);
            if (positions.length > 0) {
                int max = positions[0];
                for (int position : positions) {
                    if (position > max) {
                        max = position;
                    }
                }
                lastVisiblePos = max;
            }
        }
    }

    final void postScrollIdleTask() {
        // Posts ProductListShowSceneRunnable after a 400 ms delay.
        post(new ProductListShowSceneRunnable(this), 400);
    }

    final void onListScrolled(int dy) {
        if (dy != 0) {
            // height is the top layout height used as the threshold for hiding on downward scroll.
            int height = topLayout.getHeight();
            if (getActivity() instanceof JShopBaseMainActivity && dy != 0) {
                ((JShopBaseMainActivity) getActivity()).setScrollIdle(false);
            }
            if (getActivity() instanceof JShopBaseMainActivity) {
                ((JShopBaseMainActivity) getActivity()).onListScrolled(dy, 0);
            }
            int[] into = new int[2];
            staggeredLayoutManager.findFirstVisibleItemPositions(into);
            int[] lastInto = new int[2];
            staggeredLayoutManager.findLastVisibleItemPositions(lastInto);
            int lastPosition;
            if (staggeredLayoutManager.getSpanCount() == 1) {
                lastPosition = lastInto[0];
            } else {
                Math.min(into[0], into[1]);
                lastPosition = Math.max(lastInto[0], lastInto[1]);
            }
            // 每页 20 个商品
            int page;
            if (lastPosition % 20 == 0) {
                page = lastPosition / 20;
            } else {
                page = lastPosition / 20 + 1;
            }
            int currentPage = page > totalPages ? totalPages : page;
            pageNumSwitch.setTopValue(currentPage);
            pageNumSwitch.setBottomValue(totalPages);
            // Outside the main activity and when the presenter reports many items, scrolling up
            // shows the top bar, and scrolling down by more than a third of its height hides it.
            if (dy < 0) {
                if (!(hostActivity instanceof JShopBaseMainActivity) && productPresenter.hasManyItems()) {
                    Log.d("JshopProductListFrament", "=====onUp======");
                    postUpdateTopBar(true);
                }
            } else if (dy > 0 && !(hostActivity instanceof JShopBaseMainActivity) && dy > height / 3) {
                Log.d("JshopProductListFrament", "=====onDown===dy===" + dy);
                if (productPresenter.hasManyItems()) {
                    postUpdateTopBar(false);
                }
            }
        }
    }

    final void openCategoryPage() {
        // The chosen category comes back through onActivityResult with request code 11001; a
        // big-promotion skin URL is passed on when one is known.
        Intent intent = new Intent(hostActivity, JshopProductCategoryActivity.class);
        JshopCateParam param = new JshopCateParam();
        if (cateJsonArray == null) {
            cateJsonArray = new JDJSONArray();
        }
        param.cateJson = cateJsonArray.toString();
        param.requestCode = 11001;
        // Any mode but 0 makes the picker hand the chosen category back instead of opening a list.
        param.mode = 1;
        param.shopId = argShopId;
        param.keyWord = keyWord;
        intent.putExtra("item", param);
        if (!TextUtils.isEmpty(bigPromotionUrl)) {
            intent.putExtra("key_lvl2skin", bigPromotionUrl);
        }
        startActivityForResult(intent, 11001);
    }

    /**
     * With filter options the time button is hidden and its sort moves into the comment popup. One
     * option shows its own toggle button, both options show the filter popup button, and none
     * shows no filter control.
     */
    final void updateFilterButtons() {
        if (TextUtils.isEmpty(jdDeliverLabelText)) {
            jdDeliverLabelText = getString(R.string.jshop_sort_button_deliver);
        }
        jdDeliverLabel.setText(jdDeliverLabelText);
        if (TextUtils.isEmpty(onSaleLabel)) {
            onSaleLabel = getString(R.string.jshop_sort_button_on_sale);
        }
        onSaleText.setText(onSaleLabel);
        if (hasFilterOptions()) {
            commentArrow.setVisibility(View.VISIBLE);
            sortTimeLayout.setVisibility(View.GONE);
        } else {
            commentArrow.setVisibility(View.GONE);
            sortTimeLayout.setVisibility(View.VISIBLE);
        }
        if (hasJdDeliverOption && !hasOnlySaleOption) {
            sortJdDeliverLayout.setVisibility(View.VISIBLE);
            sortOnlySaleLayout.setVisibility(View.GONE);
            sortFilterLayout.setVisibility(View.GONE);
        } else if (!hasJdDeliverOption && hasOnlySaleOption) {
            sortJdDeliverLayout.setVisibility(View.GONE);
            sortOnlySaleLayout.setVisibility(View.VISIBLE);
            sortFilterLayout.setVisibility(View.GONE);
        } else if (hasJdDeliverOption && hasOnlySaleOption) {
            sortJdDeliverLayout.setVisibility(View.GONE);
            sortOnlySaleLayout.setVisibility(View.GONE);
            sortFilterLayout.setVisibility(View.VISIBLE);
        } else {
            sortJdDeliverLayout.setVisibility(View.GONE);
            sortOnlySaleLayout.setVisibility(View.GONE);
            sortFilterLayout.setVisibility(View.GONE);
            sortTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    final void updateSwitchIcon() {
        // Sets the switch icon from the current mode and the active style, with the same drawables
        // as the switch click.
        if (productPresenter.isGridMode()) {
            if (getStyleType() == 0) {
                switchGridListIcon.setImageResource(R.drawable.icon_white_small_img_list);
            } else {
                switchGridListIcon.setImageResource(R.drawable.common_shop_list_black_normal);
            }
        } else if (getStyleType() == 0) {
            switchGridListIcon.setImageResource(R.drawable.icon_white_big_img_list);
        } else {
            switchGridListIcon.setImageResource(R.drawable.common_shop_filter_normal);
        }
    }

    final void sendTestIdMta() {
        if (firstVisit) {
            firstVisit = false;
            String testIds = mtestId;
            // The event id depends on whether pageId is "Shop_AllProducts".
            String eventId = "Shop_AllProducts".equals(pageId) ? "ShopAllProduct_Testid" : "ShopList_Testid";
            JDMtaUtils.sendCommonData(hostActivity, eventId, testIds, "", hostActivity, "", "", "", pageId, shopId);
        }
    }

    final void updateFirstVisiblePos() {
        int[] into = new int[2];
        staggeredLayoutManager.findFirstVisibleItemPositions(into);
        if (staggeredLayoutManager.getSpanCount() == 1) {
            firstVisiblePos = into[0];
        } else {
            // With two spans the smaller first position is kept, so the list returns to the
            // topmost visible item.
            firstVisiblePos = Math.min(into[0], into[1]);
        }
    }

    final void onPageSkinLoaded(JDJSONObject object) {
        // An empty skin URL applies the plain status bar style. Otherwise the URL is kept for the
        // category picker and shown in the promotion image.
        String skinUrl = PageSkinRequester.parseLvl2Skin(object);
        if (TextUtils.isEmpty(skinUrl)) {
            applyStatusBarStyle();
        } else {
            bigPromotionUrl = skinUrl;
            SimpleDraweeView promotionImage = (SimpleDraweeView) rootView.findViewById(R.id.jshop_big_promotion_img_search);
            promotionImage.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(skinUrl, promotionImage, null, new TitleImageLoadListener(this));
        }
    }

}
