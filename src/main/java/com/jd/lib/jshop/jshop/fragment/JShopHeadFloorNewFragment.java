/*
 * Provides a header variant that inflates fragment_jshop_head_floor_new and keeps the square and
 * long logos as two separate views, showing one and hiding the other instead of resizing a single
 * view. A follow click records favoSource 0 before running the inherited follow flow.
 * checkGiftPopup and postGiftPopupCheck keep the parent's gates and branch order but post the
 * "New" runnable classes.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend.ShopHomeExtendInfo;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class JShopHeadFloorNewFragment extends JShopHeadFloorFragment  {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public final int getLayoutId() {
        // The parent's onCreateView inflates this layout.
        return R.layout.fragment_jshop_head_floor_new;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lyFavAndCount) {
            // Once this click sets favoSource to 0, it stays 0, so later tracking strings from
            // followForGift and buildFollowParam end in "_0".
            favoSource = 0;
            followForGift();


        } else if (id == R.id.jshop_logo_and_name) {
            if (!(!TextUtils.isEmpty(shopConfig.linkUrl) && !TextUtils.isEmpty(shopConfig.titleUrl))) {
                openShopDetail();
            }

        }

    }

    @Override
    protected final void onViewReady() {
        ShopHomeBaseInfo baseInfo = shopConfig.baseInfo;

        if (getView() == null || baseInfo == null) {
            return;
        }
        String logoUrl = baseInfo.logoUrl;
        boolean logoSquare = baseInfo.isLogoSquare;
        JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
        options.cacheInMemory(true);
        options.resetViewBeforeLoading(false);
        options.setPlaceholder(19);


        // An image is loaded only when logoUrl is non-empty, but visibility switches either way,
        // so an empty URL still shows the view for the chosen shape.
        if (logoSquare) {
            if (!TextUtils.isEmpty(logoUrl)) {
                logoUrl = PriceUtils.formatImageUrl(logoUrl);
                JDImageUtils.displayImage(logoUrl, logoView, options, true);
            }
            logoView.setVisibility(View.VISIBLE);
            longLogoView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(logoUrl)) {
                logoUrl = PriceUtils.formatImageUrl(logoUrl);
                JDImageUtils.displayImage(logoUrl, longLogoView, options, true);
            }
            logoView.setVisibility(View.GONE);
            longLogoView.setVisibility(View.VISIBLE);

        }

        if (TextUtils.isEmpty(shopConfig.titleUrl) || TextUtils.isEmpty(shopConfig.linkUrl)) {
            shopNameView.setEnabled(true);
        } else {
            shopNameView.setEnabled(false);
        }

        if(shopConfig.locked){
            logoAndNameView.setEnabled(false);
        }else{
            logoAndNameView.setEnabled(true);
        }
        logoAndNameView.setOnClickListener(this);

        // shopName is inherited state, not baseInfo.shopName.
        shopNameView.setText(shopName);



        labelTabsView.setTabInfos(baseInfo.tabInfos);

        checkGiftPopup();
    }

    @Override
    public final void checkGiftPopup() {
        if (headerReady && favoReady) {
            ShopHomeBaseInfo baseInfo = shopConfig.baseInfo;
            ShopHomeExtendInfo extendInfo = this.shopConfig.shopHomeExtendInfo;
            if (showFollow) {
                if (!giftShown) {
                    giftShown = true;
                    postGiftPopupCheck();
                    // Unlike the parent, extendInfo is not null-checked, so it must be loaded once
                    // both ready flags are set and showFollow is true.
                    if (this.shopConfig.shopHomeActivityInfo != null && this.shopConfig.shopHomeActivityInfo.popType == 2 && !extendInfo.followed
                            && !TextUtils.isEmpty(shopConfig.shopHomeActivityInfo.cardCollectUrl)) {
                        post(new HeadFloorNewShowRunnable(this), 100);
                    } else if ((hasGiftInfo() && !extendInfo.followed)
                            || (this.shopConfig.shopHomeActivityInfo != null && this.shopConfig.shopHomeActivityInfo.popType == 1 && !extendInfo.followed && !TextUtils.isEmpty(this.shopConfig.shopHomeActivityInfo.isvRedUrl))) {
                        JDMtaUtils.sendCommonData(getActivity(), "Shopid_FollowForGiftExp", "", "", getActivity(), "", "", "", "Shop_ShopMain", baseInfo.shopId + "");
                        post(new HeadFloorNewRevealRunnable(this), 100);
                    } else {
                        // The fallback runnable receives only the fragment, not extendInfo.
                        post(new HeadFloorNewUpdateRunnable(this), 100);
                    }
                } else {
                    postGiftPopupCheck();
                }
            }
        }
    }

    @Override
    public final void postGiftPopupCheck() {
        // Overrides the parent so both checkGiftPopup paths post the New follow UI runnable.
        post(new HeadFloorNewFollowUiRunnable(this));
    }

}
