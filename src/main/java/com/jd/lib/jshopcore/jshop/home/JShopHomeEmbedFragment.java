/*
 * Shop home fragment hosted in a container that tells it when it is selected and visible. Those
 * two flags decide when a page view is reported and when exposure is sent. The first selection
 * triggers onGetDataFirst once the fragment is added; otherwise the load waits for
 * onActivityCreated. On view creation it walks up its ancestors to listen on each CompensaterView
 * and to collect AppBarLayouts, then moves registered views opposite to reported offsets.
 * onDestroyView undoes the listener registration, and every lifecycle callback logs a tagged line.
 */
package com.jd.lib.jshopcore.jshop.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.jd.lib.jshopcore.jshop.design.AppBarLayout;
import com.jd.lib.jshopcore.jshop.design.CompensaterView;
import com.jd.lib.jshopcore.jshop.design.CoordinatorLayout;
import com.jd.lib.jshopcore.jshop.fragment.JShopHomeBaseFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class JShopHomeEmbedFragment extends JShopHomeBaseFragment implements CompensaterView.OffsetListener {

    /**
     * Views moved by onOffsetChanged; filled through addViewToOffset and emptied in onDestroyView.
     */
    private List<View> viewsToOffset = new ArrayList<>();

    private List<CompensaterView> compensaterViews = new ArrayList<>();

    /**
     * Holds the first AppBarLayout child of each CoordinatorLayout ancestor; rebuilt on every
     * onViewCreated.
     */
    private List<AppBarLayout> appBarLayouts = new ArrayList<>();

    private boolean pageVisible = false;
    /**
     * logLifecycle prints "tab" for 1, "nav" for 0 and an empty prefix for any other value.
     */
    private int tabType = 1;//默认值是1，1是tab，0是nav

    private boolean pageSelected = false;
    /**
     * Becomes true on the first onPageSelected and is never reset, so the first-load path runs
     * once per instance.
     */
    private boolean hasBeenSelected = false;
    /**
     * Set when loadDataIfReady found the fragment not yet added or never selected;
     * onActivityCreated retries the load when this is set.
     */
    private boolean pendingFirstData = false;

    /**
     * checkPendingPv sets this when the activity or view is missing and clears it only in design
     * mode; onViewCreated rechecks while it is set.
     */
    public boolean pendingPvSend = false;

    public JShopHomeEmbedFragment() {
        super();
        logLifecycle("constrontor");
    }

    public final void setTabType(final int value) {
        tabType = value;
    }

    public final int getTabType() {
        return tabType;
    }


    public final void logLifecycle(final String tag) {
        final FragmentActivity activity = getActivity();
        String activityTag = "null";
        if (activity != null) {
            activityTag = activity.hashCode() + "";
        }

        String shopTag = "";
        if (!TextUtils.isEmpty(page_id)) {
            shopTag = page_id;
        }
        String prefix = "";
        if (tabType == 0) {
            prefix = "nav";
        } else if (tabType == 1) {
            prefix = "tab";
        }
        // Produces lines such as "[MyFragment@123>tab>@456]-onResume"; the activity part reads
        // "null" when detached.
        Log.d("JShopHomeEmbedFragment", String.format("[%s@%d>%s>@%s]-%s", getClass().getSimpleName(), hashCode(), prefix, activityTag, tag));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        logLifecycle("onCreate");
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so design mode is already settled when this reads it.
        setIsUseBasePV(!isDesignMode()); // 预览模式下不使用基础PV
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        logLifecycle("onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        // Clearing first stops the lists from collecting duplicates when the view is recreated.
        appBarLayouts.clear();
        compensaterViews.clear();
        if (getView() != null) {
            try {
                ViewParent parent = null;
                // Climbs every ancestor up to the root, so several CompensaterView or
                // CoordinatorLayout ancestors each contribute.
                while (true) {
                    if (parent == null) parent = getView().getParent();
                    else parent = parent.getParent();

                    if (parent == null) break;
                    if (parent instanceof CompensaterView) {
                        final CompensaterView compensaterView = (CompensaterView) parent;
                        compensaterViews.add(compensaterView);
                    }
                    if (parent instanceof CoordinatorLayout) {
                        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
                        final int count = coordinatorLayout.getChildCount();
                        for (int i = 0; i < count; i++) {
                            final View child = coordinatorLayout.getChildAt(i);
                            if (child instanceof AppBarLayout) {
                                appBarLayouts.add((AppBarLayout) child);
                                // Only the first AppBarLayout found in each CoordinatorLayout is
                                // collected.
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0, count = compensaterViews.size(); i < count; i++) {
            final CompensaterView compensaterView = compensaterViews.get(i);
            // Each registration made here is removed in onDestroyView, which iterates the same
            // list.
            compensaterView.addOffsetListener(this);
        }

        if (pendingPvSend) {
            // Re-runs checkPendingPv when an earlier check found no activity or view.
            getActivity().runOnUiThread(new CheckPendingPvRunnable(this));
        }

    }

    @Override
    public void onDestroyView() {
        logLifecycle("onDestroyView");
        super.onDestroyView();

        // Listeners are removed before the lists are cleared, so no callback still reaches this
        // fragment after its view is gone.
        for (int i = 0, count = compensaterViews.size(); i < count; i++) {
            final CompensaterView compensaterView = compensaterViews.get(i);
            compensaterView.removeOffsetListener(this);
        }

        compensaterViews.clear();
        appBarLayouts.clear();
        // Views must be added again through addViewToOffset after the view is recreated.
        viewsToOffset.clear();
    }

    @Override
    public void onDestroy() {
        logLifecycle("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onAttach(final Activity activity) {
        logLifecycle("onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        logLifecycle("onDetach");
        super.onDetach();
    }

    @Override
    public void onStart() {
        logLifecycle("onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        logLifecycle("onStop");
        super.onStop();
    }

    @Override
    public void onResume() {
        logLifecycle("onResume");
        super.onResume();
        // Coming back to a page that is both visible and selected sends its page view again.
        if (pageVisible && pageSelected) {
            sendPagePv();
        }
    }

    @Override
    public void onPause() {
        logLifecycle("onPause");
        super.onPause();

        // Sends exposure when pausing while visible, whether or not the page is selected.
        if (pageVisible) {
            sendExposureMta();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        logLifecycle("onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        if (pendingFirstData) {
            loadDataIfReady();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        logLifecycle("onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        logLifecycle("onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void setInitialSavedState(final Fragment.SavedState state) {
        logLifecycle("setInitialSavedState");
        super.setInitialSavedState(state);
    }

    public void onPageSelected() {
        logLifecycle("onPageSelected");

        // Only the first call triggers a data load; later selections only send a page view when
        // visible.
        final boolean firstSelection = hasBeenSelected == false;
        hasBeenSelected = true;
        this.pageSelected = true;

        if (firstSelection) {
            logLifecycle("onPageSelectedFrist");
            loadDataIfReady();
        }
        // The page view goes out here only if the page is already visible; otherwise none is sent
        // on this call.
        if (pageVisible) {
            sendPagePv();
        }
    }

    public void onPageUnSelected() {
        this.pageSelected = false;
        logLifecycle("onPageUnSelected");

        if (pageVisible) {
            sendExposureMta();
        }
    }

    public final boolean isPageSelected() {
        return this.pageSelected;
    }

    protected final void loadDataIfReady() {
        // Before the fragment is added, or before any selection, the load is deferred by setting
        // pendingFirstData.
        if (isAdded() && hasBeenSelected) {
            pendingFirstData = false;
            onGetDataFirst();
        } else {
            pendingFirstData = true;
        }
    }

    public void onGetDataFirst() {
        logLifecycle("onGetDataFirst");
    }

    public final void addViewToOffset(final View view) {
        if (!viewsToOffset.contains(view)) {
            viewsToOffset.add(view);
        }
    }

    @Override
    public final void onOffsetChanged(final int totalOffset) {
        for (int i = 0, count = viewsToOffset.size(); i < count; i++) {
            final View view = viewsToOffset.get(i);
            // offsetTopAndBottom moves relative to the current position, so each call adds to the
            // last: a totalOffset of 30 moves every view up by another 30 pixels.
            view.offsetTopAndBottom(0 - totalOffset);
        }
    }

    /**
     * Only updates the flag: a missing activity or view sets it, design mode clears it, and
     * otherwise it keeps its value.
     */
    public void checkPendingPv() {
        if (getActivity() == null || getView() == null) {
            pendingPvSend = true;
        } else if (isDesignMode()) {
            pendingPvSend = false;
        }
    }

    /**
     * 在 {shopId}_{0,1}_{srcType} 后追加：设计模式下为 _0，否则为 _1
     */
    @Override
    public final String getMtaPageParam() {
        // Appends the mode digit to the simple parameter: "123_0_a-b" becomes "123_0_a-b_1"
        // outside design mode and ends in "_0" inside it.
        String string = super.getMtaPageParamSimple();

        if (isDesignMode()) {
            string += "_" + "0";
        } else {
            string += "_" + "1";
        }

        Log.d("JShopHomeEmbedFragment", "generateJDMtaPageParam " + string);
        return string;
    }

    @Override
    protected void setPageId(String pageId) {
        super.setPageId(pageId);
    }

    public final void sendPagePv() {
        final String param = getPageParam();
        logLifecycle(String.format("sendPagePv:%s - %s - %s", page_id, shop_id, param));
        // Sends after a delay of 200 through post; PagePvRunnable checks the page id and activity
        // again when it runs.
        post(new PagePvRunnable(this, this, param), 200);
    }

    protected void sendExposureMta() {
        logLifecycle(String.format("sendExposureMTA"));
    }

    public String getPageParam() {
        // For example, a shop_id of "123" gives "##123".
        return "##" + shop_id;
    }

    public abstract boolean notifyViewReady();

    public String getPageTag() {
        return "null";
    }

    public final boolean isPageVisible() {
        return pageVisible;
    }

    public final void setPageVisible(final boolean visible) {
        this.pageVisible = visible;
    }

    public final boolean isActivelyVisible() {
        // True only when the page is visible and in design mode.
        return pageVisible && isDesignMode();
    }

}
