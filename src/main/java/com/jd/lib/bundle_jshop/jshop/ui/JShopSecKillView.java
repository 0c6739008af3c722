/*
 * Draws a countdown strip on the canvas: a background bar, a label, then three dark rounded boxes
 * holding the texts passed to update, with a colon string between each pair of boxes. update
 * stores the texts and a type, fixes the height and asks for a redraw. onDraw lays everything out
 * from a left offset and a row height, and both depend only on whether type is 10. The seven
 * rectangles are built on the first draw and reused after that. update clears them when the type
 * changes so they are rebuilt with the new offset, and the TextView's own text is drawn last, over
 * the strip.
 */
package com.jd.lib.bundle_jshop.jshop.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.common.R;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 立即购买倒计时
 */
public class JShopSecKillView extends TextView {

    /**
     * These are drawn in the first, middle and last box. They stay empty until update is called.
     */
    private String dayText = "";
    private String hourText = "";
    private String secondText = "";
    /**
     * Any value other than 10, including this starting 4, gives the narrower 43dp offset and the
     * 19dp row.
     */
    private long type = 4L;
    private static final int DEFAULT_HEIGHT= DPIUtil.dip2px(19f);
    private static final int MAX_WIDTH= DPIUtil.dip2px(120f);
    private int rowHeight;
    private int countWidth;

    public JShopSecKillView(Context context) {
        super(context);
    }

    public JShopSecKillView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JShopSecKillView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Call this on each tick. The rectangles are dropped only when type differs from the previous
     * call, because their x positions come from countWidth and some heights come from rowHeight,
     * and type picks both. Without this reset, a type change would keep drawing at the old offset.
     */
    public final void update(String dayText, String hourText, String secondText, long type) {
        this.dayText = dayText;
        this.hourText = hourText;
        this.secondText = secondText;
        if (this.type != type) {
            bgRect = null;
            labelRect = null;
            dayRect = null;
            hourRect = null;
            minuteRect = null;
            colonRect = null;
            secondRect = null;
        }
        this.type = type;
        // Fixes the height at 19dp for every type.
        setHeight(DEFAULT_HEIGHT);
        invalidate();
    }

    /**
     * Cached geometry in pixels. hourRect and colonRect hold the two colon cells, not digits.
     */
    private Rect bgRect;
    private Rect labelRect;
    private RectF dayRect;
    private Rect hourRect;
    private RectF minuteRect;
    private Rect colonRect;
    private RectF secondRect;
    @Override
    protected void onDraw(Canvas canvas) {

        // Recomputed on every draw, but only read where a null rectangle is being built, so a new
        // value shows only after update has reset the rectangles.
        countWidth = this.type == 10L ? DPIUtil.dip2px(60f) : DPIUtil.dip2px(43f);
        rowHeight = this.type == 10L ? DPIUtil.dip2px(20f) : DPIUtil.dip2px(19f);
        // 倒计时底色
        if (bgRect == null) {
            // The bar reaches 91dp past the offset. For type 10 that is 60 + 91 = 151dp, ending
            // 3dp beyond the last box, which ends at offset + 88dp.
            bgRect = new Rect(0, 0, DPIUtil.dip2px(91f) + countWidth, rowHeight);
        }
        // This is the TextView's own paint, so every setting carries over to later sections and
        // later draws. That is why each section sets its colour, size and alignment again before
        // drawing.
        Paint paint = getPaint();
        // draw bg
        paint.setAntiAlias(true);// 设置抗锯齿
        paint.setDither(true);// 设置抖动
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(com.jd.lib.bundle_jshop.R.color.jshop_seckill_bg));
        canvas.drawRect(bgRect, paint);

        if (labelRect == null) {
            // The label cell is 36dp wide and starts at the offset, for example 43dp to 79dp when
            // type is not 10.
            labelRect = new Rect(countWidth, 0, countWidth + DPIUtil.dip2px(36f), rowHeight);
        }
        // draw label
        paint.setColor(getResources().getColor(com.jd.lib.bundle_jshop.R.color.jshop_seckill_label));
        paint.setTextSize(DPIUtil.dip2px(10f));
        paint.setTextAlign(Paint.Align.CENTER);// 设置对齐
        Paint.FontMetricsInt fmiTitle = paint.getFontMetricsInt();
        // Centres the text vertically by placing the middle of the font's top-to-bottom extent on
        // the middle of the rect. With top 0, bottom 57px, fmi.top -30 and fmi.bottom 8, the
        // baseline is (57 + 0 - 8 + 30) / 2 = 39.
        int baseline0 = (labelRect.bottom + labelRect.top - fmiTitle.bottom - fmiTitle.top) / 2;
        canvas.drawText(getResources().getString(com.jd.lib.bundle_jshop.R.string.but), labelRect.centerX(), baseline0, paint);


