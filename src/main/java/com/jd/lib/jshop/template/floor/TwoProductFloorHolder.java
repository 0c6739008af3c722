/*
 * Binds one row of a two-column product grid. createView inflates a layout with a left cell and a
 * right cell and stores their child views in fields. bindData then fills the left cell from the
 * item's left product and the right cell from its right product, running the same steps for each.
 * Each cell gets a name with an optional hot or new icon, up to three attributes, comment figures,
 * a delivery label, one of five price views and a promotion tag. The cell is then styled by stock
 * status, and trackingKey is rebuilt from the sourceTag, logId and sortType set through the
 * setters; context must be an Activity.
 */
package com.jd.lib.jshop.template.floor;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.helper.PromotionTagUtils;
import com.jd.lib.jshop.jshop.ui.JShopStagePriceView;
import com.jd.lib.jshop.jshop.ui.JshopGroupPriceView;
import com.jd.lib.jshop.jshop.ui.JshopProductImage;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.jd.lib.jshopcore.jshop.Entity.JshopTwoProductFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.MarkTag;
import com.jd.lib.jshopcore.jshop.Entity.StockStatus;
import com.jd.lib.jshopcore.jshop.ui.JshopFansPriceView;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.jd.lib.jshopcore.jshop.utils.CenteredImageSpan;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.jshop.utils.ProductStatusViewUtils;
import com.jd.lib.jshopcore.mall.utils.PresentProductShow;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.jdsdk.utils.JdStringUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;
import java.util.Map;

/**
 * 双列商品Holder
 */
public class TwoProductFloorHolder extends FloorBase {


    /**
     * Cleared at the start of every bind of a two-product item, then given one key per non-null
     * product in left-then-right order, joined by "_".
     */
    public String trackingKey = "";
    /**
     * Fields named product* belong to the left cell and fields named twoProduct* to the right
     * cell; createView assigns all of them, so none may be read before it runs.
     */
    private RelativeLayout productListLayout;
    private JshopProductImage productImage;
    private SimpleDraweeView productEbookIcon;
    private TextView productName;
    private FlexboxLayout productAttrsStub;
    /**
     * Holds the left promotion tag; getPromotionId reads its visibility, so bindPromotion must run
     * before the tracking key is built.
     */
    TextView productIcon;
    private JDMultiTextView productCommentNumber;
    private JDMultiTextView productGood;
    private RelativeLayout productPriceLayout;
    private JDMultiTextView productJdPrice;
    private JDMultiTextView productMartPrice;
    private JDMultiTextView twoProductMartPrice;
    private TextView productJdDeliverLabel;
    /**
     * Shown only while the row being bound is the last one (position == count - 1); bindData sets
     * it from both cells, and both sides reach the same result.
     */
    private View placeView;
    private JshopSamsPriceView productSamsPrice;
    private JShopStagePriceView productStagesPrice;
    private RelativeLayout twoProductListLayout;
    private JshopProductImage twoProductImage;
    private SimpleDraweeView twoProductEbookIcon;
    private TextView twoProductName;
    private FlexboxLayout twoProductAttrsStub;
    TextView twoProductIcon;
    private JDMultiTextView twoProductCommentNumber;
    private JDMultiTextView twoProductGood;
    private RelativeLayout twoProductPriceLayout;
    private JDMultiTextView twoProductJdPrice;
    private TextView twoProductJdDeliverLabel;
    LinearLayout productGoodLayout;
    LinearLayout twoProductGoodLayout;
    private JShopStagePriceView twoProductStagesPrice;
    private JshopFansPriceView productFansPrice;
    private JshopFansPriceView twoProductFansPrice;
    private JshopSamsPriceView twoProductSamsPrice;
    private JshopGroupPriceView productGroupPrice;
    private JshopGroupPriceView twoProductGroupPrice;
    /**
     * Built once per holder with this holder passed in; bindData itself does not call it.
     */
    ProductClickCallback clickCallback = new ProductTrackingListener(this);
    /**
     * sourceTag, logId and sortType are written only by the setters and read only when the
     * tracking key is formatted; an empty sourceTag or logId is written into the key as the text
     * "null".
     */
    String sourceTag = "";
    String logId = "";
    int sortType = 0;


