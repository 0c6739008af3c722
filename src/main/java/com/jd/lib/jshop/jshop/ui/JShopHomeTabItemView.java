package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 首页标签栏的一个标签：标题（选中/未选中颜色），或选中/未选中两张图标，以及红点和红点文案
 */
public class JShopHomeTabItemView extends FrameLayout {
    /**
     * 标题
     */
    public TextView titleView;
    /**
     * 图标（有图标时代替标题）
     */
    SimpleDraweeView iconView;
    View redPoint;
    TextView redPointText;

    private int normalColor;
    private int selectedColor;
    private String normalIcon;
    private String selectedIcon;

    public JShopHomeTabItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.jshop_home_tab_item, this, true);
        titleView = (TextView) findViewById(R.id.tab_title);
        iconView = (SimpleDraweeView) findViewById(R.id.tab_icon);
        redPoint = findViewById(R.id.tab_red_point);
        redPointText = (TextView) findViewById(R.id.tab_red_point_text);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The title's colours when the tab is not selected and when it is.
     */
    public final void setColors(int normal, int selected) {
        normalColor = normal;
        selectedColor = selected;
        refreshState();
    }

    /**
     * The tab shows the normal icon, or the selected one while selected, in place of its title.
     */
    public final void setIcons(String normal, String selected) {
        normalIcon = normal;
        selectedIcon = selected;
        refreshState();
    }

    /**
     * The red point takes the given visibility; it sits right after the text given (the tab's
     * title), which its text view holds unseen to place it.
     */
    public final void setRedPoint(String text, int visibility) {
        redPoint.setVisibility(visibility);
        redPointText.setText(text);
        redPointText.setVisibility(visibility == View.VISIBLE ? View.INVISIBLE : View.GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refreshState();
    }

    /**
     * Shows the colour and the icon of the current selection state.
     */
    public final void refreshState() {
        titleView.setTextColor(isSelected() ? selectedColor : normalColor);
        String icon = isSelected() ? selectedIcon : normalIcon;
        if (TextUtils.isEmpty(icon)) {
            iconView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(icon, iconView);
        }
    }
}
