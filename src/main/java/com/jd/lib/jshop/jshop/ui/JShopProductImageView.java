/*
 * Draws a product picture with a badge over it for products that are not in stock. setStockStatus
 * stores the status, passes it to ProductStatusViewUtils.setImageViewStatus and asks for a redraw.
 * onDraw then paints a dark circle with the off-shelf or sold-out word centered in it.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.StockStatus;
import com.jd.lib.jshopcore.jshop.utils.ProductStatusViewUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 商品图片：a product's picture that shows its stock state. A product off the shelf or sold out is
 * faded and carries a round dark badge with the state's word in the middle.
 */
public class JShopProductImageView extends SimpleDraweeView {
    private StockStatus stockStatus = StockStatus.INSTOCK;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public JShopProductImageView(Context context) {
        super(context);
        initPaints();
    }

    public JShopProductImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        badgePaint.setColor(Color.parseColor("#99000000"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DPIUtil.dip2px(13));
    }

    /** A null status counts as in stock. */
    public final void setStockStatus(StockStatus status) {
        stockStatus = status == null ? StockStatus.INSTOCK : status;
        ProductStatusViewUtils.setImageViewStatus(this, stockStatus);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stockStatus == StockStatus.INSTOCK) {
            return;
        }
        // Any status other than INSTOCK and OFFSHELF gets the sold-out word.
        String text = getContext().getString(stockStatus == StockStatus.OFFSHELF
                ? R.string.jshop_stock_off_shelf : R.string.jshop_stock_sold_out);
        // The radius is a quarter of the shorter side, so the circle spans half of it: a 200 by
        // 300 px view gets a 50 px radius, 100 px across.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, badgePaint);
        // Ascent is negative and descent positive, so subtracting half their sum lowers the
        // baseline until the text's vertical middle sits at the view's centre.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
