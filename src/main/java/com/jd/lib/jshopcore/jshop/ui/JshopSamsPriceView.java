/*
 * Lays out a JD price, a plus or sam price and a matching label icon on one row or on two, ending
 * text with an ellipsis when space runs out. setPriceStyle picks the price color and label
 * drawable. The text setters keep full texts in fields and request layout. onMeasure first
 * restores those texts, since onLayout may have left truncated copies on the children. It then
 * picks lineCount and sizes the view, and onLayout places the children using that lineCount.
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

/**
 * Plus价显示控件
 */
public class JshopSamsPriceView extends FrameLayout {

    private Context context;

    private JDMultiTextView jdPriceView;//京东价

    private JDMultiTextView samPriceView; //Plus价

    private SimpleDraweeView samLabelView; //Plus标签

    /**
     * Style 1 selects the plus color and label, and 2 the sam ones; setPriceStyle and
     * getPriceColor both read it.
     */
    private int priceStyle = 1;//price style

    /**
     * Stays -1 without the samPriceTextSize attribute; only then does onMeasure switch the price
     * font between 13 and 12 dip by row count.
     */
    private int priceTextSize = -1;

    private int fontSizeOneLine = 13;

    private int fontSizeTwoLines = 12;

    /**
     * -1 measures the row count, while 1 or 2 forces it.
     */
    private int lines = -1;

    private CharSequence jdPriceText;

    private CharSequence samPriceText;

    /**
     * Static, so one value is shared by every instance. Auto measuring overwrites it just before
     * comparing, so a value from another view shows up only in the UNSPECIFIED log line.
     */
    private static float maxSamPriceWidth = -1f;

    /**
     * Only ever set to 1 or 2; it is written by onMeasure and read by onLayout.
     */
    private int lineCount =1; //金额总行数

    private int labelSize = DPIUtil.dip2px(9); //标签图标高度

    Paint paint = new Paint();

    public JshopSamsPriceView(Context context) {
        this(context,null);
    }

