/*
 * Shows a shop's new-product list inside the shop home page and reports which products the user
 * saw as exposure statistics. loadData builds a request with the shop id and location and hands it
 * to a ProductListCallback loader. When the fragment is actively visible, loading waits for
 * onGetDataFirst; otherwise onCreateView starts it. The products and exposureItems lists, which
 * loadData clears before each load, feed collectExposedIds and findProductPosition. Ids gathered
 * in exposedIds are sent as one joined event by sendExposureStats on pause, page unselect and
 * destroy, and the set is then emptied.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.NextPageLoader2;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshop.jshop.ui.XListViewFooter;
import com.jd.lib.jshopcore.jshop.Entity.JShopNewProduct;
import com.jd.lib.jshopcore.jshop.Entity.ProductPair2;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.design.JDNestedListView;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;
import com.jd.lib.jshopcore.jshop.home.JShopHomeNestedScrollView;
import com.jd.lib.jshopcore.jshop.ui.JshopFansPriceView;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.unification.pagenumswitch.PageNumSwitchView;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONObject;

public class JShopNewFragment extends JShopHomeEmbedFragment {
    private String functionName;
    private View rootView;
    ListView listView;
    NextPageLoader2 listLoader;
    XListViewFooter footer;

    JShopHomeNestedScrollView errorContainer;
    private View errorView;
    private ErrorViewHelper errorViewHelper = null;

    MyActivity activity;
    public SourceEntity source;
    private String type = "new";                 //活动类型 ， 默认新品发布

    String exposureEventId;
    String pageName;
    int pageNumber = 0;
    int pageCount = 0;
    /**
     * When empty, showEmptyView shows the default no-content texts; otherwise it hides the title
     * and shows only this hint.
     */
    String emptyHint = "";

    ArrayList<JShopNewProduct> products = new ArrayList<>();
    /**
     * Indexed by list row: collectExposedIds reads the pair at a row position, so entry i must
     * describe row i.
     */
    ArrayList<ProductPair2> exposureItems = new ArrayList<>();
    /**
     * The set removes duplicates, so a product seen in several scrolls is reported once per flush.
     */
    HashSet<String> exposedIds = new HashSet<>();

    boolean loaded = false;
    int exposureIndex = 0;

    PageNumSwitchView pageNumSwitch;

    // 先隐藏页码切换控件，延迟后再恢复
    void hidePageNumSwitchBriefly() {
        // Setting alpha instead of visibility hides the control without changing the layout; the
        // runnable posted with a 350 ms delay restores it.
        pageNumSwitch.setAlpha(0.0F);
        post(new PageNumSwitchShowRunnable(this), 350);
    }

    // 记录该行商品的曝光 id
    void collectExposedIds(int position) {
        // Positions outside exposureItems, such as -1 or rows past the last pair, are ignored and
        // do not throw.
        if (position >= 0 && position < exposureItems.size()) {
            ProductPair2 pair = exposureItems.get(position);
            if (pair != null) {
                // Empty ids are skipped, so a row that has only one product id adds just that one.
                if (!TextUtils.isEmpty(pair.firstProductId) && !exposedIds.contains(pair.firstProductId)) {
                    exposedIds.add(pair.firstProductId);
                }
                if (!TextUtils.isEmpty(pair.secondProductId) && !exposedIds.contains(pair.secondProductId)) {
                    exposedIds.add(pair.secondProductId);
                }
            }
        }
    }

    void postDelayedListTask() {
        post(new NewListDelayedRunnable(this), 400);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host is not a MyActivity the cast throws, the error is only logged, and activity
        // keeps its old value, which later calls such as loadData dereference.
        try {
            this.activity = (MyActivity) activity;
        } catch (Exception e) {
            Log.e("JShopNewFragment", "JShopNewActivity convert error!!!");
        }
    }

    @Override
    public final boolean checkDesignMode() {
        // Design mode here means the fragment is embedded in JShopBaseMainActivity rather than
        // shown by some other host.
        return getActivity() instanceof JShopBaseMainActivity;
    }

    @Override
    public final boolean isPreviewEnabled() {
        return (getActivity() instanceof JShopBaseMainActivity) && ((JShopBaseMainActivity) getActivity()).isPreviewMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initShopFromBundle(Bundle savedInstanceState) {
        super.initShopFromBundle(savedInstanceState);
        try {
            if (savedInstanceState != null) {
                SourceEntity entity = (SourceEntity) savedInstanceState.getSerializable("source");
                if (entity != null) {
                    source = entity;
                    if (Log.D)
                        System.out.println(entity);
                } else {
                    if (Log.D)
                        Log.e("JShopNewFragment", " SourceEntity = null");
                }
                // getString returns null when the key is missing, which replaces the default
                // "new"; loadData then skips the large page size because "new".equals(null) is
                // false.
                type = savedInstanceState.getString("type");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is cached, so recreating the view returns the same views and does not
        // start a second load.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.jshop_new_fragment_layout, null);
            View view = rootView;

            listView = (ListView) view.findViewById(R.id.new_list);
            ((JDNestedListView) listView).setInterceptEnabled(getActivity() instanceof JShopBaseMainActivity);
            ViewCompat.setNestedScrollingEnabled(listView, true);
            footer = new XListViewFooter(getActivity().getApplicationContext());
            footer.setState(0);
            footer.setOnClickListener(null);
            footer.setHint(R.string.jshop_pro_last_category, true);
            listView.addFooterView(footer);

            errorContainer = (JShopHomeNestedScrollView) view.findViewById(R.id.jshop_error_view);
            errorContainer.setInterceptEnabled(getActivity() instanceof JShopBaseMainActivity);

            pageNumSwitch = (PageNumSwitchView) view.findViewById(R.id.home_to_top);
            pageNumSwitch.setTopValueTextType(FontsUtil.getTypeFace(getActivity().getApplicationContext(), 4099));
            pageNumSwitch.setBottomValueTextType(FontsUtil.getTypeFace(getActivity().getApplicationContext(), 4098));
            pageNumSwitch.setOnClickListener(new FrontSceneClickListener(this));

            // Paired with onGetDataFirst: whichever of the two conditions holds decides which of
            // the two methods starts loading.
            if (!isActivelyVisible())
                loadData();
        }
        return rootView;
    }

    @Override
    public final void onGetDataFirst() {
        super.onGetDataFirst();
        if (isActivelyVisible())
            loadData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void checkPendingPv() {
        super.checkPendingPv();

        if (getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) getActivity()).scrollHeaderToTop();
        }

        // Called after the header is scrolled to the top, so the whole page returns to its start.
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @Override
    public final boolean notifyViewReady() {
        // False only when the first row is on screen but shifted; for example, first visible
        // position 0 with child top -30 gives false, and top 0 gives true.
        return listView == null || listView.getFirstVisiblePosition() != 0 ||
                listView.getChildAt(0) == null || listView.getChildAt(0).getTop() == 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void loadData() {
        setShopId(shopId);
        setPageId("Shop_ProductNew");

        this.functionName = "newWareList";
        this.exposureEventId = "ShopProductNew_Productid";
        this.pageName = "Shop_ProductNew";

        // Old rows are cleared first so positions from an earlier load cannot mix with the new
        // pages; the previous loader is also reset before it is replaced.
        exposureItems.clear();
        products.clear();

        if (listLoader != null) {
            listLoader.clearData();
            listLoader.refreshFooter();
        }

        LinearLayout footerview = (LinearLayout) ImageUtil.inflate(activity, R.layout.loading, null);
        footerview.setGravity(Gravity.CENTER);

        JSONObject param = new JSONObject();
        // Longitude and latitude are added only when a global address exists; a JSON error is
        // printed and the request still goes out with whatever was put.
        try {
            param.put("shopId", shopId);
            AddressGlobal addr = AddressUtil.getAddressGlobal();
            if (addr != null) {
                param.put("lng", addr.getLongitude());
                param.put("lat", addr.getLatitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        listLoader = new ProductListCallback(this, activity, activity.getHttpGroupWithNPSGroup(),
                listView, footerview, functionName, param);
        // All loader settings must be in place before showPageOne, which starts the first page
        // request; the large page size applies only when type is "new".
        listLoader.secondaryActive = true;
        listLoader.enableSecondaryMode();
        listLoader.host = Configuration.getJshopHost();
        if ("new".equals(type))
            listLoader.setLargePageSize();

        listLoader.pageParam = "pageIdx";
        listLoader.showPageOne();
    }

    int findProductPosition(String id) {
        try {
            if (!TextUtils.isEmpty(id)) {
                // Linear search that returns the first index whose productId equals id; an empty
                // id or no match gives -1.
                for (int i = 0, N = products.size(); i < N; i++) {
                    JShopNewProduct item = products.get(i);
                    if (item != null && id.equals(item.productId)) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    void sendExposureStats() {
        try {
            StringBuilder builder = new StringBuilder();
            // Builds "id-position" pairs joined by "_", for example ids A at index 0 and B at
            // index 3 give "A-0_B-3"; the order follows HashSet iteration, not list order.
            for (String goodsId : exposedIds) {
                if (!TextUtils.isEmpty(goodsId)) {
                    if (builder.length() == 0) {
                        builder.append(goodsId + "-" + findProductPosition(goodsId));
                    } else {
                        builder.append("_" + goodsId + "-" + findProductPosition(goodsId));
                    }
                }
            }

            if (builder.length() > 0) {
                String result = builder.toString();
                JDMtaUtils.sendExposureData(activity, activity, "Shop_ProductNew", getMtaPageParam(),
                        "ShopProductNew_ProductidExpo", result, ShopConfig.getInstance().getPageParam(), "", "");
                Log.d("JShopNewFragment", "JDMtaUtils.sendExposureData ShopProductNew_ProductidExpo " +
                        result + " " + getMtaPageParam());

            }

            // The set is cleared whether or not anything was sent, so each flush reports only ids
            // seen since the previous one.
            exposedIds.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showErrorView() {
        // One helper is created lazily and shared by the error and empty views, both of which draw
        // into errorContainer.
        if (errorViewHelper == null) {
            errorViewHelper = new ErrorViewHelper(activity, errorContainer);
        }
        errorView = errorViewHelper.showEmptyView(retryListener);
        errorViewHelper.setTexts(getString(R.string.jshop_net_fail), getString(R.string.jshop_net_check), "");
        errorViewHelper.setIconResource(com.weltetia.common.R.drawable.y_03);
        errorView.setVisibility(View.VISIBLE);
        if (getActivity() != null && getActivity() instanceof JShopBaseMainActivity) {
            // The 20 dp header offset is applied only when embedded in the main shop activity.
            errorContainer.setHeaderOffset(DPIUtil.dip2px(20));
        }
    }

    public final void showEmptyView() {
        if (errorViewHelper == null) {
            errorViewHelper = new ErrorViewHelper(activity, errorContainer);
        }
        errorView = errorViewHelper.showEmptyView(null);
        if (TextUtils.isEmpty(emptyHint)) {
            errorViewHelper.setTexts(getString(R.string.jshop_no_content), getString(R.string.jshop_go_other_page), "");
        } else {
            errorViewHelper.title.setVisibility(View.GONE);
            errorViewHelper.setTexts("", emptyHint, "");
        }
        errorView.setVisibility(View.VISIBLE);
        if (getActivity() != null && getActivity() instanceof JShopBaseMainActivity) {
            errorContainer.setHeaderOffset(DPIUtil.dip2px(20));
        }
    }

    /**
     * Only the network-error view gets this retry listener; the empty view is shown with a null
     * listener.
     */
    View.OnClickListener retryListener = new RetryClickListener2(this);

    @Override
    public void onPause() {
        super.onPause();
        sendExposureStats();
    }

    @Override
    public final void onPageUnSelected() {
        super.onPageUnSelected();

        sendExposureStats();

        // Besides flushing exposures, leaving the page resets exposureIndex to 0.
        exposureIndex = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sendExposureStats();
        // The final flush runs before the lists are dropped, so findProductPosition can still
        // resolve positions for it.
        products = null;
        exposureItems = null;
    }

    @Override
    public final String getPageTag() {
        return "new";
    }

    /**
     * Holds the views of one list row, which shows two products side by side: the plain fields are
     * the left product and the "right" fields the second one, matching the two ids of a
     * ProductPair2.
     */
    static final class ProductViewHolder {

        View itemRoot;
        View imageBlock;
        JShopProductImageView productImage;
        View tagBlock;
        View infoLayout;
        TextView nameText;
        JDMultiTextView subtitleView;

        JshopFansPriceView fansPriceView;
        JshopSamsPriceView samsPriceView;
        TextView  titleText;
        View priceBlock;

        View rightItemRoot;
        JShopProductImageView rightProductImage;
        TextView rightNameText;
        JDMultiTextView rightSubtitleView;

        JshopFansPriceView rightFansPriceView;
        JshopSamsPriceView rightSamsPriceView;
    }
}
