// Stand-in for the host's placeholder drawable com.weltetia.jdsdk.widget.ExceptionDrawable: a light
// grey fill with its text in the middle, shown where an image could not be loaded.
package com.weltetia.jdsdk.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Text is an eighth of the bounds' height, at least 12 px (320 px tall gives 40), centred
 * vertically by ascent and descent.
 */
public class ExceptionDrawable extends Drawable {
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExceptionDrawable(String text) {
        this.text = text == null ? "" : text;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawColor(Color.parseColor("#f2f2f2"));
        paint.setColor(Color.parseColor("#bbbbbb"));
        paint.setTextSize(Math.max(12, bounds.height() / 8f));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
