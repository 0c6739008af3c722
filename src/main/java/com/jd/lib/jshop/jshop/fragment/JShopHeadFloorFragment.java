/*
 * Builds and runs a shop home header: the logo, shop name and label tabs, plus a follow block with
 * a heart and follower count, and it drives the follow-for-gift flow. onViewReady lays out and
 * loads the logo from shopConfig.baseInfo and then calls checkGiftPopup. checkGiftPopup does
 * nothing until setHeaderReady and setFavoReady have both been called and showFollow is set; then
 * it posts a runnable that opens a card, shows the gift prompt or refreshes the follow state. A
 * click on the follow block goes through followForGift, which sends a tracking parameter and, on a
 * JShopBaseMainActivity host, hands HeadFloorUpdateRunnable to LoginController.runAfterLogin. The
 * static helpers take the fragment as an explicit argument, and giftShown limits the first-time
 * popup path to one run per instance.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.helper.GiftDialog;
import com.jd.lib.jshop.jshop.ui.JShopLabelTabsView;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopGift;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeActivity.ShopHomeActivityInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend.ShopHomeExtendInfo;
import com.jd.lib.jshopcore.jshop.fragment.JShopHomeBaseFragment;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.mall.utils.LoginController;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.jd.lib.jshopcore.mall.utils.PreferenceUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.ui.ShopRatingBar;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JshopNewFavoUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

public class JShopHeadFloorFragment extends JShopHomeBaseFragment implements View.OnClickListener {
    protected View                      shopBannerView;
    protected TextView                  shopNameView;
    protected SimpleDraweeView          logoView;
    protected SimpleDraweeView          longLogoView;
    protected JShopLabelTabsView        labelTabsView;
    protected TextView                  favCountView;

    protected ShopRatingBar             ratingBar;

    protected TextView                  favTextView;
    protected SimpleDraweeView          favHeartView;

    protected View                      logoAndNameView;
    protected View                      favAndCountView;

    protected View                      favHeartContainer;
    protected TextView                  followGiftButton;

    protected Context                   context;

    protected JShopBaseMainActivity mainActivity;

    protected String pageType = "1";

    protected int squareLogoSize = DPIUtil.dip2px(63);

    protected int longLogoHeight = DPIUtil.dip2px(29);

    protected int logoMarginBottom = DPIUtil.dip2px(122);

    protected int logoMarginTop = DPIUtil.dip2px(36);

    /**
     * Set the first time checkGiftPopup gets past all its gates; after that, calls to
     * checkGiftPopup only repost the follow UI check.
     */
    protected boolean giftShown = false;
    /**
     * This flag and headerReady must both be true before checkGiftPopup acts; each is set only by
     * its setter and is never cleared here.
     */
    protected boolean favoReady = false;
    protected boolean headerReady = false;
    /**
     * -1 means no source: followForGift and buildFollowParam add a trailing "_" + favoSource to
     * tracking strings only when it differs from -1.
     */
    protected int favoSource = -1;

    /**
     * Created lazily in followShop, and only on a MyActivity host; onKeyDown reads it to close its
     * X view.
     */
    JshopNewFavoUtils favoUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from getLayoutId, which subclasses override; the view is inflated
        // without being attached to container.
        View view = inflater.inflate(getLayoutId(), null);
        logoAndNameView = view.findViewById(R.id.jshop_logo_and_name);
        shopBannerView = view.findViewById(R.id.jshop_shop_banner);

        shopNameView = (TextView) view.findViewById(R.id.jshop_shopname);
        logoView = (SimpleDraweeView) view.findViewById(R.id.jshop_logo_img);
        longLogoView = (SimpleDraweeView) view.findViewById(R.id.jshop_logo_img_long);
        labelTabsView = (JShopLabelTabsView) view.findViewById(R.id.jshop_lable_tabs);
        favCountView = (TextView) view.findViewById(R.id.jshop_favcount_in_fbar);
        ratingBar = (ShopRatingBar) view.findViewById(R.id.jshop_head_srb);


        favTextView = (TextView) view.findViewById(R.id.jshop_main_fav_tv);
        favHeartView = (SimpleDraweeView) view.findViewById(R.id.jshop_main_fav_heart);
        favAndCountView = view.findViewById(R.id.lyFavAndCount);
        favHeartContainer = view.findViewById(R.id.lyFavHeart);
        followGiftButton = (TextView) view.findViewById(R.id.jshop_follow_gift_btn);
        // INVISIBLE rather than GONE, so the follow block keeps its layout space while it is
        // hidden; nothing in this method makes it visible.
        favAndCountView.setVisibility(View.INVISIBLE);
        // Cached here because openShopDetail, followForGift, showGiftsToast and the count
        // formatting all read it, so they need onCreateView to have run first.
        context = view.getContext();


        return view;
    }

    public int getLayoutId() {
        return -1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsUseBasePV(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public final boolean checkDesignMode() {
        // True only when the host activity is a JShopBaseMainActivity; any other host, or no host,
        // gives false.
        if (getActivity() instanceof JShopBaseMainActivity) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public final boolean isPreviewEnabled() {
        // The host decides preview mode; every other host reports false.
        if (getActivity() instanceof JShopBaseMainActivity) {
            return ((JShopBaseMainActivity) getActivity()).isPreviewMode();
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: when the follow X view is showing, close it and consume the event; otherwise
        // return false so the caller handles the key.
        if (favoUtils != null && favoUtils.mIXView != null && favoUtils.mIXView.isXViewShow()) {
            favoUtils.mIXView.closeXView();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected final void initShopFromBundle(Bundle savedInstanceState) {
        super.initShopFromBundle(savedInstanceState);
    }

    public final void setFavoSource(int favoSource) {
        this.favoSource = favoSource;
    }


    protected final void notifyViewReady() {
        // Slides the follow block in from 300 px to the right over 1000 ms with an overshoot; the
        // listener is attached after startNow and receives the end callback.
        TranslateAnimation an = new TranslateAnimation(300, 0, 0, 0);
        favAndCountView.setAnimation(an);
        an.setInterpolator(new AnticipateOvershootInterpolator());
        an.setDuration(1000);
        an.startNow();
        an.setAnimationListener(new HeadFloorAnimationEndListener(this));

    }


    protected final void slideInFavCount() {
        // The count starts 200 px to the right, waits a 200 ms offset and settles over 500 ms.
        TranslateAnimation an = new TranslateAnimation(200, 0, 0, 0);
        favCountView.setAnimation(an);
        an.setDuration(500);
        an.setStartOffset(200);

        an.startNow();

        an.setAnimationListener(new HeadFloorAnimationListener(this));
    }

    /**
     * Passes the shop counts, name and config to the detail page (JShopNewDetailActivity), which
     * the host's route opens.
     */
    protected final void openShopDetail() {
        // Sends the logo click event before building the intent.
        JDMtaUtils.sendCommonData(context, "Shopid_ShopLogo", "", "", context, getMtaPageParam(), "com.jd.lib.jshop.jshop.JShopNewDetailActivity", "", "Shop_ShopMain", shopConfig.shopId);
        ShopHomeExtendInfo extendInfo = this.shopConfig.shopHomeExtendInfo;
        ShopHomeBaseInfo baseInfo = this.shopConfig.baseInfo;
        ShopHomeBaseConfig baseConfig = this.shopConfig.baseConfig;

        Intent intent = new Intent();

        // The category JSON is added only when context is a JShopBaseMainActivity; other hosts
        // send no "cateJSON".
        if (context instanceof JShopBaseMainActivity) {
            intent.putExtra("cateJSON", ((JShopBaseMainActivity) context).getCateJson());
        }

        // A null baseConfig leaves out both "config" (baseConfig serialised to a JSON string) and
        // "promSwitch".
        if (baseConfig != null) {
            intent.putExtra("config", JDJSON.toJSON(baseConfig).toString());
            intent.putExtra("promSwitch", baseConfig.promSwitch);
        }


        intent.putExtra("shopId", shopConfig.shopId);
        // extendInfo and baseInfo are used without null checks, so both must be loaded into
        // shopConfig before this runs.
        intent.putExtra("followCount", extendInfo.followCount);
        intent.putExtra("hotNum", extendInfo.hotNum);
        intent.putExtra("promotionNum", extendInfo.promotionNum);
        intent.putExtra("totalNum", extendInfo.totalNum);
        intent.putExtra("newNum", extendInfo.newNum);
        intent.putExtra("shopActivityTotalNum", extendInfo.shopActivityTotalNum);
        intent.putExtra("company", baseInfo.shopName);
        intent.putExtra("globalPurchasing", baseInfo.globalPurchasing);

        // The intent is only a carrier: its extras Bundle alone goes to the helper.
        DeepLinkJShopHomeHelper.gotoJShopDetail(getActivity(), intent.getExtras());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lyFavAndCount) {
            // The heart view rides on the clicked view's tag; the subclass's onClick sets
            // favoSource instead.
            v.setTag(favHeartView);
            followForGift();
        } else if (id == R.id.jshop_logo_and_name) {
            // The double negation opens the detail page only when linkUrl or titleUrl is empty;
            // when both are set, the click does nothing.
            if (!(!TextUtils.isEmpty(shopConfig.linkUrl) && !TextUtils.isEmpty(shopConfig.titleUrl))) {
                openShopDetail();
            }

        }
    }

    public final void followForGift() {
        // Same gate as the logo click: when both linkUrl and titleUrl are set, the whole follow
        // flow is skipped.
        if (TextUtils.isEmpty(shopConfig.linkUrl) || TextUtils.isEmpty(shopConfig.titleUrl)) {
            if (hasGiftInfo()) {
                FragmentActivity activity = getActivity();

                List<ShopGift> shopGifts = shopConfig.shopHomeActivityInfo.shopGifts;
                String size = String.valueOf(shopGifts.size());
                StringBuffer param = new StringBuffer("");
                // Each flag turns to "1" if any non-null gift has the matching type (0, 1, 4, 6);
                // other types and null entries change nothing, while size still counts every
                // entry. Example: types [1, 4, 4] give size "3", giftjidou "1" and gifttuan "1".
                String giftjd = "0", giftjidou = "0", gifttuan = "0", danpin = "0";
                for (int i = 0; i < shopGifts.size(); i++) {
                    ShopGift next = shopGifts.get(i);
                    if (next == null) {
                        continue;
                    }
                    if(next.type == 0){
                        giftjd = "1";
                    }else if(next.type == 1){
                        giftjidou = "1";
                    }else if(next.type == 4){
                        gifttuan = "1";
                    }else if (next.type == 6){
                        danpin = "1";
                    }
                }

                // For popType 1 or 2, every gift field is replaced by the literal "null"; popType
                // itself is still appended.
                if(shopConfig.shopHomeActivityInfo.popType == 1 || shopConfig.shopHomeActivityInfo.popType == 2){
                    size = "null";
                    giftjd = "null";
                    giftjidou = "null";
                    gifttuan = "null";
                    danpin = "null";
                }

                // The order is size_tuan_jd_jidou_danpin_popType, then _favoSource when set.
                // Example: three gifts of types 1, 4, 4, popType 0 and favoSource 0 give
                // "3_1_0_1_0_0_0".
                param.append(size).append("_")
                        .append(gifttuan).append("_")
                        .append(giftjd).append("_")
                        .append(giftjidou).append("_")
                        .append(danpin).append("_")
                        .append(String.valueOf(shopConfig.shopHomeActivityInfo.popType));
                if(favoSource != -1){
                    param.append("_").append(favoSource);
                }
                JDMtaUtils.sendCommonData(activity, "Shopid_FollowForGift", param.toString(), "", getActivity(), shopConfig.getPageParam(), "", "", "Shop_ShopMain", shop_id);
                FragmentActivity activity2 = getActivity();
                // The first-follow-gift preference is cleared only when the host is a MyActivity.
                if (activity2 instanceof MyActivity) {
                    ((MyActivity) activity2).putBooleanToPreference("jshop_is_first_follow_gift", false);
                }
            }
            // Runs whether or not gift info exists, but only when context is a
            // JShopBaseMainActivity.
            if (context instanceof JShopBaseMainActivity) {
                showLoginThenFollow();
            }
        }
    }

    @Override
    protected void onViewReady() {
        ShopHomeBaseInfo baseInfo = shopConfig.baseInfo;

        // Without a view or baseInfo, nothing is laid out and checkGiftPopup is not reached from
        // here.
        if (getView() == null || baseInfo == null) {
            return;
        }
        String logoUrl = baseInfo.logoUrl;

        boolean logoSquare = baseInfo.isLogoSquare;
        JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
        options.cacheInMemory(true);
        options.resetViewBeforeLoading(false);
        options.setPlaceholder(19);

        ViewGroup.LayoutParams logoParam = logoView.getLayoutParams();
        // This is the same LayoutParams object as logoParam, cast so margins can be set; the cast
        // needs the logo's parent to use MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) logoView.getLayoutParams();
        ViewGroup.MarginLayoutParams logoLyParams = (ViewGroup.MarginLayoutParams) logoAndNameView.getLayoutParams();
        RoundingParams roundingParams = new RoundingParams();
        // A square logo is 35x35 dp with 4 dp rounded corners and a background drawable; a long
        // logo is 78x26 dp with a 3 dp bottom margin and no corner radius. Both share the
        // container margins of 14, 0, 6, 113 dp.
        if (logoSquare) {
            logoParam.width = DPIUtil.dip2px(35);
            logoParam.height = DPIUtil.dip2px(35);
            marginLayoutParams.setMargins(0, 0, DPIUtil.dip2px(6), DPIUtil.dip2px(0));
            logoLyParams.setMargins(DPIUtil.dip2px(14), 0, DPIUtil.dip2px(6), DPIUtil.dip2px(113));
            roundingParams.setCornersRadius(DPIUtil.dip2px(4));
            logoView.setBackgroundResource(R.drawable.drawable_shop_logo_bg);
        } else {
            logoParam.width = DPIUtil.dip2px(78);
            logoParam.height = DPIUtil.dip2px(26);
            marginLayoutParams.setMargins(0, 0, DPIUtil.dip2px(6), DPIUtil.dip2px(3));
            logoLyParams.setMargins(DPIUtil.dip2px(14), 0, DPIUtil.dip2px(6), DPIUtil.dip2px(113));

        }
        // Both shapes get a 1 px border in the header border colour; a new hierarchy is built on
        // every call and replaces the old one.
        roundingParams.setBorder(getResources().getColor(R.color.jshop_head_logo_border_color), 1);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).setRoundingParams(roundingParams).build();
        logoView.setHierarchy(hierarchy);
        logoView.setLayoutParams(logoParam);
        logoUrl = PriceUtils.formatImageUrl(logoUrl);
        JDImageUtils.displayImage(logoUrl, logoView, options, true);

        // The name is enabled unless both URLs are set, which matches the condition under which a
        // logo click opens the detail page.
        if (TextUtils.isEmpty(shopConfig.titleUrl) || TextUtils.isEmpty(shopConfig.linkUrl)) {
            shopNameView.setEnabled(true);
        } else {
            shopNameView.setEnabled(false);
        }

        // A locked shop disables the container, but the click listener is still attached right
        // after.
        if(shopConfig.locked){
            logoAndNameView.setEnabled(false);
        }else{
            logoAndNameView.setEnabled(true);
        }
        logoAndNameView.setOnClickListener(this);

        shopNameView.setText(shopName);



        labelTabsView.setTabInfos(baseInfo.tabInfos);

        checkGiftPopup();
    }

    public void checkGiftPopup() {
        // The setters do not call this method, so a caller must call it again after the last of
        // the two flags is set; showFollow must also be true.
        if (headerReady && favoReady) {
            ShopHomeBaseInfo baseInfo = shopConfig.baseInfo;
            ShopHomeExtendInfo extendInfo = this.shopConfig.shopHomeExtendInfo;
            if (showFollow) {
                if (!giftShown) {
                    giftShown = true;
                    // The follow UI check is posted before the popup runnable is chosen.
                    postGiftPopupCheck();
                    // Branch order: the card collect runnable first (popType 2, not followed,
                    // cardCollectUrl set); then the gift reveal, with an exposure event, when gift
                    // info exists or there is a popType 1 red packet URL; otherwise the extend
                    // runnable. All three are posted with a 100 ms delay. Example: popType 2 with
                    // gifts but an empty cardCollectUrl falls to the second branch.
                    if (this.shopConfig.shopHomeActivityInfo != null && this.shopConfig.shopHomeActivityInfo.popType == 2 && extendInfo != null && !extendInfo.followed
                            && !TextUtils.isEmpty(shopConfig.shopHomeActivityInfo.cardCollectUrl)) {
                        post(new HeadFloorShowRunnable(this),100);
                    } else if ((hasGiftInfo() && extendInfo != null && !extendInfo.followed)
                            || (this.shopConfig.shopHomeActivityInfo != null && this.shopConfig.shopHomeActivityInfo.popType == 1 && extendInfo != null && !extendInfo.followed && !TextUtils.isEmpty(this.shopConfig.shopHomeActivityInfo.isvRedUrl))) {
                        // baseInfo is dereferenced here without a null check.
                        JDMtaUtils.sendCommonData(getActivity(), "Shopid_FollowForGiftExp", "", "", getActivity(), "", "", "", "Shop_ShopMain", baseInfo.shopId + "");
                        post(new HeadFloorRevealRunnable(this),100);
                    } else {
                        post(new HeadFloorExtendRunnable(this, extendInfo),100);
                    }
                } else {
                    postGiftPopupCheck();
                }
            }
        }
    }

    /**
     * The gift the follow drew, as a toast (the follow gift text when the answer names none).
     */
    final void showGiftsToast(String text) {
        ToastUtils.showToastInCenter(context, (byte) 2,
                TextUtils.isEmpty(text) ? context.getString(R.string.jshop_follow_gift_success) : text, Toast.LENGTH_SHORT);
    }

    public void postGiftPopupCheck() {
        post(new HeadFloorFollowUiRunnable(this));
    }

    /**
     * Only posts the runnable; the refresh happens when it runs, not during this call.
     */
    public final void postRefreshFav() {
        post(new HeadFloorCallbackRunnable(this));
    }

    protected final String formatFavCount(long count) {
        // The same value is passed as both number and base, so counts of 10000 or more use the wan
        // format.
        return formatFavCountText(count,count);
    }


    // baseNum decides whether the "ten thousand" format is used for number
    final String formatFavCountText(long number,long baseNum) {

        String count;
        // Rounds to the nearest thousand, then divides by ten, giving one decimal. Example: 12345
        // becomes 12.345, rounds to 12, then gives "1.2"; 9999 stays "9999". With number 500 and
        // baseNum 12000, the wan format is still used: round(0.5f) = 1, giving "0.1".
        if (baseNum >= 10000) {
            String countStr = new DecimalFormat("0.0")
                    .format(
                            Math.round(number / 1000f)
                                    / 10.0
                    );
            count = String.format(context.getResources().getString(R.string.jshop_home_list_favcount_wan), countStr);
        } else {
            count = String.valueOf(number);
            count = String.format(context.getResources().getString(R.string.jshop_home_list_favcount), count);


        }

        return count;

    }


    /**
     * Synchronized on the fragment; it returns without doing anything when the host is not a
     * BaseActivity.
     */
    private synchronized void showLoginThenFollow() {

        Activity activity = getActivity();
        if (!(activity instanceof BaseActivity)) {
            return;
        }

        LoginController.getInstance().runAfterLogin((BaseActivity) activity, new HeadFloorUpdateRunnable(this));
    }

    public final boolean hasGiftInfo() {
        // Needs non-null activity info, a non-zero activityId and a non-empty gift list; shopGifts
        // itself is not null-checked.
        return shopConfig.shopHomeActivityInfo != null && shopConfig.shopHomeActivityInfo.activityId != 0 && shopConfig.shopHomeActivityInfo.shopGifts.size() > 0;
    }

    public final void setHeaderAlpha(float percent) {
        // Both views are null before onCreateView, and then the call is ignored.
        if (logoAndNameView == null || favAndCountView == null) {
            return;
        }
        logoAndNameView.setAlpha(percent);
        favAndCountView.setAlpha(percent);

        // At alpha 0 or below, the follow block stops taking clicks; any positive alpha makes it
        // clickable again. The logo container's clickability is left unchanged.
        if (percent <= 0) {
            favAndCountView.setClickable(false);
        } else {
            favAndCountView.setClickable(true);
        }


    }
    /**
     * 菜单变化回调
     */
    public interface MenuChangeListener {
        void onMenuChanged();
    }

    protected MenuChangeListener mainActivityListener;
    public final void setMainActivityListener(MenuChangeListener listener){
        this.mainActivityListener = listener;
    }

    /**
     * Created at field initialisation with this fragment; showGiftDialog hands it to each
     * GiftDialog as its listener.
     */
    GiftDialog.GiftDialogCallback popupListener = new HeadFloorStateListener(this);

    public final void setMainActivity(JShopBaseMainActivity activity) {
        this.mainActivity = activity;
    }

    /**
     * This setter does not trigger checkGiftPopup; the caller has to.
     */
    public final void setFavoReady() {
        this.favoReady = true;
    }

    public final void setHeaderReady() {
        this.headerReady = true;
    }

    // counts the follower number up from zero
    static void animateFavCount(JShopHeadFloorFragment fragment) {
        ShopHomeExtendInfo extendInfo = fragment.shopConfig.shopHomeExtendInfo;
        if (extendInfo != null) {
            int followCount = (int) extendInfo.followCount;
            // Animates Long values from 0 to followCount, linearly over 400 ms; the update
            // listener receives the target count.
            ValueAnimator animator = ValueAnimator.ofObject(new LongTypeEvaluator(fragment), new Long(0L), new Long(followCount));
            animator.setTarget(fragment.favCountView);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(400L);
            animator.addUpdateListener(new PriceCountAnimatorListener(fragment, followCount));
            animator.start();
        }
    }

    static void showGiftDialog(JShopHeadFloorFragment fragment, String content) {
        // Needs both an activity and its window; the dialog is anchored to the decor view and
        // takes that view's height.
        if (fragment.getActivity() != null && fragment.getActivity().getWindow() != null) {
            GiftDialog dialog = new GiftDialog(fragment.getActivity(), fragment.shopConfig.shopHomeActivityInfo);
            dialog.fromHeadFloor = true;
            dialog.setHintText(content);
            dialog.anchorView = fragment.getActivity().getWindow().peekDecorView();
            dialog.anchorSize = fragment.getActivity().getWindow().peekDecorView().getHeight();
            dialog.listener = fragment.popupListener;
            dialog.needAnimation = false;
            dialog.show();
        }
    }

    // opens the card or red packet page, draws the shop gift, or follows the shop
    static void followShop(JShopHeadFloorFragment fragment) {
        // Both activity info and extend info are required; otherwise no branch runs.
        if (fragment.shopConfig.shopHomeActivityInfo != null && fragment.shopConfig.shopHomeExtendInfo != null) {
            // Same precedence as checkGiftPopup: card collect, then red packet, then drawing the
            // gift, then a plain follow.
            if (fragment.shopConfig.shopHomeActivityInfo.popType == 2 && !fragment.shopConfig.shopHomeExtendInfo.followed
                    && !TextUtils.isEmpty(fragment.shopConfig.shopHomeActivityInfo.cardCollectUrl)) {
                if (fragment.mainActivity != null && !TextUtils.isEmpty(fragment.shopConfig.shopHomeActivityInfo.cardCollectUrl)) {
                    fragment.mainActivity.showCardCollect(fragment.shopConfig.shopHomeActivityInfo.cardCollectUrl);
                }
            } else if (fragment.shopConfig.shopHomeActivityInfo.popType == 1 && !fragment.shopConfig.shopHomeExtendInfo.followed
                    && !TextUtils.isEmpty(fragment.shopConfig.shopHomeActivityInfo.isvRedUrl)) {
                if (fragment.mainActivity != null && !TextUtils.isEmpty(fragment.shopConfig.shopHomeActivityInfo.isvRedUrl)) {
                    fragment.mainActivity.showIsvRedPacket(fragment.shopConfig.shopHomeActivityInfo.isvRedUrl, false);
                }
            } else if (fragment.hasGiftInfo() && !fragment.shopConfig.shopHomeExtendInfo.followed) {
                ShopHomeActivityInfo activityInfo = fragment.shopConfig.shopHomeActivityInfo;
                if (activityInfo != null && activityInfo.activityId != 0L) {
                    // Builds the drawShopGift request. activityId comes from the fragment's
                    // config, while venderId, shopId and the followed flag come from
                    // ShopConfig.getInstance().
                    HttpSetting setting = new HttpSetting();
                    setting.setHost(Configuration.getJshopHost());
                    setting.setFunctionId("drawShopGift");
                    setting.setUseFastJsonParser(true);
                    setting.putJsonParam("venderId", ShopConfig.getInstance().venderId);
                    setting.putJsonParam("activityId", activityInfo.activityId);
                    setting.putJsonParam("follow", ShopConfig.getInstance().shopHomeExtendInfo.followed);
                    setting.putJsonParam("shopId", ShopConfig.getInstance().shopId);
                    setting.putJsonParam("sourceRpc", "shop_app_home_window");
                    setting.setNotifyUser(true);
                    setting.setListener(new GiftTakeResponseListener(fragment));
                    ((BaseActivity) fragment.context).getHttpGroupaAsynPool().add(setting);
                }
            } else {
                // Created once per fragment, and only on a MyActivity host; otherwise it stays
                // null and the follow call below is skipped.
                if (fragment.favoUtils == null) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity instanceof MyActivity) {
                        fragment.favoUtils = new JshopNewFavoUtils((MyActivity) activity, true);
                        fragment.favoUtils.setSourceRpc("shop_app_home_follow");
                    }
                }
                if (fragment.favoUtils != null && !TextUtils.isEmpty(fragment.shopId)) {
                    // -1 by default; it becomes 0 only when the shop is not followed and the
                    // isShowFavoXView preference (default true) is set. The same value goes to
                    // both the listener and getFavoStatus.
                    int xViewState = -1;
                    if (!fragment.shopConfig.shopHomeExtendInfo.followed
                            && PreferenceUtils.getBooleanFromPreference("isShowFavoXView", true)) {
                        xViewState = 0;
                    }
                    fragment.favoUtils.getFavoStatus(fragment.favAndCountView, fragment.shopId,
                            !fragment.shopConfig.shopHomeExtendInfo.followed, false,
                            new HeadFloorFavoListener(fragment, xViewState), new XViewEventCallback(fragment), xViewState);
                }
            }
        }
    }

    /**
     * Example: shopId "100" with state 1 gives "100_1" when extra is empty. With extra "a" and
     * favoSource 0, it gives "100_1_a_0". favoSource is appended only when extra is non-empty.
     */
    static String buildFollowParam(JShopHeadFloorFragment fragment, int state, String extra) {
        StringBuilder builder = new StringBuilder();
        builder.append(fragment.shopId).append("_").append(state);
        String result;
        if (TextUtils.isEmpty(extra)) {
            result = builder.toString();
        } else {
            builder.append("_").append(extra);
            result = fragment.favoSource == -1 ? builder.toString() : builder.append("_").append(fragment.favoSource).toString();
        }
        return result;
    }
}
