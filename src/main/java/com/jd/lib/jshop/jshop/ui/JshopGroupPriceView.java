/*
 * Lays out three text views, the JD price, the group price and the group label, either in one
 * baseline-aligned row or with the JD price on its own line above the other two. setPrices stores
 * the non-null texts and asks for layout. onMeasure takes the number of lines from the priceLines
 * attribute. When that is -1, it compares an estimated one-row width with the available width
 * instead. It then measures each child at an exact width computed from its text. onLayout places
 * the children using the mode and sizes that the last onMeasure left.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jd.lib.jshop.R;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 拼团的价格区域
 */
public class JshopGroupPriceView extends FrameLayout {

    /** 京东价   */
    private JDMultiTextView jdPriceView;
    /** 拼团价  */
    private JDMultiTextView groupPriceView;
    /** 拼团标签 */
    private JDMultiTextView groupLabelView;

    /**
     * setPrices ignores null arguments, so these texts start empty and never become null through
     * it.
     */
    private CharSequence jdPriceText = "";
    private CharSequence groupPriceText = "";
    private CharSequence groupLabelText = "";

    /** 1单行  2双行  */
    private int layoutMode = 1;

    /** 指定行数，-1为自动  */
    private int maxPriceLines = -1;

    /**
     * Used to inflate the children and to create the throwaway views that measure text at fixed
     * sizes.
     */
    private Context context;

