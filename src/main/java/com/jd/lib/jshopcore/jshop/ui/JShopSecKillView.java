/*
 * A TextView that draws a one-line countdown strip itself before its own text. Fixed dp boxes run
 * left to right: an end label, a dark rounded box with dayText, an hour label, a box with hourText
 * and a minute label. setCountdown stores the texts and sets the height, and onDraw builds the
 * boxes on its first run, caches them and repaints them on every draw. super.onDraw comes last, so
 * any text set on the view lands on top of the strip.
 */
package com.jd.lib.jshopcore.jshop.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jd.lib.jshopcore.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JShopSecKillView extends TextView {

	/**
	 * Matches the 19dp strip height that onDraw uses.
	 */
	private static final int ITEM_HEIGHT = DPIUtil.dip2px(19);
	private static final int TOTAL_WIDTH = DPIUtil.dip2px(120);
	private Rect bgRect;
	private int offsetX,drawHeight;
	private Rect dayRect;
	private Rect hourRect;
	private Rect minuteRect;
	private Rect endTextRect;
	private RectF dayBgRect;
	private RectF hourBgRect;
	private String dayText = "";
	private String hourText = "";
	private long countdownTime = 4;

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
	 * Resets offsetX and drawHeight, sets the height to 19dp and asks for a redraw. drawHeight is
	 * set again in onDraw, and the boxes keep the offsetX they were built with on the first draw.
	 */
	public final void setCountdown(String day, String hour, long minute) {
		dayText = day;
		hourText = hour;
		countdownTime = minute;
		offsetX = 0;
		drawHeight = 0;
		setHeight(ITEM_HEIGHT);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// In dp from offsetX, the end text spans 0–79, the day box 79–95, the hour label 95–114,
		// the hour box 114–130 and the minute label 130–149, over a 160-wide background.
		drawHeight = DPIUtil.dip2px(19);
		if (bgRect == null) {
			bgRect = new Rect(0, 0, DPIUtil.dip2px(160) + offsetX, drawHeight);
		}
		// getPaint is the TextView's own paint, so the color, size and alignment set here stay on
		// it after this method.
		Paint paint = getPaint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getResources().getColor(com.weltetia.common.R.color.transparent));
		// The background is filled with the transparent color.
		canvas.drawRect(bgRect, paint);
			if (dayRect == null) {
				dayRect = new Rect(offsetX, 0, offsetX + DPIUtil.dip2px(1), drawHeight);
			}
			paint.setColor(getResources().getColor(R.color.jshop_seckill_end_text));
			paint.setTextSize(DPIUtil.dip2px(15));
			paint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetricsInt fontMetrics1 = paint.getFontMetricsInt();
			int baseline1 = (dayRect.bottom + dayRect.top - fontMetrics1.bottom - fontMetrics1.top) / 2;
			canvas.drawText("" , dayRect.centerX(), baseline1, paint);

			if (endTextRect == null) {
				endTextRect = new Rect(offsetX + DPIUtil.dip2px(0), 0, offsetX + DPIUtil.dip2px(79), drawHeight);
			}
			paint.setColor(getResources().getColor(R.color.jshop_seckill_end_text));
			paint.setTextSize(DPIUtil.dip2px(15));
			paint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetricsInt fontMetrics2 = paint.getFontMetricsInt();
			// Centers the text vertically in its box. For a 0–57px box with font top −42 and
			// bottom 11, (57+0−11+42)/2 gives a baseline of 44.
			int baseline2 = (endTextRect.bottom + endTextRect.top - fontMetrics2.bottom - fontMetrics2.top) / 2;
			canvas.drawText(getResources().getString(R.string.jshop_seckill_end_text), endTextRect.centerX(), baseline2, paint);

			if (dayBgRect == null) {
				dayBgRect = new RectF(offsetX + DPIUtil.dip2px(79), 0, offsetX + DPIUtil.dip2px(95), drawHeight);
			}
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor("#3b3b3b"));
			// Dark gray box with 2dp corners, then the day text in white at 10dp, centered both
			// ways.
			canvas.drawRoundRect(dayBgRect, DPIUtil.dip2px(2), DPIUtil.dip2px(2), paint);
			paint.setColor(getResources().getColor(com.weltetia.common.R.color.white));
			paint.setTextSize(DPIUtil.dip2px(10));
			paint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetricsInt fontMetrics3 = paint.getFontMetricsInt();
			int baseline3 = ((int) dayBgRect.bottom + (int) dayBgRect.top - fontMetrics3.bottom - fontMetrics3.top) / 2;
			canvas.drawText(dayText, dayBgRect.centerX(), baseline3, paint);

		if (hourRect == null) {
			hourRect = new Rect(offsetX + DPIUtil.dip2px(95), 0, offsetX + DPIUtil.dip2px(114), drawHeight);
		}
		paint.setColor(getResources().getColor(R.color.jshop_seckill_end_text));
		paint.setTextSize(DPIUtil.dip2px(15));
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetricsInt fontMetrics4 = paint.getFontMetricsInt();
		int baseline4 = (hourRect.bottom + hourRect.top - fontMetrics4.bottom - fontMetrics4.top) / 2;
		canvas.drawText(getResources().getString(R.string.jshop_seckill_hour), hourRect.centerX(), baseline4, paint);

		if (hourBgRect == null) {
			hourBgRect = new RectF(offsetX + DPIUtil.dip2px(114), 0, offsetX + DPIUtil.dip2px(130), drawHeight);
		}
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor("#3b3b3b"));
		// Same box style as the day box, holding the hour text.
		canvas.drawRoundRect(hourBgRect, DPIUtil.dip2px(2), DPIUtil.dip2px(2), paint);
		paint.setColor(getResources().getColor(com.weltetia.common.R.color.white));
		paint.setTextSize(DPIUtil.dip2px(10));
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetricsInt fontMetrics5 = paint.getFontMetricsInt();
		int baseline5 = ((int) hourBgRect.bottom + (int) hourBgRect.top - fontMetrics5.bottom - fontMetrics5.top) / 2;
		canvas.drawText(hourText, hourBgRect.centerX(), baseline5, paint);

		if (minuteRect == null) {
			minuteRect = new Rect(offsetX + DPIUtil.dip2px(130), 0, offsetX + DPIUtil.dip2px(149), drawHeight);
		}
		paint.setColor(getResources().getColor(R.color.jshop_seckill_end_text));
		paint.setTextSize(DPIUtil.dip2px(15));
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetricsInt fontMetrics6 = paint.getFontMetricsInt();
		int baseline6 = (minuteRect.bottom + minuteRect.top - fontMetrics6.bottom - fontMetrics6.top) / 2;
		canvas.drawText(getResources().getString(R.string.jshop_seckill_minute), minuteRect.centerX(), baseline6, paint);

		// Drawn last, so the TextView's own text paints over the strip.
		super.onDraw(canvas);
	}
}
