/*
 * Base fragment for a shop home page. It resolves the shop id, vendor id and name from its
 * arguments, and falls back to the ShopConfig singleton when the id is empty. It also builds
 * page-parameter strings for MTA reporting. Design mode comes from the subclass's checkDesignMode
 * at attach time. After argument handling and after activity creation it calls onViewReady,
 * hopping to the UI thread when needed and only once a view exists. The two parameter builders
 * share the preview-flag and source-type logic but differ in which shop id they use and in the
 * trailing extra field.
 */
package com.jd.lib.jshopcore.jshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.corelib.utils.Log;

/**
 * JShop主页面Fragment父类，对外提供
 */
public abstract class JShopHomeBaseFragment extends BaseFragment {
    /** 定义一个ShopConfig对象，方便Fragment获取当前店铺的Config参数 */
    public ShopConfig shopConfig = ShopConfig.getInstance();
    /** 是否显示关注按钮 默认为false*/
    protected boolean showFollow = false;
    /** 当前店铺的店铺id*/
    public String shopId;
    /** 当前店铺的venderId*/
    protected String venderId;
    /** 当前店铺的名称*/
    public String shopName;
    /** 保存传入的Arguments对象*/
    protected Bundle argumentsBundle;

    /**
     * Set only in onAttach from checkDesignMode; it stays false if no activity is present at that
     * moment.
     */
    private boolean designMode = false;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        if (getActivity() != null) {
            // Design mode is computed once here; later changes in what checkDesignMode would
            // return are not picked up.
            designMode = checkDesignMode();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // In design mode, an id still empty after argument handling is filled from ShopConfig,
            // together with the vendor id and name.
            if (designMode) {//预览模式下从ShopConfig取店铺信息
                if (TextUtils.isEmpty(shopId)) {
                    shopId = shopConfig.shopId;
                    venderId = shopConfig.venderId;
                    shopName = shopConfig.shopName;
                }
            }
        }

