// Stand-in for the host's com.weltetia.common.unification.pagenumswitch.PageNumSwitchView: the
// round button at a list's bottom corner. Its front scene shows the page shown over the number of
// pages ("3" over "12"), its post scene a back-to-top arrow; the page taps it to go to the top.
package com.weltetia.common.unification.pagenumswitch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PageNumSwitchView extends FrameLayout {
    private final LinearLayout frontScene;
    private final TextView topValueView;
    private final TextView bottomValueView;
    private final ImageView postScene;

    public PageNumSwitchView(Context context) {
        this(context, null);
    }

    public PageNumSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        circle.setStroke(1, Color.parseColor("#E5E5E5"));
        setBackgroundDrawable(circle);

        frontScene = new LinearLayout(context);
        frontScene.setOrientation(LinearLayout.VERTICAL);
        frontScene.setGravity(Gravity.CENTER);
        topValueView = valueView(context, "#252525");
        bottomValueView = valueView(context, "#848689");
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#848689"));
        frontScene.addView(topValueView);
        frontScene.addView(line, new LinearLayout.LayoutParams(dp(16), 1));
        frontScene.addView(bottomValueView);
        addView(frontScene, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        postScene = new ImageView(context);
        postScene.setImageResource(android.R.drawable.arrow_up_float);
        postScene.setScaleType(ImageView.ScaleType.CENTER);
        addView(postScene, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        changeToFrontScenes();
    }

    private TextView valueView(Context context, String color) {
        TextView view = new TextView(context);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTopValue(int value) {
        topValueView.setText(String.valueOf(value));
    }

    public void setBottomValue(int value) {
        bottomValueView.setText(String.valueOf(value));
    }

    public void setTopValueTextType(Typeface typeface) {
        topValueView.setTypeface(typeface);
    }

    public void setBottomValueTextType(Typeface typeface) {
        bottomValueView.setTypeface(typeface);
    }

    /** Page numbers (while the list moves). */
    public void changeToFrontScenes() {
        frontScene.setVisibility(VISIBLE);
        postScene.setVisibility(GONE);
    }

    /** The back-to-top arrow (once the list rests). */
    public void changeToPostScenes() {
        frontScene.setVisibility(GONE);
        postScene.setVisibility(VISIBLE);
    }

    /** Whether the back-to-top arrow shows. */
    public boolean isPostScenes() {
        return postScene.getVisibility() == VISIBLE;
    }
}
