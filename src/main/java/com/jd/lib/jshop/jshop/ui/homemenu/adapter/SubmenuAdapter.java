/*
 * Feeds a list one centred, single-line text row per ShopMenu. A recycled TextView is reused when
 * the list offers one; otherwise a new row is built and styled. A null menu list counts as empty,
 * and a position out of range gives a null item and an empty row.
 */
package com.jd.lib.jshop.jshop.ui.homemenu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.entity.homemenu.ShopMenu;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * 底部导航的二级菜单：每行一个菜单名（电话客服、在线客服）
 */
public class SubmenuAdapter extends BaseAdapter {

    private final Context context;
    private final List<ShopMenu> menus;

    public SubmenuAdapter(Context context, List<ShopMenu> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return menus == null ? 0 : menus.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list or any position outside 0 to size - 1 gives null, which getView shows as an
        // empty row.
        return menus == null || position < 0 || position >= menus.size() ? null : menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The row is the menu's name, at most 11 characters as the list's width was measured, in the
     * size and side margins the width was measured with.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a TextView is reused. Any other recycled view is dropped and a new row is built, so
        // styling runs once per new row while the text is set on every call.
        TextView row = convertView instanceof TextView ? (TextView) convertView : null;
        if (row == null) {
            row = new TextView(context);
            // The parent is a list, so the row needs AbsListView.LayoutParams; each row spans the
            // list's width and is 40 dp high.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(40)));
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setEllipsize(TextUtils.TruncateAt.END);
            row.setTextColor(Color.parseColor("#232325"));
            row.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_text_w));
            row.setPadding(context.getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_item_margin_l), 0,
                    context.getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_item_margin_r), 0);
        }
        ShopMenu menu = (ShopMenu) getItem(position);
        String name = menu == null ? "" : menu.menuName;
        // For example, a 14-character name keeps its first 11 characters, while names of 11 or
        // fewer pass unchanged. Text still too wide for the padded row is ellipsized at its end.
        if (!TextUtils.isEmpty(name) && name.length() > 11) {
            name = name.substring(0, 11);
        }
        row.setText(name);
        return row;
    }
}
