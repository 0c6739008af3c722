package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;

/**
 * 分期价：the price of a product sold by instalments (a lease product), the price of one
 * instalment followed by the number of instalments, marked "from" when the product has several
 * instalment plans.
 */
public class JShopStagePriceView extends LinearLayout {
    private final JDMultiTextView priceView;
    private final TextView stagesView;

    public JShopStagePriceView(Context context) {
        this(context, null);
    }

    public JShopStagePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        priceView = new JDMultiTextView(context);
        priceView.setTextColor(getResources().getColor(R.color.jshop_m_price));
        priceView.setSingleLine(true);
        addView(priceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        stagesView = new TextView(context);
        stagesView.setTextColor(getResources().getColor(R.color.jshop_m_price));
        stagesView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        stagesView.setSingleLine(true);
        addView(stagesView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * price is one instalment's (already formatted), planStages the number of instalments and
     * stagesKinds the number of plans the product offers.
     */
    public final void setStagesPrice(CharSequence price, int planStages, int stagesKinds) {
        priceView.setText(price);
        String stages = planStages > 1 ? getContext().getString(R.string.jshop_stages_count, planStages) : "";
        if (stagesKinds > 1) {
            stages += getContext().getString(R.string.jshop_stages_from);
        }
        stagesView.setText(stages);
    }
}
