/*
 * Abstract base for shop home fragments that works out the shop's shopId, venderId and shopName
 * and tells subclasses when the page is ready. The values come from the argument bundle and fall
 * back to the FloorStyle returned by getInstance(). setArguments passes the bundle to
 * updateArguments. updateArguments loads the shop info and then calls scheduleRefresh.
 * onActivityCreated also calls scheduleRefresh, after filling the ids from shopInfo for main-shop
 * hosts. As a result, onPageReady can run several times, always on the main thread and only while
 * a view exists. The class also builds the underscore-separated MTA page parameter strings from
 * shopInfo, the host's entry flag and the source or preview data.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.jd.lib.jshop.jshop.Entity.FloorStyle;
import com.jd.lib.jshop.jshop.JshopMainShopActivity;
import com.weltetia.cleanmvp.ui.BaseFragment;

/**
 * 首页抽象类
 * 参数统一使用setArguments(bundle)传递，bundle取值如下:
 * "shopId"--shopId
 * "venderId"--venderId
 * "shopName"--shopName
 * onPageReady：页面View已创建时在主线程触发
 */
public abstract class JShopHomeBaseFragment extends BaseFragment {
    public String shopId;
    protected String venderId;
    //店铺名字
    protected String shopName;
    /**
     * Holds the last non-null bundle given to updateArguments.
     */
    protected Bundle bundle;
    //关键跳转店铺实体
    public FloorStyle shopInfo = FloorStyle.getInstance();
    //是否主体入店页面
    private boolean fromMainShop = false;

    /**
     * Records whether the host is JshopMainShopActivity. onActivityCreated and both page-param
     * builders read this flag, and it stays false until the fragment is attached.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getActivity() != null) {
            fromMainShop =
                    getActivity() instanceof JshopMainShopActivity;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // Fills the ids from shopInfo only for main-shop hosts where no arguments have supplied a
        // shopId yet.
        if (fromMainShop && TextUtils.isEmpty(shopId)) {
            shopId = shopInfo.shopId;
            venderId = shopInfo.venderId;
            shopName = shopInfo.shopName;
        }
        scheduleRefresh();
    }

    /**
     * When a bundle already exists, its contents are replaced in place rather than handing a new
     * bundle to super. Subclasses holding that bundle therefore see the new values.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        Bundle arguments = getArguments();
        // Passing the same bundle skips the copy, because clearing it first would also empty the
        // source. updateArguments still runs.
        if (arguments != args) {
            if (arguments != null) {
                arguments.clear();
                arguments.putAll(args);
            } else {
                super.setArguments(args);
            }
        }
        updateArguments(args);
    }

    /**
     * A null bundle is ignored entirely, so the ids from before stay in place.
     */
    public void updateArguments(Bundle args) {
        if (args != null) {
            this.bundle = args;
            loadShopInfo(bundle);
            scheduleRefresh();
        }
    }

