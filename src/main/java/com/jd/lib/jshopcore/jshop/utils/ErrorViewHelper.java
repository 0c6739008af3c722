/*
 * Builds the shared state-page layout inside a new RelativeLayout, attaches it to a caller's
 * container, and exposes its icon, texts and button for filling in. Both constructors inflate the
 * same layout and call bindViews only after rootLayout is set, because the lookups search
 * rootLayout. The RelativeLayout constructor centers the page at full size and hides it; the
 * scroll-view constructor grays the title, wraps the page's height and leaves it visible.
 * showEmptyView fills in the timeout message and returns rootLayout for the caller to show.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.home.JShopHomeNestedScrollView;
import com.weltetia.corelib.utils.Log;

/**
 * Helper that builds and fills the common error state view.
 */
public final class ErrorViewHelper {
    /**
     * Found by id in the inflated layout; null until bindViews runs, and null if the layout has no
     * view with that id.
     */
    public ImageView icon;

    /**
     * Title text.
     */
    public TextView title;

    /**
     * Subtitle text.
     */
    public TextView subtitle;

    /**
     * Hint text.
     */
    public TextView hint;

    /**
     * Action button.
     */
    public Button actionButton;

    public Activity activity;

    /**
     * Wraps the inflated page; this is the view added to the caller's container and returned by
     * showEmptyView.
     */
    public RelativeLayout rootLayout;

    /**
     * Tag for logging.
     */
    public String tag = "ShowErrorViewUtils";

    /**
     * Constructor.
     *
     * @param activity      Parent activity.
     * @param customizeView Customizable parent view.
     */
    public ErrorViewHelper(Activity activity, RelativeLayout customizeView) {
        super();
        this.activity = activity;
        View englishStyle = LinearLayout.inflate(this.activity, com.weltetia.common.R.layout.jd_common_state_page_03, null);
        this.rootLayout = new RelativeLayout(this.activity);
        // -1 is MATCH_PARENT and rule 13 is CENTER_IN_PARENT; the same params object is reused
        // when adding rootLayout to the container.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(13);
        this.rootLayout.addView(englishStyle, layoutParams);
        // With a null container the page is built but attached nowhere, so the caller has to add
        // rootLayout itself.
        if (customizeView != null) {
            customizeView.addView(this.rootLayout, layoutParams);
        }
        bindViews();
        // Hidden on creation, so it stays out of sight until a caller makes rootLayout visible.
        this.rootLayout.setVisibility(View.GONE);
    }

    public ErrorViewHelper(Activity base, JShopHomeNestedScrollView scrollView) {
        this.activity = base;
        View view = LinearLayout.inflate(this.activity, com.weltetia.common.R.layout.jd_common_state_page_03, null);
        TextView title = (TextView) view.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
        // Only this constructor recolors the title, and it looks the title up in the inflated view
        // because bindViews has not run yet.
        title.setTextColor(base.getResources().getColor(com.weltetia.common.R.color.c_848689));

        rootLayout = new RelativeLayout(activity);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(view, params);

        // rootLayout is added with FrameLayout params, full width and wrapped height, and is not
        // hidden.
        scrollView.addView(rootLayout, params1);
        bindViews();
    }

    /**
     * Binds views from the inflated layout.
     */
    private void bindViews() {
        this.icon = (ImageView) this.rootLayout.findViewById(com.weltetia.common.R.id.jd_tip_image);
        this.title = (TextView) this.rootLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
        this.subtitle = (TextView) this.rootLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
        this.hint = (TextView) this.rootLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
        this.actionButton = (Button) this.rootLayout.findViewById(com.weltetia.common.R.id.jd_tip_button);
    }

    /**
     * Sets button text.
     *
     * @param text Button text.
     */
    public final void setButtonText(String text) {
        if (this.actionButton != null) {
            this.actionButton.setText(text);
        }
    }

    /**
     * Sets icon drawable resource.
     *
     * @param drawableRes Drawable resource ID (-1 for default).
     */
    public final void setIconResource(int drawableRes) {
        // -1 selects the default icon and any other value is used as a resource id as given; icon
        // is not null-checked, so it must be bound.
        if (drawableRes != -1) {
            this.icon.setBackgroundResource(drawableRes);
        } else {
            this.icon.setBackgroundResource(com.weltetia.common.R.drawable.y_03);
        }
    }

    /**
     * Sets text content for title, subtitle, and hint.
     *
     * @param titleText    Title text or empty string.
     * @param subtitleText Subtitle text or empty string.
     * @param hintText     Hint text or empty string.
     */
    public final void setTexts(String titleText, String subtitleText, String hintText) {
        if (this.title != null) {
            // Null or empty text clears the view instead of keeping old text, so each call
            // replaces all three lines.
            if (!TextUtils.isEmpty(titleText)) {
                this.title.setText(titleText);
            } else {
                this.title.setText("");
            }
        }
        if (this.subtitle != null) {
            if (!TextUtils.isEmpty(subtitleText)) {
                this.subtitle.setText(subtitleText);
            } else {
                this.subtitle.setText("");
            }
        }
        if (this.hint != null) {
            if (!TextUtils.isEmpty(hintText)) {
                this.hint.setText(hintText);
            } else {
                this.hint.setText("");
            }
        }
    }

    public final View showEmptyView(View.OnClickListener buttonClickListener) {
        Log.d(this.tag, "createEmptyView has item view");
        // Unlike the setters, this uses the bound views without null checks, so the layout must
        // provide all of them.
        this.icon.setBackgroundResource(com.weltetia.common.R.drawable.y_04);
        this.title.setText(R.string.jshop_request_timeout);
        this.subtitle.setText(R.string.jshop_look_other);
        this.actionButton.setVisibility(View.VISIBLE);
        // Without a listener the button becomes INVISIBLE, keeping its space in the layout, rather
        // than GONE.
        if (buttonClickListener != null) {
            this.actionButton.setOnClickListener(buttonClickListener);
            this.actionButton.setText(R.string.loading_error_again);
            this.actionButton.setVisibility(View.VISIBLE);
            this.actionButton.setEnabled(true);
        } else {
            this.actionButton.setVisibility(View.INVISIBLE);
        }
        return this.rootLayout;
    }

}
