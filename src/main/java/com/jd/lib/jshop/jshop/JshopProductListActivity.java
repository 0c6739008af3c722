/*
 * Hosts a shop product list fragment and swaps it with a hot-word search fragment inside the same
 * container. onCreate copies the launch extras and, from a "skuList" parcel, may add "clickSku",
 * "sortSkus" and "type" to the intent. It then configures the list fragment with that intent and
 * the listener objects and shows it. pageStackState records which fragment is showing. When it is
 * 1, back handling returns to the list before the list fragment gets a chance to consume the key.
 * prepareHotWordFragment builds the hot-word fragment's arguments from the stored extras.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.fragment.JshopHotWordFragment;
import com.jd.lib.jshop.jshop.fragment.JshopProductListFrament;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.utils.FragmentUtils;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.shop.JShopHomeIntentBean;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public class JshopProductListActivity extends MyActivity {

    /**
     * Field initialisers run in declaration order, so entityStore is set before pageSource copies
     * its source. Later changes to ShopConfig.source are not seen by pageSource.
     */
    protected ShopConfig entityStore = ShopConfig.getInstance();

    private String pageSource = entityStore.source;

    /**
     * onCreate overwrites this with the "page_id" extra, which is null when absent, whenever an
     * intent exists.
     */
    private String pageId = "";

    /**
     * Null when the intent has no extras. prepareHotWordFragment dereferences it without a check,
     * so that method needs a launch with extras.
     */
    Bundle intentExtras;

    JshopProductListFrament listFragment;

    FragmentManager fragmentManager;
    /**
     * 搜索页面的几个状态位置，0代表商品页，1代表搜索框
     */
    int pageStackState = 0;

    /**
     * Built during construction and given to the list fragment as its statusHelper.
     */
    public ViewResultCallback productListListener = new ProductListCallbacks(this);

    JshopHotWordFragment hotWordFragment;

    FrameLayout cartView;
    TextView cartCountView;
    SimpleDraweeView flyImage;

    /**
     * Both are created in onCreate. bundleListener becomes the hot-word fragment's result callback
     * and keywordListener the list fragment's activity callback. Calling prepareHotWordFragment
     * before onCreate would skip attaching the callback.
     */
    BundleListener bundleListener;
    KeywordListener keywordListener;

    /**
     * 准备热词页面及其参数
     */
    static void prepareHotWordFragment(JshopProductListActivity activity, String keyword) {
        // An existing fragment is reused, but its arguments are rebuilt on every call.
        if (activity.hotWordFragment == null) {
            activity.hotWordFragment = new JshopHotWordFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("hot_cate", activity.intentExtras.getString("hot_cate"));
        bundle.putString("hot_hint", activity.intentExtras.getString("hot_hint"));
        bundle.putParcelable("hot_word_result_bean", activity.intentExtras.getParcelable("hot_word_result_bean"));
        // Keys are renamed on the way: "shopId" becomes "shop_id", "shopName" becomes "shop_name"
        // and "cateJSON" becomes "shop_category". source_from is always 2.
        bundle.putString("shop_id", activity.intentExtras.getString("shopId"));
        bundle.putString("shop_name", activity.intentExtras.getString("shopName"));
        bundle.putInt("source_from", 2);
        bundle.putString("key_word", keyword);
        bundle.putString("shop_category", activity.intentExtras.getString("cateJSON"));
        // "page_id" takes priority over "pageid", and if neither exists the value is "". For
        // example, extras holding only "pageid" = "X" give "X".
        String sourcePageId = "";
        if (activity.intentExtras.containsKey("page_id")) {
            sourcePageId = activity.intentExtras.getString("page_id");
        } else if (activity.intentExtras.containsKey("pageid")) {
            sourcePageId = activity.intentExtras.getString("pageid");
        }
        bundle.putString("page_id", sourcePageId);
        activity.hotWordFragment.setArguments(bundle);
        if (activity.bundleListener != null) {
            activity.hotWordFragment.setResultCallback(activity.bundleListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        statusBarTransparentEnable = true;
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            intentExtras = getIntent().getExtras();
            pageId = getIntent().getStringExtra("page_id");
        }
        setContentView(R.layout.jshop_product_new_list_activity);
        // On API 23 and above, a light-mode status bar is tried, with a fixed colour as the
        // fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!UnStatusBarTintUtil.setStatusBarLightMode(this)) {
                UnStatusBarTintUtil.setBackgroundColor(this, JshopProductListActivity.this.getResources().getColor(com.weltetia.common.R.color.status_bar_bg));
            }
        }

        fragmentManager = getSupportFragmentManager();
        cartView = (FrameLayout) findViewById(R.id.jshop_product_list_cart);
        // INVISIBLE hides the cart but keeps its space in the layout.
        cartView.setVisibility(View.INVISIBLE);
        cartCountView = (TextView) findViewById(R.id.jshop_product_list_cart_num);
        flyImage = (SimpleDraweeView) findViewById(R.id.view_jshop_item_img);

        cartView.setOnClickListener(new CartClickListener2(this));
        bundleListener = new ProductListFragmentCallback(this);
        keywordListener = new HotWordCallback(this);

        if (Log.D) {
            Log.d("JshopProductNewListActivity", " JshopProductNewListActivity is added !!!");

        }
        listFragment = new JshopProductListFrament();
        Intent intent = getIntent();

        // Extras are added to the intent before setLaunchIntent, so the fragment sees them.
        // "type" is set whenever the bean exists, even if both sku strings are empty.
        JShopHomeIntentBean.AllProductSort bean = intent.getParcelableExtra("skuList");
        // For example, a bean with sku "100" and skuArray ["1","2"] adds clickSku "100", sortSkus
        // "1,2" and type 1.
        if(bean!=null){
            if(!TextUtils.isEmpty(bean.sku)){
                intent.putExtra("clickSku",bean.sku);
            }
            // buildSortSkus reads "skuList" again from the same intent.
            String sortSkus = buildSortSkus();
            if(!TextUtils.isEmpty(sortSkus)){
                intent.putExtra("sortSkus",sortSkus);
            }
            intent.putExtra("type",1);
        }

        listFragment.setLaunchIntent(intent);
        listFragment.set80Version(DeepLinkJShopHomeHelper.is80Version());
        listFragment.setPromoFlag(false);
        listFragment.statusHelper = productListListener;
        listFragment.setActivityCallback(keywordListener);
        listFragment.setExposureEnabled();
        // null is passed where back handling passes hotWordFragment, because no fragment is shown
        // in the container yet.
        FragmentUtils.switchFragment(fragmentManager, R.id.product_list_container, null, listFragment);
        pageStackState = 0;
        setUseBasePV(false);

    }

    /**
     * Joins skuArray with commas, so ["11","22","33"] gives "11,22,33". It returns "" when there
     * is no "skuList" parcel, when skuArray is null, or on an exception. StringBuffer appends a
     * null element as "null".
     */
    private String buildSortSkus() {
        StringBuffer sortSkus = null;
        try {
            JShopHomeIntentBean.AllProductSort bean = getIntent().getParcelableExtra("skuList");
            if(bean!=null){
                List<String> skuArray = bean.skuArray;
                sortSkus = new StringBuffer();
                if (skuArray!=null){
                    for (int i = 0,k=skuArray.size(); i < k; i++) {
                        String sku = skuArray.get(i);
                        // The first element goes in without a leading comma, so the result never
                        // starts with one.
                        if (i == 0) {
                            sortSkus.append(sku);
                        } else {
                            sortSkus.append(",");
                            sortSkus.append(sku);
                        }
                    }
                }
                return sortSkus.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns "" until onCreate has created the list fragment.
     */
    public final String getListFilterInfo() {
        if (hasListFragment())
            return listFragment.getSourceTag();
        return "";
    }

    @Override
    public boolean onSearchRequested() {
        return super.onSearchRequested();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean hasListFragment() {
        return listFragment != null && listFragment instanceof JshopProductListFrament;
    }

    private JshopProductListFrament getListFragment() {
        return hasListFragment() ? listFragment : null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in state 1 switches from the hot-word page to the list and consumes the key.
        // Otherwise the list fragment's handleBackKey may consume it. If it does not, finish is
        // called and the event still reaches super.onKeyDown. Other keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pageStackState == 1) {
                FragmentUtils.switchFragment(fragmentManager, R.id.product_list_container, hotWordFragment, listFragment);
                pageStackState = 0;
                return true;
            } else {
                JshopProductListFrament listFragment = getListFragment();
                if (listFragment != null && listFragment.handleBackKey())
                    return true;
                else
                    finish();

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

        // Unlike onKeyDown, this ignores handleBackKey's result and always finishes when not in
        // state 1.
        if (pageStackState == 1) {
            FragmentUtils.switchFragment(fragmentManager, R.id.product_list_container, hotWordFragment, listFragment);
            pageStackState = 0;
        } else {
            JshopProductListFrament listFragment = getListFragment();
            if (listFragment != null)
                listFragment.handleBackKey();
            finish();
        }
    }

    /**
     * Callback given to the list fragment through setActivityCallback; the instance used is a
     * HotWordCallback.
     */
    public interface KeywordListener {
        void onKeywordSelected(String skuIdsFilterArray);

    }


    /**
     * Callback given to the hot-word fragment through setResultCallback; the instance used is a
     * ProductListFragmentCallback.
     */
    public interface BundleListener {
        void onSearch(Bundle bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void hideModel() {
        super.hideModel();
    }
}
