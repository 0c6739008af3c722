/*
 * Adapts a list of hot-search word beans for an Android adapter view. Each row is inflated once,
 * and its TextView is cached in a HotWordViewHolder stored as the view's tag, so a reused row only
 * gets its text replaced. The item id is simply the position.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.JShopHotWordSearchBean;

import java.util.List;

/**
 * 热搜聚合
 *
 */
public final class HotWordAdapter extends BaseAdapter {

    protected Context context;
    protected List<JShopHotWordSearchBean> words;

    public HotWordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list reference as given and does not notify observers, so callers must call
     * notifyDataSetChanged themselves. getCount dereferences this list, so it must be non-null
     * before the adapter is attached.
     */
    public void setWords(List<JShopHotWordSearchBean> words) {
        this.words = words;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotWordViewHolder holder;
        if (convertView == null) {
            holder = new HotWordViewHolder();
            // The row is inflated without a parent, so it is not attached here. The adapter view
            // attaches the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_jshop_hot_words_layout_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.view_jshop_flow_item);
            convertView.setTag(holder);
        } else {
            // A reused row carries the holder set when it was inflated, so this cast relies on
            // every convertView coming from this adapter.
            holder = (HotWordViewHolder) convertView.getTag();
        }

        try {
            // Leading and trailing spaces are trimmed from the display text. Any exception clears
            // the view's text.
            holder.textView.setText(words.get(position).getDisplayText().trim());
        } catch (Exception e) {
            holder.textView.setText("");
        }
        return convertView;
    }

    /**
     * 热搜聚合结果集holder
     */
    final class HotWordViewHolder {
        TextView textView;
    }
}
