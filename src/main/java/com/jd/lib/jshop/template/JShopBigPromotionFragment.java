/*
 * Shows a web promotion page inside a shop-home fragment. onCreateView inflates the layout once,
 * caches it in rootView and puts a CommonMFragment into the child container with a bundle of page
 * options. onViewCreated posts MSG_INIT_WEBVIEW with a 50 ms delay, and PromotionHandler answers
 * it by calling initWebView, which takes the child's web view and attaches a scroll listener. The
 * handler reaches the fragment only through a WeakReference, so a queued message does nothing once
 * the fragment is collected.
 */
package com.jd.lib.jshop.template;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.JshopMainShopActivity;
import com.jd.lib.jshop.jshop.ui.JShopBigPromotionView;
import com.jd.lib.jshopcore.jshop.fragment.JShopHomeBaseFragment;
import com.jd.lib.jshopcore.jshop.utils.FragmentUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.common.web.ui.JDWebView;
import com.weltetia.common.web.ui.X5WebView;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.lang.ref.WeakReference;

public class JShopBigPromotionFragment extends JShopHomeBaseFragment {

    /**
     * Set only when the host is a BaseActivity; with any other host it stays null.
     */
    private BaseActivity activity;
    private View rootView;
    Fragment promotionFragment;
    JShopBigPromotionView promotionView;
    JDWebView webContainer;
    X5WebView webView;

    /**
     * Always in the design mode of a shop home, whatever its host.
     */
    @Override
    public final boolean checkDesignMode() {
        return true;
    }
    @Override
    public final boolean isPreviewEnabled() {
        // Outside the shop homes there is no preview.
        if(getActivity() instanceof JShopBaseMainActivity) {
            return ((JShopBaseMainActivity)getActivity()).isPreviewMode();
        }
        return false;
    }
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the tree is cached, inflation and the child fragment switch happen only on the
        // first call; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.jshop_big_promotion, null);

            promotionView = (JShopBigPromotionView) rootView.findViewById(R.id.jshop_big_promotion);
            // Touch is turned on only when the host is a JshopMainShopActivity.
            promotionView.setTouchEnabled(getActivity() instanceof JshopMainShopActivity);

            // This instance is replaced by the result of switchFragmentByClass below.
            if(promotionFragment==null) {
                promotionFragment = new CommonMFragment();
            }
            // Page options: urlAction names the "to" key put in the map with an empty value. The
            // right button, sharing and the native check are off, the top bar is hidden and sub
            // pages are shown.
            Bundle promotion = new Bundle();
            URLParamMap paramMap = new URLParamMap();
            paramMap.put("to", "");
            SerializableContainer container1 = new SerializableContainer();
            container1.setMap(paramMap);

            promotion.putSerializable("urlParamMap", container1);
            promotion.putString("urlAction", "to");
            promotion.putBoolean("isUseRightButton", false);
            promotion.putBoolean("isNeedShare", false);
            promotion.putBoolean("isTopBarGone", true);
            promotion.putBoolean("needCheckToNative", false);
            promotion.putBoolean("showSubPage", true);
            // The fragment returned here is the one initWebView later reads its web view from.
            promotionFragment = FragmentUtils.switchFragmentByClass(getChildFragmentManager(), R.id.jshop_big_promotion_container, null, CommonMFragment.class, promotion);

        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The handler is created with the field, so this holds unless it was reassigned.
        if(handler!=null) {
            handler.sendEmptyMessageDelayed(MSG_INIT_WEBVIEW, 50);
        }
    }

    // Grabs the inner web view and starts listening to its scrolling.
    private void initWebView() {
        // A child that is not a CommonMFragment, or one with no web view, leaves webContainer null
        // and attaches no listener.
        webContainer = promotionFragment instanceof CommonMFragment ? ((CommonMFragment) promotionFragment).getJdWebView() : null;
        if (webContainer == null) {
            return;
        }
        webView = webContainer.getWebView();
        webContainer.setNeedShowProgress(false);
        // The listener gets this fragment, not the web view.
        webView.setWebViewScrollListener(new PromotionScrollListener(this));
    }



    /**
     * The two message codes differ (999 and 998), so handleMessage can tell them apart by
     * msg.what.
     */
    static int MSG_TIMEOUT = 999;
    static int MSG_INIT_WEBVIEW = 998;
    /**
     * Both scroll positions start at -1.
     */
    int currentScrollY = -1;
    int lastScrollY = -1;
    int pendingRetries = 0;

    Handler handler = new PromotionHandler(this);
    /**
     * Being static, the handler holds no implicit reference to the fragment, only the weak one.
     */
    static class PromotionHandler extends Handler {
        WeakReference<JShopBigPromotionFragment> ref ;
        PromotionHandler(JShopBigPromotionFragment instance) {
            ref = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(ref.get()!=null) {
                if(msg.what == JShopBigPromotionFragment.MSG_INIT_WEBVIEW) {
                    ref.get().initWebView();
                } else if(msg.what == JShopBigPromotionFragment.MSG_TIMEOUT) {
                    // The page's scrolling has rested: the home's bar shows again.
                    if(ref.get().getActivity() instanceof JShopBaseMainActivity) {
                        ((JShopBaseMainActivity) ref.get().getActivity()).setScrollIdle(true);
                    }
                }
            }
        }
    }



}
