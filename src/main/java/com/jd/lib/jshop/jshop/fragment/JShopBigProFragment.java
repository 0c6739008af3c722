/*
 * Shows a shop's promotion list in a ListView and loads it page by page, or shows an empty or
 * network-error view instead. On the first view creation it builds a JSON body asking for page 1
 * with 10 items, with shopId and vendorId when present, and passes it to a BigProPageLoader
 * calling "getJshopActivityPage". The inflated root is cached, so later view creations return the
 * same view without a new request. Both error views share one ErrorViewHelper placed in the nested
 * scroll view. Scroll interception and header offsets apply only when the host is a
 * JShopBaseMainActivity.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.design.JDNestedListView;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;
import com.jd.lib.jshopcore.jshop.home.JShopHomeNestedScrollView;
import com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.sdk.utils.DPIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JShopBigProFragment extends JShopHomeEmbedFragment {

    /**
     * Set in onAttach; stays null if the host Activity is not a MyActivity.
     */
    MyActivity activity;
    ListView listView;
    JShopHomeNestedScrollView nestedScrollView;
    NextPageLoader pageLoader;
    ImageView toTopButton;
    private LinearLayout loadingView;
    private ErrorViewHelper errorHelper = null;

    private View rootView;
    private View errorView;

    @Override
    public final boolean isPreviewEnabled() {
        // Preview mode comes only from a JShopBaseMainActivity host; any other host, or none,
        // gives false.
        if (getActivity() instanceof JShopBaseMainActivity) {
            JShopBaseMainActivity activity = (JShopBaseMainActivity) getActivity();
            return activity.isPreviewMode();
        }
        return false;
    }

    // 宿主 Activity 是否为 JShopBaseMainActivity
    @Override
    public final boolean checkDesignMode() {
        // Reads the field captured in onAttach rather than getActivity(), so this is false before
        // attach.
        if (activity instanceof JShopBaseMainActivity) {
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not a MyActivity throws ClassCastException here, which is caught and
            // logged, leaving the field unchanged.
            this.activity = (MyActivity) activity;
        } catch (Exception e) {
            Log.e("JShopBigProFragment", "JShopBaseMainActivity strong convert error !!!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setIsUseBasePV(false);
        // Inflation and the first page request run only once per fragment instance, because
        // rootView is kept across view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.jshop_big_promotion_layout, null);
            listView = (ListView) rootView.findViewById(R.id.jshop_big_pro_list);
            // The cast requires the layout's list to be a JDNestedListView.
            JDNestedListView nestedListView = (JDNestedListView) listView;
            // Nested scroll interception is switched on only under a JShopBaseMainActivity host.
            nestedListView.setInterceptEnabled(getActivity() instanceof JShopBaseMainActivity);
            ViewCompat.setNestedScrollingEnabled(listView, true);
            nestedScrollView = (JShopHomeNestedScrollView) rootView.findViewById(R.id.jshop_error_view);
            nestedScrollView.setInterceptEnabled(getActivity() instanceof JShopBaseMainActivity);
            toTopButton = (ImageView) rootView.findViewById(R.id.home_to_top);
            toTopButton.setOnClickListener(new ProFragmentClickListener(this));
            addViewToOffset(toTopButton);
            loadingView = (LinearLayout) ImageUtil.inflate(activity, R.layout.loading, null);
            loadingView.setGravity(Gravity.CENTER);

            // With neither id there is nothing to request, so no loader is created and pageLoader
            // stays null.
            if (TextUtils.isEmpty(shopId) && TextUtils.isEmpty(venderId)) {
                showEmptyView();
            } else {
                JSONObject pageBody = new JSONObject();
                try {
                    // The first request is page 1 with 10 items per page. Note the key is
                    // "vendorId" while the field is venderId.
                    pageBody.put("pageSize", 10);
                    pageBody.put("page", 1);
                    if (!TextUtils.isEmpty(shopId)) {
                        pageBody.put("shopId", shopId);
                    }
                    if (!TextUtils.isEmpty(venderId)) {
                        pageBody.put("vendorId", venderId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The loader is given the list and the loading view, and fills the list from the
                // response.
                pageLoader = new BigProPageLoader(this, activity, listView, loadingView, "getJshopActivityPage", pageBody);
                pageLoader.setHost(Configuration.getJshopHost());
                pageLoader.setNeedNoDateView(false);
                pageLoader.setHttpNotifyUser(false);
                activity.setSubRootView(null);
                // Starts the request for the first page.
                pageLoader.showPageOne(true);
            }

        }

        return rootView;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public final void checkPendingPv() {
        // After the base handling, resets scrolling: the host scrolls to its top and the list
        // selects its first row.
        super.checkPendingPv();
        if (getActivity() instanceof JShopBaseMainActivity) {
            JShopBaseMainActivity activity = (JShopBaseMainActivity) getActivity();
            activity.scrollToTop();
        }
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @Override
    public final boolean notifyViewReady() {
        // True only when the list is at its very top. For example, first visible position 0 with
        // the first child's top at -15 gives false, while top 0 or no child gives true. A null
        // list also counts as ready.
        if (listView != null && listView.getFirstVisiblePosition() == 0) {
            View firstChild = listView.getChildAt(0);
            return (firstChild == null || firstChild.getTop() == 0);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning false leaves every key event unconsumed.
        return false;
    }


    public final void showEmptyView() {
        // Created lazily and shared with showNetErrorView, so both views reuse one helper on
        // nestedScrollView.
        if (errorHelper == null) {
            errorHelper = new ErrorViewHelper(activity, nestedScrollView);
        }
        // A null listener gives the empty view no retry action, unlike the network-error view.
        errorView = errorHelper.showEmptyView(null);
        errorHelper.setTexts(getString(R.string.jshop_no_content), getString(R.string.jshop_go_other_page), "");
        errorView.setVisibility(View.VISIBLE);
        if (getActivity() != null && getActivity() instanceof JShopBaseMainActivity) {
            // Offsets the error view by 20dp, converted to pixels, only under a
            // JShopBaseMainActivity host.
            nestedScrollView.setHeaderOffset(DPIUtil.dip2px(20.0F));
        }
    }

    /**
     * Built once at field initialisation and passed as the retry action of every network-error
     * view.
     */
    View.OnClickListener retryListener = new ShowPageOneClickListener(this);

    public final void showNetErrorView() {
        if (errorHelper == null) {
            errorHelper = new ErrorViewHelper(activity, nestedScrollView);
        }
        errorView = errorHelper.showEmptyView(retryListener);
        errorHelper.setTexts(getString(R.string.jshop_net_fail), getString(R.string.jshop_net_check), "");
        errorHelper.setIconResource(com.weltetia.common.R.drawable.y_03);
        errorView.setVisibility(View.VISIBLE);
        if (getActivity() != null && getActivity() instanceof JShopBaseMainActivity) {
            nestedScrollView.setHeaderOffset(DPIUtil.dip2px(20.0F));
        }
    }

    @Override
    public final String getPageTag() {
        // A fixed tag identifying this page.
        return "promotion";
    }


    /**
     * Holds references to the views of one list row.
     */
    static final class ViewHolder {
        View itemView;
        TextView titleView;
        TextView subtitleView;
        ImageView iconView;
    }
}
