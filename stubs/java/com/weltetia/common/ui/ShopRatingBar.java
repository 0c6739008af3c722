// Stand-in for the host's shop rating widget com.weltetia.common.ui.ShopRatingBar: a row with the
// score as five stars (out of 5, halves rounded down) and a text after them; the dark mode shows
// both in white for a dark background.
package com.weltetia.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShopRatingBar extends LinearLayout {
    private final TextView starsView;
    private final TextView textView;

    public ShopRatingBar(Context context) {
        this(context, null);
    }

    public ShopRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        starsView = new TextView(context);
        starsView.setTextSize(12);
        textView = new TextView(context);
        textView.setTextSize(12);
        addView(starsView);
        addView(textView);
        setDarkMode(false);
    }

    /** The score out of 5: that many full stars, the rest empty. */
    public void setScore(double score) {
        int full = (int) Math.max(0, Math.min(5, Math.floor(score)));
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            stars.append(i < full ? '\u2605' : '\u2606');
        }
        starsView.setText(stars);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setDarkMode(boolean dark) {
        int color = dark ? Color.WHITE : Color.parseColor("#FFF23030");
        starsView.setTextColor(color);
        textView.setTextColor(dark ? Color.WHITE : Color.parseColor("#FF666666"));
    }
}