        if(dayRect == null) {
            // Each box is 14dp wide and spans 3dp to 17dp vertically whatever rowHeight is. With
            // the 20dp row that leaves 3dp above and below; with the 19dp row it leaves 2dp below.
            dayRect = new RectF(countWidth + DPIUtil.dip2px(36f),DPIUtil.dip2px(3f),countWidth + DPIUtil.dip2px(50f),DPIUtil.dip2px(17f));
        }
         paint.setAntiAlias(true);// 设置抗锯齿
         paint.setDither(true);// 设置抖动
         paint.setStyle(Paint.Style.FILL);
         paint.setColor(getResources().getColor(R.color.black));
         canvas.drawRoundRect(dayRect, DPIUtil.dip2px(2),DPIUtil.dip2px(2), paint);
         // 绘制数字
         paint.setColor(getResources().getColor(R.color.white));
         paint.setTextSize(DPIUtil.dip2px(9f));
         paint.setTextAlign(Paint.Align.CENTER);// 设置对齐
         Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
         int baseline = ((int) dayRect.bottom + (int) dayRect.top - fmi.bottom - fmi.top) / 2;
         canvas.drawText(dayText, dayRect.centerX(), baseline, paint);

        // draw colon
        if(hourRect == null) {
            // A 5dp colon cell between the first and middle boxes. It uses the full row height so
            // its text centres on the row.
            hourRect = new Rect(countWidth + DPIUtil.dip2px(50f),0,countWidth + DPIUtil.dip2px(55f),rowHeight);
        }
        paint.setColor(getResources().getColor(R.color.black));
        paint.setTextSize(DPIUtil.dip2px(9f));
        paint.setTextAlign(Paint.Align.CENTER);// 设置对齐
        Paint.FontMetricsInt fmiColon = paint.getFontMetricsInt();
        int baseline1 = (hourRect.bottom + hourRect.top - fmiColon.bottom - fmiColon.top) / 2;
        canvas.drawText(getResources().getString(com.jd.lib.bundle_jshop.R.string.mao_), hourRect.centerX(), baseline1, paint);
        // draw minute
        if(minuteRect == null) {
            minuteRect = new RectF(countWidth + DPIUtil.dip2px(55f),DPIUtil.dip2px(3f),countWidth + DPIUtil.dip2px(69f),DPIUtil.dip2px(17f));
        }
         paint.setAntiAlias(true);// 设置抗锯齿
         paint.setDither(true);// 设置抖动
         paint.setStyle(Paint.Style.FILL);
         paint.setColor(getResources().getColor(R.color.black));
         canvas.drawRoundRect(minuteRect, DPIUtil.dip2px(2),DPIUtil.dip2px(2), paint);
         // 绘制数字
         paint.setColor(getResources().getColor(R.color.white));
         paint.setTextSize(DPIUtil.dip2px(9f));
         paint.setTextAlign(Paint.Align.CENTER);// 设置对齐
         Paint.FontMetricsInt fmiMinute = paint.getFontMetricsInt();
         int baselineMinute = ((int) minuteRect.bottom + (int) minuteRect.top - fmiMinute.bottom - fmiMinute.top) / 2;
         // The middle box shows hourText.
         canvas.drawText(hourText, minuteRect.centerX(), baselineMinute, paint);

        // draw colon
        if(colonRect == null) {
            colonRect = new Rect(countWidth + DPIUtil.dip2px(69f),0,countWidth + DPIUtil.dip2px(74f),rowHeight);
        }
        paint.setColor(getResources().getColor(R.color.black));
        paint.setTextSize(DPIUtil.dip2px(9f));
        paint.setTextAlign(Paint.Align.CENTER);// 设置对齐
        Paint.FontMetricsInt fmiColon1 = paint.getFontMetricsInt();
        int baseline2 = (colonRect.bottom + colonRect.top - fmiColon1.bottom - fmiColon1.top) / 2;
        canvas.drawText(getResources().getString(com.jd.lib.bundle_jshop.R.string.mao_), colonRect.centerX(), baseline2, paint);

        // draw second
        if(secondRect == null) {
            secondRect = new RectF(countWidth + DPIUtil.dip2px(74f),DPIUtil.dip2px(3f),countWidth + DPIUtil.dip2px(88f),DPIUtil.dip2px(17f));
        }
         paint.setAntiAlias(true);// 设置抗锯齿
         paint.setDither(true);// 设置抖动
         paint.setStyle(Paint.Style.FILL);
         paint.setColor(getResources().getColor(R.color.black));
         canvas.drawRoundRect(secondRect, DPIUtil.dip2px(2),DPIUtil.dip2px(2), paint);
         // 绘制数字
         paint.setColor(getResources().getColor(R.color.white));
         paint.setTextSize(DPIUtil.dip2px(9f));
         paint.setTextAlign(Paint.Align.CENTER);// 设置对齐
         Paint.FontMetricsInt fmiSecond = paint.getFontMetricsInt();
         int baselineSecond = ((int) secondRect.bottom + (int) secondRect.top - fmiSecond.bottom - fmiSecond.top) / 2;
         canvas.drawText(secondText, secondRect.centerX(), baselineSecond, paint);

         // Called after the strip, so any text set on the TextView itself is drawn on top of it.
         super.onDraw(canvas);
    }

}
