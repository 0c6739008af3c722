/*
 * BaseAdapter for the member rule list. Each row shows a star rating parsed from starText, a
 * discount line and an entry-condition line. Rows are reused through a ViewHolder kept in the view
 * tag. setItems only swaps the list, so the caller must then call notifyDataSetChanged, as
 * MemberInfoUpdateRunnable does.
 */
package com.jd.lib.jshop.jshop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.ShopRule;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来显示会员规则列表的的Adapter
 *
 */
public final class RuleListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and to format the discount and instruction strings.
     */
    private Context context;
    private List<ShopRule> items = new ArrayList<ShopRule>();

    public RuleListAdapter(Context context) {
        this.context = context;
    }

    public final void setItems(List<ShopRule> items) {
        // Stores the caller's list itself; a null list is accepted and getCount then reports 0.
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A recycled view without a holder tag is treated like no view and is re-inflated.
        if (convertView == null || convertView.getTag() == null) {
            // 若容器视图为空或不含有容器类
            viewHolder = new ViewHolder();
            convertView = LinearLayout.inflate(context, R.layout.jshop_member_listview_item, null);
            viewHolder.starScore = (RatingBar) convertView.findViewById(R.id.member_star_score);
            viewHolder.instructionText = (TextView) convertView.findViewById(R.id.member_text_instruction);
            viewHolder.discountText = (TextView) convertView.findViewById(R.id.member_text_discount);
            convertView.setTag(viewHolder);
        } else {
            // 若无需重新设置视图，则直接获取容器类
            viewHolder = (ViewHolder) convertView.getTag();
        }

        int rating = 0;
        // A starText that is not an integer, e.g. "4.5" or null, is logged and leaves the rating
        // at 0.
        try {
            rating = Integer.parseInt(items.get(position).starText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.starScore.setRating(rating);

        // 设置优惠信息
        TextView discountText = viewHolder.discountText;
        int formatRes = R.string.jshop_rulelist_discount;
        String discount = items.get(position).discount;
        // An empty discount or the literal "null" shows a placeholder string instead of the
        // formatted discount.
        if (TextUtils.isEmpty(discount) || discount.equals("null")) {
            discountText.setText(R.string.jshop_to_be_continued);
        } else {
            discountText.setText(context.getString(formatRes, discount));
        }

        // 设置入级条件提示信息
        if (rating == 1) {
            // Rating 1, including rating taken from starText "1", gets a fixed first-level message
            // instead of the instruction template.
            viewHolder.instructionText.setText(R.string.jshop_first_sale);
        } else {
            String insStart = items.get(position).instructionStart;
            String insTmp = items.get(position).instructionEnd;

            // Empty start or end parts become "" so the template never shows them as missing
            // values.
            if (TextUtils.isEmpty(insStart)) {
                insStart = "";
            }

            if (TextUtils.isEmpty(insTmp)) {
                insTmp = "";
            }

            // 设置文字说明信息
            int res = R.string.jshop_rulelist_info;
            viewHolder.instructionText.setText(context.getString(res, insStart, insTmp));
        }

        return convertView;
    }

    /**
     * Holds the three child views looked up once for each inflated row.
     */
    static final class ViewHolder {
        RatingBar starScore;
        TextView instructionText;
        TextView discountText;
    }
}
