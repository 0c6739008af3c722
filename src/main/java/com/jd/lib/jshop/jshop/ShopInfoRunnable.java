package com.jd.lib.jshop.jshop;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

/**
 * Fills the shop detail screen from one response object. The error layout is hidden and the
 * content shown first, so a retry that succeeds clears an earlier error state.
 */
final class ShopInfoRunnable implements Runnable {
    final JShopNewDetailActivity activity;
    final JDJSONObject shopInfo;

    ShopInfoRunnable(JShopNewDetailActivity activity2, JDJSONObject jDJSONObject) {
        this.activity = activity2;
        this.shopInfo = jDJSONObject;
    }

    @Override
    public final void run() {
        this.activity.mDetailErrorLayout.setVisibility(8);
        this.activity.mDetailScrollView.setVisibility(0);
        JDJSONObject optJSONObject = this.shopInfo.optJSONObject("shopBaseInfo");
        // A missing "shopBaseInfo" hides only the base-info block. Score, contact, brief and brand
        // sections below are still filled.
        if (optJSONObject != null) {
            this.activity.mDetailShopBaseInfoLayout.setVisibility(0);
            JShopNewDetailActivity jShopNewDetailActivity = this.activity;
            jShopNewDetailActivity.qrcodeTitle = optJSONObject.optString("shopName");
            String optString = optJSONObject.optString("logoUrl");
            boolean optBoolean = optJSONObject.optBoolean("isLongLogo");
            JShopNewDetailActivity jShopNewDetailActivity2 = this.activity;
            jShopNewDetailActivity2.isFavorite = optJSONObject.optBoolean("isFollowed");
            JShopNewDetailActivity jShopNewDetailActivity3 = this.activity;
            jShopNewDetailActivity3.favCount = optJSONObject.optInt("followNum");
            optJSONObject.optString("aggregateScore");
            JShopNewDetailActivity jShopNewDetailActivity4 = this.activity;
            jShopNewDetailActivity4.shopTitle = optJSONObject.optString("shareLink");
            String optString2 = optJSONObject.optString("shopSignImgUrl");
            // A missing or empty sign image URL falls back to the default banner. The same
            // drawable serves as the loading and failure placeholder.
            if (TextUtils.isEmpty(optString2)) {
                this.activity.mDetailImgHead.setImageResource(R.drawable.jshop_banner_default);
            } else {
                JDDisplayImageOptions createSimple = JDDisplayImageOptions.createSimple();
                createSimple.cacheInMemory(true);
                createSimple.showImageOnLoading(R.drawable.jshop_banner_default);
                createSimple.showImageOnFail(R.drawable.jshop_banner_default);
                JDImageUtils.displayImage(optString2, this.activity.mDetailImgHead, createSimple, true);
            }
            this.activity.displayShopLogo(optString, optBoolean);
            this.activity.mDetailShopname.setText(this.activity.qrcodeTitle);
            this.activity.mJShopLabelView.setTabInfos(optJSONObject.getJSONArray("tabInfos"));
            this.activity.mDetailFavCountTv.setText(this.activity.formatFavCount(this.activity.favCount));
            this.activity.updateFavoView(this.activity.isFavorite);
        } else {
            this.activity.mDetailShopBaseInfoLayout.setVisibility(8);
        }
        JDJSONArray optJSONArray = this.shopInfo.optJSONArray("score");
        JDJSONObject optJSONObject2 = this.shopInfo.optJSONObject("fxbInfo");
        this.activity.mDetailScoreInfoLayout.setRatingData(optJSONArray, optJSONObject2);
        JDJSONArray optJSONArray2 = this.shopInfo.optJSONArray("shopContactInfo");
        this.activity.mDetailContactInfoLayout.renderItems(optJSONArray2, 2);
        JDJSONArray optJSONArray3 = this.shopInfo.optJSONArray("shopBriefInfo");
        this.activity.mDetailBriefInfoLayout.renderItems(optJSONArray3, 3);
        JDJSONObject optJSONObject3 = this.shopInfo.optJSONObject("brand");
        if (optJSONObject3 != null) {
            this.activity.mDetailBrandLayout.setVisibility(0);
            JShopNewDetailActivity jShopNewDetailActivity5 = this.activity;
            jShopNewDetailActivity5.brandName = optJSONObject3.optString("brandTitle");
            JShopNewDetailActivity jShopNewDetailActivity6 = this.activity;
            jShopNewDetailActivity6.detailJsonArray = optJSONObject3.optJSONArray("brands");
            if (!TextUtils.isEmpty(this.activity.brandName)) {
                this.activity.mDetailBrandTitleTv.setVisibility(0);
                this.activity.mDetailBrandTitleTv.setText(this.activity.brandName);
            } else {
                this.activity.mDetailBrandTitleTv.setVisibility(8);
            }
            // Names are joined with commas and no trailing comma. The loop stops one short of the
            // end and the last name is appended alone, so brands A, B and C give "A,B,C".
            if (this.activity.detailJsonArray != null && this.activity.detailJsonArray.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < this.activity.detailJsonArray.size() - 1; i++) {
                    JDJSONObject jSONObject = this.activity.detailJsonArray.getJSONObject(i);
                    String optString3 = jSONObject.optString("brandName");
                    jSONObject.optInt("brandId");
                    sb.append(optString3);
                    sb.append(",");
                }
                if (this.activity.detailJsonArray.size() > 0) {
                    JDJSONObject jSONObject2 = this.activity.detailJsonArray.getJSONObject(this.activity.detailJsonArray.size() - 1);
                    String optString4 = jSONObject2.optString("brandName");
                    jSONObject2.optInt("brandId");
                    sb.append(optString4);
                }
                // The text is set twice. A measuring view that is VISIBLE but at alpha 0 is still
                // laid out without being seen, so BrandTextLineRunnable can read its line count
                // after layout. The visible view shows the same string.
                this.activity.mDetailBrandTestContentTv.setVisibility(0);
                this.activity.mDetailBrandTestContentTv.setAlpha(0.0f);
                this.activity.mDetailBrandTestContentTv.setText(sb.toString());
                this.activity.mDetailBrandTestContentTv.post(new BrandTextLineRunnable(this));
                this.activity.mDetailBrandContentTv.setVisibility(0);
                this.activity.mDetailBrandContentTv.setText(sb.toString());
            } else {
                this.activity.mDetailBrandContentTv.setVisibility(8);
                this.activity.mDetailBrandTestContentTv.setVisibility(8);
                this.activity.mDetailBrandLineView.setVisibility(8);
                this.activity.mDetailGotoBrandGridTv.setVisibility(8);
            }
        } else {
            // Without a "brand" object the whole brand block is hidden.
            this.activity.mDetailBrandLayout.setVisibility(8);
        }
        // The all-products entry is shown whatever the response contains.
        this.activity.mDetailGotoAllproductLayout.setVisibility(0);
    }
}
