/*
 * Embedded home fragment that keeps registered views in step with the offsets reported by
 * CompensaterView ancestors. When the view is created, it walks the whole ancestor chain and
 * subscribes to every CompensaterView. It also collects the first AppBarLayout of each
 * CoordinatorLayout ancestor. onDestroyView unsubscribes and clears every list, so offset views
 * and subscriptions last for one view lifetime. A visibility notice that arrives before the view
 * exists is held in pendingShow and sent from onViewCreated. The page parameter is the base
 * three-field format plus a main-page flag, and PVs are sent after a 200 ms delay.
 */
package com.jd.lib.jshop.jshop.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.jd.lib.jshop.jshop.JshopMainShopActivity;
import com.jd.lib.jshop.jshop.design.AppBarLayout;
import com.jd.lib.jshop.jshop.design.CompensaterView;
import com.jd.lib.jshop.jshop.design.CoordinatorLayout;
import com.jd.lib.jshop.jshop.fragment.JShopHomeBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理补偿View的偏移回调，同步偏移注册的View
 */
public abstract class JShopHomeEmbedFragment extends JShopHomeBaseFragment
        implements CompensaterView.OnOffsetChangeListener {
    //需要跟随偏移的View
    private List<View> offsetViews = new ArrayList<>();
    //父级中的补偿View
    private List<CompensaterView> compensaterViews = new ArrayList<>();
    //父级CoordinatorLayout中的AppBarLayout
    private List<AppBarLayout> appBarLayouts = new ArrayList<>();
    //视图未就绪时标记，待onViewCreated时补发可见通知
    private boolean pendingShow = false;

    public JShopHomeEmbedFragment() {
        Log.d("JShopHomeEmbedFragment", String.format("%s - constrontor",
                this.getClass().getSimpleName()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isFromMainShop is already set at this point, because onAttach runs before onCreate.
        setIsUseBasePV(!isFromMainShop());
        Log.d("JShopHomeEmbedFragment", String.format("%s - onCreate",
                this.getClass().getSimpleName()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lists are cleared first so a recreated view does not add the same ancestors twice.
        appBarLayouts.clear();
        compensaterViews.clear();
        if (getView() != null) {
            try {
                //逐级向上遍历父View
                ViewParent viewParent = null;
                // The first pass starts at the view's own parent, and each later pass climbs one
                // level until getParent returns null. Nested CompensaterViews are all collected.
                while (null != (viewParent =
                        viewParent == null ? getView().getParent() : viewParent.getParent())) {
                    if (viewParent instanceof CompensaterView) {
                        CompensaterView compensaterView = (CompensaterView) viewParent;
                        compensaterViews.add(compensaterView);
                    }
                    if (viewParent instanceof CoordinatorLayout) {
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) viewParent;
                        int count = coordinatorLayout.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View child = coordinatorLayout.getChildAt(i);
                            if (child instanceof AppBarLayout) {
                                appBarLayouts.add((AppBarLayout) child);
                                //每个CoordinatorLayout只取第一个AppBarLayout
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Registration happens once per view creation, and onDestroyView undoes it.
        int size = compensaterViews.size();
        for (int i = 0; i < size; i++) {
            compensaterViews.get(i).addOnOffsetChangeListener(this);
        }
        // onViewCreated runs on the main thread, where runOnUiThread executes the action at once.
        // The pending notice is therefore delivered before this method returns.
        if (pendingShow){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyShopVisible();
                }
            });
        }
        Log.d("JShopHomeEmbedFragment", String.format("%s - onViewCreated",
                this.getClass().getSimpleName()));
    }

    /**
     * Removing the listener stops offset callbacks from reaching a fragment whose view is gone.
     * Clearing offsetViews means subclasses must register again after the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        int size = compensaterViews.size();
        for (int i = 0; i < size; i++) {
            compensaterViews.get(i).removeOnOffsetChangeListener(this);
        }
        compensaterViews.clear();
        appBarLayouts.clear();
        offsetViews.clear();
        Log.d("JShopHomeEmbedFragment", String.format("%s - onDestroyView",
                this.getClass().getSimpleName()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //onActivityCreated发生在onViewCreated之后
        Log.d("JShopHomeEmbedFragment", String.format("%s - onActivityCreated",
                this.getClass().getSimpleName()));
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("JShopHomeEmbedFragment", String.format("%s - onSaveInstanceState",
                this.getClass().getSimpleName()));
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.d("JShopHomeEmbedFragment", String.format("%s - onViewStateRestored",
                this.getClass().getSimpleName()));
    }

    @Override
    public void setInitialSavedState(Fragment.SavedState state) {
        super.setInitialSavedState(state);
        Log.d("JShopHomeEmbedFragment", String.format("%s - setInitialSavedState",
                this.getClass().getSimpleName()));
    }

    /**
     * 注册需要跟随偏移的View
     *
     * @param view
     */
    public final void registerOffsetView(View view) {
        // A view already in the list is not added again, so repeated registration is harmless.
        if (!offsetViews.contains(view)) {
            offsetViews.add(view);
        }
    }


    /**
     * 通过总偏移回调同步偏移已注册的View
     *
     * @param totalOffset 当前整体偏移
     */
    @Override
    public final void onOffsetChanged(int totalOffset) {
        //同步偏移
        int size = offsetViews.size();
        // offsetTopAndBottom moves each view relative to where it is now. A totalOffset of 30
        // shifts every registered view 30 px further up on this call.
        for (int i = 0; i < size; i++) {
            offsetViews.get(i).offsetTopAndBottom(0 - totalOffset);
        }
    }

    /**
     * 通知店铺View可见，视图未就绪时延后到onViewCreated
     */
    public void notifyShopVisible() {
        // Without an activity or a view, the notice is kept in pendingShow. The flag is cleared
        // only when the host is JshopMainShopActivity; under other hosts it stays set and fires
        // again on the next onViewCreated.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null || getView() == null){
            pendingShow = true;
            return;
        }
        if (fragmentActivity instanceof JshopMainShopActivity) {
            ((JshopMainShopActivity) fragmentActivity).onHomeVisible();
            //已处理，清除标识
            pendingShow = false;
        }
    }

    /**
     * 生成MATParam对应的标准格式
     *
     * @return 标准mta格式ShopId_是否主题入口_渠道标识_是否主页
     */
    @Override
    public final String getPageParam2() {
        // This adds "_0" for main-shop hosts and "_1" otherwise to the three-field base string.
        // For example, "123_1_a-b" becomes "123_1_a-b_0". The four-field base variant with
        // pageExtraParam is not used.
        String mtaParam = super.getBasePageParam();
        //是否主页
        if (isFromMainShop()) {
            mtaParam += "_0";
        } else {
            mtaParam += "_1";
        }
        Log.d("JShopHomeEmbedFragment", "generateJDMtaPageParam " + mtaParam);
        return mtaParam;
    }


    @Override
    protected void setPageId(String pageId) {
        super.setPageId(pageId);
    }

    /**
     * 延迟200ms发送页面PV
     *
     * @param context 上下文
     */
    public final void sendPagePv(final Context context) {
        // The class name and page parameter are captured now. page_id and shop_id are fields, so
        // they are read only when the delayed runnable runs, 200 ms later. The root view passed to
        // sendPV is also read then and can be null if the view was destroyed in between.
        final String className = this.getClass().getSimpleName();
        String pageParamLet = getPageParam();
        Log.d("JShopHomeEmbedFragment", String.format("%s sendPagePv:%s - %s - %s",
                className,page_id,shop_id,pageParamLet));
        final String pageParam = pageParamLet;
        post(new Runnable() {
            @Override
            public void run() {
                View rootView = JShopHomeEmbedFragment.this.getView();
                sendPV(className, page_id, shop_id, pageParam, context, rootView);
            }
        }, 200);
    }
}
