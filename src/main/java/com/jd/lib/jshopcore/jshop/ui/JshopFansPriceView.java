/*
 * Lays out a JD price, a fans price and a fans label icon on one row or on two, ending text with
 * an ellipsis when space runs out. The setters keep the full texts in fields and request layout.
 * onMeasure first puts those texts back on the children, since onLayout may have replaced them
 * with truncated copies. It then picks lineCount and sizes the view from the children's natural
 * sizes. onLayout reads the lineCount left by the last onMeasure, so measure must have run with
 * the current texts.
 */
package com.jd.lib.jshopcore.jshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JshopFansPriceView extends FrameLayout{
    private Context context;

    private JDMultiTextView jdPriceView;//京东价
    private JDMultiTextView fansPriceView; //粉丝价
    private SimpleDraweeView fansLabelView; //粉丝价标签

    /**
     * Stays -1 when the samPriceTextSize attribute is absent; only then does onMeasure pick the
     * fans font from fontSizeOneLine or fontSizeTwoLines.
     */
    private int priceTextSize = -1;

    private int fontSizeOneLine = 13;//粉丝价一行字体
    private int fontSizeTwoLines = 12;//粉丝价二行字体

    private int lines = -1; //默认支持自适应，值为1时强制一行显示，值为2时强制2行显示

    private CharSequence jdPriceText; //京东价文本
    private CharSequence fansPriceText; // 粉丝价文本

    /**
     * Static, so one value is shared by every instance. Auto measuring overwrites it just before
     * comparing, so a value left by another view shows up only in the UNSPECIFIED log line.
     */
    private static float maxSamPriceWidth = -1f; //缓存粉丝价最大宽度

    /**
     * Only ever set to 1 or 2; it is written by onMeasure and read by onLayout.
     */
    private int lineCount =1; //金额总行数

    /**
     * Exact height the label is measured with; its width comes from the drawable.
     */
    private int labelSize = DPIUtil.dip2px(9); //标签图标高度

    Paint paint = new Paint();

    public JshopFansPriceView(Context context) {
        this(context,null);
    }

    public JshopFansPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Reads the same JshopSamsPrice attributes as JshopSamsPriceView, and the array is
        // recycled once both values are read.
        final TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.JshopSamsPrice);
        lines = a.getInt(R.styleable.JshopSamsPrice_jshopLines,-1);
        priceTextSize = a.getDimensionPixelSize(R.styleable.JshopSamsPrice_samPriceTextSize,-1);
        a.recycle();
        // The children are taken by index below, so these two inflates must stay first and in this
        // order. The JD price becomes child 0, the fans price child 1, and the label added
        // afterwards child 2.
        View.inflate(context,R.layout.jshop_sam_view_jd_price,this);
        View.inflate(context,R.layout.jshop_sam_view_fans_price,this);
        jdPriceView = (JDMultiTextView) getChildAt(0);
        fansPriceView = (JDMultiTextView) getChildAt(1);
        fansPriceView.setMultiTypeFace(4098);
        fansLabelView = new SimpleDraweeView(context);
        fansLabelView.setScaleType(ImageView.ScaleType.FIT_START);
        fansLabelView.setImageResource(R.drawable.fans_price);
        addView(fansLabelView,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A given size is in pixels, and it also turns off the per-row font switch in onMeasure.
        if (priceTextSize != -1){
            fansPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX,priceTextSize);
        }
    }

    /**
     * 设置京东价文本
     */
    public final void setJdPrice(final CharSequence jdPrice){
        // The field keeps the full text so onMeasure can put it back after onLayout has truncated
        // the view's copy.
        jdPriceText = jdPrice;
        if (jdPriceView != null){
            jdPriceView.setText(jdPrice);
        }
        requestLayout();

    }

    /**
     * 设置粉丝价文本
     */
    public final void setFansPrice(final CharSequence fansPrice){
        // As with setJdPrice, the field is the source onMeasure restores from.
        fansPriceText = fansPrice;
        if (fansPriceView != null){
            fansPriceView.setText(fansPriceText);;
        }
        requestLayout();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { //布局改变前首先调用onMeasure测量,测量所有孩子的大小
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Restores the stored full texts, because ellipsizeText may have left a truncated copy on
        // the child during the last layout. Measuring that copy would keep the view too small for
        // the real price.
        if (jdPriceText != null && !jdPriceText.equals(jdPriceView.getText())){
            jdPriceView.setText(jdPriceText);
        }

        if (fansPriceText != null && !fansPriceText.equals(fansPriceView.getText())){
            fansPriceView.setText(fansPriceText);
        }

        if (Log.D) {
            Log.d("JshopFansPriceView",
                    String.format("onMeasure w:%s-h:%s",
                            MeasureSpec.toString(widthMeasureSpec),
                            MeasureSpec.toString(heightMeasureSpec)));
        }

        if (lines == 1){
            lineCount = 1;
        }else if (lines == 2){
            lineCount = 2;
        }else if (lines == -1){
            // With no width limit there is nothing to compare against, so one row is used.
            switch (widthMode){
                case MeasureSpec.UNSPECIFIED:
                    lineCount = 1;
                    if (Log.D) {
                        Log.d("JshopFansPriceView",
                                String.format("aoto calc, maxSamPriceWidth=%f  mode=UNSPECIFIED so line=1",
                                        maxSamPriceWidth));
                    }
                    break;
                case MeasureSpec.EXACTLY:
                case MeasureSpec.AT_MOST:
                default:
                    // Both texts are needed to measure. For example, a measured width of 180
                    // against a widthSize of 160 gives two rows, and 160 or less gives one. A null
                    // text falls back to one row.
                    if (jdPriceText != null && fansPriceText != null){
                        String jdText = jdPriceText.toString();
                        String samText = fansPriceText.toString();
                        maxSamPriceWidth =  PriceUtils.measurePriceWidth(context, jdPriceView,fansPriceView,jdText,samText);
                        lineCount = (maxSamPriceWidth <= widthSize)?1:2;
                    }else {
                        lineCount = 1;
                    }

                    if (Log.D) {
                        Log.d("JshopFansPriceView",
                                String.format("aoto calc, maxSamPriceWidth=%f  size=%d so line=%d",
                                        maxSamPriceWidth, widthSize, lineCount));
                    }
                    break;

            }
        }

        //动态设置字体大小，如果指定了粉丝价文字尺寸，则使用指定值
        if (priceTextSize == -1){
            if ( lineCount == 1){
                fansPriceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSizeOneLine);
            }else if (lineCount == 2){
                fansPriceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSizeTwoLines);
            }
        }

        //测量文本大小
        jdPriceView.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
        // The texts are measured without limits, so their widths are the natural text widths; only
        // the label gets an exact height.
        fansPriceView.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
        fansLabelView.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(labelSize,MeasureSpec.EXACTLY));
        final int jdTvW = jdPriceView.getMeasuredWidth();
        final int jdTvH = jdPriceView.getMeasuredHeight();
        final int samTvW = fansPriceView.getMeasuredWidth();
        final int samTvH = fansPriceView.getMeasuredHeight();
        final int labelW = fansLabelView.getMeasuredWidth();
        final int labelH = fansLabelView.getMeasuredHeight();
        if (Log.D) {
            Log.d("JshopFansPriceView", String.format("onMeasure jdTV[%d,%d] samTv[%d,%d] " +
                            "label[%d,%d]",
                    jdTvW, jdTvH, samTvW, samTvH, labelW, labelH));
        }

        // For example, with JD 60, fans 50 and label 20 px wide, one row is 130 px and two rows
        // are max(60, 70) = 70 px. resolveSize then fits the result to the parent's spec. Height
        // is the taller text on one row, or the JD height plus the taller of fans text and label
        // on two.
        if (lineCount == 1){
            //一行排列
            setMeasuredDimension(resolveSize(jdTvW + samTvW + labelW,widthMeasureSpec),
                    resolveSize(Math.max(jdTvH,samTvH),heightMeasureSpec));
        }else if (lineCount == 2){
            //二行排列
            setMeasuredDimension(resolveSize(Math.max(jdTvW,samTvW+labelW),widthMeasureSpec),
                    resolveSize(jdTvH + Math.max(samTvH,labelH),heightMeasureSpec));
        }

    }

    /**
     * 计算粉丝价标签相对粉丝价基线的偏移
     */
    private static int getTextOffset(TextView tv){
        // Text size in pixels less 3.5 dip; with a 26 px text and dip2px(3.5f) giving 7, the
        // offset is 19.
        return (int) (tv.getTextSize() - DPIUtil.dip2px(3.5f));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (Log.D) {
            Log.d("JshopFansPriceView", String.format("onLayout [%d,%d,%d,%d]", l, t, r, b));
        }
        final int cl = getPaddingLeft();
        // Content box inside the padding; every child is placed relative to these edges.
        final int cr = getMeasuredWidth() - getPaddingRight();
        final int ct = getPaddingTop();
        final int cb = getMeasuredHeight() - getPaddingBottom();
        final int jdTvW = jdPriceView.getMeasuredWidth();
        final int jdTvH = jdPriceView.getMeasuredHeight();
        final int samTvW = fansPriceView.getMeasuredWidth();
        final int samTvH = fansPriceView.getMeasuredHeight();
        final int labelW = fansLabelView.getMeasuredWidth();
        final int labelH = fansLabelView.getMeasuredHeight();

        if (Log.D) {
            Log.d("JshopFansPriceView", String.format("onLayout jdTV[%d,%d] samTv[%d,%d] label[%d,%d]",
                    jdTvW, jdTvH, samTvW, samTvH, labelW, labelH));
        }

        // Uses lineCount from the last onMeasure, so the layout follows the row count the size was
        // computed for.
        if (lineCount == 1){
            //排列成一行经
            final int jdBaseline = jdPriceView.getBaseline();
            final int samBaseline = fansPriceView.getBaseline();

            // Shifts the fans text down so its baseline lands 1 px above the JD baseline; a JD
            // baseline of 30 and a fans baseline of 24 give 5.
            final int baseLineDiff = jdBaseline - samBaseline -1 ;
            // Label top in the same shifted frame: with a diff of 5, a fans baseline of 24 and an
            // offset of 19, the label starts 10 px below ct.
            final int labelVMargin = baseLineDiff + (samBaseline - getTextOffset(fansPriceView));
            final int remainW = cr - cl;
            // Everything fits, so the three pieces go left to right at their natural widths.
            if (remainW >= jdTvW + samTvW + labelW) {
                jdPriceView.layout(cl, ct,cl + jdTvW,cb);
                fansPriceView.layout(cl + jdTvW, ct + baseLineDiff , cl + jdTvW + samTvW, cb);
                fansLabelView.layout(cl + jdTvW + samTvW,ct + labelVMargin,cl + jdTvW + samTvW + labelW,cb);
            }else{
                //此时剩余空间不足
                fansLabelView.layout(cr - labelW , ct + labelVMargin, cr, cb);
                // Short on space: the label keeps its width at the right edge, the fans price
                // takes up to its full width, and the JD price gets what is left. With remainW
                // 100, label 20, fans 70 and JD 40, this gives fans 70 and JD 10. With remainW 60
                // it gives fans 40 and JD 0.
                final int actualRemainW = remainW - labelW;
                final int samLimitW = Math.min(actualRemainW,samTvW);
                final int jdLimitW = actualRemainW - samLimitW;
                // At zero width the JD text is not ellipsized, and its view is laid out with no
                // width.
                if (jdLimitW > 0){
                    ellipsizeText(jdPriceView,jdLimitW);
                }
                jdPriceView.layout(cl,ct,cl+ jdLimitW,cb);
                // The fans text is cut to samLimitW, while its view spans up to the label's left
                // edge.
                ellipsizeText(fansPriceView,samLimitW);
                fansPriceView.layout(cl + jdLimitW,ct + baseLineDiff,cr - labelW,cb);

            }

        }else if (lineCount == 2){
            //排列二行
            final int maxTextWidth =  cr - cl;
            // Two rows: the JD price is cut to the full content width, and its right edge is
            // clamped to cr.
            ellipsizeText(jdPriceView,maxTextWidth);
            jdPriceView.layout(cl, ct, Math.min(cl + jdTvW, cr),  ct + jdTvH);
            final int samBaseline = fansPriceView.getBaseline();
            // No baseline shift is added here, because the fans price starts its own row.
            final int labelVMargin = (samBaseline - getTextOffset(fansPriceView));
            //粉丝价行方向开始的位置和上一行文本的方向开始位置一样
            final int samDiffY = ct + jdTvH;
            // If it fits, the fans price and then the label follow from the left edge. Otherwise
            // the label is pinned right and the fans text is cut to the width before it.
            if (maxTextWidth >= samTvW + labelW){
                fansPriceView.layout(cl, samDiffY, cl + samTvW,  cb);
                fansLabelView.layout(cl + samTvW,samDiffY + labelVMargin,cl + samTvW + labelW,cb);
            }else{
                //此时剩余空间不足
                fansLabelView.layout(cr - labelW , samDiffY + labelVMargin, cr, cb);
                ellipsizeText(fansPriceView,maxTextWidth - labelW);
                fansPriceView.layout(cl,samDiffY,  cr-labelW, cb);
            }

        }
    }

    /**
     * 文本超出截取
     */
    private static void ellipsizeText(TextView tv, int maxTextWidth) {
        // The limit passed to TextUtils.ellipsize excludes the view's horizontal padding, and
        // setText is skipped when nothing was cut. A cut text stays on the view until the next
        // onMeasure restores the stored one.
        final CharSequence origText = tv.getText();
        final CharSequence ellText = TextUtils.ellipsize(tv.getText(), tv.getPaint(),
                maxTextWidth - tv.getPaddingLeft() - tv.getPaddingRight(), TextUtils.TruncateAt.END);
        if (Log.D) {
            Log.d("JshopFansPriceView", "origin=" + tv.getText() + " ellipise=" + ellText);
        }
        if (!origText.equals(ellText)) {
            tv.setText(ellText);
        }
    }
}
