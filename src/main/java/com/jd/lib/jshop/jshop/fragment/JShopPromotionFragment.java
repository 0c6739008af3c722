/*
 * Shows one promotion's product list inside a shop page. Values from the bundle fill the
 * promotion, vendor, shop and type fields, and onCreateView inflates the layout once and wires the
 * list, the empty-state tip views and the to-top switch to listener objects that hold this
 * fragment. It then starts the first load. loadPromotionWares turns those fields into a JSON
 * request for "getShopPromotionWareList" and gives it, with the list view, to a
 * PromotionListAdapter that pages the results into the list. checkPendingPv and notifyViewReady
 * let the host reset the list's scroll position and ask about it, and PromotionItemHolder keeps
 * the views of one two-cell row.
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
import com.jd.lib.jshop.jshop.NextPageLoader2;
import com.jd.lib.jshop.jshop.ui.JDNestedXListView;
import com.jd.lib.jshop.jshop.ui.JShopProRuleTextView;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshop.jshop.ui.XListView;
import com.jd.lib.jshopcore.jshop.home.JShopHomeNestedScrollView;
import com.jd.lib.jshopcore.jshop.ui.JshopFansPriceView;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.mall.RankingBaseFragment;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.common.unification.pagenumswitch.PageNumSwitchView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.sdk.utils.DPIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JShopPromotionFragment extends RankingBaseFragment {

    private static final String TAG = "JShopPromotionFragment";
    private View rootView;
    /**
     * Set in onAttach, and stays null when the host is not a MyActivity; the header view, the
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
    private NextPageLoader2 wareTask;

    String text;
    /**
     * -1 means "not given": loadPromotionWares leaves out the promoId, vendorId and favorMode keys
     * while they hold -1.
     */
    private long promoId = -1L;
    private long vendorId = -1L;
    /**
     * Read from the bundle only when type is 10, and sent only in that case.
     */
    private int favorMode = -1;
    int size = -1;

    /**
     * Picks the footer text and is passed to setFooterText as its flag, so it must be set from the
     * bundle before the view is first built.
     */
    boolean isLast = false;
    boolean showAll = false;
    private boolean firstLoad = true;

    boolean tabAllShown = false;
    boolean dataLoaded = false;
    /** The rule text runs past its line, so tapping the rule block unfolds it. */
    boolean ruleExpandable = false;
    int type = -1;
    /**
     * Starts at 2 and is recomputed on every onCreateView from the width of a sample price.
     */
    int columns = 2;

    String emptyText = "";
    String showTabAll;

    private LinearLayout loadingView;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateViews  ,  mName   ==   ");
        handleArguments(getArguments());
        // rootView is kept across view recreations, so inflation, listener wiring and the first
        // load happen once per fragment instance; later calls return the same tree.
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
            listView.setLoadMoreListener(new PromotionRefreshListener(this));
            loadingView = (LinearLayout) ImageUtil
                    .inflate(activity, R.layout.loading, null);
            loadingView.setGravity(Gravity.CENTER);

            emptyView = (JShopHomeNestedScrollView) rootView.findViewById(R.id.favo_empty);
            emptyView.setInterceptEnabled(getActivity() instanceof JShopBaseMainActivity);
            // The empty-state block starts hidden, and the tip views are looked up inside it, not
            // in rootView.
            emptyView.setVisibility(View.GONE);

            tipImage = (ImageView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_image);
            tipText1 = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
            tipText2 = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
            tipText3 = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
            tipButton = (Button) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_button);
            tipButton.setOnClickListener(new PromotionRetryClickListener(this));
            topSwitch = (PageNumSwitchView) rootView.findViewById(R.id.home_to_top);
            topSwitch.setTopValueTextType(FontsUtil.getTypeFace(getActivity().getApplicationContext(), 4099));
            topSwitch.setBottomValueTextType(FontsUtil.getTypeFace(getActivity().getApplicationContext(), 4098));
            topSwitch.setOnClickListener(new PromotionEntryClickListener(this));

            loadPromotionWares();
        }
        // One column when the sample price "9999.00" is narrower than half the app width less
        // 20dp, otherwise two. For a 1080px-wide app at density 3 the limit is 540 - 60 = 480px,
        // so a price 200px wide gives 1.
        columns = PriceUtils.getTextWidth(activity,"9999.00") < DPIUtil.getAppWidth(getActivity()) / 2 - DPIUtil.dip2px(20) ? 1 : 2;
        return rootView;
    }

    @Override
    protected final void initShopFromBundle(Bundle bundle) {
        super.initShopFromBundle(bundle);
        if (bundle != null) {
            // Missing keys fall back to -1 or false, which keeps the matching fields out of the
            // request.
            text = bundle.getString("text");
            promoId = bundle.getLong("promoId", -1);
            type = bundle.getInt("type", -1);
            size = bundle.getInt("size", -1);
            isLast = bundle.getBoolean("isLast", false);
            showTabAll = bundle.getString("showTabAll");

            if (type == 10) {
                favorMode = bundle.getInt("favorMode", -1);
            }
            // venderId comes from the base class; when it is null or not a number, parseLong
            // throws and vendorId keeps its earlier value, which is -1 on first use.
            try {
                this.vendorId = Long.parseLong(venderId);
            } catch (NumberFormatException e){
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
        if( listView != null ){
            listView.setSelection( 0 );
        }
    }

    @Override
    public final boolean notifyViewReady() {
        boolean done = true;
        // Returns false only when the list shows its first row but that row is scrolled partly
        // off, e.g. a top child at -40px. A null list, a later first row or a top of 0 all give
        // true.
        if ( listView != null && listView.getFirstVisiblePosition() == 0 ) {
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
        // Both views are hidden before the request; the null checks let this run while they are
        // unset.
        if (null != listView) {
            listView.setVisibility(View.GONE);
        }
        if(emptyView != null){
            emptyView.setVisibility(View.GONE);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // pageSize goes as the string "10" and page as the number 1, so every call restarts at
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
            // type is always sent, including -1 when the bundle gave none.
            jsonObject.put("type", type);
            if(type == 10 && favorMode != -1){
                jsonObject.put("favorMode", favorMode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each call replaces wareTask with a new loader, and its fields are set before
        // showPageOne() starts the first page.
        this.wareTask = new PromotionListAdapter(this, activity, activity.getHttpGroupWithNPSGroup(), listView, "getShopPromotionWareList", jsonObject);
        this.wareTask.secondaryActive = true;
        this.wareTask.enableSecondaryMode();
        this.wareTask.host = Configuration.getJshopHost();
        this.wareTask.notifyUser = false;
        this.wareTask.showPageOne();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not a MyActivity makes the cast throw; the error is printed and
            // activity stays null.
            this.activity = (MyActivity) activity;
        } catch (Exception e) {
            e.printStackTrace();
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

    /**
     * Views of one row: the promotion's rule block (its title, the rule text and the arrow that
     * unfolds it) over two product cells, left and right, each with its picture, name, promotion
     * tag and slogan, and its price (plain, member or special).
     */
    final static class PromotionItemHolder{

        View headerView;
        View ruleLayout;
        TextView ruleTitle;
        JShopProRuleTextView ruleText;
        ImageView ruleArrow;

        View leftItem;
        View leftInfoLayout;
        JShopProductImageView leftImage;
        TextView leftName;
        TextView leftPromoTag;
        TextView leftSlogan;
        JDMultiTextView leftPrice;
        JshopSamsPriceView leftMemberPrice;
        JshopFansPriceView leftSpecialPrice;

        View rightItem;
        View rightInfoLayout;
        JShopProductImageView rightImage;
        TextView rightName;
        TextView rightPromoTag;
        TextView rightSlogan;
        JDMultiTextView rightPrice;
        JshopSamsPriceView rightMemberPrice;
        JshopFansPriceView rightSpecialPrice;
    }

}
