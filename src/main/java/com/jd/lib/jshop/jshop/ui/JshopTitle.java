/*
 * Builds a title bar from a fixed layout whose left icon, right icon, right text, title text and
 * title icon appear only when their XML attributes are set. The constructor reads the jshop_title
 * attributes with -1 meaning absent, fills and shows each configured part, and attaches click
 * handlers to the left icon, right icon and right text. The public setters then replace the title,
 * hide the split line or toggle the right side, and setListener stores a TitleListener in a
 * package-visible field.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;

/**
 * 公共头部
 */

public class JshopTitle extends RelativeLayout {

    /**
     * 左边的Image
     */
    private ImageView leftImage;

    /**
     * 右边的Text
     */
    private TextView rightText;

    /**
     * 右边的Image
     */
    private ImageView rightImage;

    /**
     * 标题
     */
    private TextView titleText;

    /**
     * 标题的图标
     */
    private ImageView titleIcon;

    /**
     * 左边的分割线
     */
    private ImageView leftSplitLine;

    /**
     * 点击事件监听器
     */
    TitleListener listener;

    // 默认值为-1
    // 左边图标的资源ID。默认：-1
    int leftIconRes;

    // 右边图标的资源ID。默认不设置的话，值为-1
    int rightIconRes;

    // 右边文字的资源ID。默认不设置的话，值为-1
    int rightTextRes;

    // 标题文字的资源ID。
    int titleTextRes;

    // 标题图标的资源ID。
    int titleIconRes;

    // 标题文字是否加粗。boolean型，默认false
    boolean titleBold;

    // 标题文字的size。
    int titleTextSize;


    /**
     * Passes null attributes, so every resource field stays -1 and only the layout's own defaults
     * show.
     */
    public JshopTitle(Context context) {
        this(context, null);
    }

    public JshopTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.jshop_title, this, true);
        leftImage = (ImageView) findViewById(R.id.jshop_title_left_img);
        rightImage = (ImageView) findViewById(R.id.jshop_title_right_img);
        rightText = (TextView) findViewById(R.id.jshop_title_right_btn);
        titleText = (TextView) findViewById(R.id.jshop_title_title_text);
        titleIcon = (ImageView) findViewById(R.id.jshop_title_title_icon);
        leftSplitLine = (ImageView) findViewById(R.id.jshop_title_left_split_line);

        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.jshop_title);
        leftIconRes = typedArray.getResourceId(R.styleable.jshop_title_jshop_drawableLeft,
                -1);
        rightIconRes = typedArray.getResourceId(R.styleable.jshop_title_jshop_drawableRight,
                -1);
        rightTextRes = typedArray.getResourceId(R.styleable.jshop_title_jshop_textRight,
                -1);
        titleTextRes = typedArray.getResourceId(R.styleable.jshop_title_jshop_textTitle,
                -1);
        titleIconRes = typedArray.getResourceId(R.styleable.jshop_title_jshop_drawableTitle,
                -1);
        titleBold = typedArray.getBoolean(R.styleable.jshop_title_jshop_textTitle_isBold,
                false);
        // 文字size
        titleTextSize = typedArray.getInt(R.styleable.jshop_title_jshop_textTitle_textSize,
                -1);


        // 左边的image
        if (leftIconRes != -1) {
            leftImage.setImageResource(leftIconRes);
            // 设置图片默认显示
            leftImage.setVisibility(VISIBLE);
            // The left split line is hidden whenever a left icon is configured.
            leftSplitLine.setVisibility(GONE);
            leftImage.setOnClickListener(new TitleFirstClickListener(this));
        }

        // 右边的image
        if (rightIconRes != -1) {
            rightImage.setImageResource(rightIconRes);
            // 设置图片默认显示
            rightImage.setVisibility(VISIBLE);
            rightImage.setOnClickListener(new TitleSecondClickListener(this));
        }

        // 右边的文字text
        if (rightTextRes != -1) {
            rightText.setText(rightTextRes);
            // 文字默认显示
            rightText.setVisibility(VISIBLE);
            rightText.setOnClickListener(new TitleThirdClickListener(this));
        }

        if (titleTextRes != -1) {
            titleText.setText(titleTextRes);
            titleText.setVisibility(VISIBLE);
        }

        if (titleIconRes != -1) {
            titleIcon.setImageResource(titleIconRes);
            titleIcon.setVisibility(VISIBLE);
        }

        // 文字是否加粗
        if (titleBold) {
            Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            titleText.setTypeface(typeface);
        }

        // 文字的size
        if (titleTextSize != -1) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        }


        // 回收
        typedArray.recycle();
    }

    /**
     * 设置监听器
     */
    public final void setListener(TitleListener listener) {
        this.listener = listener;
    }

    /**
     * 设置标题
     **/
    public final void setTitle(int resId) {
        // Both overloads hide the title icon, so a text title replaces an icon set in XML.
        titleIcon.setVisibility(GONE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(resId);
    }

    public final void setTitle(String text) {
        titleIcon.setVisibility(GONE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(text);
    }

    /**
     * 左边的分割线隐藏
     */
    public final void hideLeftSplitLine() {
        leftSplitLine.setVisibility(GONE);
    }

    /**
     * 右边的View是否显示
     */
    public final void setRightVisibility(int visibility) {
        // The right icon takes priority: with both icon and text configured only the icon is
        // toggled, and with neither set the call does nothing.
        if (rightIconRes != -1) {
            rightImage.setVisibility(visibility);
        } else if (rightTextRes != -1) {
            rightText.setVisibility(visibility);
        }
    }


    public interface TitleListener {
        // 点击左侧
        void onLeftClick();

        // 点击右侧
        void onRightClick();
    }
}
