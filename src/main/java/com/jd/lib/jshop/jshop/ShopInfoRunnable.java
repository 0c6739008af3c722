/*
 * Renders a shop-info JSON object onto the shop detail screen. It hides the error layout, then
 * fills the base-info header (name, banner, logo, tab labels, follower count and follow state),
 * the rating block, the contact and brief-info rows and the brand section. The base-info and brand
 * sections are hidden when their objects are absent. Shop name, follow state, follower count,
 * share link, brand title and brand list are stored on the activity for later use. For brands it
 * also lays out an invisible copy of the text and posts BrandTextLineRunnable, which measures the
 * copy's line count after layout.
 */
package com.jd.lib.jshop.jshop;

import android.text.TextUtils;
import android.view.View;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

final class ShopInfoRunnable implements Runnable {
    final JShopNewDetailActivity activity;
    final JDJSONObject shopInfo;

    ShopInfoRunnable(JShopNewDetailActivity activity, JDJSONObject shopInfo) {
        this.activity = activity;
        this.shopInfo = shopInfo;
    }

    @Override
    public final void run() {
        this.activity.mDetailErrorLayout.setVisibility(View.GONE);
        this.activity.mDetailScrollView.setVisibility(View.VISIBLE);
        // optJSONObject yields null for a missing key, and that selects the hidden branch below.
        JDJSONObject baseInfo = this.shopInfo.optJSONObject("shopBaseInfo");
        if (baseInfo != null) {
            this.activity.mDetailShopBaseInfoLayout.setVisibility(View.VISIBLE);
            this.activity.shopName = baseInfo.optString("shopName");
            String logoUrl = baseInfo.optString("logoUrl");
            boolean isLongLogo = baseInfo.optBoolean("isLongLogo");
            this.activity.isFavorite = baseInfo.optBoolean("isFollowed");
            this.activity.favCount = baseInfo.optInt("followNum");
            baseInfo.optString("aggregateScore");
            this.activity.shareLink = baseInfo.optString("shareLink");
            String signImgUrl = baseInfo.optString("shopSignImgUrl");
            // An empty or missing sign image URL falls back to the default banner; otherwise the
            // same default is shown while loading and on failure.
            if (TextUtils.isEmpty(signImgUrl)) {
                this.activity.mDetailImgHead.setImageResource(R.drawable.jshop_banner_default);
            } else {
                JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
                options.cacheInMemory(true);
                options.showImageOnLoading(R.drawable.jshop_banner_default);
                options.showImageOnFail(R.drawable.jshop_banner_default);
                JDImageUtils.displayImage(signImgUrl, this.activity.mDetailImgHead, options, true);
            }
            this.activity.displayShopLogo(logoUrl, isLongLogo);
            this.activity.mDetailShopname.setText(this.activity.shopName);
            this.activity.mJShopLabelView.setTabInfos(baseInfo.getJSONArray("tabInfos"));
            this.activity.mDetailFavCountTv.setText(this.activity.formatFavCount(this.activity.favCount));
            this.activity.updateFavoView(this.activity.isFavorite);
        } else {
            this.activity.mDetailShopBaseInfoLayout.setVisibility(View.GONE);
        }
        JDJSONArray scores = this.shopInfo.optJSONArray("score");
        JDJSONObject fxbInfo = this.shopInfo.optJSONObject("fxbInfo");
        this.activity.mDetailScoreInfoLayout.setRatingData(scores, fxbInfo);
        JDJSONArray contactInfo = this.shopInfo.optJSONArray("shopContactInfo");
        this.activity.mDetailContactInfoLayout.renderItems(contactInfo, 2);
        JDJSONArray briefInfo = this.shopInfo.optJSONArray("shopBriefInfo");
        this.activity.mDetailBriefInfoLayout.renderItems(briefInfo, 3);
        JDJSONObject brand = this.shopInfo.optJSONObject("brand");
        if (brand != null) {
            this.activity.mDetailBrandLayout.setVisibility(View.VISIBLE);
            this.activity.brandName = brand.optString("brandTitle");
            this.activity.brands = brand.optJSONArray("brands");
            if (!TextUtils.isEmpty(this.activity.brandName)) {
                this.activity.mDetailBrandTitleTv.setVisibility(View.VISIBLE);
                this.activity.mDetailBrandTitleTv.setText(this.activity.brandName);
            } else {
                this.activity.mDetailBrandTitleTv.setVisibility(View.GONE);
            }
            // Brand names are joined with commas. The loop appends every name except the last,
            // each followed by a comma, and the last name is then appended alone; for example, A,
            // B and C give "A,B,C".
            if (this.activity.brands != null && this.activity.brands.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < this.activity.brands.size() - 1; i++) {
                    JDJSONObject brandItem = this.activity.brands.getJSONObject(i);
                    String brandName = brandItem.optString("brandName");
                    brandItem.optInt("brandId");
                    sb.append(brandName);
                    sb.append(",");
                }
                if (this.activity.brands.size() > 0) {
                    JDJSONObject lastBrand = this.activity.brands.getJSONObject(this.activity.brands.size() - 1);
                    String brandName = lastBrand.optString("brandName");
                    lastBrand.optInt("brandId");
                    sb.append(brandName);
                }
                this.activity.mDetailBrandTestContentTv.setVisibility(View.VISIBLE);
                // The measuring copy is visible but fully transparent, so it takes part in layout
                // and wraps like the real text without being seen; BrandTextLineRunnable later
                // reads its line count and hides it.
                this.activity.mDetailBrandTestContentTv.setAlpha(0.0f);
                this.activity.mDetailBrandTestContentTv.setText(sb.toString());
                this.activity.mDetailBrandTestContentTv.post(new BrandTextLineRunnable(this));
                this.activity.mDetailBrandContentTv.setVisibility(View.VISIBLE);
                this.activity.mDetailBrandContentTv.setText(sb.toString());
            } else {
                // With no brands, the brand text, its measuring copy, the divider and the link to
                // the brand grid are all hidden, leaving only the title.
                this.activity.mDetailBrandContentTv.setVisibility(View.GONE);
                this.activity.mDetailBrandTestContentTv.setVisibility(View.GONE);
                this.activity.mDetailBrandLineView.setVisibility(View.GONE);
                this.activity.mDetailGotoBrandGridTv.setVisibility(View.GONE);
            }
        } else {
            this.activity.mDetailBrandLayout.setVisibility(View.GONE);
        }
        // The all-products entry is shown whatever the JSON contains.
        this.activity.mDetailGotoAllproductLayout.setVisibility(View.VISIBLE);
    }
}
