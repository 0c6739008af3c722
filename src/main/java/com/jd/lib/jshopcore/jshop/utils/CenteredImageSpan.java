package com.jd.lib.jshopcore.jshop.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan that draws its drawable vertically centered in the line.
 *
 */

public final class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int drawableRes) {
        // The bounds are set once to the intrinsic size. draw() relies on getBounds().bottom being
        // the drawable's height.
        super(context.getResources().getDrawable(drawableRes));

        Drawable b = getDrawable();
        b.setBounds(0, 0, b.getIntrinsicWidth(), b.getIntrinsicHeight());
    }

    /***
     *Center image
     * @see android.text.style.ImageSpan#draw(android.graphics.Canvas, java.lang.CharSequence, int, int, float, int, int, int, android.graphics.Paint)
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();

        Drawable b = getDrawable();
        canvas.save();

        // Centers the drawable within ascent..descent, measured from this line's baseline y.
        // Example: y 30, ascent -28, descent 7, height 20 gives (35-20)/2 - 28 + 30 = 9.
        int transY = (metricsInt.descent - metricsInt.ascent - b.getBounds().bottom) / 2
                + metricsInt.ascent + y;
        // The vertical offset comes from paint metrics and the baseline y; the top and bottom
        // arguments are not used.
        canvas.translate(x, transY);
        b.draw(canvas);
        // restore() undoes the translate, so later text on the same canvas is not shifted.
        canvas.restore();
    }
}
