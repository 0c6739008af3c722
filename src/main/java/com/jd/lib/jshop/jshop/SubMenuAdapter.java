/*
 * Lists sub-menu entries from a JSON array, showing each entry's "menuName" in an inflated row.
 * Rows are reused through a view holder stored as the row's tag. setArray only replaces the
 * reference, so the caller must notify the list itself. Errors from a bad position or entry are
 * printed and swallowed, not thrown.
 */
package com.jd.lib.jshop.jshop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;

public final class SubMenuAdapter extends BaseAdapter {

    private Context context;
    private JDJSONArray array;

    public SubMenuAdapter(Activity acty, JDJSONArray subTree) {
        this.array = subTree;
        this.context = acty;
    }

    /**
     * @see android.widget.ListAdapter#getCount()
     */
    public final int getCount() {
        // At most six rows are shown: an array of ten gives six, and an array of four gives four.
        // The array must be non-null here.
        final int MAX_DISPLAY_COUNT = 6;
        return Math.min(MAX_DISPLAY_COUNT, this.array.size());
    }

    /**
     * @see android.widget.ListAdapter#getItem(int)
     */
    public final Object getItem(int position) {
        Object res = null;
        try {
            // An out-of-range position is caught, so the method returns null instead of throwing.
            res = this.array.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public final long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public final JDJSONArray getArray() {
        return array;
    }

    public final void setArray(JDJSONArray array) {
        this.array = array;
    }

    /**
     * @see android.widget.Adapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        SubMenuViewHolder holder = null;
        View realConvertView = convertView;
        try {
            if (convertView == null) {
                realConvertView = LayoutInflater.from(context).inflate(R.layout.jshop_submenu_item, null);
                holder = new SubMenuViewHolder();
                holder.titleView = (TextView) realConvertView.findViewById(R.id.sub_cate_item);
                realConvertView.setTag(holder);
            } else {
                holder = (SubMenuViewHolder) realConvertView.getTag();
            }
            JDJSONObject obj = this.array.getJSONObject(position);
            holder.titleView.setText(obj.optString("menuName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realConvertView;
    }

    static final class SubMenuViewHolder {
        TextView titleView;
    }

}
