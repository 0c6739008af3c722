/*
 * Shows the older shop header: it reuses the parent header's view, sizes and frames the shop logo,
 * and decides which follow-related popup to post. onCreateView lets the parent build the view and
 * then picks out the favorite text and heart views. onViewReady lays out the logo, sets the name
 * and tabs, and ends by calling checkGiftPopup. That call does nothing until headerReady,
 * favoReady and showFollow are all true. The first full pass sets giftShown and posts one of three
 * popup runnables; every later pass only posts a FollowButtonUpdater.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend.ShopHomeExtendInfo;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * @Description 头部fragment（老版）
 */
public class JShopHeadFloorOldFragment extends JShopHeadFloorFragment {

    /**
     * Looked up in onCreateView from the view the parent built, so it stays null until that has
     * run.
     */
    TextView favTextView2;
    /**
     * On a follow click this view is set as the tag of the clicked view before followForGift runs.
     */
    SimpleDraweeView favHeartView2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent creates the view, so both ids below must exist in the layout it inflates.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        favTextView2 = (TextView) view.findViewById(R.id.jshop_main_fav_tv);
        favHeartView2 = (SimpleDraweeView) view.findViewById(R.id.jshop_main_fav_heart);
        return view;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_jshop_head_floor;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The heart view goes into the clicked view's tag first, so it is already attached when
        // followForGift is called.
        if (id == R.id.lyFavAndCount) {
            v.setTag(favHeartView2);
            followForGift();
        } else if (id == R.id.jshop_logo_and_name) {
            if (TextUtils.isEmpty(shopConfig.titleUrl) || TextUtils.isEmpty(shopConfig.linkUrl)) {
                openShopDetail();
            }
        }

    }

    @Override
    protected final void onViewReady() {
        ShopHomeBaseInfo baseInfo = this.shopConfig.baseInfo;
        // If the view is gone or base info is missing, the method returns before any layout work,
        // and checkGiftPopup is not reached from this path.
        if (getView() == null || baseInfo == null) {
            return;
        }

        String logoUrl = baseInfo.logoUrl;
        boolean isSquare = baseInfo.isLogoSquare;

        JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
        options.cacheInMemory(true);
        options.resetViewBeforeLoading(false);
        options.setPlaceholder(19);

        // 先设置ImageView的宽、高、边距
        ViewGroup.LayoutParams params = logoView.getLayoutParams();
        // params and marginParamsLayout are the same object, so the margins set below are applied
        // by setLayoutParams further down.
        ViewGroup.MarginLayoutParams marginParamsLayout = (ViewGroup.MarginLayoutParams) logoView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParamsLayout2 = (ViewGroup.MarginLayoutParams) logoAndNameView.getLayoutParams();

        // 设置方角、圆角
        RoundingParams rounding = new RoundingParams();
        // Square logo: 35x35dp, 6dp right margin, 4dp corner radius and a background drawable.
        // Rectangular logo: 78x26dp with a 3dp bottom margin and no corner radius. logoAndNameView
        // gets the same margins in both cases.
        if (isSquare) {
            params.width = DPIUtil.dip2px(35.0F);
            params.height = DPIUtil.dip2px(35.0F);
            marginParamsLayout.setMargins(0, 0, DPIUtil.dip2px(6.0F), DPIUtil.dip2px(0.0F));
            marginParamsLayout2.setMargins(DPIUtil.dip2px(14.0F), 0, DPIUtil.dip2px(6.0F), DPIUtil.dip2px(113.0F));
            rounding.setCornersRadius(DPIUtil.dip2px(4.0F));
            logoView.setBackgroundResource(R.drawable.drawable_shop_logo_bg);
        } else {
            // 长方形logo
            params.width = DPIUtil.dip2px(78.0F);
            params.height = DPIUtil.dip2px(26.0F);
            marginParamsLayout.setMargins(0, 0, DPIUtil.dip2px(6.0F), DPIUtil.dip2px(3.0F));
            marginParamsLayout2.setMargins(DPIUtil.dip2px(14.0F), 0, DPIUtil.dip2px(6.0F), DPIUtil.dip2px(113.0F));
        }
        //设置边框
        rounding.setBorder(getResources().getColor(R.color.jshop_head_logo_border_color), 1.0F);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).setRoundingParams(rounding).build();
        logoView.setHierarchy(hierarchy);
        logoView.setLayoutParams(params);
        JDImageUtils.displayImage(PriceUtils.formatImageUrl(logoUrl), logoView,
                options,
                true);


        if (TextUtils.isEmpty(this.shopConfig.linkUrl) || TextUtils.isEmpty(this.shopConfig.titleUrl)) {
            shopNameView.setEnabled(true);
        } else {
            shopNameView.setEnabled(false);
        }
        // When the shop is locked, the logo-and-name area is disabled even though its click
        // listener is still set.
        logoAndNameView.setEnabled(!this.shopConfig.locked);
        logoAndNameView.setOnClickListener(this);
        shopNameView.setText(shopName);

        labelTabsView.setTabInfos(baseInfo.tabInfos);

        checkGiftPopup();
    }

    @Override
    public final void checkGiftPopup() {
        // Both flags must be true, so whichever of the two readiness steps finishes last is the
        // one that goes on.
        if (!headerReady || !favoReady) {
            return;
        }

        ShopHomeBaseInfo baseInfo = this.shopConfig.baseInfo;
        ShopHomeExtendInfo extendInfo = this.shopConfig.shopHomeExtendInfo;

        // If the follow UI is hidden, giftShown is left unset, so a later call can still take the
        // first-time path.
        if (!showFollow) {
            return;
        }

        // giftShown is set before anything is posted, so any later call only refreshes the follow
        // button.
        if (!giftShown) {
            // 首次显示判断，需要将展示状态置为已展示
            giftShown = true;
            postGiftPopupCheck();

            // Card popup: popType 2, not followed and a card collecting page.
            if (this.shopConfig.shopHomeActivityInfo != null && !(this.shopConfig.shopHomeActivityInfo.popType != 2 || extendInfo.followed || TextUtils.isEmpty(this.shopConfig.shopHomeActivityInfo.cardCollectUrl))) {
                post(new HeadFloorOldShowRunnable(this), 100);

            } else if (!(!hasGiftInfo() || extendInfo.followed)
                    || (this.shopConfig.shopHomeActivityInfo != null && !(this.shopConfig.shopHomeActivityInfo.popType != 1 || extendInfo.followed || TextUtils.isEmpty(this.shopConfig.shopHomeActivityInfo.isvRedUrl)))) {
                // 展示：关注送礼提示
                JDMtaUtils.sendCommonData(getActivity(),
                        "Shopid_FollowForGiftExp", "",
                        "", getActivity(), "", "", "", "Shop_ShopMain", baseInfo.shopId+"");
                post(new HeadFloorOldRevealRunnable(this), 100);

            } else {
                // When no popup applies, the extend runnable gets extendInfo.
                post(new HeadFloorOldExtendRunnable(this, extendInfo), 100);
            }

        } else {
            postGiftPopupCheck();
        }
    }

    @Override
    public final void postGiftPopupCheck() {
        // Posted with no delay, unlike the 100ms popup runnables.
        post(new FollowButtonUpdater(this));
    }

}
