/*
 * A click handler that toggles a promotion rule text between one and two lines. It swaps the arrow
 * drawable and records the line count in the adapter's realLines. It holds the text and arrow
 * views directly, not through a layout listener.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;
import android.widget.ImageView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JShopProRuleTextView;

final class RuleToggleListener implements View.OnClickListener {
    final PromotionListAdapter owner;
    final JShopProRuleTextView ruleView;
    final ImageView arrowView;

    RuleToggleListener(PromotionListAdapter owner, JShopProRuleTextView ruleView, ImageView arrowView) {
        this.owner = owner;
        this.ruleView = ruleView;
        this.arrowView = arrowView;
    }

    @Override
    public final void onClick(View v) {
        // A maxLineCount above 1 collapses to one line with the up arrow; 1 or less expands to two
        // lines with the down arrow. The field is updated together with setMaxLines because the
        // next click tests it.
        if(this.ruleView.maxLineCount > 1) {
            this.ruleView.maxLineCount = 1;
            this.ruleView.setMaxLines(1);
            this.arrowView.setBackgroundResource(R.drawable.jshop_list_arrow_up);
            this.owner.realLines = 1;
        } else {
            this.ruleView.maxLineCount = 2;
            this.ruleView.setMaxLines(2);
            this.arrowView.setBackgroundResource(R.drawable.jshop_list_arrow_down);
            this.owner.realLines = 2;
        }

        this.ruleView.invalidate();
    }
}