    public JshopSamsPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The array is recycled once both attribute values are read.
        final TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.JshopSamsPrice);
        lines = a.getInt(R.styleable.JshopSamsPrice_jshopLines,-1);
        priceTextSize = a.getDimensionPixelSize(R.styleable.JshopSamsPrice_samPriceTextSize,-1);
        a.recycle();
        // The children are taken by index below, so these two inflates must stay first and in this
        // order. The JD price becomes child 0, the sam price child 1, and the label added
        // afterwards child 2.
        View.inflate(context,R.layout.jshop_sam_view_jd_price,this);
        View.inflate(context,R.layout.jshop_sam_view_sam_price,this);
        jdPriceView = (JDMultiTextView) getChildAt(0);
        samPriceView = (JDMultiTextView) getChildAt(1);
        samPriceView.setMultiTypeFace(4098);
        samLabelView = new SimpleDraweeView(context);
        samLabelView.setScaleType(ImageView.ScaleType.FIT_START);
        // The label starts with this drawable until setPriceStyle replaces it.
        samLabelView.setImageResource(com.weltetia.common.R.drawable.sams_b_1);
        addView(samLabelView,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A given size is in pixels, and it also turns off the per-row font switch in onMeasure.
        if (priceTextSize != -1){
            samPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceTextSize);
        }
    }

    public final void setPriceStyle(int style) {


        this.priceStyle = style;
        // Styles other than 1 and 2 are stored but keep the current color and label.
        switch (priceStyle) {
            case 1:
                //plus价
                samPriceView.setTextColor(getResources().getColor(R.color.jshop_plus_price));
                samLabelView.setImageResource(com.weltetia.common.R.drawable.plus_a_1);
                break;
            case 2:
                //sam价
                samPriceView.setTextColor(getResources().getColor(R.color.jshop_sam_price));
                samLabelView.setImageResource(com.weltetia.common.R.drawable.sams_b_1);
                break;
        }

        // Layout is requested because a new label drawable can change the label's measured width.
        requestLayout();
    }

    public final void setJdPrice(final CharSequence jdPrice){
        // The field keeps the full text so onMeasure can restore it after onLayout has truncated
        // the view's copy.
        jdPriceText = jdPrice;
        if (jdPriceView != null){
            jdPriceView.setText(jdPrice);
        }
        requestLayout();


    }

    public final void setSamPrice(final CharSequence samPrice){
        // As with setJdPrice, the field is the source onMeasure restores from.
        samPriceText = samPrice;
        if (samPriceView != null){
            samPriceView.setText(samPrice);
        }
        requestLayout();
    }


    public final int getPriceColor(){
        // Unknown styles fall back to the plus color. This only reads a color and does not touch
        // the views.
        int color =  getContext().getResources().getColor(R.color.jshop_plus_price);
        switch(priceStyle){
            case 1:
                color = getContext().getResources().getColor(R.color.jshop_plus_price);
                break;

            case 2:
                color = getContext().getResources().getColor(R.color.jshop_sam_price);
                break;

        }
        return color;
    }


    /**
     * These accessors return the live children. Text set straight on the price views is replaced
     * on the next onMeasure whenever a stored text exists and differs.
     */
    public final TextView getJdPriceView(){
        return jdPriceView;
    }

    public final TextView getSamPriceView(){
        return samPriceView;
    }

    public final SimpleDraweeView getSamLabelView(){
        return samLabelView;
    }

    /**
     * Sets both texts with a single layout request.
     */
    public final void setPrices(CharSequence jdPrice,CharSequence samPrice){
        if (Log.D) {
            Log.d("JshopSamsPriceView", String.format("set price %s %s", jdPrice,samPrice));
        }
        jdPriceText = jdPrice;

        samPriceText = samPrice;
        if (jdPriceView != null){
            jdPriceView.setText(jdPrice);
        }
        if (samPriceView != null){
            samPriceView.setText(samPrice);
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
        // the child during the last layout. Measuring that copy would keep the view too small.
        if (jdPriceText != null && !jdPriceText.equals(jdPriceView.getText()))
            jdPriceView.setText(jdPriceText);

        if (samPriceText != null && !samPriceText.equals(samPriceView.getText()))
            samPriceView.setText(samPriceText);

        if (Log.D) {
            Log.d("JshopSamsPriceView",
                    String.format("onMeasure w:%s-h:%s",
                            MeasureSpec.toString(widthMeasureSpec),
                            MeasureSpec.toString(heightMeasureSpec)));
        }

        //根据lines确定行数，-1时按宽度自动计算
        if (lines == 1){
            // Any lines value other than 1, 2 or -1 leaves lineCount as the last measure set it,
            // which is 1 at first.
            lineCount = 1;
        }else if (lines == 2){
            lineCount = 2;
        }else if (lines == -1){
            switch (widthMode){
                // With no width limit there is nothing to compare against, so one row is used.
                case MeasureSpec.UNSPECIFIED:
                    lineCount = 1;
                    if (Log.D) {
                        Log.d("JshopSamsPriceView",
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
                    if (jdPriceText != null && samPriceText != null){
                        String jdText = jdPriceText.toString();
                        String samText = samPriceText.toString();
                        maxSamPriceWidth =  PriceUtils.measurePriceWidth(context, jdPriceView,samPriceView,jdText,samText);
                        lineCount = (maxSamPriceWidth <= widthSize)?1:2;
                    }else {
                        lineCount = 1;
                    }

                    if (Log.D) {
                        Log.d("JshopSamsPriceView",
                                String.format("aoto calc, maxSamPriceWidth=%f  size=%d so line=%d",
                                        maxSamPriceWidth, widthSize, lineCount));
                    }
                    break;

            }
        }

        //未指定字号时才按行数适配
        if (priceTextSize == -1){
            if ( lineCount == 1){
                samPriceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSizeOneLine);
            }else if (lineCount == 2){
                samPriceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSizeTwoLines);
            }
        }

        jdPriceView.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
        // The texts are measured without limits, so their widths are the natural text widths; only
        // the label gets an exact height.
        samPriceView.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
        samLabelView.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(labelSize,MeasureSpec.EXACTLY));
        final int jdTvW = jdPriceView.getMeasuredWidth();
        final int jdTvH = jdPriceView.getMeasuredHeight();
        final int samTvW = samPriceView.getMeasuredWidth();
        final int samTvH = samPriceView.getMeasuredHeight();
        final int labelW = samLabelView.getMeasuredWidth();
        final int labelH = samLabelView.getMeasuredHeight();
        if (Log.D) {
            Log.d("JshopSamsPriceView", String.format("onMeasure jdTV[%d,%d] samTv[%d,%d] " +
                            "label[%d,%d]",
                    jdTvW, jdTvH, samTvW, samTvH, labelW, labelH));
        }
        // For example, with JD 60, sam 50 and label 20 px wide, one row is 130 px and two rows are
        // max(60, 70) = 70 px. resolveSize then fits the result to the parent's spec. Height is
        // the taller text on one row, or the JD height plus the taller of sam text and label on
        // two.
        if (lineCount == 1){
            //排列成一行经
            setMeasuredDimension(resolveSize(jdTvW + samTvW + labelW,widthMeasureSpec),
                    resolveSize(Math.max(jdTvH,samTvH),heightMeasureSpec));
        }else if (lineCount == 2){
            //排列二行
            setMeasuredDimension(resolveSize(Math.max(jdTvW,samTvW+labelW),widthMeasureSpec),
                    resolveSize(jdTvH + Math.max(samTvH,labelH),heightMeasureSpec));
        }

    }

    /**
     * 计算sam价标签相对sam价基线的偏移
     */
    private static int getTextOffset(TextView tv){
        // Text size in pixels less 3.5 dip; with a 26 px text and dip2px(3.5f) giving 7, the
        // offset is 19.
        return (int) (tv.getTextSize() - DPIUtil.dip2px(3.5f));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (Log.D) {
            Log.d("JshopSamsPriceView", String.format("onLayout [%d,%d,%d,%d]", l, t, r, b));
        }
        final int cl = getPaddingLeft();
        // Content box inside the padding; every child is placed relative to these edges.
        final int cr = getMeasuredWidth() - getPaddingRight();
        final int ct = getPaddingTop();
        final int cb = getMeasuredHeight() - getPaddingBottom();
        final int jdTvW = jdPriceView.getMeasuredWidth();
        final int jdTvH = jdPriceView.getMeasuredHeight();
        final int samTvW = samPriceView.getMeasuredWidth();
        final int samTvH = samPriceView.getMeasuredHeight();
        final int labelW = samLabelView.getMeasuredWidth();
        final int labelH = samLabelView.getMeasuredHeight();

        if (Log.D) {
            Log.d("JshopSamsPriceView", String.format("onLayout jdTV[%d,%d] samTv[%d,%d] label[%d,%d]",
                    jdTvW, jdTvH, samTvW, samTvH, labelW, labelH));
        }

        // Uses lineCount from the last onMeasure, so the layout follows the row count the size was
        // computed for.
        if (lineCount == 1){
            //排列成一行经
            final int jdBaseline = jdPriceView.getBaseline();
            final int samBaseline = samPriceView.getBaseline();

            // Shifts the sam text down so its baseline lands 1 px above the JD baseline; a JD
            // baseline of 30 and a sam baseline of 24 give 5.
            final int baseLineDiff = jdBaseline - samBaseline -1 ;
            // Label top in the same shifted frame: with a diff of 5, a sam baseline of 24 and an
            // offset of 19, the label starts 10 px below ct.
            final int labelVMargin = baseLineDiff + (samBaseline - getTextOffset(samPriceView));
            final int remainW = cr - cl;
            // Everything fits, so the three pieces go left to right at their natural widths.
            if (remainW >= jdTvW + samTvW + labelW) {
                jdPriceView.layout(cl, ct,cl + jdTvW,cb);
                samPriceView.layout(cl + jdTvW, ct + baseLineDiff , cl + jdTvW + samTvW, cb);
                samLabelView.layout(cl + jdTvW + samTvW,ct + labelVMargin,cl + jdTvW + samTvW + labelW,cb);
            }else{
                //此时剩余空间不足
                samLabelView.layout(cr - labelW , ct + labelVMargin, cr, cb);
                // Short on space: the label keeps its width at the right edge, the sam price takes
                // up to its full width, and the JD price gets what is left. With remainW 100,
                // label 20, sam 70 and JD 40, this gives sam 70 and JD 10. With remainW 60 it
                // gives sam 40 and JD 0.
                final int actualRemainW = remainW - labelW;
                final int samLimitW = Math.min(actualRemainW,samTvW);
                final int jdLimitW = actualRemainW - samLimitW;
                // At zero width the JD text is not ellipsized, and its view is laid out with no
                // width.
                if (jdLimitW > 0){
                    ellipsizeText(jdPriceView,jdLimitW);
                }
                jdPriceView.layout(cl,ct,cl+ jdLimitW,cb);
                // The sam text is cut to samLimitW, while its view spans up to the label's left
                // edge.
                ellipsizeText(samPriceView,samLimitW);
                samPriceView.layout(cl + jdLimitW,ct + baseLineDiff,cr - labelW,cb);

            }

        }else if (lineCount == 2){
            //排列二行
            final int maxTextWidth =  cr - cl;
            // Two rows: the JD price is cut to the full content width, and its right edge is
            // clamped to cr.
            ellipsizeText(jdPriceView,maxTextWidth);
            jdPriceView.layout(cl, ct, Math.min(cl + jdTvW, cr),  ct + jdTvH);
            final int samBaseline = samPriceView.getBaseline();
            // No baseline shift is added here, because the sam price starts its own row.
            final int labelVMargin = (samBaseline - getTextOffset(samPriceView));
            //sam价行方向开始的位置和上一行文本的方向开始位置一样
            final int samDiffY = ct + jdTvH;
            // If it fits, the sam price and then the label follow from the left edge. Otherwise
            // the label is pinned right and the sam text is cut to the width before it.
            if (maxTextWidth >= samTvW + labelW){
                samPriceView.layout(cl, samDiffY, cl + samTvW,  cb);
                samLabelView.layout(cl + samTvW,samDiffY + labelVMargin,cl + samTvW + labelW,cb);
            }else{
                //此时剩余空间不足
                samLabelView.layout(cr - labelW , samDiffY + labelVMargin, cr, cb);
                ellipsizeText(samPriceView,maxTextWidth - labelW);
                samPriceView.layout(cl,samDiffY,  cr-labelW, cb);
            }

        }
    }

    /**
     * 文本超出截取
     */
    private static void ellipsizeText(TextView tv, int maxTextWidth) {
        final CharSequence origText = tv.getText();
        // The limit passed to TextUtils.ellipsize excludes the view's horizontal padding. With a
        // limit of 80 and 4 px padding on each side, the text gets 72 px.
        final CharSequence ellText = TextUtils.ellipsize(tv.getText(), tv.getPaint(),
                maxTextWidth - tv.getPaddingLeft() - tv.getPaddingRight(), TextUtils.TruncateAt.END);
        if (Log.D) {
            Log.d("JshopSamsPriceView", "origin=" + tv.getText() + " ellipise=" + ellText);
        }
        // setText is skipped when nothing was cut. A cut text stays on the view until the next
        // onMeasure restores the stored one.
        if (!origText.equals(ellText)) {
            tv.setText(ellText);
        }
    }
}
