/*
 * Drawable that paints an hours:minutes:seconds countdown as three bordered cells split by colons.
 * One TextPaint is shared, and its colour and style are switched before each piece is drawn. The
 * setters only store values and draw reads them on each call, so a change shows only on the next
 * redraw. Any exception while drawing is swallowed, and its trace is printed only when Log.D is
 * set.
 */
package com.jd.lib.jshopcore.mall.utils.ui.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/** 倒计时效果 */
public final class CountdownDrawable extends Drawable {

    /**
     * Only the first character is drawn (count 1), so the separator must stay a single character.
     */
    private final String separator = ":";
    private CharSequence hours = "00";
    private CharSequence minutes = "00";
    private CharSequence seconds = "00";

    private int textColor = 0xff000000;
    private int separatorColor = 0xff000000;
    private int borderColor = 0xffffffff;
    private int padding = 0;
    private int borderHeight = 0;

    private int strokeWidth = 2;
    private Typeface typeface;
    private TextPaint paint;

    public CountdownDrawable() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setTextSize(14.0f);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setStyle(Style.FILL);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public final void draw(Canvas canvas) {
        try {
            // Monospace is the fallback unless a typeface is set; it replaces the bold default set
            // in the constructor.
            Typeface _typeface = (typeface == null) ? Typeface.MONOSPACE : typeface;
            paint.setTypeface(_typeface);
            Rect bounds = getBounds();

            int defaultPadding = DPIUtil.dip2px(2.0F);
            // Layout unit u = 2dp in px. Total width is 9u + 3*padding, and startX = (right -
            // width)/2; for example u=4 and padding=20 give width 96, and right 200 gives startX
            // 52.
            float maxWidth = defaultPadding * 9 + padding * 3;
            float startX = (bounds.right - maxWidth) / 2.0F;
            Rect textBounds = new Rect();
            paint.getTextBounds("00", 0, 2, textBounds);
            // Centres the height of "00" vertically; both halves use integer division before the
            // float conversion.
            float baseLine = bounds.height() / 2 + textBounds.height() / 2;

            // Each cell is padding wide. The hour, minute and second cells start at startX,
            // startX+padding+4u and startX+2*padding+8u, which gives 52–72, 88–108 and 124–144 in
            // the example.
            float hoursLeftBorderX = startX;
            float minutesLeftBorderX = startX + padding + defaultPadding * 4;
            float secondsLeftBorderX = startX + padding * 2 + defaultPadding * 8;
            float hoursRightBorderX = startX + padding;
            float minutesRightBorderX = startX + padding * 2 + defaultPadding * 4;
            float secondsRightBorderX = startX + padding * 3 + defaultPadding * 8;

            // Each text starts at its cell's left edge plus centerOffset, which centres the
            // measured text in the cell.
            float hoursOffset = startX + centerOffset(paint, hours);
            float minutesOffset = startX + padding + defaultPadding * 4 + centerOffset(paint, minutes);
            float secondsOffset = startX + padding * 2 + defaultPadding * 8 + centerOffset(paint, seconds);

            boolean isSpecialPhones = false;
            int width = DPIUtil.getWidth();
            int height = DPIUtil.getHeight();
            // On screens no larger than 240x320, all three texts shift one pixel left.
            if (width <= 240 && height <= 320) {
                isSpecialPhones = true;
            }
            if (isSpecialPhones) {
                --hoursOffset;
                --minutesOffset;
                --secondsOffset;
            }

            // The colons sit at startX+u+padding and startX+2*padding+5u, which is 76 and 112 in
            // the example.
            float hmSpacing = startX + defaultPadding + padding;
            float msSpacing = startX + padding * 2 + defaultPadding * 5;

            // Each cell is drawn in the same order: stroke rectangle, then filled text, then
            // separator. Because the paint is shared, style and colour must be reset before each
            // draw.
            paint.setColor(borderColor);
            paint.setStyle(Style.STROKE);
            canvas.drawRect(hoursLeftBorderX, defaultPadding, hoursRightBorderX, defaultPadding + borderHeight,
                    paint);
            paint.setStyle(Style.FILL);
            paint.setColor(textColor);
            canvas.drawText(hours, 0, hours.length(), hoursOffset, baseLine + 0, paint);
            paint.setColor(separatorColor);
            canvas.drawText(separator, 0, 1, hmSpacing, baseLine + 0, paint);
            paint.setColor(borderColor);
            paint.setStyle(Style.STROKE);
            canvas.drawRect(minutesLeftBorderX, defaultPadding, minutesRightBorderX, defaultPadding + borderHeight,
                    paint);
            paint.setStyle(Style.FILL);
            paint.setColor(textColor);
            canvas.drawText(minutes, 0, minutes.length(), minutesOffset, baseLine + 0, paint);
            paint.setColor(separatorColor);
            canvas.drawText(separator, 0, 1, msSpacing, baseLine + 0, paint);
            paint.setColor(borderColor);
            paint.setStyle(Style.STROKE);
            canvas.drawRect(secondsLeftBorderX, defaultPadding, secondsRightBorderX, defaultPadding + borderHeight,
                    paint);
            paint.setStyle(Style.FILL);
            paint.setColor(textColor);
            canvas.drawText(seconds, 0, seconds.length(), secondsOffset, baseLine + 0, paint);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns (padding - text width)/2, the left inset that centres text in a padding-wide cell.
     * It is negative when the text is wider than padding, and 0 for null or empty text.
     */
    private float centerOffset(Paint paint, CharSequence text) {
        float offset = 0.0F;
        if (!TextUtils.isEmpty(text)) {
            float length = paint.measureText(text.toString());
            offset = (padding - length) / 2.0F;
        }

        return offset;
    }

    /**
     * Alpha and colour filters are ignored; colours come only from the setters below.
     */
    @Override
    public final void setAlpha(int alpha) {

    }

    @Override
    public final void setColorFilter(ColorFilter cf) {

    }

    @Override
    public final int getOpacity() {
        return 0;
    }

    public final void setHours(CharSequence hours) {
        this.hours = hours;
    }

    public final void setMinutes(CharSequence minutes) {
        this.minutes = minutes;
    }

    public final void setSeconds(CharSequence seconds) {
        this.seconds = seconds;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final void setSeparatorColor(int separatorColor) {
        this.separatorColor = separatorColor;
    }

    public final void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public final void setPadding(int padding) {
        this.padding = padding;
    }

    public final void setBorderHeight(int borderHeight) {
        this.borderHeight = borderHeight;
    }

    /**
     * Text size is 14 px unless set here, and it is kept on the paint rather than in a field.
     */
    public final void setTextSize(float size) {
        if (paint != null) {
            paint.setTextSize(size);
        }
    }
}