    /**
     * Shows a hot icon in front of the name, or a new icon if the product is not hot, using an
     * image span over a one-character placeholder; the hot icon wins when both flags hold.
     */
    private void bindProductName(JshopProduct product, TextView name) {
        // Stock status derives from the off-shelf flag and stock, so the icon is greyed the same
        // way the name text is later in bindData.
        StockStatus stockStatus = StockStatus.of(product.isUnderCarriage, product.stock);
        CenteredImageSpan centeredImageSpan;
        // The leading "1" is only a placeholder character that the span at range 0 to 1 replaces
        // with the icon; the space keeps the icon apart from the name.
        String spProductName = 1 + " " + product.getName();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(spProductName);
        if (!TextUtils.isEmpty(spannableString)) {
            if (product.isHot()) {
                //热卖图标
                int resId = R.drawable.jshop_label_sales_hot;
                centeredImageSpan = new CenteredImageSpan(context.getApplicationContext(), resId);
                // The icon drawable is styled for stock status before it is attached, because the
                // span draws this drawable directly.
                ProductStatusViewUtils.setDrawableStatus(centeredImageSpan.getDrawable(), stockStatus, false);
                spannableString.setSpan(centeredImageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                name.setText(spannableString);
            } else if (product.isNew()) {
                //新品图标
                int resId = R.drawable.jshop_label_sales_new;
                centeredImageSpan = new CenteredImageSpan(context.getApplicationContext(), resId);
                ProductStatusViewUtils.setDrawableStatus(centeredImageSpan.getDrawable(), stockStatus, false);
                spannableString.setSpan(centeredImageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                name.setText(spannableString);
            } else {
                // Without an icon the bare name is set, so no placeholder character shows up in
                // the text.
                name.setText(product.getName());
            }
        }
    }

    /**
     * Sets the background and text of a label from a MarkTag. showType 0 with an icon name shows
     * only that icon and no text. showType 1 uses the named icon or, without one, the default
     * icon, plus markTag.text or else content. showType 2 uses the default icon with the same text
     * choice. A null tag, any other showType, or showType 0 without an icon falls through to the
     * default icon with content.
     */
    private static void bindMarkTag(MarkTag markTag, TextView text, String content) {
        // Default label background, fetched before the branches so every fall-through path and
        // showType 2 can share it.
        Drawable drawable = UnIconConfigHelper.getDrawable("tab_121");
        if (markTag != null) {
            if (markTag.showType == 0) {
                if (!TextUtils.isEmpty(markTag.iconName)) {
                    // Icon names are lower-cased before lookup, so "ABC" and "abc" resolve to the
                    // same configured drawable.
                    text.setBackgroundDrawable(UnIconConfigHelper.getDrawable(markTag.iconName.toLowerCase()));
                    // The text is cleared because the icon alone carries the label, and a recycled
                    // view could still show earlier text.
                    text.setText("");
                    return;
                }
            } else if (markTag.showType == 1) {
                if (TextUtils.isEmpty(markTag.iconName)) {
                    text.setBackgroundDrawable(drawable);
                    if (TextUtils.isEmpty(markTag.text)) {
                        text.setText(content);
                    } else {
                        text.setText(markTag.text);
                    }
                } else {
                    text.setBackgroundDrawable(UnIconConfigHelper.getDrawable(markTag.iconName.toLowerCase()));
                    if (TextUtils.isEmpty(markTag.text)) {
                        text.setText(content);
                    } else {
                        text.setText(markTag.text);
                    }
                }
                return;
            } else if (markTag.showType == 2) {
                text.setBackgroundDrawable(drawable);
                if (TextUtils.isEmpty(markTag.text)) {
                    text.setText(content);
                } else {
                    text.setText(markTag.text);
                }
                return;
            }
        }
        // Reached when markTag is null, showType is 0 with an empty iconName, or showType is none
        // of 0, 1 and 2.
        text.setBackgroundDrawable(drawable);
        text.setText(content);
    }

    /**
     * Fills the promotion tag from the first "short" MarkTag in the product's "promotionList",
     * falling back to the product's promotion name. The view is hidden whenever no text and no
     * icon are left to show.
     */
    private static void bindPromotion(JshopProduct product, TextView text) {
        MarkTag searchMarkTag = null;
        if (product.markTagMap != null) {
            // Unchecked cast: a "promotionList" value of any other type fails here with
            // ClassCastException instead of being skipped.
            List<Map<String, MarkTag>> promotionListMap = (List<Map<String, MarkTag>>) product.markTagMap.tags.get("promotionList");
            if (promotionListMap != null && promotionListMap.size() > 0 && (promotionListMap.size() > 0)) {
                // Only the first entry of the list is used; later promotions are never shown.
                Map<String, MarkTag> markTagMap = promotionListMap.get(0);
                searchMarkTag = markTagMap.get("short");
            }
        }
        String promotionName = product.getPromName();
        Drawable drawable = UnIconConfigHelper.getDrawable("tab_var_071");
        // Visibility is reset first because the view is reused across binds; without this, a tag
        // hidden for an earlier product would stay hidden.
        text.setVisibility(View.VISIBLE);
        if (searchMarkTag != null) {
            // showType 0: an icon name gives an icon-only tag with empty text; without one, the
            // promotion name is shown on the default background, or the tag is hidden if that name
            // is empty too.
            if (searchMarkTag.showType == 0) {
                if (TextUtils.isEmpty(searchMarkTag.iconName)) {
                    if (TextUtils.isEmpty(promotionName)) {
                        text.setVisibility(View.GONE);
                    } else {
                        text.setBackgroundDrawable(drawable);
                        text.setText(promotionName);
                    }
                } else {
                    text.setBackgroundDrawable(UnIconConfigHelper.getDrawable(searchMarkTag.iconName.toLowerCase()));
                    text.setText("");
                }
            } else if (searchMarkTag.showType == 1) {
                if (TextUtils.isEmpty(searchMarkTag.iconName)) {
                    text.setBackgroundDrawable(drawable);
                    if (TextUtils.isEmpty(searchMarkTag.text)) {
                        if (TextUtils.isEmpty(promotionName)) {
                            text.setVisibility(View.GONE);
                        } else {
                            text.setText(promotionName);
                        }
                    } else {
                        text.setText(searchMarkTag.text);
                    }
                } else {
                    text.setBackgroundDrawable(UnIconConfigHelper.getDrawable(searchMarkTag.iconName.toLowerCase()));
                    if (TextUtils.isEmpty(searchMarkTag.text)) {
                        if (TextUtils.isEmpty(promotionName)) {
                            text.setVisibility(View.GONE);
                        } else {
                            text.setText(promotionName);
                        }
                    } else {
                        text.setText(searchMarkTag.text);
                    }
                }
                return;
            } else if (searchMarkTag.showType == 2) {
                text.setBackgroundDrawable(drawable);
                if (TextUtils.isEmpty(searchMarkTag.text)) {
                    if (TextUtils.isEmpty(promotionName)) {
                        text.setVisibility(View.GONE);
                    } else {
                        text.setText(promotionName);
                    }
                } else {
                    text.setText(searchMarkTag.text);
                }
                return;
            } else {
                // Any other showType value is handled like having no tag at all, except that the
                // default background is set even when the tag ends up hidden.
                text.setBackgroundDrawable(drawable);
                if (TextUtils.isEmpty(promotionName)) {
                    text.setVisibility(View.GONE);
                } else {
                    text.setText(promotionName);
                }
            }
        } else {
            // No tag: show the promotion name on the default background, or hide the view when the
            // name is empty.
            if (TextUtils.isEmpty(promotionName)) {
                text.setVisibility(View.GONE);
            } else {
                text.setBackgroundDrawable(drawable);
                text.setText(promotionName);
            }
        }
    }

    /**
     * Fills at most the first three TextView children of the stub, one attribute each. Example: 2
     * attributes and 3 children give two visible children and the third hidden; children past
     * index 2 are never touched. A null or empty attribute list hides the whole stub, and a null
     * stub is ignored.
     */
    private static void bindAttrs(JshopProduct product, ViewGroup stub) {
        if (stub == null) {
            return;
        }
        if (product == null || product.attrList == null || product.attrList.size() == 0) {
            stub.setVisibility(View.GONE);
        } else {
            List<String> attrList = product.attrList;
            // The bound of 3 caps the attributes shown; attrList entries past the third are
            // dropped even when more children exist.
            for (int i = 0; i < 3; i++) {
                if (i < stub.getChildCount()) {
                    // Every child at index 0 to 2 must be a TextView, or this cast fails.
                    TextView tv = (TextView) stub.getChildAt(i);
                    if (i < attrList.size()) {
                        tv.setText(attrList.get(i));
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        tv.setVisibility(View.GONE);
                    }
                }
            }
            stub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the left product, then the right, on the same views every time, so every visibility is
     * set explicitly in each branch rather than relied on from layout defaults. Items that are not
     * JshopTwoProductFloorItem are ignored and leave trackingKey as it was. A null product makes
     * its cell INVISIBLE, which keeps its space so the other cell stays in its own column.
     */
    @Override
    public final void bindData(JshopFloorItem item, int position, int count, FloorState<JshopFloorItem> state) {
        if (item instanceof JshopTwoProductFloorItem) {
            // Cleared so keys from the product pair bound earlier into this recycled holder do not
            // carry over.
            trackingKey = "";
            JshopProduct product = ((JshopTwoProductFloorItem) item).getLeftProduct();
            int index = ((JshopTwoProductFloorItem) item).getLeftIndex();
            if (product == null) {
                // INVISIBLE rather than GONE, so a lone left slot still takes up its column width.
                productListLayout.setVisibility(View.INVISIBLE);
            } else {
                // Both position and count must be valid for a last-row check; for example position
                // 9 with count 10 is last, while count 0 never is.
                boolean isLast = false;
                if (position >= 0 && count > 0) {
                    if (position == count - 1) {
                        isLast = true;
                    }
                }
                if (isLast) {
                    placeView.setVisibility(View.VISIBLE);
                } else {
                    placeView.setVisibility(View.GONE);
                }
                Integer commentCount = product.getTotalCount();
                String good = product.getGood();
                // Without a positive rate both comment views are hidden. With a rate but a null or
                // zero comment count, only the fixed comment text from jshop_comment_data is
                // shown. Otherwise the count and the rate are both shown.
                if (TextUtils.isEmpty(good)) {
                    productCommentNumber.setVisibility(View.GONE);
                    productGood.setVisibility(View.GONE);
                } else {
                    productCommentNumber.setVisibility(View.VISIBLE);
                    productGood.setVisibility(View.VISIBLE);
                    if (commentCount == null || commentCount == 0) {
                        //评论量为空默认不展示
                        productGood.setVisibility(View.GONE);
                        productCommentNumber.setText(R.string.jshop_comment_data);
                    } else {
                        productGood.setVisibility(View.VISIBLE);
                        productCommentNumber.setText(context.getString(R.string.jshop_comment_count, String.valueOf(commentCount)));
                        productGood.setText(BasePluginApplication.getInstance().getString(R.string.jshop_good_comment) + good);
                    }
                }
                if (product.jdDeliver) {
                    productJdDeliverLabel.setVisibility(View.VISIBLE);
                    // An empty description or one equal to the standard delivery label text uses
                    // the product's "jdDeliver" MarkTag, with empty content as the fallback text.
                    // Without a tag map only the default icon is set and the text is left
                    // untouched.
                    if (TextUtils.isEmpty(product.jdDeliverDesc)
                            || product.jdDeliverDesc.equals(context.getText(R.string.jshop_product_deliver_label))) {
                        if (product.markTagMap != null) {
                            MarkTag markTag = (MarkTag) product.markTagMap.tags.get("jdDeliver");
                            bindMarkTag(markTag, productJdDeliverLabel, "");
                        } else {
                            productJdDeliverLabel.setBackgroundDrawable(UnIconConfigHelper.getDrawable("tab_121"));
                        }
                    } else {
                        // A description equal to jshop_global_self gets its own icon with no text
                        // change; any other description is shown as text on the default tag
                        // background.
                        if (product.jdDeliverDesc.equals(context.getText(R.string.jshop_global_self))) {
                            productJdDeliverLabel.setBackgroundDrawable(UnIconConfigHelper.getDrawable("tab_087"));
                        } else {
                            productJdDeliverLabel.setBackgroundDrawable(UnIconConfigHelper.getDrawable("tab_var_071"));
                            productJdDeliverLabel.setText(product.jdDeliverDesc);
                        }
                    }
                } else {
                    productJdDeliverLabel.setVisibility(View.GONE);
                }
                productListLayout.setVisibility(View.VISIBLE);
                // The product is kept as the view tag and passed to the click listener along with
                // its absolute index from the item.
                productListLayout.setTag(product);
                productListLayout.setOnClickListener(new SecondProductClickListener(this, product, index));
                //显示ebook
                if (product.getIsEbook()) {
                    productEbookIcon.setVisibility(View.VISIBLE);
                } else {
                    productEbookIcon.setVisibility(View.GONE);
                }
                // 5dp rounds only the top two corners, matching the cell's top edge; the image is
                // re-sized to getImageSize on each bind in case the layout params were changed.
                int dip = DPIUtil.dip2px(5);
                if (productImage.getLayoutParams() != null) {
                    int imageSize = getImageSize();
                    productImage.getLayoutParams().width = imageSize;
                    productImage.getLayoutParams().height = imageSize;
                }
                productImage.bindProduct(product);
                productImage.setCornerRadii(dip, dip, 0, 0);
                // Market price display is switched off on the product before PresentProductShow is
                // built from it.
                product.setShowMarketPrice(false);
                PresentProductShow presentProductShow = new PresentProductShow(context, product);
                bindProductName(product, productName);
                bindAttrs(product, productAttrsStub);
                // Price views are chosen in a fixed priority order: lease with instalments, then
                // the sams price, then a valid group buy, then a non-empty sfp price, then the
                // plain price layout. Each branch sets every other price view GONE, so exactly one
                // is visible.
                if (product.leaseSku) {
                    productStagesPrice.setVisibility(View.VISIBLE);
                    productSamsPrice.setVisibility(View.GONE);
                    productPriceLayout.setVisibility(View.GONE);
                    productFansPrice.setVisibility(View.GONE);
                    productGroupPrice.setVisibility(View.GONE);
                    productStagesPrice.setStagesPrice(product.getFormatStagesPrice(), product.planStages, product.stagesKinds);
                } else {
                    productStagesPrice.setVisibility(View.GONE);
                    Spannable price = product.getFormatJdPrice();
                    // PriceUtils decides whether the sams and plus prices call for the sams view;
                    // the string it returns is wrapped in the pg_home_jdpirce format before being
                    // shown.
                    if (PriceUtils.isSamsPrice(product.samsPrice, product.plusPrice)) {
                        String samsPrice = PriceUtils.bindSamsPrice(productSamsPrice, product.samsPrice, product.plusPrice);
                        productSamsPrice.setVisibility(View.VISIBLE);
                        productPriceLayout.setVisibility(View.GONE);
                        productFansPrice.setVisibility(View.GONE);
                        productGroupPrice.setVisibility(View.GONE);
                        productSamsPrice.setJdPrice(price);
                        productSamsPrice.setSamPrice(context.getString(R.string.pg_home_jdpirce, samsPrice));
                    } else if (product.groupBuy != null && product.groupBuy.isValid()) {
                        productSamsPrice.setVisibility(View.GONE);
                        productPriceLayout.setVisibility(View.GONE);
                        productFansPrice.setVisibility(View.GONE);
                        productGroupPrice.setVisibility(View.VISIBLE);
                        // An off-shelf product (isUnderCarriage == 1) passes the unformatted price
                        // to the group view; others pass the formatted Spannable.
                        productGroupPrice.setPrices(product.isUnderCarriage == 1 ? product.getJdPrice() : product.getFormatJdPrice(), context.getString(R.string.pg_home_jdpirce, product.groupBuy.getPrice()), context.getString(R.string.jshop_price_group_buy_num, product.groupBuy.getGroupNum()));
                    } else if (!TextUtils.isEmpty(product.getSfpPrice())) {
                        // The fans branch hides the market price view.
                        productMartPrice.setVisibility(View.GONE);
                        productSamsPrice.setVisibility(View.GONE);
                        productPriceLayout.setVisibility(View.GONE);
                        productFansPrice.setVisibility(View.VISIBLE);
                        productGroupPrice.setVisibility(View.GONE);
                        productFansPrice.setJdPrice(price);
                        productFansPrice.setFansPrice("¥" + product.getSfpPrice());
                    } else {
                        productSamsPrice.setVisibility(View.GONE);
                        productPriceLayout.setVisibility(View.VISIBLE);
                        productFansPrice.setVisibility(View.GONE);
                        productGroupPrice.setVisibility(View.GONE);
                        productJdPrice.setText(price);
                        productMartPrice.setText(presentProductShow.getMarketPriceOnlyNumber());
                    }
                }
                // A promotion flag of 0 hides the tag without consulting any MarkTag.
                if (product.getPromFlag() != 0) {//有促销语才显示，否则直接隐藏
                    bindPromotion(product, productIcon);
                } else {
                    productIcon.setVisibility(View.GONE);
                }
                if (product != null) {
                    //根据商品状态，更新VIEW的SHOW
                    StockStatus stockStatus = StockStatus.of(product.isUnderCarriage, product.stock);
                    ProductStatusViewUtils.setTextViewStatusWithColor(productName, stockStatus, context.getResources().getColor(com.weltetia.common.R.color.c_2E2D2D));
                    ProductStatusViewUtils.setTextViewStatusWithColor(productJdPrice, stockStatus, context.getResources().getColor(R.color.jshop_m_price));
                    ProductStatusViewUtils.setDrawableStatus(productIcon.getBackground(), stockStatus, true);
                    ProductStatusViewUtils.setSamsPriceStatus(productSamsPrice, stockStatus);
                    ProductStatusViewUtils.setImageViewStatus(productEbookIcon, stockStatus);
                }
                // isCalculatedinGrid caches the comment-row fit on the product: 0 means not yet
                // measured, 1 means hide the positive rate, 2 means hide both comment views. A
                // cached value skips the measuring below on later binds.
                if (product.isCalculatedinGrid != 0) {
                    if (product.isCalculatedinGrid == 1) {
                        productGood.setVisibility(View.GONE);
                    } else if (product.isCalculatedinGrid == 2) {
                        productCommentNumber.setVisibility(View.GONE);
                        productGood.setVisibility(View.GONE);
                    }
                } else {
                    // Space available for one cell's comment row. Example: a 1080px app width at
                    // density 3 gives (1080 - 60) / 2 - 54 = 456px.
                    int appWidth = (DPIUtil.getAppWidth((Activity) context) - DPIUtil.dip2px(20)) / 2 - DPIUtil.dip2px(18);
                    int imgW = 0;
                    // The label margins always count, but the label's bitmap width is added only
                    // when the product shows the delivery label and its background is a
                    // BitmapDrawable.
                    imgW += ((LinearLayout.LayoutParams) productJdDeliverLabel.getLayoutParams()).leftMargin;
                    imgW += ((LinearLayout.LayoutParams) productJdDeliverLabel.getLayoutParams()).rightMargin;
                    if (product.jdDeliver) {
                        Drawable drawable = productJdDeliverLabel.getBackground();
                        if (drawable != null && drawable instanceof BitmapDrawable) {
                            imgW += ((BitmapDrawable) drawable).getBitmap().getWidth();
                        }
                    }
                    //评论数
                    float realCommentSize = productCommentNumber.getPaint().measureText(productCommentNumber.getText().toString());
                    // The measured width is the current text's width plus both margins, truncated
                    // to int, and it is taken even when the view was hidden above.
                    realCommentSize += ((LinearLayout.LayoutParams) productCommentNumber.getLayoutParams()).leftMargin;
                    int commentSize = (int) (realCommentSize + ((LinearLayout.LayoutParams) (productCommentNumber.getLayoutParams())).rightMargin);
                    //好评率
                    float realGoodSize = productGood.getPaint().measureText(productGood.getText().toString());
                    realGoodSize += ((LinearLayout.LayoutParams) productGood.getLayoutParams()).leftMargin;
                    int goodSize = (int) (realGoodSize + ((LinearLayout.LayoutParams) productGood.getLayoutParams()).rightMargin);
                    // Example with appWidth 456: comment 200 plus label 150 is 350, which fits,
                    // but adding a 120px rate gives 470 > 456, so the value is 1 and only the rate
                    // is hidden. If both fit, the value stays 0 and the row is measured again on
                    // the next bind.
                    if (commentSize + imgW > appWidth) {
                        product.isCalculatedinGrid = 2;
                    } else if (commentSize + imgW + goodSize > appWidth) {
                        product.isCalculatedinGrid = 1;
                    }
                    if (product.isCalculatedinGrid == 1) {
                        productGood.setVisibility(View.GONE);
                    } else if (product.isCalculatedinGrid == 2) {
                        productCommentNumber.setVisibility(View.GONE);
                        productGood.setVisibility(View.GONE);
                    }
                }
                //记录曝光相对index，方便跟踪器
                String key = String.format("%s-%d-%d-%s-%s-%d#%s#%d#%s",
                        getPromotionId(productIcon, product),
                        product.getId(),
                        0,
                        PromotionTagUtils.getFloatStatusOrZero(product),
                        TextUtils.isEmpty(logId) ? "null" : logId,
                        sortType,
                        TextUtils.isEmpty(sourceTag) ? "null" : sourceTag,
                        state.getOffset() * 2,
                        product.hasAttr() ? "1" : "0"
                );
                // The key has the form
                // promotionId-productId-0-floatStatus-logId-sortType#sourceTag#absoluteIndex#hasAttr,
                // with an empty log id or source tag written as "null". The left product's
                // index is offset*2, so offset 3 gives 6 and the right product 7. Keys are joined
                // with "_", and a key whose text already appears in trackingKey is not added
                // again.
                if (TextUtils.isEmpty(trackingKey)) {
                    trackingKey = trackingKey + key;
                } else {
                    if (!trackingKey.contains(key)) {
                        trackingKey = trackingKey + "_" + key;
                    }
                }
            }
            // The right cell repeats the left cell's steps with the twoProduct* views; only the
            // click listener class and the tracking index differ.
            JshopProduct twoProduct = ((JshopTwoProductFloorItem) item).getRightProduct();
            int twoIndex = ((JshopTwoProductFloorItem) item).getRightIndex();
            // INVISIBLE keeps the left cell at half width when the row has only one product.
            if (twoProduct == null) {
                twoProductListLayout.setVisibility(View.INVISIBLE);
            } else {
                // Same last-row test as the left side, so placeView ends up in the same state
                // either way.
                boolean isLast = false;
                if (position >= 0 && count > 0) {
                    if (position == count - 1) {
                        isLast = true;
                    }
                }
                if (isLast) {
                    placeView.setVisibility(View.VISIBLE);
                } else {
                    placeView.setVisibility(View.GONE);
                }
                Integer commentCount = twoProduct.getTotalCount();
                String good = twoProduct.getGood();
                if (TextUtils.isEmpty(good)) {
                    twoProductCommentNumber.setVisibility(View.GONE);
                    twoProductGood.setVisibility(View.GONE);
                } else {
                    twoProductCommentNumber.setVisibility(View.VISIBLE);
                    twoProductGood.setVisibility(View.VISIBLE);
                    if (commentCount == null || commentCount == 0) {
                        //评论量为空默认不展示
                        twoProductGood.setVisibility(View.GONE);
                        twoProductCommentNumber.setText(R.string.jshop_comment_data);
                    } else {
                        twoProductGood.setVisibility(View.VISIBLE);
                        twoProductCommentNumber.setText(context.getString(R.string.jshop_comment_count, String.valueOf(commentCount)));
                        twoProductGood.setText(BasePluginApplication.getInstance().getString(R.string.jshop_good_comment) + good);
                    }
                }
                if (twoProduct.jdDeliver) {
                    twoProductJdDeliverLabel.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(twoProduct.jdDeliverDesc) || twoProduct.jdDeliverDesc.equals(context.getText(R.string.jshop_product_deliver_label))) {
                        if (twoProduct.markTagMap != null) {
                            MarkTag markTag = (MarkTag) twoProduct.markTagMap.tags.get("jdDeliver");
                            bindMarkTag(markTag, twoProductJdDeliverLabel, "");
                        } else {
                            twoProductJdDeliverLabel.setBackgroundDrawable(UnIconConfigHelper.getDrawable("tab_121"));
                        }
                    } else {
                        if (twoProduct.jdDeliverDesc.equals(context.getText(R.string.jshop_global_self))) {
                            twoProductJdDeliverLabel.setBackgroundDrawable(UnIconConfigHelper.getDrawable("tab_087"));
                        } else {
                            twoProductJdDeliverLabel.setBackgroundDrawable(UnIconConfigHelper.getDrawable("tab_var_071"));
                            twoProductJdDeliverLabel.setText(twoProduct.jdDeliverDesc);
                        }
                    }
                } else {
                    twoProductJdDeliverLabel.setVisibility(View.GONE);
                }
                twoProductListLayout.setVisibility(View.VISIBLE);
                twoProductListLayout.setTag(twoProduct);
                // The right cell's listener gets the right product and its absolute index from the
                // item.
                twoProductListLayout.setOnClickListener(new FirstProductClickListener(this, twoProduct, twoIndex));
                //显示ebook
                if (twoProduct.getIsEbook()) {
                    twoProductEbookIcon.setVisibility(View.VISIBLE);
                } else {
                    twoProductEbookIcon.setVisibility(View.GONE);
                }
                int dip = DPIUtil.dip2px(5);
                if (twoProductImage.getLayoutParams() != null) {
                    int imageSize = getImageSize();
                    twoProductImage.getLayoutParams().width = imageSize;
                    twoProductImage.getLayoutParams().height = imageSize;
                }
                twoProductImage.bindProduct(twoProduct);
                twoProductImage.setCornerRadii(dip, dip, 0, 0);
                twoProduct.setShowMarketPrice(false);
                PresentProductShow presentProductShow = new PresentProductShow(context, twoProduct);
                //显示商品名称
                bindProductName(twoProduct, twoProductName);
                bindAttrs(twoProduct, twoProductAttrsStub);
                // Same price priority as the left cell: lease, then sams, then group buy, then
                // sfp, then the plain layout.
                if (twoProduct.leaseSku) {
                    twoProductStagesPrice.setVisibility(View.VISIBLE);
                    twoProductSamsPrice.setVisibility(View.GONE);
                    twoProductPriceLayout.setVisibility(View.GONE);
                    twoProductFansPrice.setVisibility(View.GONE);
                    twoProductGroupPrice.setVisibility(View.GONE);
                    twoProductStagesPrice.setStagesPrice(twoProduct.getFormatStagesPrice(), twoProduct.planStages, twoProduct.stagesKinds);
                } else {
                    twoProductStagesPrice.setVisibility(View.GONE);
                    Spannable price = twoProduct.getFormatJdPrice();
                    if (PriceUtils.isSamsPrice(twoProduct.samsPrice, twoProduct.plusPrice)) {
                        String samsPrice = PriceUtils.bindSamsPrice(twoProductSamsPrice, twoProduct.samsPrice, twoProduct.plusPrice);
                        twoProductSamsPrice.setVisibility(View.VISIBLE);
                        twoProductPriceLayout.setVisibility(View.GONE);
                        twoProductFansPrice.setVisibility(View.GONE);
                        twoProductGroupPrice.setVisibility(View.GONE);
                        twoProductSamsPrice.setJdPrice(price);
                        twoProductSamsPrice.setSamPrice(context.getString(R.string.pg_home_jdpirce, samsPrice));
                    } else if (twoProduct.groupBuy != null && twoProduct.groupBuy.isValid()) {
                        twoProductSamsPrice.setVisibility(View.GONE);
                        twoProductPriceLayout.setVisibility(View.GONE);
                        twoProductFansPrice.setVisibility(View.GONE);
                        twoProductGroupPrice.setVisibility(View.VISIBLE);
                        // Same off-shelf rule as the left group price: an unformatted price when
                        // isUnderCarriage is 1.
                        twoProductGroupPrice.setPrices(twoProduct.isUnderCarriage == 1 ? twoProduct.getJdPrice() : twoProduct.getFormatJdPrice(), context.getString(R.string.pg_home_jdpirce, twoProduct.groupBuy.getPrice()), context.getString(R.string.jshop_price_group_buy_num, twoProduct.groupBuy.getGroupNum()));
                    } else if (!TextUtils.isEmpty(twoProduct.getSfpPrice())) {
                        twoProductSamsPrice.setVisibility(View.GONE);
                        twoProductPriceLayout.setVisibility(View.GONE);
                        twoProductFansPrice.setVisibility(View.VISIBLE);
                        twoProductGroupPrice.setVisibility(View.GONE);
                        // The fans branch hides the right market price view.
                        twoProductMartPrice.setVisibility(View.GONE);
                        twoProductFansPrice.setFansPrice("¥" + twoProduct.getSfpPrice());
                        twoProductFansPrice.setJdPrice(price);
                    } else {
                        twoProductSamsPrice.setVisibility(View.GONE);
                        twoProductPriceLayout.setVisibility(View.VISIBLE);
                        twoProductFansPrice.setVisibility(View.GONE);
                        twoProductGroupPrice.setVisibility(View.GONE);
                        //显示京东价格
                        twoProductJdPrice.setText(price);
                        twoProductMartPrice.setText(presentProductShow.getMarketPriceOnlyNumber());
                    }
                }
                // A zero promotion flag hides the right tag.
                if (twoProduct.getPromFlag() != 0) {
                    bindPromotion(twoProduct, twoProductIcon);
                } else {
                    twoProductIcon.setVisibility(View.GONE);
                }
                if (twoProduct != null) {
                    //根据商品状态，更新VIEW的SHOW
                    StockStatus stockStatus = StockStatus.of(twoProduct.isUnderCarriage, twoProduct.stock);
                    ProductStatusViewUtils.setTextViewStatusWithColor(twoProductName, stockStatus, context.getResources().getColor(com.weltetia.common.R.color.c_2E2D2D));
                    ProductStatusViewUtils.setTextViewStatusWithColor(twoProductJdPrice, stockStatus, context.getResources().getColor(R.color.jshop_m_price));
                    ProductStatusViewUtils.setDrawableStatus(twoProductIcon.getBackground(), stockStatus, true);
                    ProductStatusViewUtils.setSamsPriceStatus(twoProductSamsPrice, stockStatus);
                    ProductStatusViewUtils.setImageViewStatus(twoProductEbookIcon, stockStatus);
                }
                // The right product carries its own cached fit value, measured against the same
                // per-cell width as the left.
                if (twoProduct.isCalculatedinGrid != 0) {
                    if (twoProduct.isCalculatedinGrid == 1) {
                        twoProductGood.setVisibility(View.GONE);
                    } else if (twoProduct.isCalculatedinGrid == 2) {
                        twoProductCommentNumber.setVisibility(View.GONE);
                        twoProductGood.setVisibility(View.GONE);
                    }
                } else {
                    // Same per-cell width as the left cell, for example 456px on a 1080px app
                    // width at density 3.
                    int appWidth = (DPIUtil.getAppWidth((Activity) context) - DPIUtil.dip2px(20)) / 2 - DPIUtil.dip2px(18);
                    int imgW = 0;
                    imgW += ((LinearLayout.LayoutParams) twoProductJdDeliverLabel.getLayoutParams()).leftMargin;
                    imgW += ((LinearLayout.LayoutParams) twoProductJdDeliverLabel.getLayoutParams()).rightMargin;
                    if (twoProduct.jdDeliver) {
                        Drawable drawable = twoProductJdDeliverLabel.getBackground();
                        if (drawable != null && drawable instanceof BitmapDrawable) {
                            imgW += ((BitmapDrawable) drawable).getBitmap().getWidth();
                        }
                    }
                    //评论数
                    float realCommentSize = twoProductCommentNumber.getPaint().measureText(twoProductCommentNumber.getText().toString());
                    realCommentSize += ((LinearLayout.LayoutParams) twoProductCommentNumber.getLayoutParams()).leftMargin;
                    int commentSize = (int) (realCommentSize + ((LinearLayout.LayoutParams) (twoProductCommentNumber.getLayoutParams())).rightMargin);
                    //好评率
                    float realGoodSize = twoProductGood.getPaint().measureText(twoProductGood.getText().toString());
                    realGoodSize += ((LinearLayout.LayoutParams) twoProductGood.getLayoutParams()).leftMargin;
                    int goodSize = (int) (realGoodSize + ((LinearLayout.LayoutParams) twoProductGood.getLayoutParams()).rightMargin);
                    // Same rule as the left cell: 2 when the comment count alone with the label
                    // overflows, 1 when only the rate pushes the row past the width.
                    if (commentSize + imgW > appWidth) {
                        twoProduct.isCalculatedinGrid = 2;
                    } else if (commentSize + imgW + goodSize > appWidth) {
                        twoProduct.isCalculatedinGrid = 1;
                    }
                    if (twoProduct.isCalculatedinGrid == 1) {
                        twoProductGood.setVisibility(View.GONE);
                    } else if (twoProduct.isCalculatedinGrid == 2) {
                        twoProductCommentNumber.setVisibility(View.GONE);
                        twoProductGood.setVisibility(View.GONE);
                    }
                }
                //记录曝光相对index，方便跟踪器
                String key = String.format("%s-%d-%d-%s-%s-%d#%s#%d#%s",
                        getPromotionId(twoProductIcon, twoProduct),
                        twoProduct.getId(),
                        0,
                        PromotionTagUtils.getFloatStatusOrZero(twoProduct),
                        TextUtils.isEmpty(logId) ? "null" : logId,
                        sortType,
                        TextUtils.isEmpty(sourceTag) ? "null" : sourceTag,
                        state.getOffset() * 2 + 1,
                        twoProduct.hasAttr() ? "1" : "0"
                );
                // The right key is appended after the left one, or stands alone when the left
                // product was null and trackingKey is still empty.
                if (TextUtils.isEmpty(trackingKey)) {
                    trackingKey = key;
                } else {
                    if (!trackingKey.contains(key)) {
                        trackingKey = trackingKey + "_" + key;
                    }
                }
            }
        }

    }

    /**
     * Inflates the row and stores every child view in fields; bindData depends on all of them
     * being assigned.
     */
    @Override
    public final View createView(ViewGroup parent) {
        // Inflated with no parent, so layout params from the root tag are not tied to the
        // RecyclerView-style container that later holds it.
        View baseView = LayoutInflater.from(context).inflate(R.layout.jshop_product_two_product_item, null);
        productListLayout = baseView.findViewById(R.id.product_list_one_item_layout);
        placeView = baseView.findViewById(R.id.place_view);
        productImage = baseView.findViewById(R.id.product_item_image);
        productEbookIcon = baseView.findViewById(R.id.product_item_ebook_icon);
        productName = baseView.findViewById(R.id.product_item_name);
        productAttrsStub = baseView.findViewById(R.id.product_attrs_stub);
        productJdPrice = baseView.findViewById(R.id.product_item_jdPrice);
        productMartPrice = baseView.findViewById(R.id.product_item_martPrice);
        productIcon = baseView.findViewById(R.id.jshop_product_icon);
        twoProductListLayout = baseView.findViewById(R.id.product_list_two_item_layout);
        productCommentNumber = baseView.findViewById(R.id.product_item_commentNumber1);
        productGood = baseView.findViewById(R.id.product_item_good1);
        // The comment number and positive rate views get a fixed typeface setting on both cells.
        productCommentNumber.setMultiTypeFace(4098);
        productGood.setMultiTypeFace(4098);
        productJdDeliverLabel = baseView.findViewById(R.id.jshop_product_jd_deliver_lable1);
        productGoodLayout = baseView.findViewById(R.id.product_item_good_layout1);
        productStagesPrice = baseView.findViewById(R.id.layout_jshop_stages_price_1);

        twoProductImage = baseView.findViewById(R.id.two_product_item_image);
        twoProductEbookIcon = baseView.findViewById(R.id.two_product_item_ebook_icon);
        twoProductName = baseView.findViewById(R.id.two_product_item_name);
        twoProductAttrsStub = baseView.findViewById(R.id.two_product_attrs_stub);
        twoProductJdPrice = baseView.findViewById(R.id.two_product_item_jdPrice);
        twoProductMartPrice = baseView.findViewById(R.id.two_product_item_martPrice);
        twoProductIcon = baseView.findViewById(R.id.jshop_two_product_icon);
        twoProductCommentNumber = baseView.findViewById(R.id.product_item_commentNumber2);
        twoProductGood = baseView.findViewById(R.id.product_item_good2);
        twoProductCommentNumber.setMultiTypeFace(4098);
        twoProductGood.setMultiTypeFace(4098);
        twoProductSamsPrice = baseView.findViewById(R.id.two_jshop_sams_view);
        productPriceLayout = baseView.findViewById(R.id.product_price_layout);
        twoProductPriceLayout = baseView.findViewById(R.id.two_product_price_layout);
        productSamsPrice = baseView.findViewById(R.id.jshop_sams_view);
        twoProductJdDeliverLabel = baseView.findViewById(R.id.jshop_product_jd_deliver_lable2);
        twoProductGoodLayout = baseView.findViewById(R.id.product_item_good_layout2);
        twoProductStagesPrice = baseView.findViewById(R.id.layout_jshop_stages_price_2);

        // Both images are made square at the same size before the first bind; bindData re-applies
        // it.
        int imageSize = getImageSize();
        productImage.getLayoutParams().height = imageSize;
        productImage.getLayoutParams().width = imageSize;

        twoProductImage.getLayoutParams().width = imageSize;
        twoProductImage.getLayoutParams().height = imageSize;

        productFansPrice = baseView.findViewById(R.id.ly_jshop_fans_price1);
        twoProductFansPrice = baseView.findViewById(R.id.ly_jshop_fans_price2);
        productGroupPrice = baseView.findViewById(R.id.jshop_two_product_floor_group_price_1);
        twoProductGroupPrice = baseView.findViewById(R.id.jshop_two_product_floor_group_price_2);
        return baseView;
    }


    /**
     * Width of one square product image: the app width minus 20dp of outer padding and a 5dp gap,
     * halved. Example: 1080px at density 3 gives (1080 - 60 - 15) / 2 = 502 with integer division.
     * context must be an Activity or the cast throws.
     */
    private int getImageSize() {
        return (DPIUtil.getAppWidth((Activity) context) - DPIUtil.dip2px(20) - DPIUtil.dip2px(5)) / 2;
    }

    /**
     * 促销语上报的ID
     */
    static String getPromotionId(TextView text, JshopProduct jshopProduct) {
        // Takes the promotionId of the first "short" MarkTag in "promotionList" and falls back to
        // the product's promotion flag when that gives 0. It returns "null" when the result is
        // still 0 or when the tag view is not VISIBLE, so the tag's visibility from bindPromotion
        // decides what gets reported.
        int promotionIdTemp = 0;
        try {
            MarkTag markTag = null;
            if (jshopProduct.markTagMap != null) {
                List<Map<String, MarkTag>> map = (List<Map<String, MarkTag>>) jshopProduct.markTagMap.tags.get("promotionList");
                // An empty or missing list leaves the id at 0, which moves on to the promotion
                // flag fallback.
                if (map != null && map.size() > 0 && (map.size() > 0)) {
                    Map<String, MarkTag> markTagMap = map.get(0);
                    markTag = markTagMap.get("short");
                    if (markTag != null) {
                        // The parsed long is narrowed to int, so values outside the int range keep
                        // only their low 32 bits.
                        promotionIdTemp = (int) JdStringUtils.string2Long(markTag.promotionId);
                    }
                }
            }
            if (promotionIdTemp == 0) {
                promotionIdTemp = jshopProduct.getPromFlag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (promotionIdTemp == 0) {
            return "null";
        } else if (text.getVisibility() == View.VISIBLE) {
            return String.valueOf(promotionIdTemp);
        } else {
            return "null";
        }
    }

    /**
     * Takes effect on the next bindData; an empty value is written into the key as "null".
     */
    public final void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Takes effect on the next bindData; an empty value is written into the key as "null".
     */
    public final void setLogId(String logId) {
        this.logId = logId;
    }

    /**
     * sortType goes into the tracking key unchanged on the next bind.
     */
    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Callback shape taking the tag view, the product and its absolute index; clickCallback holds
     * the implementation built for this holder.
     */
    interface ProductClickCallback {
        void onProductClick(TextView icon, JshopProduct product, int index);
    }
}