        // Runs whether or not the design-mode branch applied; onViewReady fires only if the view
        // already exists.
        notifyViewReady();
    }

    // 解析Arguments对象
    @Override
    public void setArguments(final Bundle args) {
        // An existing arguments Bundle has its contents replaced in place instead of being swapped
        // for the new reference; passing the very same Bundle skips both steps.
        final Bundle currentBundle = this.getArguments();
        if (currentBundle != args) {
            if (currentBundle != null) {
                currentBundle.clear();
                currentBundle.putAll(args);
            } else {
                super.setArguments(args);
            }
        }
        // Runs even when args is the same object; it does nothing on null.
        handleArguments(args);
    }
    /**
     * 解析Bundle对象，让fragment自己处理
     * @param bundle
     */
    public void handleArguments(final Bundle bundle) {
        if (bundle != null) {
            if (Log.D) Log.d("samwood", getClass().getName());
            showFollow = bundle.getBoolean("isShowFollow", false);//默认为false
            // Keeps the caller's Bundle reference itself for subclasses to read later.
            argumentsBundle = bundle;

            initShopFromBundle(argumentsBundle);
            // Runs after initShopFromBundle, so onViewReady sees the updated shop fields.
            notifyViewReady();
        }
    }

    protected void initShopFromBundle(final Bundle bundle) {
        try {
            if (bundle != null) {
                // Missing keys give null, so shopId may end up empty and take the fallback below.
                shopId = bundle.getString("shopId");
                venderId = bundle.getString("venderId");
                shopName = bundle.getString("shopName");
            }
            // An empty shopId replaces all three fields from ShopConfig together, even if the
            // bundle supplied venderId or shopName.
            if (TextUtils.isEmpty(shopId)) {
                shopId = shopConfig.shopId;
                venderId = shopConfig.venderId;
                shopName = shopConfig.shopName;
            }
            // Exceptions from the bundle reads or from setShopId are caught below and only
            // printed, leaving the fields as far as they got.
            setShopId(shopId);//设置shopId
        } catch (Exception e) {//以免bundle 报错导致闪退
            e.printStackTrace();
        }
    }

    private void notifyViewReady() {
        final Activity activity = getActivity();
        if (activity != null) {
            // Off the main thread, the view check is deferred to ViewReadyRunnable, which tests
            // getView again on the UI thread.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                activity.runOnUiThread(new ViewReadyRunnable(this));
            } else {
                if (getView() != null) {
                    onViewReady();
                }
            }
        }
    }

    protected void onViewReady() {
        // EMPTY
    }

    /**
     * The default declines every key event; subclasses return true to consume one.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 用于判断当前是否是预览模式,根据需要子类来实现提供
     */
    public abstract boolean checkDesignMode();

    /**
     * 预览模式下MTA上报的预览标志
     */
    public abstract boolean isPreviewEnabled();

    public final boolean isDesignMode() {
        return designMode;
    }

    /***
     * 生成MTA上报的page_param
     * SHOP_ID + "_" + IS_PREVIEW + "_" + SRC_TYPE + "_" + EXTRA_PARAM
     *
     * SHOP_ID          ：店铺ID
     * IS_PREVIEW(1,0)  ：1 当前是预览模式  0非预览(正常)模式
     * SRC_TYPE         ：来源类型，下划线换成短横
     * EXTRA_PARAM：这里传 ShopConfig.extraParam的值
     */
    public String getMtaPageParam(){//拼接预览模式
        final String string;
        String shopIdField = "null";
        String sourceType = "";
        final int isPreviewField ;//0为否,1为是
        final String srcTypeField;//来源字段要把下划线换成短横
        final String extraParamField;

        if (getActivity() != null) {
            extraParamField = shopConfig.extraParam;
            // The flag is 1 only when design mode and isPreviewEnabled both hold; otherwise it is
            // 0.
            isPreviewField = isDesignMode() ? (isPreviewEnabled() ? 1 : 0) : 0;

            try{
                if (shopConfig.sourceInfo != null) {
                    sourceType = shopConfig.sourceInfo.getSourceType();
                    // Underscores become dashes so they do not clash with the field separator: a
                    // source type of "a_b" becomes "a-b".
                    sourceType = sourceType.replace('_','-');
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // A preview id and a preview name together override any source type with the
            // designer-preview label.
            if(!TextUtils.isEmpty(shopConfig.previewId) && !TextUtils.isEmpty(shopConfig.previewName)){
                sourceType = BasePluginApplication.getInstance().getString(R.string.jshop_designer_preview);//从设计台进入
            }
            // Falls back to the "others" label when no source type was resolved.
            srcTypeField = TextUtils.isEmpty(sourceType) ? BasePluginApplication.getInstance().getString(R.string.jshop_others) : sourceType;
            shopIdField = TextUtils.isEmpty(shopConfig.shopId) ? "null" : shopConfig.shopId;
            // For example, shop "123", not in preview, source "a-b" and extra "x" give
            // "123_0_a-b_x"; a null extraParam prints as "null".
            string = String.format("%s_%d_%s_%s", shopIdField, isPreviewField, srcTypeField, extraParamField);
        }else{
            // Without an activity, all four fields are the literal "null".
            string = "null_null_null_null";
        }
        Log.d("JShopHomeBaseFragment", "generateJDMtaPageParam " + string);
        return string;
    }

    /**
     * 返回 {shopID}_{0,1}_{srcType}
     */
    public final String getMtaPageParamSimple(){
        String string;
        String shopIdString = "null";
        String sourceType = "";
        final int isPreviewField ;//0为否,1为是
        final String srcTypeField;//来源字段要把下划线换成短横

        if (getActivity() != null) {
            // Same preview rule as getMtaPageParam: 1 only in design mode with preview enabled.
            isPreviewField = designMode ? (isPreviewEnabled() ? 1 : 0) : 0;

            try{
                if (shopConfig.sourceInfo != null) {
                    sourceType = shopConfig.sourceInfo.getSourceType();
                    sourceType = sourceType.replace('_','-');
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            if(!TextUtils.isEmpty(shopConfig.previewId) && !TextUtils.isEmpty(shopConfig.previewName)){
                sourceType = BasePluginApplication.getInstance().getString(R.string.jshop_designer_preview);//从设计台进入
            }
            srcTypeField = TextUtils.isEmpty(sourceType) ? BasePluginApplication.getInstance().getString(R.string.jshop_others) : sourceType;
            // Unlike getMtaPageParam, outside design mode this uses the fragment's own shopId,
            // which prints as "null" if it was never set.
            shopIdString = designMode ? (TextUtils.isEmpty(shopConfig.shopId) ? "null" : shopConfig.shopId) : shopId;
            // Has no extra field, for example "123_1_a-b".
            string = String.format("%s_%d_%s", shopIdString, isPreviewField, srcTypeField);
        }else{
            string = "null_null_null";
        }
        Log.d("JShopHomeBaseFragment", "generateJDMtaPageParam " + string);
        return string;
    }
}
