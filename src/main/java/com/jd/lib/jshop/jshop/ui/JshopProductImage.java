/*
 * Shows a product picture with up to three overlays: a text belt, a price box and a corner tag.
 * bindProduct stores the product's image and promotion data in fields, loads the picture, and
 * sizes the belts from the column count and from attributes read once at construction. It then
 * decides each overlay's visibility, image and text from wbsAndYgInfo, ygInfo and wbsInfo, and
 * shrinks belt text in half-dp steps until it fits. Sold-out or off-shelf stock is applied last,
 * so it overrides every earlier overlay choice. The corner-radius setters act on views that
 * bindProduct has already set up.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.template.ui.RoundAngleLayout;
import com.jd.lib.jshopcore.jshop.Entity.FloatLayerOnSku;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.jd.lib.jshopcore.jshop.Entity.StockStatus;
import com.jd.lib.jshopcore.jshop.Entity.WbsAndYgInfo;
import com.jd.lib.jshopcore.jshop.Entity.WbsInfo;
import com.jd.lib.jshopcore.jshop.Entity.YgInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

public class JshopProductImage extends FrameLayout {
    /**
     * Kept for string and color lookups; with two or more columns it is also cast to BaseActivity
     * to read the app width, so it must be one then.
     */
    private Context context;
    private FrameLayout containerLayout;
    private View rootView;
    private JShopProductImageView productImageView;
    private int displayMode = 0;

    private FrameLayout beltTextLayout;
    private ImageView beltTextImage;
    private TextView beltContentText;

    private FrameLayout beltPriceLayout;
    private ImageView beltPriceImage;
    private TextView beltPriceTitleText;
    private TextView beltPriceContentText;
    private TextView beltPriceTimeText;
    /**
     * Sizes in pixels taken from XML attributes, 0 when an attribute is absent; the text sizes are
     * converted to dp before they are applied.
     */
    private int beltContentTextSize;
    private int priceTitleTextSize;
    private int priceContentTextSize;
    private int priceTimeTextSize;
    private int priceLayoutWidth;
    private int priceLayoutHeight;
    /**
     * Right margin from the inflated layout, captured once so each bind can restore it after a
     * multi-column type 2 bind has changed it to 3dp.
     */
    private int priceLayoutRightMargin;


    // 角标描述
    private RoundAngleLayout preSellLayout;
    private TextView preSellDescText;

    // 预售状态 2 预约  4 抢购 -1其他状态
    private String preSellStatus = "-1";
    private int picType;
    private String imageUrl;
    private WbsAndYgInfo wbsAndYgInfo;
    private YgInfo ygInfo;
    private WbsInfo wbsInfo;
    private FloatLayerOnSku floatLayer;
    /**
     * Column count from productColumnNum, default 1; it chooses the belt width formula and which
     * of the two wbsAndYgInfo image URLs is shown.
     */
    private int columnCount;

    public JshopProductImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.JshopProductBelt);
        // Fills the size fields before inflation; every later bind reads them.
        readAttributes(typedArray);
        initViews(context);
        typedArray.recycle();
    }

    public JshopProductImage(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.JshopProductBelt);
        readAttributes(typedArray);
        initViews(context);
        typedArray.recycle();
    }

    private void readAttributes(TypedArray typedArray) {
        this.beltContentTextSize = typedArray.getDimensionPixelSize(R.styleable.JshopProductBelt_beltContentTextSize, 0);
        this.priceTitleTextSize = typedArray.getDimensionPixelSize(R.styleable.JshopProductBelt_priceTitleTextSize, 0);
        this.priceContentTextSize = typedArray.getDimensionPixelSize(R.styleable.JshopProductBelt_priceContentTextSize, 0);
        this.priceTimeTextSize = typedArray.getDimensionPixelSize(R.styleable.JshopProductBelt_priceTimeTextSize, 0);
        this.priceLayoutWidth = typedArray.getDimensionPixelSize(R.styleable.JshopProductBelt_priceLayoutWidth, 0);
        this.priceLayoutHeight = typedArray.getDimensionPixelSize(R.styleable.JshopProductBelt_priceLayoutHeight, 0);
        // Unlike the sizes this is a plain integer; a value of 0 or less matches neither width
        // formula in bindProduct, so the belt width and height stay 0.
        this.columnCount = typedArray.getInteger(R.styleable.JshopProductBelt_productColumnNum, 1);
    }

    private void initViews(Context context) {
        // Inflated with no parent, so the layout root's own XML layout params are dropped; addView
        // at the end attaches it with FrameLayout's default params.
        rootView = LayoutInflater.from(context).inflate(R.layout.jshop_product_image_layout, null);

        containerLayout = rootView.findViewById(R.id.layout_jshop_product_container);
        productImageView = rootView.findViewById(R.id.jshop_product_image_view);


        beltTextLayout = rootView.findViewById(R.id.layout_belt_text_big);
        beltPriceLayout = rootView.findViewById(R.id.layout_belt_price_big);
        // The cast requires beltPriceLayout's parent in the layout to be a FrameLayout.
        priceLayoutRightMargin = ((LayoutParams) beltPriceLayout.getLayoutParams()).rightMargin;
        beltContentText = rootView.findViewById(R.id.view_belt_text_big_content);
        beltPriceTitleText = rootView.findViewById(R.id.view_belt_text_big_price_title);
        beltPriceContentText = rootView.findViewById(R.id.view_belt_text_big_price_content);
        beltPriceTimeText = rootView.findViewById(R.id.view_belt_text_big_price_time);
        beltTextImage = rootView.findViewById(R.id.view_belt_text_img);
        beltPriceImage = rootView.findViewById(R.id.view_belt_price_img);

        preSellLayout = rootView.findViewById(R.id.ly_pre_sell_state);
        preSellDescText = rootView.findViewById(R.id.tv_pre_sell_desc);

        this.addView(rootView);
    }

    /**
     * @param product
     * @param displayMode 为 1 时优先使用方图
     */
    public final void bindProduct(JshopProduct product, int displayMode) {
        // A null product changes nothing, so the views keep whatever the previous bind set.
        if (product == null) {
            return;
        }
        this.displayMode = displayMode;
        wbsInfo = product.wbsInfo;
        ygInfo = product.ygInfo;
        wbsAndYgInfo = product.wbsAndYgInfo;
        // Mode 1 uses squareImageUrl when it is non-empty and falls back to getImageUrl; every
        // other mode uses getImageUrl.
        if (displayMode == 1) {
            if (!TextUtils.isEmpty(product.squareImageUrl)) {
                this.imageUrl = product.squareImageUrl;
            } else {
                this.imageUrl = product.getImageUrl();
            }
        } else {
            this.imageUrl = product.getImageUrl();
        }
        this.picType = product.picType;
        this.preSellStatus = product.preSellStatus;
        this.floatLayer = product.getFloatLayerOnSku();

        // Computed before any view changes but applied only at the end, where it can hide every
        // overlay.
        StockStatus stockStatus = StockStatus.of(product.isUnderCarriage,
                product.stock);
        JDImageUtils.displayImage(imageUrl, productImageView);

        double beltLayoutWidth = 0;
        double beltLayoutHeight = 0;

        // The text belt keeps a 125:19 width-to-height ratio. One column: 110dp wide; at density 3
        // that is 330px, and 19 * 330 / 125 = 50.16, truncated to 50px.
        if (columnCount == 1) {
            beltLayoutWidth = DPIUtil.dip2px(110);
            beltLayoutHeight = 19 * beltLayoutWidth / 125;
        } else if (columnCount >= 2) {
            // Each column's share of the app width after subtracting 3dp per column; at 1080px,
            // density 3 and two columns, (1080 - 9 * 2) / 2 = 531px, so the height is 19 * 531 /
            // 125, about 80px.
            beltLayoutWidth = (DPIUtil.getAppWidth((BaseActivity) context) - DPIUtil.dip2px(3) * columnCount) / columnCount;
            beltLayoutHeight = 19 * beltLayoutWidth / 125;
        }

        // Heights, widths and the margin are reset on every bind so values from an earlier product
        // do not carry over to this one.
        beltTextLayout.getLayoutParams().height = (int) beltLayoutHeight;
        beltPriceLayout.getLayoutParams().width = priceLayoutWidth;
        beltPriceLayout.getLayoutParams().height = priceLayoutHeight;
        ((LayoutParams) beltPriceLayout.getLayoutParams()).rightMargin = priceLayoutRightMargin;

        if (wbsAndYgInfo != null && wbsAndYgInfo.isValid()) {
            if (wbsAndYgInfo.type == 2) {
                // 高度设为和元个价的高度一致
                beltTextLayout.getLayoutParams().height = priceLayoutHeight;
            }
        }


        // The price box shows when ygInfo is valid and wbsAndYgInfo is absent or has a type other
        // than 0 and 1; these type checks do not require wbsAndYgInfo itself to be valid.
        if (ygInfo != null && ygInfo.isValid() &&
                (wbsAndYgInfo == null || wbsAndYgInfo.type != 0) &&
                (wbsAndYgInfo == null || wbsAndYgInfo.type != 1)) {
            beltPriceLayout.setVisibility(VISIBLE);

            // With a valid wbsAndYgInfo, type 2 hides the price image and type 3 shows the single-
            // or multi-column image; without one, the seckill image shows only when it has a URL.
            if (wbsAndYgInfo != null && wbsAndYgInfo.isValid()) {
                if (wbsAndYgInfo.type == 2) {
                    beltPriceImage.setVisibility(GONE);
                } else if (wbsAndYgInfo.type == 3) {
                    // 展示元个价的角标
                    if (columnCount == 1) {
                        beltPriceImage.setVisibility(VISIBLE);
                        JDImageUtils.displayImage(wbsAndYgInfo.singleColumnImageUrl, beltPriceImage);
                    } else {
                        beltPriceImage.setVisibility(VISIBLE);
                        JDImageUtils.displayImage(wbsAndYgInfo.multiColumnImageUrl, beltPriceImage);
                    }

                }
            } else {
                if (TextUtils.isEmpty(ygInfo.getSeckillImg())) {
                    beltPriceImage.setVisibility(GONE);
                } else {
                    beltPriceImage.setVisibility(VISIBLE);
                    JDImageUtils.displayImage(ygInfo.getSeckillImg(), beltPriceImage);
                }
            }

            if (TextUtils.isEmpty(ygInfo.getTitle())) {
                beltPriceTitleText.setVisibility(GONE);
            } else {
                // Attribute sizes are in pixels but setTextSize is given dp, so each size is
                // converted first.
                float titleTextSize = DPIUtil.px2dip(priceTitleTextSize);
                beltPriceTitleText.setVisibility(VISIBLE);
                beltPriceTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
                beltPriceTitleText.setText(ygInfo.getTitle());

                // 逐渐缩小字体的大小
                double maxTitleTextWidth = priceLayoutWidth - DPIUtil.dip2px(19);
                // Each setTextSize updates the paint, so the next measureText sees the smaller
                // size; the title must end narrower than the box minus 19dp, so a title exactly at
                // that limit still shrinks once.
                while (beltPriceTitleText.getPaint().measureText(ygInfo.getTitle()) >= maxTitleTextWidth) {
                    titleTextSize -= 0.5f;
                    beltPriceTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
                }


            }
            if (TextUtils.isEmpty(ygInfo.getPrice())) {
                beltPriceContentText.setVisibility(GONE);
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                String priceLabel = context.getString(R.string.jshop_price_label);
                // The price label is prepended only when the price does not already start with it,
                // so it never appears twice.
                if (!ygInfo.getPrice().startsWith(priceLabel)) {
                    stringBuffer.append(priceLabel).append(ygInfo.getPrice());
                } else {
                    stringBuffer.append(ygInfo.getPrice());
                }
                String contentText = stringBuffer.toString();
                float contentTextSize = DPIUtil.px2dip(priceContentTextSize);
                beltPriceContentText.setVisibility(VISIBLE);
                beltPriceContentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize);
                beltPriceContentText.setText(contentText);

                // 逐渐缩小字体的大小
                double maxContentTextWidth = priceLayoutWidth - DPIUtil.dip2px(6);
                // This check is strict and allows 6dp, so price text exactly as wide as the limit
                // keeps its size.
                while (beltPriceContentText.getPaint().measureText(contentText) > maxContentTextWidth) {
                    contentTextSize -= 0.5f;
                    beltPriceContentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize);
                }

            }
            if (TextUtils.isEmpty(ygInfo.getTime())) {
                beltPriceTimeText.setVisibility(GONE);
            } else {
                float timeTextSize = DPIUtil.px2dip(priceTimeTextSize);
                beltPriceTimeText.setVisibility(VISIBLE);
                beltPriceTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, timeTextSize);
                beltPriceTimeText.setText(ygInfo.getTime());

                // 逐渐缩小字体的大小
                double maxTimeTextWidth = priceLayoutWidth - DPIUtil.dip2px(18);
                // Same stepping as the title, measured against the box width minus 18dp.
                while (beltPriceTimeText.getPaint().measureText(ygInfo.getTime()) >= maxTimeTextWidth) {
                    timeTextSize -= 0.5f;
                    beltPriceTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, timeTextSize);
                }

            }


        } else {
            beltPriceLayout.setVisibility(GONE);
        }

        // The text belt shows when wbsInfo is valid and wbsAndYgInfo is absent or has a type other
        // than 0 and 3.
        if ((wbsInfo != null) && wbsInfo.isValid() &&
                (wbsAndYgInfo == null || wbsAndYgInfo.type != 0) &&
                (wbsAndYgInfo == null || wbsAndYgInfo.type != 3)) {
            if (wbsAndYgInfo != null && wbsAndYgInfo.isValid()) {
                if (wbsAndYgInfo.type == 2) {
                    // In a grid where both belts share a row, the price box gets a 3dp right
                    // margin; the next bind restores the captured margin.
                    if (columnCount >= 2) {
                        // 给元个价的Layout设置右边距
                        FrameLayout.LayoutParams layoutParams = (LayoutParams) beltPriceLayout.getLayoutParams();
                        layoutParams.rightMargin = DPIUtil.dip2px(3);
                        beltPriceLayout.setLayoutParams(layoutParams);
                    }
                }

                // A valid wbsAndYgInfo supplies the column-specific image in place of wbsInfo's
                // own image.
                if (columnCount == 1) {
                    beltTextImage.setVisibility(VISIBLE);
                    JDImageUtils.displayImage(wbsAndYgInfo.singleColumnImageUrl, beltTextImage);
                } else {
                    beltTextImage.setVisibility(VISIBLE);
                    JDImageUtils.displayImage(wbsAndYgInfo.multiColumnImageUrl, beltTextImage);
                }
            } else {
                if (TextUtils.isEmpty(wbsInfo.getImageUrl())) {
                    beltTextImage.setVisibility(GONE);
                } else {
                    beltTextImage.setVisibility(VISIBLE);
                    JDImageUtils.displayImage(wbsInfo.getImageUrl(), beltTextImage);
                }
            }

            StringBuffer stringBuffer = new StringBuffer();
            beltTextLayout.setVisibility(VISIBLE);
            stringBuffer.append(wbsInfo.getTitle());


            // When the price box shares the row, the text is only the title; shown alone, the tip
            // is appended in parentheses, as in "title (tip)", and the full belt width is
            // available.
            if (ygInfo != null && ygInfo.isValid()) {
                // 元个价存在时，wbs文案的可用宽度要减去元个价layout的width
                beltLayoutWidth = beltLayoutWidth - priceLayoutWidth;
            } else {
                stringBuffer.append(" ").append("(").append(wbsInfo.getTip()).append(")");
            }
            String beltContent = stringBuffer.toString();

            if (TextUtils.isEmpty(beltContent)) {
                beltContentText.setVisibility(GONE);
            } else {
                float contentTextSize = DPIUtil.px2dip(beltContentTextSize);
                beltContentText.setVisibility(VISIBLE);
                beltContentText.setText(beltContent);
                beltContentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize);

                // 逐渐缩小字体的大小
                double maxTextWidth = beltLayoutWidth - DPIUtil.dip2px(4);
                // Example: a 531px belt, a 200px price box and density 3 give 531 - 200 - 12 =
                // 319px of room for the text.
                while (beltContentText.getPaint().measureText(beltContent) > maxTextWidth) {
                    contentTextSize -= 0.5f;
                    beltContentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize);
                }

            }


        } else {
            beltTextLayout.setVisibility(GONE);
        }


        // A float layer with text takes precedence over preSellStatus for the corner tag.
        if (floatLayer != null && !TextUtils.isEmpty(floatLayer.text)) {
            preSellLayout.setVisibility(VISIBLE);
            if (floatLayer != null) {
                preSellDescText.setText(floatLayer.text == null ? "" : floatLayer.text);
                if (!TextUtils.isEmpty(floatLayer.bgColor)) {
                    if (floatLayer.bgColor.startsWith("#")) {
                        // Puts alpha CC in front of a six-digit color, so #FF0000 becomes
                        // #CCFF0000; a color without '#' leaves the background as it was.
                        String color = "#CC" + floatLayer.bgColor.substring(1);
                        preSellDescText.setBackgroundColor(Color.parseColor(color));
                    }
                }
            }
        } else {
            // Without float-layer text, only statuses "2" and "4" show the tag, each with its own
            // string and color resource.
            boolean isShow = "2".equals(preSellStatus) || "4".equals(preSellStatus);
            if (isShow) {
                preSellLayout.setVisibility(VISIBLE);
                if ("2".equals(preSellStatus)) {
                    preSellDescText.setText(getContext().getResources().getString(R.string.jshop_subscribe));
                    preSellDescText.setBackgroundColor(getContext().getResources().getColor(R.color.jshop_opacity_80_color_ff6a62));
                } else if ("4".equals(preSellStatus)) {
                    preSellDescText.setText(getContext().getResources().getString(R.string.jshop_panic_purchase));
                    preSellDescText.setBackgroundColor(getContext().getResources().getColor(R.color.jshop_opacity_80_color_f23030));
                }
            } else {
                preSellLayout.setVisibility(GONE);
            }
        }


        // Runs last, so a sold-out or off-shelf product shows no overlay whatever the steps above
        // decided; the image view also receives the status.
        if (stockStatus == StockStatus.SOLDOUT ||
                stockStatus == StockStatus.OFFSHELF) {
            beltTextLayout.setVisibility(GONE);
            beltPriceLayout.setVisibility(GONE);
            preSellLayout.setVisibility(GONE);
        }
        productImageView.setStockStatus(stockStatus);

    }

    /**
     * Uses mode 0, so the image always comes from getImageUrl.
     */
    public final void bindProduct(JshopProduct product) {
        bindProduct(product, 0);
    }

    public final void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        try {
            RoundingParams params = new RoundingParams();
            params.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
            // The cast requires the image view's hierarchy to be a GenericDraweeHierarchy; any
            // exception is printed and the corners stay as they were.
            GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) productImageView.getHierarchy();
            hierarchy.setRoundingParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setPreSellCornerRadii(float topCorners, float bottomCorners) {
        try {
            // Acts only while the tag is visible, so it must be called after bindProduct has shown
            // the tag; a hidden tag keeps its old radii.
            if (preSellLayout.getVisibility() == VISIBLE) {
                preSellLayout.setCornerRadii(topCorners, bottomCorners);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
