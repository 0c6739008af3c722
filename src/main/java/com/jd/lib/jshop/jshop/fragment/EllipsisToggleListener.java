/*
 * Does the same one-or-two-line toggle as RuleToggleListener, but reaches the rule text, arrow and
 * adapter through the RuleLayoutListener that made it, which attaches it only when the first line
 * was found ellipsized.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.R;

final class EllipsisToggleListener implements View.OnClickListener {
    final RuleLayoutListener parent;

    EllipsisToggleListener(RuleLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        // Any count above 1 collapses to one line, otherwise it expands to two. maxLineCount is
        // what this test reads, so it is kept in step with setMaxLines.
        if(this.parent.ruleView.maxLineCount > 1) {
            this.parent.ruleView.maxLineCount = 1;
            this.parent.ruleView.setMaxLines(1);
            this.parent.arrowView.setBackgroundResource(R.drawable.jshop_list_arrow_up);
            this.parent.owner.realLines = 1;
        } else {
            this.parent.ruleView.maxLineCount = 2;
            this.parent.ruleView.setMaxLines(2);
            this.parent.arrowView.setBackgroundResource(R.drawable.jshop_list_arrow_down);
            this.parent.owner.realLines = 2;
        }

        this.parent.ruleView.invalidate();
    }
}
