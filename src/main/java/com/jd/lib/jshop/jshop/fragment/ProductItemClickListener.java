/*
 * Handles a tap on a product row. It opens a destination for the product, then builds one
 * underscore-joined analytics string describing the product, the list and filter state and the tap
 * position, and sends it with the page parameters. Destinations are tried in order: ebook link,
 * group-buy link, product detail page. A null product does nothing.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.adapter.JshopProductListAdapter;
import com.jd.lib.jshop.jshop.helper.PromotionTagUtils;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.shop.JShopHomeIntentBean;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

final class ProductItemClickListener implements JshopProductListAdapter.ItemClickListener {
    final JshopProductListFrament fragment;
    ProductItemClickListener(JshopProductListFrament fragment) { this.fragment = fragment; }

    @Override
    public final void onItemClick(JshopProduct product, RecyclerView.ViewHolder viewHolder, final int position) {
        String beltPriceEvent;

        // True when the product's id appears in the shop's all-product sort configuration; written
        // as 1 or 0 in the event.
        boolean jdShop = false;
        String hasGroupon;
        if (product != null) {
            // 是否电子书

            if (product.getIsEbook()) {
                // Ebooks open their own URL and skip the group-buy and detail checks.
                JumpHelper.openUrl(fragment.hostActivity, product.getEbookUrl());
            }
            //是否是团购商品
            else if ((product.groupBuy != null)
                    && product.groupBuy.isJump() && !TextUtils.isEmpty(product.groupBuy.getUrl())) {
                // The group-buy link is used only when groupBuy.isJump() is true and groupBuy.getUrl() is
                // non-empty. Otherwise the tap falls through to the product detail page.
                JumpHelper.openUrl(fragment.hostActivity, product.groupBuy.getUrl());
            } else {

                // Default destination: the detail page, given the row's id, small image, name and
                // price.
                ProductDetailLauncher.startProductDetailWithPrice(fragment.hostActivity, product.getId(),
                        product.getImage().small, product.getName(), product.getJdPrice(), null);

            }
            // The tag defaults to the "none" string, and new takes precedence over hot when both
            // are set.
            String iconTag = BasePluginApplication.getInstance().getString( R.string.jshop_no_have);
            if (product.isNew()) {
                iconTag = fragment.getString(R.string.jshop_icon_new);
            } else if (product.isHot()) {
                iconTag = fragment.getString(R.string.jshop_icon_hot);
            }
            String textbook = product.getPromName();
            // An empty or null promotion name is replaced by the same "none" string, so this field
            // is never blank.
            if (TextUtils.isEmpty(textbook)) {
                textbook = BasePluginApplication.getInstance().getString( R.string.jshop_no_have);
            }

            // 商品是否在全部商品排序的 sku 列表中
            if (fragment.hostActivity instanceof JShopBaseMainActivity) {
                // The sku string is checked for the whole id first, and skuArray only if
                // that fails. An exception keeps whatever flag value was set before it.
                try {
                    // Each level of the sort configuration may be absent; a missing intentBean,
                    // sort object or sku data leaves jdShop false.
                    if (ShopConfig.getInstance().intentBean != null) {
                        JShopHomeIntentBean.AllProductSort allProductionSort = ShopConfig.getInstance().intentBean.getAllProductSort();
                        if (null != allProductionSort) {
                            if (!TextUtils.isEmpty(allProductionSort.sku)) {
                                // Compares the id as text: id 12345 matches sku "12345".
                                if (allProductionSort.sku.equals(product.getId().toString())) {
                                    jdShop = true;
                                }
                            }
                            if ((!jdShop) && (allProductionSort.skuArray != null)) {
                                if (allProductionSort.skuArray.contains(product.getId().toString())) {
                                    jdShop = true;
                                } else {
                                    jdShop = false;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // The exception is swallowed, so the navigation already done and the event
                    // below still go ahead.
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }
            }

            // "0" when the product has both a vid and a video URL, otherwise "1".
            String isStarBuy = product != null && !TextUtils.isEmpty(product.vid) && !TextUtils.isEmpty(product.videoUrl) ? "0": "1" ;
            // "0" only when the network is available and is Wi-Fi.
            String isLandPage = (NetUtils.isNetworkAvailable() && NetUtils.isWifi()) ? "0" : "1";
            // Falls back to layout type 0 when the presenter has no adapter; the presenter itself
            // must be non-null here and below.
            int imageType = fragment.productPresenter.adapter != null ? fragment.productPresenter.adapter.getLayoutType() :  0;
            String PromotionType = PromotionTagUtils.getPromFlagText(product, viewHolder);
            // Fields are positional and joined by "_", so inserting, removing or reordering one
            // shifts every field after it. Several flags are inverted: the deliver option, the
            // deliver filter, product.jdDeliver and leaseSku write "0" when true, while jdShop,
            // addCart and hasAttr write "1". An empty lease price, mtestId or traceId becomes
            // "null".
            String event = fragment.getSearchTitle()
                    + "_" + product.getId()
                    + "_" + iconTag
                    + "_" + textbook
                    + "_" + (jdShop ? 1 : 0)
                    + "_" + fragment.productPresenter.getViewType()
                    + "_" + (product.addCart ? "1" : "0")
                    + "_" + (fragment.hasJdDeliverOption ? "0" : "1")
                    + "_" + ((fragment.jdDeliverChecked || fragment.jdDeliverFilterOn) ? "0" : "1")
                    + "_" + (product.jdDeliver ? "0" : "1")
                    + "_" + (product.leaseSku ? "0" : "1")
                    + "_" + (TextUtils.isEmpty(product.leasePrice) ? "null" : product.leasePrice)
                    + "_" + fragment.sourceTag
                    + "_" + product.cid2
                    + "_" + product.picType
                    + "_" + (beltPriceEvent = product.getBeltPriceEvent())
                    + "_" + isStarBuy
                    + "_" + isLandPage
                    + "_" + (hasGroupon = product.getGroupBuyEvent())
                    + "_" + product.getPromotionType()
                    + "_" + (TextUtils.isEmpty(fragment.mtestId) ? "null" : fragment.mtestId)
                    + "_" + (TextUtils.isEmpty(fragment.traceId) ? "null" : fragment.traceId)+"_"+imageType+"_"+PromotionType
                    + "_" + PromotionTagUtils.getFloatStatusOrZero(product)
                    + "_" + position + "_"+fragment.sortKey + "_" + fragment.getFilterLabel()
                    + "_" + (product.hasAttr() ? "1" : "0");
            // Appends a search-source code derived from pageId to the simple page parameter.
            String pageParam = fragment.getMtaPageParamSimple() + "_" + PromotionTagUtils.getSearchSourceCode(fragment.pageId);
            JDMtaUtils.sendCommonData(fragment.hostActivity, "ShopList_Productid", event,
                    "", fragment.hostActivity, pageParam, PDHelper.getPDClassName(), "",fragment.pageId,fragment.argShopId);

            // Not wrapped in a Log.D check, unlike the drawer and keyboard logs.
            Log.d("JshopProductListFrament", "ShopList_Productid " + event + " -- " + pageParam);
        }
    }
}