    /**
     * Bundle values are read first. If shopId is still empty, all three fields come from shopInfo,
     * which also overwrites any venderId or shopName the bundle gave. Any exception is printed and
     * swallowed, leaving the fields partly updated.
     */
    protected void loadShopInfo(Bundle bundle) {
        try {
            if (bundle != null) {
                this.shopId = bundle.getString("shopId");
                this.venderId = bundle.getString("venderId");
                this.shopName = bundle.getString("shopName");
            }
            if (TextUtils.isEmpty(this.shopId)) {
                this.shopId = shopInfo.shopId;
                this.venderId = shopInfo.venderId;
                this.shopName = shopInfo.shopName;
            }
            setShopId(shopId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called off the main thread, it reposts itself with runOnUiThread and checks again there.
     * Without an activity or a view, the call is dropped and nothing retries it.
     */
    private void scheduleRefresh() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scheduleRefresh();
                }
            });
        } else if (getView() != null) {
            onPageReady();
        }
    }

    /**
     * No-op hook that subclasses override. It can run more than once per view.
     */
    protected void onPageReady() {

    }


    /**
     * 按键事件回调，默认不拦截
     *
     * @param keyCode 按键码
     * @param event   事件
     * @return 是否已经拦截此按键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 当前页面是否来自主体入口
     *
     * @return 结果
     */
    public final boolean isFromMainShop() {
        return fromMainShop;
    }

    /**
     * 提供给外界作为PV埋点参数使用
     *
     * @return 标准MTA参数格式
     */
    public String getPageParam2() {
        // Returns shopId_entry_channel_extra. For example, shopId "123" entered from the main shop
        // with source type "a_b" and pageExtraParam "x" gives "123_1_a-b_x". An empty shopId
        // becomes "null", and a null pageExtraParam is formatted as "null".
        FragmentActivity fragmentActivity = getActivity();
        String mtaParam;
        if (fragmentActivity != null) {
            //从主体页入口进入
            int isMainShopEnter = 0;
            if (fromMainShop) {
                // fromMainShop is only set true when the host is JshopMainShopActivity, and this
                // cast relies on that.
                isMainShopEnter = ((JshopMainShopActivity) fragmentActivity).isMainShopEnter() ? 1 : 0;
            }
            //判断渠道来源
            String channelType = "";
            try {
                if (shopInfo.sourceInfo != null) {
                    //入口鉴定
                    channelType = shopInfo.sourceInfo.getSourceType();
                    // Underscores become hyphens so the channel cannot add extra separators to the
                    // underscore-delimited result.
                    channelType = channelType.replace('_', '-');
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When both preview fields are set, the preview channel replaces whatever the source
            // type gave.
            if (!TextUtils.isEmpty(shopInfo.previewKey) && !TextUtils.isEmpty(shopInfo.previewToken)) {
                channelType = "设计师预览";
            }
            if (TextUtils.isEmpty(channelType)) {
                channelType = "其他";
            }
            mtaParam = String.format("%s_%d_%s_%s",
                    TextUtils.isEmpty(shopInfo.shopId) ? "null" : shopInfo.shopId,
                    isMainShopEnter, channelType, shopInfo.pageExtraParam);
        } else {
            mtaParam = "null_null_null_null";
        }
        Log.d("JShopHomeBaseFragment", "generateJDMtaPageParam " + mtaParam);
        return mtaParam;
    }

    /**
     * 生成MATParam对应的标准格式
     *
     * @return 标准mta格式ShopId_是否主题入口_渠道标识
     */
    public final String getBasePageParam() {
        // Same rules as getPageParam2, but only three fields with no extra parameter. For example,
        // "123_0_其他" for a non-main-shop host with no source or preview info.
        FragmentActivity fragmentActivity = getActivity();
        String mtaParam;
        if (fragmentActivity != null) {
            //从主体页入口进入
            int isMainShopEnter = 0;
            if (fromMainShop) {
                isMainShopEnter = ((JshopMainShopActivity) fragmentActivity).isMainShopEnter() ? 1 : 0;
            }
            //判断渠道来源
            String channelType = "";
            try {
                if (shopInfo.sourceInfo != null) {
                    //入口鉴定
                    channelType = shopInfo.sourceInfo.getSourceType();
                    channelType = channelType.replace('_', '-');
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(shopInfo.previewKey) && !TextUtils.isEmpty(shopInfo.previewToken)) {
                channelType = "设计师预览";
            }
            if (TextUtils.isEmpty(channelType)) {
                channelType = "其他";
            }
            mtaParam = String.format("%s_%d_%s",
                    TextUtils.isEmpty(shopInfo.shopId) ? "null" : shopInfo.shopId,
                    isMainShopEnter, channelType);
        } else {
            mtaParam = "null_null_null";
        }
        Log.d("JShopHomeBaseFragment", "generateJDMtaPageParam " + mtaParam);
        return mtaParam;
    }



}
