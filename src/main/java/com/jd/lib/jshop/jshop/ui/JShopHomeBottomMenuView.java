/*
 * A tab item that inflates its own content and shows the indicator image only while selected.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;

public class JShopHomeBottomMenuView extends LinearLayout {

    private TextView nameView;
    private ImageView indicator;
    private ViewGroup countAndImage;

    public JShopHomeBottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JShopHomeBottomMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the tab layout into this view and looks up its parts. The indicator starts hidden
     * to match the unselected state, and the view is made clickable so it takes taps.
     */
    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.jshop_home_tab_view, this);
        nameView = (TextView) findViewById(R.id.tvName);
        indicator = (ImageView) findViewById(R.id.tvIndicator);
        countAndImage = (ViewGroup) findViewById(R.id.lyCountAndImage);

        indicator.setVisibility(View.GONE);

        setClickable(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Keeps the indicator in step with the selected state. It relies on initViews having set
        // indicator, or it throws NullPointerException.
        indicator.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
