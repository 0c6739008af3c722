/*
 * Builds a horizontal row of small white labels, one for each tab entry that has text. Each call
 * to setTabInfos first drops the labels of the call before, then adds the new ones. The row hides
 * itself when it ends up with no labels.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 店铺标签（tabInfos）：每个标签的 tabText 一个小标签，横向排列；没有标签时隐藏
 */
public class JShopLabelTabsView extends LinearLayout {

    public JShopLabelTabsView(Context context) {
        this(context, null);
    }

    public JShopLabelTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * One label for each entry with a tabText, in order; the view hides when none has one.
     */
    public final void setTabInfos(JDJSONArray tabInfos) {
        // Calling again with the same array therefore does not duplicate labels.
        removeAllViews();
        // A null array runs no loop, so the row stays empty and is hidden below.
        for (int i = 0; tabInfos != null && i < tabInfos.size(); i++) {
            JDJSONObject tab = tabInfos.optJSONObject(i);
            // An entry that is not an object, or whose tabText is empty or absent, is skipped and
            // leaves no gap.
            String text = tab == null ? null : tab.optString("tabText");
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setSingleLine(true);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            label.setTextColor(getResources().getColor(R.color.white));
            label.setBackgroundResource(R.drawable.jshop_label_tab_bg);
            label.setPadding(DPIUtil.dip2px(4), 0, DPIUtil.dip2px(4), 0);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Every label keeps the 4 dp right margin, the last one included.
            lp.rightMargin = DPIUtil.dip2px(4);
            addView(label, lp);
        }
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }
}
