/*
 * Shows a shop's floors in a ListView with a header margin, a go-to-top button and a four-button
 * sort bar. setFloorData stores the floors and, unless the shop hides its product list, appends a
 * category-tab floor that carries the current sort. It then requests data once the fragment has a
 * view; if the view does not exist yet, onViewCreated makes the request instead. requestData
 * builds the search parameters, creates a FloorLoadTask on the first call and refreshes it on
 * later calls. Search results come back through getWareInfoList, which hands them to the loader
 * and loads again.
 */
package com.jd.lib.jshop.jshop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.FloorItemFactory;
import com.jd.lib.jshopcore.jshop.Entity.JshopCateTabFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;
import com.jd.lib.jshopcore.jshop.utils.FloorDataListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class JShopHomeFloorsFragment extends JShopHomeEmbedFragment {
    /**
     * Holds the floors from setFloorData, with the tab floor last when it is added; it is handed
     * to the loader together with filterItems.
     */
    ArrayList<JshopFloorItem> floorItems = new ArrayList<>();
    private ArrayList<JshopFloorItem> filterItems = new ArrayList<>();
    com.jd.lib.jshop.react.ShopReactHost reactHost;
    private FloorDataListener dataListener;

    /**
     * Stays -1 until setFloorData runs with the product list shown; it then counts only the floors
     * passed in, so 3 floors give 3 while floorItems holds 4.
     */
    int totalCount = -1;
    /**
     * Sent as the "sort" parameter and copied to the tab floor; updateSortButtons maps the codes
     * 0, 1, 2, 3 and 5 to buttons.
     */
    int sortType = 0;

    private View rootView;
    ListView listView;
    FloorLoader loader;
    JSONObject params;

    private boolean initialized = false;
    FrameLayout gotoTopLayout;
    private ImageView gotoTopButton;
    LinearLayout sortTitleLayout;
    private RelativeLayout saleSortButton;
    private RelativeLayout commentSortButton;
    private RelativeLayout timeSortButton;
    private RelativeLayout priceSortButton;

    private JshopCateTabFloorItem tabFloor;

    /**
     * Zero means the page size is unknown; in that state neither requestData nor requestSearch
     * starts a search.
     */
    int pageWidth = 0, pageHeight = 0;

    public JShopHomeFloorsFragment() {
        android.util.Log.d("JShopHomeFloorsFragment", "create new JShopHomeFloorsFragment");
    }

    public final void setReactHost(com.jd.lib.jshop.react.ShopReactHost reactHost) {
        this.reactHost = reactHost;
    }

    public final void setDataListener(FloorDataListener listener) {
        this.dataListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        this.setIsUseBasePV(false);
        // The view tree and its listeners are built only on the first call; later calls return the
        // same tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_jshop_home_floors, null);

            listView = (ListView) rootView.findViewById(R.id.jshop_main_listview);

            ViewCompat.setNestedScrollingEnabled(listView, true);

            LayoutInflater layoutInflater = LayoutInflater.from(rootView.getContext());
            // Checking the header count keeps the margin header from being added twice.
            if (listView.getHeaderViewsCount() <= 0) {
                View headerView = layoutInflater.inflate(R.layout.jshop_home_list_head_margin, listView, false);
                listView.addHeaderView(headerView);
            }

            listView.setOnScrollListener(new FloorListScrollListener(this));

            gotoTopLayout = (FrameLayout) rootView.findViewById(R.id.lyGotoTop);
            gotoTopButton = (ImageView) rootView.findViewById(R.id.product_list_to_top);
            gotoTopButton.setOnClickListener(new GotoTopClickListener(this));

            sortTitleLayout = (LinearLayout) rootView.findViewById(R.id.jshop_all_product_title);

            saleSortButton = (RelativeLayout) sortTitleLayout.findViewById(R.id.jshop_sort_button_sale);
            commentSortButton = (RelativeLayout) sortTitleLayout.findViewById(R.id.jshop_sort_button_comment);
            timeSortButton = (RelativeLayout) sortTitleLayout.findViewById(R.id.jshop_sort_button_time);
            priceSortButton = (RelativeLayout) sortTitleLayout.findViewById(R.id.jshop_sort_button_price);

            saleSortButton.setOnClickListener(sortClickListener);
            commentSortButton.setOnClickListener(sortClickListener);
            timeSortButton.setOnClickListener(sortClickListener);
            priceSortButton.setOnClickListener(sortClickListener);
        }

        return rootView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Dropping the old loader makes requestData build a new FloorLoadTask bound to this view's
        // list instead of refreshing the old one.
        loader = null;

        // Loads floors that setFloorData received before a view existed, because setFloorData only
        // requests data when getView() is non-null.
        if (floorItems.size() > 0 && !TextUtils.isEmpty(this.shopInfo.shopId)) {
            requestData();
        }

        bindGotoTopView(gotoTopLayout);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
    }

    /**
     * One listener instance is shared by all four sort buttons and by the tab floor.
     */
    private View.OnClickListener sortClickListener = new SortClickListener(this);

    @Override
    public final boolean isInMainShopActivity() {

        FragmentActivity activity = getActivity();
        // instanceof is false for null, so a detached fragment reports false.
        if (activity instanceof JshopMainShopActivity) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isActivityScrollEnabled() {
        FragmentActivity activity = getActivity();
        if (activity instanceof JshopMainShopActivity) {
            return ((JshopMainShopActivity) getActivity()).isScrollEnabled();
        }
        return false;
    }

    @Override
    public final void onSelected() {
        super.onSelected();
        FragmentActivity fa = getActivity();
        if (fa != null && fa instanceof JshopMainShopActivity) {
            JshopMainShopActivity ja = (JshopMainShopActivity) fa;
            ja.onEmbedFragmentSelected();
            // Schedules DelayedShowTask on the activity with a 100 ms delay after the activity is
            // told about the selection.
            ja.post(new DelayedShowTask(this), 100);
        }
    }

    // false only when the first row is visible but shifted from the top
    @Override
    public final boolean isListTopAligned() {
        boolean result = true;

        if (listView != null) {
            int firstVisiblePostion = listView.getFirstVisiblePosition();
            if (firstVisiblePostion == 0) {
                View child = listView.getChildAt(0);
                result = child == null || child.getTop() == 0;
            }
        }
        return result;
    }

    public final void updateSortButtons(int sortType) {
        View sortPrice = priceSortButton.findViewById(R.id.jshop_sort_button_price_arrow);

        RelativeLayout activeButton = null;

        // Resets the price arrow to neutral first, so switching away from a price sort clears the
        // up or down arrow.
        sortPrice.setBackgroundResource(R.drawable.product_list_sort_button_price);

        if (sortType == 3) {
            // 价格，向上箭头
            sortPrice.setBackgroundResource(R.drawable.product_list_sort_button_price_up);
            activeButton = priceSortButton;
        } else if (sortType == 2) {
            // 价格，向下箭头
            sortPrice.setBackgroundResource(R.drawable.product_list_sort_button_price_down);
            activeButton = priceSortButton;
        } else if (sortType == 1) {
            // 销量
            activeButton = saleSortButton;
        } else if (sortType == 5) {
            // 时间
            activeButton = timeSortButton;
        } else if (sortType == 0) {
            // 评价
            activeButton = commentSortButton;
        }

        // Every button is cleared before one is selected; an unmapped code such as 4 leaves no
        // button selected.
        priceSortButton.setSelected(false);
        saleSortButton.setSelected(false);
        commentSortButton.setSelected(false);
        timeSortButton.setSelected(false);

        if (null != activeButton) {
            activeButton.setSelected(true);
        }
    }

    public final void setFloorData(ArrayList<JshopFloorItem> floors, int width, int height) {

        pageWidth = width;
        pageHeight = height;

        floorItems.clear();
        if (floors != null && floors.size() > 0) {
            floorItems.addAll(floors);
        }

        if (!shopInfo.hideProductList) {
            // The factory result is cast to JshopCateTabFloorItem; the tab floor shares
            // sortClickListener and starts with the current sortType.
            tabFloor = (JshopCateTabFloorItem) FloorItemFactory.create(shopInfo, 8969, null);
            tabFloor.sortClickListener = sortClickListener;
            tabFloor.sortType = sortType;

            totalCount = 0;
            if (floors != null) {
                totalCount = floors.size();
            }

            floorItems.add(tabFloor);
        }

        // Without a view the request is deferred to onViewCreated.
        if (getView() != null) {
            requestData();
        }
    }

    private void requestData() {
        // Requests nothing before a view exists or while no floors are set.
        if (getView() == null || floorItems.size() == 0) {
            return;
        }

        params = new JSONObject();
        // A failing put is only logged, so params may lack later keys.
        try {
            params.put("shopId", shopInfo.shopId);
            params.put("sort", String.valueOf(sortType));
            params.put("searchType", "3");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the first call after onViewCreated creates a loader; later calls take the refresh
        // branch.
        if (loader == null) {
            if (shopInfo != null && shopInfo.baseActivity != null) {
                // Falls back to shopInfo.baseActivity when the fragment has no activity; the cast
                // expects the host to be a BaseActivity.
                BaseActivity activity = (BaseActivity) getActivity();
                if (null == activity) {
                    activity = shopInfo.baseActivity;
                }
                LinearLayout loadingView = (LinearLayout) ImageUtil.inflate(activity, R.layout.loading, null);
                loadingView.setGravity(Gravity.CENTER);

                loader = new FloorLoadTask(this, shopInfo.baseActivity,
                        activity.getHttpGroupaAsynPool(), listView, loadingView, params, initialized, reactHost);
                loader.initialize();
                loader.setDataListener(this.dataListener);
                loader.setFloorItems(filterItems, floorItems, shopInfo.shopId);
                // The loader is always given the floor lists, but the "searchWare" search starts
                // only when the product list is shown and both page dimensions are non-zero.
                if (!shopInfo.hideProductList && pageWidth != 0 && pageHeight != 0) {
                    loader.functionId = "searchWare";
                    loader.host = Configuration.getSearchHost();
                    loader.loadData();
                }
            }
        } else {
            loader.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing when no loader exists, for example before requestData has created one.
     */
    final void getWareInfoList(JSONObject result) {
        Log.d("JShopHomeFloorsFragment", "getWareInfoList() ");
        if (loader != null) {
            loader.setWareInfo(result);
            loader.loadData();
        }
    }

    final void requestSearch() {
        // Posts SearchRequestTask only once setFloorData has supplied a non-zero width and height.
        if (pageWidth != 0 && pageHeight != 0) {
            post(new SearchRequestTask(this));
        }
    }
}
