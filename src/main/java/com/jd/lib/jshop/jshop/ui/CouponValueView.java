/*
 * Draws a coupon value as two pieces: the first character of the text (the currency symbol) and
 * the rest (the amount), each with its own paint and size limits. On every draw both paints
 * restart at their maximum sizes. Both are shrunk in 10% steps until the symbol, the spacing and
 * half of the amount fit in half the measured width, and then each is raised to its minimum if it
 * fell below. The amount is drawn centred horizontally with the symbol to its left, and the
 * TextView's own text drawing is replaced.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.jshop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;

public class CouponValueView extends TextView {
    private String text;
    /**
     * Current split of the text; after any non-empty text it always holds two entries, the symbol
     * and the amount, which may be "".
     */
    private List<String> textParts;
    /**
     * Index 0 is the symbol's maximum size and index 1 the amount's, in pixels; paints uses the
     * same indexes.
     */
    private List<Integer> textSizes;
    private List<Paint> paints;
    /**
     * Measured widths of the two parts at the paint sizes in use, kept between draws.
     */
    private int firstWidth, secondWidth;
    private Integer minSymbolSize, minAmountSize, amountSpacing;

    public CouponValueView(Context context, AttributeSet attrs) throws DataFormatException {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CouponValueView);
        textSizes = new ArrayList<Integer>();
        textSizes.add(a.getDimensionPixelSize(R.styleable.CouponValueView_currencySymbolMaxSize, 0));
        textSizes.add(a.getDimensionPixelSize(R.styleable.CouponValueView_amountMaxSize, 0));
        minSymbolSize = a.getDimensionPixelSize(R.styleable.CouponValueView_currencySymbolMinSize, 0);
        minAmountSize = a.getDimensionPixelSize(R.styleable.CouponValueView_amountMinSize, 0);
        amountSpacing = a.getDimensionPixelSize(R.styleable.CouponValueView_amountSpace, 0);
        a.recycle();
        // Each paint takes the text colour current at construction time and fake bold.
        paints = new ArrayList<Paint>();
        for (int i = 0, length = textSizes.size(); i < length; i++) {
            Paint painter = new TextPaint();
            painter.setAntiAlias(true);
            painter.setTextSize(textSizes.get(i));
            painter.setColor(getCurrentTextColor());
            painter.setFakeBoldText(true);
            paints.add(painter);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restores the maximum sizes so that a previous shrink does not carry over to new text.
        for (int i = 0; i < textSizes.size(); i++) {
            paints.get(i).setTextSize(textSizes.get(i));
        }
        text = getText().toString();
        if (textParts == null) {
            textParts = new ArrayList<String>();
        } else {
            textParts.clear();
        }
        // Splits the text; "¥" alone gives ["¥", ""], and empty text gives no parts, so nothing is
        // drawn.
        if (!TextUtils.isEmpty(text)) {
            textParts.add(text.substring(0, 1));
        }
        if (1 <= text.length()) {
            textParts.add(text.substring(1, text.length()));
        }
        if (textParts.isEmpty()) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            firstWidth = (int) paints.get(0).measureText(textParts.get(0));
        }
        if (1 < textParts.size()) {
            secondWidth = (int) paints.get(1).measureText(textParts.get(1));
        }
        // The amount is centred, so the symbol, the spacing and half the amount must fit in the
        // left half. For example, at width 300 (limit 150), symbol 40, amount 240 and spacing 10
        // give 170, which is too wide, so fitToWidth runs.
        if ((firstWidth + secondWidth / 2 + amountSpacing) > (getMeasuredWidth() / 2)) {
            fitToWidth(getMeasuredWidth() / 2);
        }
        // Minimum sizes win over the fit, so very narrow views can still overflow.
        if (paints.get(0).getTextSize() < minSymbolSize) {
            paints.get(0).setTextSize(minSymbolSize);
        }
        if (paints.get(1).getTextSize() < minAmountSize) {
            paints.get(1).setTextSize(minAmountSize);
        }
        {
            // Places the amount's left edge at its centred position, with the symbol and spacing
            // before it. With width 300, amount 200, symbol 40 and spacing 10, drawing starts at
            // 50 - 40 - 10 = 0.
            float offset = (getWidth() - secondWidth) / 2.0f - firstWidth - amountSpacing;

            for (int i = 0; i < textSizes.size(); i++) {
                String str = textParts.get(i);
                int baseline = getHeight() / 2;
                // Shifts the baseline below the vertical centre by 2/5 of the maximum amount size,
                // so the glyphs sit roughly centred.
                int base2 = textSizes.get(1) * 2 / 5;
                canvas.drawText(str, offset, baseline + base2, paints.get(i));

                offset += paints.get(i).measureText(textParts.get(i));
                if (i == 0) {
                    offset += amountSpacing;
                }
            }
        }
    }

    /**
     * Shrinks both paints by 10% per pass, re-measuring each time. In the example of 170 against
     * 150, two passes bring it to about 32 + 97/2 + 10, which fits.
     */
    private void fitToWidth(final int maxWidth) {
        while (true) {
            firstWidth = (int) paints.get(0).measureText(textParts.get(0));
            if (1 < textParts.size()) {
                secondWidth = (int) paints.get(1).measureText(textParts.get(1));
            }
            if ((firstWidth + secondWidth / 2 + amountSpacing) <= maxWidth) {
                break;
            }
            // Shrinking text cannot reduce the spacing, so if the spacing alone fills maxWidth the
            // loop stops instead of running forever.
            if (amountSpacing >= maxWidth) {
                break;
            }
            for (Paint painter : paints) {
                painter.setTextSize(painter.getTextSize() - (float) (painter.getTextSize() * 0.1));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // paints is null until the constructor body runs, so a call made during the superclass
        // constructor is skipped. Only the amount paint changes, and super is not called.
        if (paints != null) {
            paints.get(1).setTypeface(tf);
        }
    }
}
