/*
 * Adapter for a popup list that draws each ShopListPopup as an icon, a text label and an optional
 * badge. The list is kept by reference and must be non-null, since getCount reads its size
 * directly. getView inflates or recycles a row and binds the image and text. It then chooses among
 * no badge, a numeric badge or a red dot, based on selectedIndex, count and isShowRedPoint.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.ShopListPopup;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * 弹出框的列表adapter
 * */
public final class PopupListAdapter extends BaseAdapter {
    private List<ShopListPopup> items;

    public PopupListAdapter(List<ShopListPopup> items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is just the position, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View v, ViewGroup arg2) {
        View ret = v;
        PopupViewHolder holder;
        // A recycled view without a tag is handled like a missing one and replaced by a newly
        // inflated row.
        if (ret == null || ret.getTag() == null) {
            ret = ImageUtil.inflate(R.layout.jshop_popup_list_item, null);
            holder = new PopupViewHolder();
            holder.imageView = (ImageView) ret.findViewById(R.id.imageView);
            holder.infoView = (TextView) ret.findViewById(R.id.tv);
            holder.redDot = (ImageView) ret.findViewById(R.id.red);
            holder.msgContainer = ret.findViewById(R.id.jshop_home_msg_num_rl);
            holder.msgCount = (JDMultiTextView) ret.findViewById(R.id.jshop_home_msg_num);
            ret.setTag(holder);
        } else {
            holder = (PopupViewHolder) ret.getTag();
        }

        ShopListPopup item = items.get(position);
        JDImageUtils.displayImage(item.imageUrl, holder.imageView);
        holder.infoView.setText(item.info);
        // selectedIndex 2 never shows a badge, whatever count and isShowRedPoint hold.
        if (item.selectedIndex == 2) {
            holder.msgContainer.setVisibility(View.GONE);
            holder.redDot.setVisibility(View.GONE);
        } else {
            if (item.count > 0) {
                // 数字角标的处理
                if (item.selectedIndex == 0 || item.selectedIndex == 4) {
                    holder.msgContainer.setVisibility(View.VISIBLE);
                    holder.redDot.setVisibility(View.GONE);
                    if (item.selectedIndex == 0) {
                        holder.redDot.setVisibility(View.GONE);
                        holder.msgContainer.setVisibility(View.VISIBLE);
                        // Index 0 caps at one digit: a count of 12 shows "9+" and a count of 7
                        // shows "7". Both use the same background.
                        if (item.count > 9) {
                            holder.msgCount.setText("9+");
                            holder.msgContainer.setBackgroundResource(R.drawable.message_door_red_bg3);
                        } else {
                            holder.msgCount.setText("" + item.count);
                            holder.msgContainer.setBackgroundResource(R.drawable.message_door_red_bg3);
                        }
                    } else
                        if (item.selectedIndex == 4) {
                        holder.redDot.setVisibility(View.GONE);
                        holder.msgContainer.setVisibility(View.VISIBLE);
                        // Index 4 caps at two digits: 150 shows "99+", while 42 and 5 are shown as
                        // they are. All three branches set the same background.
                        if (item.count > 99) {
                            holder.msgCount.setText("99+");
                            holder.msgContainer.setBackgroundResource(R.drawable.message_door_red_bg3);
                        } else if (item.count > 9) {
                            holder.msgCount.setText("" + item.count);
                            holder.msgContainer.setBackgroundResource(R.drawable.message_door_red_bg3);
                        } else {
                            holder.msgCount.setText("" + item.count);
                            holder.msgContainer.setBackgroundResource(R.drawable.message_door_red_bg3);
                        }
                    }

                } else {
                    // 利用小红点
                    holder.msgContainer.setVisibility(View.GONE);
                    // The number container is hidden, and the dot appears only when isShowRedPoint
                    // is true.
                    if (item.isShowRedPoint) {
                        holder.redDot.setVisibility(View.VISIBLE);
                    } else {
                        holder.redDot.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.msgContainer.setVisibility(View.GONE);
                // 在count<=0的情况下，根据标志位，来判断是否需要显示小红点
                if (item.isShowRedPoint) {
                    holder.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder.redDot.setVisibility(View.GONE);
                }

            }
        }

        return ret;
    }

    /**
     * Holds a row's child views in its tag so that rebinding a recycled row skips the lookups.
     */
    static final class PopupViewHolder {
        ImageView imageView;
        TextView infoView;
        ImageView redDot;
        View msgContainer;
        JDMultiTextView msgCount;
    }
}
