/*
 * Hosts the shop category tab as a React Native root view inside a LinearLayout that is inflated
 * once. The React view is created in onGetDataFirst and rebuilt on configuration change. Resume,
 * pause and page selection changes are forwarded to it as "category_view_show_type" events. The
 * fragment registers with EventBus in onCreate and unregisters in onDestroy. Each
 * JDReactMessageEvent triggers a walk of the React view tree that turns on nested scrolling for
 * the view whose nativeID is set in loadReactView.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.JshopMainShopActivity;
import com.jd.lib.jshop.jshop.ui.JShopCategoryRootView;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;
import com.weltetia.common.jdreactFramework.JDReactMessageEvent;
import com.weltetia.common.jdreactFramework.activities.JDReactRootView;

import de.greenrobot.event.EventBus;

public class JDShopCateFragment extends JShopHomeEmbedFragment {

    private LinearLayout categoryContainer = null;
    JDReactRootView reactRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setIsUseBasePV(false);
        if (this.thisActivity != null) {
            this.thisActivity.setSubRootView(null);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once with the application context; later calls return the same container.
        if(categoryContainer == null) {
            this.categoryContainer = (LinearLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.fragment_jshop_category, null);
        }
        return categoryContainer;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(reactRootView != null) {
            reactRootView.onPause();
        }
        sendShowStatus(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(reactRootView != null) {
            reactRootView.onResume();
        }
        sendShowStatus(true);
    }

    @Override
    public final void onPageSelected() {
        super.onPageSelected();
        sendShowStatus(true);
    }

    @Override
    public final void onPageUnSelected() {
        super.onPageUnSelected();
        sendShowStatus(false);
    }

    /**
     * Does nothing until loadReactView has created the React view.
     */
    private void sendShowStatus(boolean show){
        if(reactRootView != null){
            WritableMap map = Arguments.createMap();
            map.putBoolean("showStatus", show);
            reactRootView.sendEvent("category_view_show_type", map);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if(reactRootView != null) {
                reactRootView.updateScreenSize();
                reactRootView.onDestroy();
                categoryContainer.removeView(reactRootView);
                reactRootView = null;
            }
            loadReactView();
        } catch (Exception e) {
            Log.e("JDShopCateFragment", e.getMessage());
        }
    }

    @Override
    public final boolean notifyViewReady() {
        return false;
    }

    /**
     * Copies shopId and venderId from the ShopConfig singleton into the inherited fields. Needs
     * categoryContainer and thisActivity to be set, and adds a new view on each call. The nativeID
     * value is the prefix that setNestedScrollingRecursive looks for.
     */
    private void loadReactView() {
        Bundle bundle = new Bundle();
        bundle.putString("showType", "categoryTab");
        shopId = ShopConfig.getInstance().shopId;
        venderId = ShopConfig.getInstance().venderId;
        bundle.putString("shopId", shopId);
        bundle.putString("venderId", venderId);
        bundle.putString("nativeID", "nativeID-CategoryReactView");
        bundle.putString("reactViewRenderFinishEvent",
                "REACT_VIEW_RENDER_FINISH_EVENT");
        bundle.putString("viewShowStatusEvent", "category_view_show_type");
        reactRootView = new JShopCategoryRootView(thisActivity, "JDReactShopTemplate", "JDReactShopTemplate", bundle);
        reactRootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        reactRootView.setJDReactCallback(new ShopCateReactCallback(this));
        categoryContainer.addView(reactRootView);
    }

    @Override
    public final void onGetDataFirst() {
        super.onGetDataFirst();
        loadReactView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.thisActivity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(reactRootView != null) {
            reactRootView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final boolean isPreviewEnabled() {
        if(getActivity() instanceof JshopMainShopActivity){
            return ((JshopMainShopActivity)getActivity()).isMainShopSelected();
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public final boolean checkDesignMode() {
        return getActivity() != null && getActivity() instanceof JShopBaseMainActivity;
    }


    /**
     * Reacts to every JDReactMessageEvent regardless of type; the log line needs non-null event
     * params.
     */
    public void onEvent(JDReactMessageEvent event){
        Log.d("JDShopCateFragment", "JDReactMessageEvent " + event.getType() + " " + event.getEventParams().toHashMap().toString());
        setNestedScrollingRecursive(reactRootView, 0);
    }

    /**
     * Walks the tree depth-first; level counts the depth. On a view whose nativeID tag starts with
     * the category prefix, it enables nested scrolling and does not descend into that view's
     * children.
     */
    private void setNestedScrollingRecursive(View rootView, int level){
        if(rootView == null){
            return;
        }
        int nextLevel = level + 1;
        StringBuilder margin = new StringBuilder();
        for(int i = 0; i < level; i++){
            margin.append("\t");
        }
        Object nativeId = rootView.getTag(com.facebook.react.R.id.view_tag_native_id);
        if(nativeId != null && nativeId instanceof String && ((String) nativeId).startsWith("nativeID-CategoryReactView")){
            ViewCompat.setNestedScrollingEnabled(rootView, true);
        }else if(rootView instanceof ViewGroup){
            ViewGroup group = (ViewGroup)rootView;
            for(int i = 0; i < group.getChildCount(); i++){
                View view = group.getChildAt(i);
                if(view != null){
                    setNestedScrollingRecursive(view, nextLevel);
                }
            }
        }
    }

}
