/*
 * Drives the shop's dynamic-feed list: it parses each page response, builds the item adapter, and
 * turns list scrolling into header animations, the back-to-top button and scroll signals for the
 * main shop activity. parseResponse stores shop info, page count and the once-read comment
 * settings, and posts runnables to the fragment for its view updates. createAdapter adds the list
 * header and keeps the item list that getFloorEntities returns. onListScroll and
 * onScrollStateChanged share the fragment's extraOffset, upSlide and headerHeight, so both compare
 * against the same last-known offset.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.SearchWordController;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.Entity.ShopBriefInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

import org.json.JSONObject;

final class DynamicListLoader extends SearchWordController {

    final JShopIndependentDynamicFragment fragment;
    /**
     * Stays -1 until the first scroll callback, which lets onListScroll tell the first call at the
     * top apart from a later return to item 0.
     */
    private int lastFirstVisible = -1;///第一个可见item所处的position
    /**
     * Last state from onScrollStateChanged. onListScroll reports idle to the main activity only
     * while this is SCROLL_STATE_IDLE and the first visible item is unchanged.
     */
    private int scrollState = 0;

    DynamicListLoader(JShopIndependentDynamicFragment fragment, IMyActivity iMyActivity, AdapterView adapterView, View emptyView, String jmiPageID, JSONObject paramsJSONObjectArray, String url) {
        super(iMyActivity, adapterView, emptyView, jmiPageID, paramsJSONObjectArray, url);
        this.fragment = fragment;
    }

    @Override
    protected final void onListScroll(AbsListView view, int position) {
        // Header show/hide runs only when the fragment is not the main tab.
        if (!fragment.isMainTab) {
            // 每200毫秒最多检查一次首个view的偏移量
            if (System.currentTimeMillis() - fragment.lastRequestTime > 200) {
                fragment.lastRequestTime = System.currentTimeMillis();
                int offst = fragment.getScrollOffset();
                // upSlide is true when the offset grew since the last sample, for example 120
                // after 80. extraOffset then holds the new sample, so the downward check on the
                // next lines compares this sample with zero.
                fragment.upSlide = offst > fragment.extraOffset;
                fragment.extraOffset = offst;
                // ////////由上滑到下或由下滑到上处理逻辑
                if (offst != 0 && offst <= fragment.headerHeight) {
                    if (fragment.upSlide) {// 上滑
                        JShopIndependentDynamicFragment.startAnimationUp(fragment);
                    } else if (fragment.extraOffset > 0) {// 下滑
                        JShopIndependentDynamicFragment.startAnimationDown(fragment);
                    }
                } else if (offst > fragment.headerHeight && fragment.upSlide) {
                    JShopIndependentDynamicFragment.startAnimationUp(fragment);
                } else if (offst == 0 && fragment.extraOffset > 0) {//说明显示Header逻辑
                    JShopIndependentDynamicFragment.startAnimationDown(fragment);
                }
            }
        }

        //当滚动超过第12个item时，显示“返回顶部”
        if (position > 12) {
            fragment.homeToTopView.setVisibility(View.VISIBLE);
        } else {
            fragment.homeToTopView.setVisibility(View.INVISIBLE);
        }
        // Comparing the first visible index with lastFirstVisible tells whether the list moved by
        // whole items since the previous callback.
        int firstVisibleItemPosition = PriceUtils.getFirstItemIndex(view);
        if (firstVisibleItemPosition == lastFirstVisible) {
            if (fragment.getActivity() instanceof JShopBaseMainActivity && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                ((JShopBaseMainActivity) fragment.getActivity()).setScrollIdle(true);
            }
        } else {
            // 首次回调且处于顶部时不隐藏导航
            if (!(lastFirstVisible == -1&& firstVisibleItemPosition == 0)) {
                if (fragment.getActivity() instanceof JShopBaseMainActivity) {
                    ((JShopBaseMainActivity) fragment.getActivity()).setScrollIdle(false);
                }
            }
        }
        // The main activity receives both the new and the previous first index, so this call must
        // stay before lastFirstVisible is overwritten.
        if (fragment.getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) fragment.getActivity()).onListScrolled(firstVisibleItemPosition, lastFirstVisible);
        }

        lastFirstVisible = firstVisibleItemPosition;

        if (fragment.getActivity() instanceof JShopBaseMainActivity) {
            // The shared listAtTop flag tracks whether item 0 is first visible, but only when the
            // main activity hosts the fragment.
            ShopConfig.getInstance().listAtTop = firstVisibleItemPosition == 0;
        }

    }

    @Override
    protected final void onScrollStateChanged(int scrollState) {
        this.scrollState = scrollState;
        // Idle is reported before the switch, so the main activity learns of it on the main tab
        // too.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && fragment.getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) fragment.getActivity()).setScrollIdle(true);
        }
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 飞快的滑动
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 列表停止滚动
                if (!fragment.isMainTab) {
                    // At rest the offset is sampled once more without the 200 ms throttle.
                    int offset = fragment.getScrollOffset();
                    fragment.upSlide = offset > fragment.extraOffset;
                    if (offset == 0){//首个view的偏移量，为0的话，说明肯定需要展示Header
                        JShopIndependentDynamicFragment.startAnimationDown(fragment);
                    }else if ((!fragment.upSlide && fragment.extraOffset > 0 ) || (offset == 0 && fragment.extraOffset == 0)) {// 下滑并且extraOffset > 0
                        JShopIndependentDynamicFragment.startAnimationDown(fragment);
                    } else if(fragment.upSlide && offset > 0){
                        JShopIndependentDynamicFragment.startAnimationUp(fragment);
                    }
                    // extraOffset is written last, so the comparisons above use the value from
                    // before this stop.
                    fragment.extraOffset = offset;
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 正在被外部拖拽，一般为用户正在用手指滚动
                break;
        }
    }

    @Override
    protected final MySimpleAdapter createAdapter(ArrayList<?> list) {
        try {
            // The header is added before the adapter is built. Any exception is printed only when
            // Log.E is set, and adapter creation goes on.
            JShopIndependentDynamicFragment.addListHeader(fragment);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        // Keeps the controller's list, so getFloorEntities returns the same instance the adapter
        // shows.
        floorEntities = (ArrayList<FloorEntity>) list;
        // The from/to arrays are empty and images get a rounded-bitmap displayer.
        return new DynamicItemAdapter(this, fragment.activity, list, R.layout.jshop_dynamic_fragment_new_item, new String[]{}, new int[]{}, new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(6)));
    }

    @Override
    protected final void showError() {
        if (Log.D) {
            Log.d("JShopIndependentDynamicFragment", "showError() -->> ?");
        }
        // A failure resets the fragment's views only when no page has been shown yet; a failed
        // later page leaves the shown list in place.
        if (getPageNum() < 1) {
            fragment.post(new ResetViewsRunnable(this));
        }
    }

    @Override
    protected final ArrayList<?> parseResponse(HttpResponse httpResponse) {
        JDJSONObject object = httpResponse.getFastJsonObject();

        // When present, shop info replaces the fragment's shopEntity on every page, not just the
        // first.
        if (object != null && object.optJSONObject("shopInfo") != null) {
            fragment.shopEntity = new ShopBriefInfo(object.optJSONObject("shopInfo"));
            // A page opened with the shop id alone learns its vender id here (likes send it).
            if (TextUtils.isEmpty(fragment.argVenderId)) {
                fragment.argVenderId = String.valueOf(fragment.shopEntity.venderId);
            }
            // Favorite state is applied by a runnable posted to the fragment, not here.
            fragment.post(new FavoriteStateRunnable(this));
        }
        if (object != null) {
            // Pages hold ten records, rounded up: totalRecord 25 gives 25/10 + 1 = 3 pages, 30
            // gives 3, and 0 or a missing field gives 0.
            totalPage = object.optInt("totalRecord", 0) % 10 == 0 ? object.optInt("totalRecord", 0) / 10 : object.optInt("totalRecord", 0) / 10 + 1;
            setTotalPage(totalPage);
        }

        // Comment settings come from the first non-null response only, so later pages cannot
        // change them.
        if (!commentSettingsLoaded && object != null) {
            commentSettingsLoaded = true;
            interactDown = object.optBoolean("interactDown", false);
            commentSwitch = object.optString("commentSwitch", "1");
        }

        // The parsed list is both returned to the controller and posted to the fragment for the
        // footer update.
        ArrayList<FloorEntity> arrayList = FloorEntity.parseList(object);
        fragment.post(new FooterUpdateRunnable(this, arrayList));
        return arrayList;
    }

    private boolean commentSettingsLoaded = false;
    /**
     * Read by DynamicItemClickListener for the buyer-show overlay; defaults to false until the
     * first response is read.
     */
    boolean interactDown = false;
    String commentSwitch = "1";
    /** The pages the feed has, from the last answer's totalRecord (setTotalPage keeps its copy to itself). */
    private int totalPage = 0;
    /** The list the adapter shows (the controller's items): every page's entries so far. */
    private ArrayList<FloorEntity> floorEntities;

    /** The page the answer being read is (1 for the first): the pages shown before it, plus one. */
    Integer getPageType() {
        // For example, with 0 pages shown this gives 1, and with 2 shown it gives 3.
        return getPageNum() + 1;
    }

    /** Pages after those shown are still to come. */
    boolean hasMore() {
        // With totalPage 3, it is true after 2 pages and false after 3. Before any response
        // totalPage is 0, so it is false.
        return getPageNum() < totalPage;
    }

    /** The entries shown, in list order; none before the first page. */
    ArrayList<FloorEntity> getFloorEntities() {
        // Before createAdapter runs, this returns a fresh empty list instead of null.
        return floorEntities == null ? new ArrayList<FloorEntity>() : floorEntities;
    }
}
