package com.jd.lib.jshopcore.jshop.Entity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeActivity.ShopHomeActivityInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseInfoExtend;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend.ShopHomeExtendInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeFloor.ShopHomeFloorInfo;
import com.jd.lib.jshopcore.jshop.params.ShopHomeParams;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;

/**
 * The shop-wide state of the open shop pages (one instance): the shop, where it was opened from,
 * the designer preview, the shop home's answers (base info with its config, floors, activity and
 * extend info), and the scroll/pull hooks of the nested home views.
 */
public final class ShopConfig {
    private static final ShopConfig INSTANCE = new ShopConfig();

    public String shopId, venderId, shopName;
    /** The open source's tracking value (flt) and its source name. */
    public String flt, source;
    public SourceEntity sourceInfo;
    public String extraParam;
    /** A designer preview: both set means the pages show the preview. */
    public String previewId, previewName;
    /** The home shows a designer's preview (set with the preview ids when the home starts). */
    public boolean designMode;
    /** The start Intent's parameters (with brand.json): target tab, sorted skus, category product, search words. */
    public ShopHomeParams intentBean;

    /** The open shop home: the home floors send their requests through it and post to it. */
    public BaseActivity baseActivity;

    /** getShopHomeBaseInfo: the home's config (tabs, texts, switches, tests), the shop, the extend part. */
    public ShopHomeBaseConfig baseConfig;
    public ShopHomeBaseInfo baseInfo;
    public ShopHomeBaseInfoExtend baseInfoExtend;
    /** The shop's test id that tracking parameters end with; "null" when the shop has none. */
    public String trackingFlag = "null";
    /** getShopHomeFloorInfo: the floors, their template id and the stats key of the open home. */
    public ShopHomeFloorInfo shopHomeFloorInfo;
    public String templateId, pageKey;
    /** A coupons floor (from the extend info's coupons) leads the floors. */
    public boolean hasExtendFloor;
    /** getShopHomeActivityInfo and getShopHomeExtendInfo (follow state, counts, coupons, tabs). */
    public ShopHomeActivityInfo shopHomeActivityInfo;
    public ShopHomeExtendInfo shopHomeExtendInfo;
    /** The shop name's link and title link; when both are set the name opens no detail page. */
    public String linkUrl, titleUrl;
    public boolean locked;
    /** The home's bottom bar banner. */
    public String bottomBarUrl, bottomBarText;

    /** The shown list is at its top; scroll reports are ignored while locked. */
    public boolean listAtTop = true;
    public boolean scrollLocked;
    /** The floors' suspended template view shows. */
    public boolean suspendEnabled;
    /** The shown tab page lets the pager leave it. */
    public boolean canLeaveCurrentPage = true;
    /** The big-promotion header's colour progress (1 when fully coloured). */
    public float colorScale;

    /** The home nested scroll view hands drags on to scrollTarget while scrollEnabled. */
    public boolean scrollEnabled;
    public float dragDelta;
    public View scrollTarget;
    public ScrollListener scrollListener;
    public ScrollEndListener scrollEndListener;
    /** The nested grid's pull-down of pullView while pullEnabled, unless the list has scrolled. */
    public boolean pullEnabled;
    public int listOffset;
    public View pullView;
    public PullListener pullListener;
    public ResetListener resetListener;

    private ShopConfig() {
    }

    public static ShopConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The page parameter of the shop's analytics events: SHOP_ID_IS-PREVIEW_SOURCE-TYPE_EXTRA, e.g.
     * "1001_0_search_null" (the source type's "_" become "-").
     */
    public String getPageParam() {
        boolean preview = !TextUtils.isEmpty(previewId) && !TextUtils.isEmpty(previewName);
        String sourceType = getSourceType().replace('_', '-');
        if (preview) {
            sourceType = BasePluginApplication.getInstance().getString(R.string.jshop_designer_preview);
        }
        if (TextUtils.isEmpty(sourceType)) {
            sourceType = BasePluginApplication.getInstance().getString(R.string.jshop_others);
        }
        return String.format("%s_%d_%s_%s", TextUtils.isEmpty(shopId) ? "null" : shopId, preview ? 1 : 0, sourceType, extraParam);
    }

    /** Where the shop was opened from, or "". */
    public String getSourceType() {
        String type = sourceInfo == null ? null : sourceInfo.getSourceType();
        return type == null ? "" : type;
    }

    /** The source as "type#value" for product keys; "shop#shop" without a source. */
    public String getShopKey() {
        if (sourceInfo == null || TextUtils.isEmpty(sourceInfo.getSourceType())) {
            return "shop#shop";
        }
        return sourceInfo.getSourceType() + "#" + sourceInfo.getSourceValue();
    }

    /** The config has come (the tabs can be chosen). */
    public boolean isTabsReady() {
        return baseConfig != null;
    }

    /** The shop has a campaign (activity page): its tab shows the campaign. */
    public boolean isCampaign() {
        return baseConfig != null && baseConfig.activityPageType == 1;
    }

    /** The config names a big-promotion page: the home gets a big-promotion tab. */
    public boolean isBigPromotion() {
        return baseConfig != null && !TextUtils.isEmpty(baseConfig.activityPageId);
    }

    /** The config has a promotion tab (its name and icon). */
    public boolean hasPromotionTab() {
        return baseConfig != null && baseConfig.promotionTab != null;
    }

    public interface ScrollListener {
        void onScroll(int scrollY, boolean dragging);
    }

    public interface ScrollEndListener {
        void onScrollEnd();
    }

    public interface PullListener {
        void onPullScroll(int scrollY, boolean pulling);
    }

    public interface ResetListener {
        void onReset();
    }
}
