package com.jd.lib.jshop.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.jd.lib.jshop.mvp.JShopRecommendProductActivity;
import com.jd.lib.jshop.mvp.bean.WareInfo;
import com.jd.lib.jshop.mvp.request.GuideInfoEvent;
import com.jd.lib.jshop.mvp.request.GuideInteractor;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品推荐页：按商品（或三级类目）分页加载同类推荐商品（guideInfo），结果交给页面显示
 */
public final class ProductPresenter extends BasePresenter<JShopRecommendProductActivity> {
    private static final int PAGE_SIZE = 20;

    public String shopId = "";
    private String skuId = "";
    private String cate3Id = "";
    private String cateName = "";
    private String cateImg = "";

    private GuideInteractor interactor;
    private final List<WareInfo> wares = new ArrayList<WareInfo>();
    // The page last asked for, and whether it has answered.
    private int pageIdx;
    private boolean loading;
    private boolean hasMore = true;

    @Override
    public void attachView(JShopRecommendProductActivity ui) {
        super.attachView(ui);
        interactor = new GuideInteractor(ui);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void detachView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.detachView();
    }

    /**
     * The recommend card's extras: shopId, skuId, cate3Id, cateName and cateImg (the header's
     * picture).
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        shopId = valueOf(intent.getStringExtra("shopId"));
        skuId = valueOf(intent.getStringExtra("skuId"));
        cate3Id = valueOf(intent.getStringExtra("cate3Id"));
        cateName = valueOf(intent.getStringExtra("cateName"));
        cateImg = valueOf(intent.getStringExtra("cateImg"));
    }

    private static String valueOf(String extra) {
        return extra == null ? "" : extra;
    }

    /**
     * The first page, from the start (the retry of a failed first page too).
     */
    public final void loadWares() {
        wares.clear();
        hasMore = true;
        load(1);
    }

    /**
     * The next page, unless one is loading or the last one has come.
     */
    public final void loadMore() {
        if (!loading && hasMore && pageIdx > 0) {
            load(pageIdx + 1);
        }
    }

    private void load(int page) {
        loading = true;
        pageIdx = page;
        interactor.loadGuideInfo(shopId, skuId, cate3Id, cateName, page, PAGE_SIZE);
    }

    /**
     * The answer of the page last asked for: "success" adds its wares, "err" reports the failure
     * (the page is asked for again by the next loadMore).
     */
    public final void onEventMainThread(GuideInfoEvent event) {
        JShopRecommendProductActivity ui = getUI();
        if (ui == null || !loading) {
            return;
        }
        loading = false;
        if ("success".equals(event.getType())) {
            List<WareInfo> page = event.wareList == null ? new ArrayList<WareInfo>() : event.wareList;
            wares.addAll(page);
            hasMore = event.pageInfo != null && event.pageInfo.hasNext && !page.isEmpty();
            if (wares.isEmpty()) {
                ui.showEmpty();
                return;
            }
            if (pageIdx == 1) {
                ui.setHeaderText(TextUtils.isEmpty(event.guideText) ? cateName : event.guideText);
                ui.setHeaderImage(cateImg);
            }
            ui.showWares(wares);
            ui.onPageLoaded(true, event.pageInfo);
        } else {
            // A failed page is asked for again.
            pageIdx--;
            ui.showError();
        }
    }

    /**
     * A ware of the list opened (its position in the list).
     */
    public final void onWareClick(String wareId, int position) {
        JDMtaUtils.sendCommonData(getUI(), "ShopRecommend_Product", wareId + "_" + position, "", getUI(),
                shopId, "", "", "Shop_RecommendMain", shopId);
    }
}
