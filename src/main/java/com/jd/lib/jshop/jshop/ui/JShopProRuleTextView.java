package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A promotion's rule text: folded it shows one line (cut with an ellipsis), unfolded two.
 * maxLineCount is the lines it shows; who changes it also calls setMaxLines, and a row bound
 * again takes it up when next measured.
 */
public class JShopProRuleTextView extends TextView {
    public int maxLineCount = 1;

    public JShopProRuleTextView(Context context) {
        this(context, null);
    }

    public JShopProRuleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(maxLineCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getMaxLines() != maxLineCount) {
            setMaxLines(maxLineCount);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
