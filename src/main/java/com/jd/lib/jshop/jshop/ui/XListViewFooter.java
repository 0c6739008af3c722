/*
 * Footer row for XListView: a hint text with an optional refresh icon, a progress bar and two
 * divider lines inside an inflated layout. The pull distance is kept as the bottom margin of the
 * content view, which XListView reads and writes while dragging. setHint stores the text and icon
 * choice so each later setState redraws the same hint and icon. The progress bar shows only for
 * the loading state, and only while progressEnabled is true.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class XListViewFooter extends LinearLayout {
    /**
     * Same value as the list's refreshing state, which XListView passes while a load runs.
     */
    private static final int STATE_LOADING = 2;
    private Context context;
    private View contentView;
    private View footerContent;
    private View progressBar;
    private TextView hintText;
    /**
     * -1 means no custom hint yet, so setState falls back to the default footer string.
     */
    private int hintTextRes = -1;
    /**
     * setState applies a background colour only when this is non-zero.
     */
    private int backgroundColorRes = 0;
    private boolean noIcon = false;
    private View leftDivider;
    private View rightDivider;

    /**
     * Cleared by XListView.updateFooter when the hint has no icon, which keeps the progress bar
     * hidden even while loading.
     */
    public boolean progressEnabled = true;

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void setState(int state) {
        // Starts from a hidden progress bar and a visible hint, then rebuilds the text and icon
        // from the stored settings on every call.
        progressBar.setVisibility(GONE);
        hintText.setVisibility(VISIBLE);
        if (hintTextRes == -1) {
            hintText.setText(R.string.jshop_brand_footer_flip);
        } else {
            hintText.setText(hintTextRes);
        }

        if (backgroundColorRes != 0) {
            footerContent.setBackgroundColor(this.getResources().getColor(
                    backgroundColorRes));
        }

        if (noIcon) {
            hintText.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable refreshIcon = context.getResources().getDrawable(
                    R.drawable.ranking_refresh_icon);
            // Sizes the icon to 17dp square; setCompoundDrawables draws nothing without bounds.
            refreshIcon.setBounds(0, 0, DPIUtil.dip2px(17), DPIUtil.dip2px(17));
            hintText.setCompoundDrawables(refreshIcon, null, null, null);
        }
        if (state == STATE_LOADING && progressEnabled) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
    }

    public final void setBottomMargin(int height) {
        // Negative values are dropped, so a drag that would take the margin below zero leaves it
        // unchanged.
        if (height < 0) {
            return;
        }
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public final int getBottomMargin() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /***
     * hide footer when disable pull load more
     */
    public final void hideContent() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // Zero height hides the footer content while it stays attached to the list.
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    /***
     * show footer
     */
    public final void showContent() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    private void initView(Context context) {
        this.context = context;

        // Inflated with a null parent, so its layout params are set below by hand.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(
                R.layout.jshop_brand_footer, null);
        addView(moreView);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        moreView.setLayoutParams(lp);

        // main body
        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        // footerContent takes the optional background colour, while contentView above holds the
        // margin and height.
        footerContent = moreView.findViewById(R.id.jshop_footer_content);
        progressBar = moreView.findViewById(R.id.jshop_progress_bar);
        hintText = (TextView) moreView.findViewById(R.id.jshop_brand_footer_tv);
        leftDivider = moreView.findViewById(R.id.v_left_split_line);
        rightDivider = moreView.findViewById(R.id.v_right_split_line);
    }

    public final void setHint(int textId, boolean isNoIcon) {
        hintTextRes = textId;
        this.noIcon = isNoIcon;

        // The id and icon choice are stored before this check, so setState reuses them even if
        // hintText is missing.
        if (hintText != null) {
            hintText.setText(textId);
            if (noIcon) {
                hintText.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable refreshIcon = context.getResources().getDrawable(
                        R.drawable.ranking_refresh_icon);
                refreshIcon.setBounds(0, 0, DPIUtil.dip2px(17), DPIUtil.dip2px(17));
                hintText.setCompoundDrawables(refreshIcon, null, null, null);
            }
        }
    }

    public final void setTextSizeSmall() {
        if (hintText != null) {
            hintText.setTextSize(13);
        }
    }

    public final void setTextColorRes(int colorId) {
        if (hintText != null) {
            hintText.setTextColor(this.getResources().getColor(
                    colorId));
        }
    }

    public final void hideDividers() {
        leftDivider.setVisibility(GONE);
        rightDivider.setVisibility(GONE);
    }

}
