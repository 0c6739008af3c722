/*
 * Lists the items of one promotion kit in a shop page and reuses the promotion list's layout.
 * Values from the bundle fill promoId, vendorId, type, index, size and isLast, and onCreateView
 * inflates the view once, wires the list, the empty-state tips and the to-top switch to listener
 * objects holding this fragment, and calls loadPromotionWares. That method packs the fields that
 * are set into a JSON request for "getShopPromotionWareList". It gives the request to a
 * PromotionKitLoader, stored as a FastjsonNextPageLoader, which pages the results into the list.
 * KitItemHolder keeps the views of one kit row.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.ui.JDNestedXListView;
import com.jd.lib.jshop.jshop.ui.JshopViewPager;
import com.jd.lib.jshop.jshop.ui.XListView;
import com.jd.lib.jshopcore.jshop.home.JShopHomeNestedScrollView;
import com.jd.lib.jshopcore.mall.RankingBaseFragment;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.common.unification.pagenumswitch.PageNumSwitchView;
import com.weltetia.common.utils.FastjsonNextPageLoader;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.FontsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JShopPromotionKitFragment extends RankingBaseFragment {

    private View rootView;
    /**
     * Set in onAttach, and left null when the host is not a MyActivity; the header view, the
     * loading view and the loader all take it.
     */
    MyActivity activity;
    XListView listView;
    JShopHomeNestedScrollView emptyView;
    ImageView tipImage;
    TextView tipText1;
    TextView tipText2;
    TextView tipText3;
    Button tipButton;
    PageNumSwitchView topSwitch;
    private FastjsonNextPageLoader loader;

    /**
     * -1 means "not given": promoId and vendorId are left out of the request while they hold -1.
     */
    private long promoId = -1L;
    private long vendorId = -1L;
    /**
     * Read from the bundle but not put into the request.
     */
    private int index = -1;
    int size = -1;
    /**
     * Picks the footer text and is passed as its flag, so it must be set from the bundle before
     * the view is first built.
     */
    boolean isLast = false;
    boolean dataLoaded = false;
    private int type = -1;

    private LinearLayout loadingView;

    String shopText = "";

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // handleArguments runs on every call, while the block below runs only once per instance
        // because rootView is kept.
        handleArguments(getArguments());
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.jshop_promotion_fragment, null);
            listView = (XListView) rootView.findViewById(R.id.listview);
            ((JDNestedXListView) listView).setDetailScrollEnabled( getActivity() instanceof JShopBaseMainActivity);
            ViewCompat.setNestedScrollingEnabled(listView, true);
            listView.updateHeaderVisibility();
            listView.enableFooterLoad();
            // An empty LinearLayout goes in as the list's header row.
            listView.addHeaderView(new LinearLayout(activity));
            listView.setFooterText(isLast ? R.string.jshop_pro_last_category : R.string.jshop_pro_next_category, isLast);
            listView.setLoadMoreListener(new PullRefreshListener(this));
            loadingView = (LinearLayout) ImageUtil.inflate(activity, R.layout.loading, null);
            loadingView.setGravity(Gravity.CENTER);

            emptyView = (JShopHomeNestedScrollView) rootView.findViewById(R.id.favo_empty);
            emptyView.setInterceptEnabled((getActivity()) instanceof JShopBaseMainActivity);
            emptyView.setVisibility(View.GONE);

            tipImage = (ImageView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_image);
            tipText1 = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
            tipText2 = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
            tipText3 = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
            tipButton = (Button) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_button);
            // The retry button and the top switch get listener objects that hold this fragment.
            tipButton.setOnClickListener(new KitRefreshClickListener(this));
            topSwitch = (PageNumSwitchView) rootView.findViewById(R.id.home_to_top);
            topSwitch.setTopValueTextType(FontsUtil.getTypeFace(getActivity().getApplicationContext(), 4099));
            topSwitch.setBottomValueTextType(FontsUtil.getTypeFace(getActivity().getApplicationContext(), 4098));
            topSwitch.setOnClickListener(new KitTabClickListener(this));
            loadPromotionWares();
        }
        return rootView;
    }

    @Override
    protected final void initShopFromBundle(Bundle bundle) {
        super.initShopFromBundle(bundle);
        if (bundle != null) {
            // All the reads share one try, and parseLong on venderId comes last. A null or
            // non-numeric venderId therefore leaves the earlier fields set and only vendorId at
            // its old value, -1 at first.
            try {
                bundle.getString("text");
                promoId = bundle.getLong("promoId", -1);
                type = bundle.getInt("type", -1);
                index = bundle.getInt("index", -1);
                size = bundle.getInt("size", -1);
                isLast = bundle.getBoolean("isLast", false);
                vendorId = Long.parseLong(venderId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void checkPendingPv() {
        super.checkPendingPv();
        // Brings both the host's header and the list back to the top.
        if (getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) getActivity()).scrollHeaderToTop();
        }
        if(listView != null){
            listView.setSelection(0);
        }
    }

    @Override
    public final boolean notifyViewReady() {
        boolean done = true;
        // Returns false only when the first row is showing but scrolled partly off, e.g. a top
        // child at -25px. A null list, a later first row or a top of 0 all give true.
        if (listView != null && listView.getFirstVisiblePosition() == 0) {
            View topChildView = listView.getChildAt( 0 );
            if ( topChildView == null || topChildView.getTop() == 0 ){
                done = true;
            } else {
                done = false;
            }
        }
        return done;
    }

    final void loadPromotionWares(){
        // The views are used without null checks, so onCreateView must have found them before this
        // runs.
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        JSONObject jsonObject = new JSONObject();
        try {
            // pageSize goes as the string "10" and page as the number 1, so each call restarts at
            // page one.
            jsonObject.put("pageSize", "10");
            jsonObject.put("page", 1);
            if(promoId != -1){
                jsonObject.put("promoId", promoId);
            }
            if(vendorId != -1){
                jsonObject.put("vendorId", vendorId);
            }
            if (!TextUtils.isEmpty(this.shopId)) {
                jsonObject.put("shopId", shopId);
            }
            // type is always sent, -1 included; there is no favorMode key in the kit request.
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each call replaces the loader; host and user notification are set before
        // showPageOne(true) starts the first page.
        this.loader = new PromotionKitLoader(this, activity, listView, "getShopPromotionWareList", jsonObject, "");
        this.loader.setHost(Configuration.getJshopHost());
        this.loader.setHttpNotifyUser(false);
        this.loader.showPageOne(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not a MyActivity makes the cast throw; nothing is logged and activity
            // stays null.
            this.activity = (MyActivity) activity;
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean checkDesignMode() {
        // Both design mode and preview need a JShopBaseMainActivity host, and preview also needs
        // that activity to be in preview mode.
        return getActivity() instanceof JShopBaseMainActivity;
    }

    @Override
    public final boolean isPreviewEnabled() {
        return getActivity() instanceof JShopBaseMainActivity
                && ((JShopBaseMainActivity) getActivity()).isPreviewMode();
    }

    final static class KitItemHolder{

        View rootView;
        JshopViewPager viewPager;
        ImageView image;
        TextView titleText;
        JDMultiTextView multiText1;
        LinearLayout container;
        JDMultiTextView multiText2;
        JDMultiTextView multiText3;
        TextView countText;
        View divider;
    }

}
