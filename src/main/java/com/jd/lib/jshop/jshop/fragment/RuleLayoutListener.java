package com.jd.lib.jshop.jshop.fragment;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.jd.lib.jshop.jshop.ui.JShopProRuleTextView;

/**
 * Runs on every global layout pass until the rule text has been laid out (tabAllShown). It decides whether the rule text
 * needs an expand arrow.
 */
final class RuleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PromotionListAdapter owner;
    final JShopProRuleTextView ruleView;
    final ImageView arrowView;
    final JShopPromotionFragment.PromotionItemHolder holder;

    RuleLayoutListener(PromotionListAdapter owner, JShopProRuleTextView ruleView, ImageView arrowView, JShopPromotionFragment.PromotionItemHolder holder) {
        this.owner = owner;
        this.ruleView = ruleView;
        this.arrowView = arrowView;
        this.holder = holder;
    }

    @Override
    public final void onGlobalLayout() {
        if(!this.owner.fragment.tabAllShown) {
            Layout layout = this.ruleView.getLayout();
            // getLayout is null before the text has been laid out. In that case nothing changes
            // and the next pass tries again.
            if(layout != null) {
                this.owner.fragment.tabAllShown = true;
                // Only the first line is checked for ellipsis.
                int ellipsisCount = layout.getEllipsisCount(0);
                if(ellipsisCount > 0) {
                    this.owner.fragment.ruleExpandable = true;
                    this.arrowView.setVisibility(View.VISIBLE);
                    // The whole row becomes the toggle. Each pass replaces any earlier click
                    // listener on the rule block.
                    this.holder.ruleLayout.setOnClickListener(new EllipsisToggleListener(this));
                } else {
                    this.owner.fragment.ruleExpandable = false;
                    this.arrowView.setVisibility(View.GONE);
                }
            }
        }
    }
}