    public JshopGroupPriceView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public JshopGroupPriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Reads priceLines with -1 as the default, and recycles the array in finally even if
        // reading fails.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.JshopGroupPriceView);
        try{
            maxPriceLines = typedArray.getInt(R.styleable.JshopGroupPriceView_priceLines,-1);
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            typedArray.recycle();
        }
        initViews();
    }

    /**
     * Children are inflated without a parent and added in this order: JD price, then group price,
     * then label.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        jdPriceView = (JDMultiTextView) inflater.inflate(R.layout.jshop_group_view_jd_price,null);
        groupPriceView = (JDMultiTextView) inflater.inflate(R.layout.jshop_group_view_group_price,null);
        groupLabelView = (JDMultiTextView) inflater.inflate(R.layout.jshop_group_view_group_label,null);
        JDMultiTextView view = groupPriceView;
        view.setMultiTypeFace(4098);
        addView(jdPriceView);
        addView(groupPriceView);
        addView(groupLabelView);
    }


    /**
     * Replaces only the texts passed as non-null, pushes all three into the views, and requests
     * layout so that onMeasure can choose between one and two lines again.
     */
    public final void setPrices(CharSequence sp1, CharSequence sp2,CharSequence sp3) {
        if (sp1 != null) {
            this.jdPriceText = sp1;
        }

        if (sp2 != null) {
            this.groupPriceText = sp2;
        }
        if(sp3 != null){
            this.groupLabelText = sp3;
        }
        this.jdPriceView.setText(jdPriceText);
        this.groupPriceView.setText(groupPriceText);
        this.groupLabelView.setText(groupLabelText);

        this.requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算最恰当的 layout 布局，如果用户做了规定，那就按照用户规定的；
        // 否则，在规定文字大小的，如果不会越过容器范围；
        // 否则，越过范围，则采用两行布局。
        int widthSize;
        int heightSize;

        if (jdPriceText != null) {
            jdPriceView.setText(jdPriceText);
        }

        if (groupPriceText != null) {
            groupPriceView.setText(groupPriceText);
        }
        if (groupLabelText != null) {
            groupLabelView.setText(groupLabelText);
        }


        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxPrices = -1;
        // An explicit priceLines wins. Otherwise an UNSPECIFIED width has no limit to overflow and
        // stays on one line, and any other mode compares the estimated row width with the given
        // size.
        if(maxPriceLines != -1){
            maxPrices = maxPriceLines;
        }else{
            switch (widthMode){
                case MeasureSpec.UNSPECIFIED:
                    maxPrices = 1;
                    break;
                default: {
                    // 按单行排列估算总宽度
                    float totalWidth5 = 0;
                    // The estimate measures the JD price only up to its first dot, at 17 dip. In
                    // place of the real decimals it adds the pg_home_jdpirce string formatted with
                    // ".00" at 12 dip. It then adds the group price at 13 dip and the label at 10
                    // dip plus 2 dp, each with its view's padding. An empty JD price leaves the
                    // estimate at 0, which keeps one line.
                    if (jdPriceText != null) {
                        String actualText = jdPriceText.toString();
                        if (!TextUtils.isEmpty(actualText)) {
                            JDMultiTextView measureView = new JDMultiTextView(context);
                            measureView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                            String actual1 = actualText.contains(".") ? actualText.substring(0, actualText.indexOf(".")) : actualText;
                            totalWidth5 = measureView.getPaint().measureText(actual1) + 0 + this.jdPriceView.getPaddingLeft()
                                    + this.jdPriceView.getPaddingRight();
                            measureView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                            String actual2 = context.getString(R.string.pg_home_jdpirce, ".00");
                            totalWidth5 = totalWidth5 + measureView.getPaint().measureText(actual2);
                            measureView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            totalWidth5 = totalWidth5 + measureView.getPaint().measureText(this.groupPriceText.toString())
                                    + groupPriceView.getPaddingRight() + groupPriceView.getPaddingLeft();
                            measureView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                            totalWidth5 = totalWidth5 + measureView.getPaint().measureText(groupLabelText.toString())
                                    + groupLabelView.getPaddingRight() + groupLabelView.getPaddingLeft() + DPIUtil.dip2px(2);
                        }
                    }
                    // For example, an estimate of 420 px against 360 px available gives two lines,
                    // and against 480 px gives one.
                    maxPrices = totalWidth5 > width?2:1;
                    break;
                }
            }
        }


        layoutMode = maxPrices;


        // 获取第一个文本控件的大小
        float width3 = measureTextWidth2(this.jdPriceView, this.jdPriceText);
        // The JD price is measured at the measureTextWidth2 width truncated to int, the other two
        // at their measureTextWidth value rounded. Heights are left unspecified, so each view
        // takes its own text height.
        jdPriceView.measure(MeasureSpec.makeMeasureSpec((int) width3, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        groupPriceView.measure(
                MeasureSpec.makeMeasureSpec(Math.round(measureTextWidth(groupPriceView, groupPriceText)), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        groupLabelView.measure(
                MeasureSpec.makeMeasureSpec(Math.round(measureTextWidth(groupLabelView, groupLabelText)), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        int width1 = this.jdPriceView.getMeasuredWidth();
        int height1 = this.jdPriceView.getMeasuredHeight();
        int width2 = groupPriceView.getMeasuredWidth();
        int height2 = groupPriceView.getMeasuredHeight();
        int width4 = groupLabelView.getMeasuredWidth();
        int height4 = groupLabelView.getMeasuredHeight();

        // One row: the widths add up and the tallest child sets the height. Two rows: the wider of
        // the JD price and the group price plus label sets the width, and the JD height plus the
        // taller of the other two sets the height.
        if (layoutMode == 1) {
            // 单行布局
            widthSize = width1 + width2 + width4 + getPaddingLeft() + getPaddingRight();
            heightSize = Math.max(Math.max(height1, height2), height4) + getPaddingTop() + getPaddingBottom();

        } else {
            // 双行布局
            widthSize = Math.max(width1, width2+ width4) + getPaddingLeft() + getPaddingRight();
            heightSize = Math.max(height2,height4)+height1 + getPaddingTop() + getPaddingBottom();
        }

        // resolveSize keeps the size within an AT_MOST limit and uses the spec size for EXACTLY.
        setMeasuredDimension(
                resolveSize(widthSize, widthMeasureSpec),
                resolveSize(heightSize, heightMeasureSpec));
    }

    /**
     * Children are placed by the mode and measured widths from the last onMeasure. Bottoms reach
     * the content bottom instead of each child's own height, except for the JD price in the
     * two-line layout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // 三个控件的四个边
        int left1 = paddingLeft;
        int right1;
        int top1 = paddingTop;
        int bottom1;


        int left2;
        int right2;
        int top2;
        int bottom2;

        int left3;
        int right3;
        int top3;
        int bottom3;

        // 获取布局的最大宽度
        int contentWidth = getMeasuredWidth() - paddingRight;
        int contentHeight = getMeasuredHeight() - paddingBottom;

        // 获取各个控件的尺寸
        int width1 = this.jdPriceView.getMeasuredWidth();
        int height1 = this.jdPriceView.getMeasuredHeight();
        int width2 = groupPriceView.getMeasuredWidth();
        int width3 = groupLabelView.getMeasuredWidth();

        if (layoutMode == 1) {
            // 单行布局
            int baseLine1 = this.jdPriceView.getBaseline();
            int baseLine2 = this.groupPriceView.getBaseline();
            // Moving the group price down by the difference of the two baselines puts both
            // baselines on one line. For example, baselines of 40 and 30 give a shift of 10.
            int baseOffset = baseLine1 - baseLine2;

            int textSize3 = (int) groupLabelView.getTextSize();
            // The label's top is placed its text size above the group price's baseline, plus the
            // same shift. With a group baseline of 30, a label size of 20 and a shift of 10, the
            // label's top lands 20 px below the top padding.
            int baseOffset3 = (baseLine2 - textSize3)+baseOffset;


            // 单行布局，左右排列，按基线对齐
            left1 = paddingLeft;
            right1 = left1 + width1;
            top1 = paddingTop;
            bottom1 = contentHeight;

            this.jdPriceView.layout(left1, top1, right1, bottom1);

            left2 = right1;
            right2 = left2 + width2;
            top2 = paddingTop + baseOffset;
            bottom2 = contentHeight;

            // 上下适配显示
            left3 = right2;
            right3 = left3 + width3;
            top3 = paddingTop + baseOffset3;
            bottom3 = contentHeight - DPIUtil.dip2px(2);

            this.groupPriceView.layout(left2, top2, right2, bottom2);
            groupLabelView.layout(left3, top3,right3, bottom3);
        } else {
            // 两行布局
			int textSize3 = (int) groupLabelView.getTextSize();
			int baseLine2 = groupPriceView.getBaseline();
			int baseOffset3 = baseLine2 - textSize3;

            // 第一行京东价，第二行拼团价和标签
            left1 = paddingLeft;
            // On its own line the JD price is clipped to the content width, and the second row
            // starts right below its measured height.
            right1 = Math.min(left1 + width1, contentWidth);
            top1 = paddingTop;
            bottom1 = top1 + height1;

            left2 = paddingLeft;
            right2 = left2 + width2;
            top2 = top1 + height1;
            bottom2 = contentHeight;


            // 上下适配显示
            left3 = left2 + width2;
            right3 = left3 + width3;
            // As in the one-row case, the label's top sits its text size above the group price's
            // baseline, counted here from the start of the second row. Its bottom is raised 1 dp.
            top3 = top1 + height1 + baseOffset3;
            bottom3 = contentHeight - DPIUtil.dip2px(1);

            this.jdPriceView.layout(left1, top1, right1, bottom1);
            this.groupPriceView.layout(left2, top2, right2, bottom2);
            groupLabelView.layout(left3, top3,right3, bottom3);

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * Returns the text's width in the view's own paint plus its horizontal padding. Null or empty
     * text gives 0.
     */
    private static float measureTextWidth(JDMultiTextView paramTextView, CharSequence text) {
        float width = 0;

        if (text != null) {
            String actualText = text.toString();

            if (!TextUtils.isEmpty(text)) {
                width = paramTextView.getPaint().measureText(actualText) + paramTextView.getPaddingRight()
                        + paramTextView.getPaddingLeft();
            }
        }

        return width;
    }


    // 调节版测量器
    private float measureTextWidth2(JDMultiTextView paramTextView, CharSequence text) {
        // Measures with a separate view's paint at fixed sizes, not with the given view's paint.
        // With a dot, it takes the part before the first dot at 17 dip plus padding, then the
        // pg_home_jdpirce string with ".00" at 12 dip, so any decimals get the same width. Without
        // a dot, it takes the whole text at 12 dip plus padding plus 10 px. Null or empty text
        // gives 0.
        float width = 0;

        if (text != null) {
            String actualText = text.toString();

            if (!TextUtils.isEmpty(actualText)) {
                JDMultiTextView measureView = new JDMultiTextView(context);
                measureView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
                if(actualText.contains(".")){
                    String actual1 = actualText.substring(0,actualText.indexOf("."));
                    width = measureView.getPaint().measureText(actual1) + 0 + paramTextView.getPaddingLeft()
                            + paramTextView.getPaddingRight();

                    measureView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);

                    String actual2 = context.getString(R.string.pg_home_jdpirce,".00");
                    width =width + measureView.getPaint().measureText(actual2);
                }else{
                    measureView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                    width = measureView.getPaint().measureText(actualText) + 0 + paramTextView.getPaddingLeft()
                            + paramTextView.getPaddingRight()+10;
                }
            }
        }
        return width;
    }
}
